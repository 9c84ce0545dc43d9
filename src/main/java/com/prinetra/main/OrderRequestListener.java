/*
 * Runs once PayLoadCallback has queried the inventory with it. For each bean of the parent, it
 * looks up an owned order under the bean's product key. When one exists, it sends that order's
 * product id, order id and payload to the server through GooglePlayCallbackRequest, and
 * OrderResultHandler handles the reply. A failed inventory load does nothing.
 */
package com.prinetra.main;

import com.billing.BillingResult;
import com.billing.Inventory;
import com.billing.InventoryListener;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.request.GooglePlayCallbackRequest;

import java.util.ArrayList;

import org.mivalor.comment.net.NetRequest;

class OrderRequestListener implements InventoryListener{
    final PayLoadCallback parent;
    OrderRequestListener(PayLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onInventoryLoaded(BillingResult payResult, Inventory inventory) {

        if(payResult.isSuccess()){
            ActivitylistBean activityBean;
            String productKey;

            ArrayList<ActivitylistBean> beans = parent.beans;
            for(int i=0;i<beans.size();i++)
            {
                activityBean=beans.get(i);
                // product 4999 is stored under the key "1_"
                if(activityBean.getOriginal()==4999)
                {
                    productKey ="1_";
                }
                else
                {
                    // Any other original value is used as its decimal string, for example 1999
                    // gives "1999".
                    productKey =activityBean.getOriginal()+"";
                }

                if(inventory.hasOrder(productKey))
                {
                    NetRequest.execute(new GooglePlayCallbackRequest(inventory.getOrder(productKey).getProductId(),inventory.getOrder(productKey).getOrderId(),
                            inventory.getOrder(productKey).getPayload(), new OrderResultHandler(this, inventory, productKey)));
                }
            }
        }

    }
}
