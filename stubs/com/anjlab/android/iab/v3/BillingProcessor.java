// Stand-in for the in-app billing library: no store is reached. It initialises, then answers
// unpaid: a purchase ends in onBillingError and nothing is owned.
package com.anjlab.android.iab.v3;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingProcessor {
	/** Google Play's answer when billing is not available. */
	private static final int BILLING_UNAVAILABLE = 3;
	private final IBillingHandler handler;
	private final List<String> owned = new ArrayList<>();

	public interface IBillingHandler {
		void onProductPurchased(String productId, TransactionDetails details);

		void onPurchaseHistoryRestored();

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();
	}

	public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
		this.handler = handler;
		handler.onBillingInitialized();
	}

	public boolean purchase(Activity activity, String productId) {
		Log.i("BillingProcessor", "purchase asked for " + productId);
		handler.onBillingError(BILLING_UNAVAILABLE, null);
		return false;
	}

	public List<String> listOwnedProducts() {
		return owned;
	}

	public List<String> listOwnedSubscriptions() {
		return new ArrayList<>();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
	}
}
