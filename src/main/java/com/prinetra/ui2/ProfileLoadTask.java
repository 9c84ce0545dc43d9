/*
 * Queries the owner's purchase state, then finds its current subscription record and rechecks the
 * payment state.
 */
package com.prinetra.ui2;

import com.billing.PayResponse;

class ProfileLoadTask implements Runnable {
    final DataListener holder;

    final PayResponse request;

    ProfileLoadTask(DataListener dataListener, PayResponse request) {
        this.holder = dataListener;
        this.request = request;
    }

    @Override
    public void run() {
        // If the query throws, state stays 2: firstBuy becomes false and loading continues. Only 0
        // sets firstBuy, and only -1 stops loading.
        int state = 2;
        try {
            state = holder.owner.payClient.queryBuyState("text1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.owner.firstBuy = state == 0;
        if (state != -1 && holder.owner.payClient != null) {
            holder.owner.currentRecord = holder.owner.findSelfRecord(request, holder.owner.payClient.getRecordList());
            holder.owner.loaded = true;
            holder.owner.checkPaymentState();
        }
    }
}
