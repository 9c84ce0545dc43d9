// Stand-in for the in-app billing helper under its obfuscated name (com.b.b): the same helper as
// com.billing.PayHelper, so it answers the same way (setup succeeds, the inventory holds only what
// a test put in it, consume removes an owned purchase). a(boolean) is enableDebugLogging, a(m)
// startSetup, a(n) the inventory query, a(q, j) consume.
package com.b;

import android.content.Context;

import com.billing.BillingResult;
import com.billing.Inventory;
import com.billing.InventoryListener;
import com.billing.OrderFinishedListener;
import com.billing.PayException;
import com.billing.PayHelper;
import com.billing.PayRequest;
import com.billing.SetupListener;

public class b extends PayHelper {
    public b(Context context, String base64PublicKey) {
        super(context, base64PublicKey);
    }

    public void a(boolean debug) {
        enableDebugLogging(debug);
    }

    public void a(final m listener) {
        setListener(new SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                listener.a(new o(result));
            }
        });
    }

    public void a(final n listener) throws i {
        try {
            queryInventory(new InventoryListener() {
                @Override
                public void onInventoryLoaded(BillingResult result, Inventory inventory) {
                    listener.a(new o(result), new p(inventory));
                }
            });
        } catch (PayException e) {
            throw new i(e.getMessage());
        }
    }

    public void a(final q purchase, final j listener) throws i {
        try {
            consume(purchase, new OrderFinishedListener() {
                @Override
                public void onOrderFinished(PayRequest consumed, BillingResult result) {
                    listener.a(purchase, new o(result));
                }
            });
        } catch (PayException e) {
            throw new i(e.getMessage());
        }
    }
}
