// Stand-in for the in-app billing helper (com.billing.PayHelper; com.b.b is the same helper under
// its obfuscated name). There is no store here, so nothing is paid: setup succeeds, the inventory
// holds only what a test put in it (addTestOwnedPurchase), a purchase flow answers user-cancelled
// unless a test set the next purchase (setTestPurchase), and consume removes a purchase the account
// owns. Every answer reaches its listener on the main looper.
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PayHelper {
    private static final String TAG = "PayHelper";
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String ITEM_TYPE_SUBS = "subs";
    private static final String SETUP_OK = "Setup successful.";
    private static final String INVENTORY_OK = "Inventory refresh successful.";

    /** The purchases the account owns, oldest first; shared by every helper, as a store account is. */
    private static final List<PayRequest> owned = new ArrayList<PayRequest>();
    /** The purchase the next purchase flow answers ({productId, orderId, token}), or null. */
    private static String[] nextPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean setupDone;
    private volatile boolean disposed;
    private boolean debug;

    public PayHelper(Context context, String base64PublicKey) {
    }

    // ---- Test hooks ----

    /**
     * For tests: the next purchase flow (pay) succeeds with this purchase, which the account then
     * owns; a null productId means the product the flow asks for. Used once.
     */
    public static synchronized void setTestPurchase(String productId, String orderId, String token) {
        nextPurchase = new String[]{productId, orderId, token};
    }

    /** For tests: the account owns this purchase, so inventory queries return it. */
    public static void addTestOwnedPurchase(PayRequest purchase) {
        synchronized (owned) {
            owned.add(purchase);
        }
    }

    /** The purchases the account owns now, oldest first (tests read it too). */
    public static List<PayRequest> getOwnedPurchases() {
        synchronized (owned) {
            return new ArrayList<PayRequest>(owned);
        }
    }

    /** For tests: the account owns nothing and no purchase flow is set to succeed. */
    public static void clearTestPurchases() {
        synchronized (owned) {
            owned.clear();
        }
        synchronized (PayHelper.class) {
            nextPurchase = null;
        }
    }

    private static synchronized String[] takeNextPurchase() {
        String[] purchase = nextPurchase;
        nextPurchase = null;
        return purchase;
    }

    // ---- Debug ----

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void setDebug(boolean enable) {
        debug = enable;
    }

    public void setDebugMode(boolean enable) {
        debug = enable;
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    // ---- Setup ----

    public void startSetup(final PayInitListener listener) {
        setup(new Runnable() {
            @Override
            public void run() {
                listener.onInit(new PayState(BillingResult.RESPONSE_OK, SETUP_OK));
            }
        });
    }

    public void startSetup(final PayResultListener listener) {
        setup(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new PayResult(BillingResult.RESPONSE_OK, SETUP_OK));
            }
        });
    }

    /** Starts setup and answers this listener. */
    public void setListener(final SetupListener listener) {
        setup(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new BillingResult(BillingResult.RESPONSE_OK, SETUP_OK));
            }
        });
    }

    /** Starts setup and answers this listener. */
    public void setResponseListener(final PayResponseCallback listener) {
        setup(new Runnable() {
            @Override
            public void run() {
                listener.onResponse(new PayResponse(BillingResult.RESPONSE_OK, SETUP_OK));
            }
        });
    }

    private void setup(final Runnable answer) {
        log("Starting setup.");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) {
                    return;
                }
                setupDone = true;
                answer.run();
            }
        });
    }

    private void checkReady(String operation) throws IabException {
        if (disposed) {
            throw new IabException("Billing helper was disposed of; cannot " + operation + ".");
        }
        if (!setupDone) {
            throw new IabException("Billing helper is not set up; cannot " + operation + ".");
        }
        log("Starting " + operation + ".");
    }

    // ---- Queries ----

    public void queryRecords(final PayDataListener listener) throws PayException {
        checkReady("queryRecords");
        final Inventory inventory = new Inventory(getOwnedPurchases());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onData(new PayState(BillingResult.RESPONSE_OK, INVENTORY_OK),
                        new PayResponse(BillingResult.RESPONSE_OK, INVENTORY_OK, inventory));
            }
        });
    }

    public void queryInventory(final InventoryListener listener) throws PayException {
        checkReady("queryInventory");
        final Inventory inventory = new Inventory(getOwnedPurchases());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryLoaded(new BillingResult(BillingResult.RESPONSE_OK, INVENTORY_OK), inventory);
            }
        });
    }

    public void queryOrder(final PurchaseQueryListener listener) throws PayException {
        checkReady("queryOrder");
        final PurchaseInventory inventory = new PurchaseInventory(getOwnedPurchases());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryFinished(new QueryResult(BillingResult.RESPONSE_OK, INVENTORY_OK), inventory);
            }
        });
    }

    public void query(final PayQueryCallback listener) throws PayException {
        checkReady("query");
        final PayProducts products = new PayProducts(getOwnedPurchases());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQuery(new PayResponse(BillingResult.RESPONSE_OK, INVENTORY_OK), products);
            }
        });
    }

    public void queryPurchases(final PayActivityListener listener) throws IabException {
        checkReady("queryPurchases");
        final PayInfoList inventory = new PayInfoList(getOwnedPurchases());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryFinished(new PayResult(BillingResult.RESPONSE_OK, INVENTORY_OK), inventory);
            }
        });
    }

    /**
     * 0 when the account owns or has bought that product (its first buy is made), 1 when it never
     * has, −1 when not set up; the callers read 0 as "first buy made".
     */
    public int queryBuyState(String productId) {
        if (disposed || !setupDone) {
            return -1;
        }
        return new Inventory(getOwnedPurchases()).hasOrder(productId) ? 0 : 1;
    }

    /** The latest subscription the account owns, or null. */
    public PayRequest getRecordList() {
        if (disposed || !setupDone) {
            return null;
        }
        List<PayRequest> purchases = getOwnedPurchases();
        for (int i = purchases.size() - 1; i >= 0; i--) {
            if (ITEM_TYPE_SUBS.equals(purchases.get(i).getItemType())) {
                return purchases.get(i);
            }
        }
        return null;
    }

    // ---- Consume ----

    public void consume(final PayRequest purchase, final PayErrorListener listener) throws IabException {
        checkReady("consume");
        final BillingResult result = consumeOwned(purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase,
                        new PayResult(result.getResponse(), result.getMessage()));
            }
        });
    }

    public void consume(final PayRequest purchase, final PayErrorCallback listener) throws PayException {
        checkReady("consume");
        final BillingResult result = consumeOwned(purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPayError(purchase, new PayResponse(result.getResponse(), result.getMessage()));
            }
        });
    }

    public void consume(final PayRequest purchase, final OrderFinishedListener listener) throws PayException {
        checkReady("consume");
        final BillingResult result = consumeOwned(purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onOrderFinished(purchase, result);
            }
        });
    }

    /** Removes the owned purchase with the same token; a purchase not owned is not consumed. */
    private BillingResult consumeOwned(PayRequest purchase) {
        synchronized (owned) {
            for (int i = 0; purchase != null && i < owned.size(); i++) {
                if (owned.get(i).getToken() != null && owned.get(i).getToken().equals(purchase.getToken())) {
                    owned.remove(i);
                    return new BillingResult(BillingResult.RESPONSE_OK, "Successful consume of sku "
                            + purchase.getProductId());
                }
            }
        }
        return new BillingResult(BillingResult.RESPONSE_ITEM_NOT_OWNED, "Item not owned");
    }

    // ---- Purchase flow ----

    /** Buys a one-time product; requestCode goes unused, as no store screen is started. */
    public void pay(Activity activity, String productId, int requestCode, final PurchaseListener listener,
                    String payload) throws PayException {
        checkReady("pay");
        final String[] next = takeNextPurchase();
        final PayRequest purchase = next == null ? null
                : new PayRequest(ITEM_TYPE_INAPP, activity.getPackageName(),
                next[0] != null ? next[0] : productId, next[1], next[2], payload, false);
        final BillingResult result = purchaseResult(purchase, null);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(result, purchase);
            }
        });
    }

    /**
     * Buys a product of itemType ("subs" for a subscription); a successful subscription renews
     * until cancelled and replaces the owned subscriptions of oldProductIds. replacing tells
     * whether the caller changes plans (the caller passes its upgrade flag); it changes nothing here.
     */
    public void pay(Activity activity, String productId, String itemType, List<String> oldProductIds,
                    int requestCode, final PurchaseFinishedListener listener, String payload,
                    boolean replacing) throws PayException {
        checkReady("pay");
        final String[] next = takeNextPurchase();
        final Purchase purchase = next == null ? null
                : new Purchase(itemType, activity.getPackageName(), next[0] != null ? next[0] : productId,
                next[1], next[2], payload, ITEM_TYPE_SUBS.equals(itemType));
        final BillingResult result = purchaseResult(purchase, oldProductIds);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(result, purchase);
            }
        });
    }

    /** Records a successful purchase as owned; no purchase means the user cancelled. */
    private BillingResult purchaseResult(PayRequest purchase, List<String> replacedProductIds) {
        if (purchase == null) {
            return new BillingResult(BillingResult.RESPONSE_USER_CANCELED, "User canceled.");
        }
        synchronized (owned) {
            if (replacedProductIds != null) {
                for (int i = owned.size() - 1; i >= 0; i--) {
                    if (replacedProductIds.contains(owned.get(i).getProductId())) {
                        owned.remove(i);
                    }
                }
            }
            owned.add(purchase);
        }
        return new BillingResult(BillingResult.RESPONSE_OK, "Success");
    }

    /** No store screen is ever started, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    // ---- Dispose ----

    public void dispose() throws PayException {
        log("Disposing.");
        disposed = true;
        setupDone = false;
    }

    public void release() throws PayException {
        dispose();
    }

    /** Answers on the main looper, unless the helper was disposed of meanwhile. */
    private void post(final Runnable answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    answer.run();
                }
            }
        });
    }
}
