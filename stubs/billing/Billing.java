package billing;

import android.app.Activity;

/** Stand-in for the billing service (not rebuilt): there is no store, so every purchase answers unpaid. */
public class Billing {
    public interface PurchaseListener {
        void onPurchaseResult(boolean paid, String message);
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseResult(false, "unpaid");
    }
}
