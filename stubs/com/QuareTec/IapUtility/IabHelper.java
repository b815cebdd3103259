// Stand-in for the in-app billing helper: there is no billing service here, so it answers unpaid.
// Setup succeeds, the inventory holds only what a test made owned, and a purchase flow ends in a
// failure result (7 "Item already owned" when the item is owned). Results are posted to the main
// looper, as the real helper answers later.
package com.QuareTec.IapUtility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private static final Set<String> owned = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;
    private int busy;
    private int flowRequestCode;
    private String flowSku;
    private OnIabPurchaseFinishedListener flowListener;

    /**
     * The key is ignored; the real helper checks purchase signatures with it.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: makes an item owned (or not) for every helper in this process. */
    public static void setOwnedForTest(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        // Answers before startSetup returns, unlike the real helper, which answers once the
        // billing service is bound.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return busy > 0;
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        busy++;
        main.post(new Runnable() {
            @Override
            public void run() {
                busy--;
                if (disposed) {
                    return;
                }
                Inventory inventory = new Inventory();
                for (String sku : owned) {
                    inventory.add(new Purchase(sku));
                }
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** Starts a flow that ends, posted or through handleActivityResult, in a failure result. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        busy++;
        flowRequestCode = requestCode;
        flowSku = sku;
        flowListener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                endFlow();
            }
        });
    }

    private void endFlow() {
        OnIabPurchaseFinishedListener listener = flowListener;
        if (listener == null) {
            return;
        }
        flowListener = null;
        busy--;
        if (disposed) {
            return;
        }
        IabResult result = owned.contains(flowSku) ? new IabResult(7, "Item already owned")
                : new IabResult(3, "Billing unavailable: no billing service");
        listener.onIabPurchaseFinished(result, null);
    }

    /** Claims only the request code of a flow in progress, which it ends. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (flowListener == null || requestCode != flowRequestCode) {
            return false;
        }
        endFlow();
        return true;
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
        flowListener = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    /** MainActivity implements it with an empty class; nothing consumes here. */
    public interface OnConsumeFinishedListener {
    }
}
