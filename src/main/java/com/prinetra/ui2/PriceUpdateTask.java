/*
 * Runnable that writes three strings into the fragment held by a CacheSizeTask. amount goes into
 * cacheSizeView, discount becomes the popup's title, and balance becomes its message. Views are
 * touched directly, so it is posted to run on the UI thread.
 */
package com.prinetra.ui2;

class PriceUpdateTask implements Runnable
{
    private final CacheSizeTask owner;
    private final String amount;
    private final String discount;
    private final String balance;
    
    PriceUpdateTask(CacheSizeTask owner, String amount, String discount, String balance)
    {
        this.owner = owner;
        this.amount = amount;
        this.discount = discount;
        this.balance = balance;
    }
    
    @Override
    public void run()
    {
        String amoun = amount;
        // replace swaps every ".00" in the string, not only the leading one; for ".00" alone the
        // result is "0.00".
        if (amount.startsWith(".00")) {
            amoun = amount.replace(".00", "0.00");
        }
        owner.fragment.cacheSizeView.setText(amoun);
        String disc = discount;
        if (discount.startsWith(".00")) {
            disc = discount.replace(".00", "0.00");
        }
        owner.fragment.clearCachePopup.setTitle(disc);
        String bala = balance;
        if (balance.startsWith(".00")) {
            bala = balance.replace(".00", "0.00");
        }
        owner.fragment.clearCachePopup.setMessage(bala);
    }
}
