/*
 * Called after ChapterPayDialog.requestPayment. Whatever the purchase or the result, it reloads
 * the user's points with type 1.
 */
package com.prinetra.chapterpay;

class PayFailCallback implements com.b.j {
    final ChapterPayDialog owner;

    PayFailCallback(ChapterPayDialog chapterPayDialog) {
        this.owner = chapterPayDialog;
    }

    @Override
    public void a(com.b.q purchase, com.b.o result) {
        owner.loadUserPoint(1);
    }
}
