/*
 * Routes every BillingClient call through whenConnected, which queues work until a single
 * connection attempt finishes. Once connected, details for the fixed product list are fetched and
 * cached by product id. launchPurchaseFlow uses that cache, or refetches first, before opening the
 * purchase sheet. The purchase listener and queryActivePurchases both feed handlePurchases, which
 * acknowledges new purchases and reports each owned product. The callback field is read into a
 * local before each use because it can be replaced or cleared at any time.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-app purchases through Google Play Billing. "unlock_all_id" makes the user premium ("ads_free" = 1
 * in the default prefs) and is reported by onPremiumGranted; every other owned product by
 * onPurchaseVerified. Owned purchases are reported again on each queryActivePurchases().
 * Without the Play Store the connection answers BILLING_UNAVAILABLE and nothing is owned.
 * Called on the main thread; the callbacks may come on another thread.
 */
public class BillingManager {

	/**
	 * onPurchaseVerified runs once per non-premium product in each purchased Purchase, again on
	 * every query; onProductDetailsReady runs after each successful details query.
	 */
	public interface PurchaseUpdateCallback {
		void onPurchaseVerified(String sku);

		void onPremiumGranted();

		void onProductDetailsReady();
	}

	private static final String TAG = "BillingManager";
	private static final String PREMIUM_ID = "unlock_all_id";
	/**
	 * All ids go out in one details request; an id missing from the answer can never be launched.
	 */
	private static final String[] PRODUCT_IDS = {PREMIUM_ID,
			"astral_connection_meditation_id", "light_breathing_relax_id", "singing_bowls_healing_sound_id",
			"sleep_with_music_id", "loving_angel_relaxation_id", "deep_meditation_id", "blissful_meditation_id",
			"celestial_fantasy_id", "healing_light_id", "meditative_state_id", "ocean_dreams_id",
			"tibet_meditation_id", "red_space_meditation_id", "orange_space_meditation_id",
			"yellow_space_meditation_id", "green_space_meditation_id", "blue_space_meditation_id",
			"purple_space_meditation_id", "violet_space_meditation_id",
			"396_id", "417_id", "528_id", "639_id", "741_id", "852_id", "963_id"};

	private final Context context;
	private final BillingClient client;
	/**
	 * Concurrent because details callbacks write it while launchPurchaseFlow tasks read it.
	 */
	private final Map<String, ProductDetails> productDetails = new ConcurrentHashMap<>();
	/**
	 * Tasks queued while disconnected; onBillingSetupFinished takes them all and clears it.
	 */
	private final List<Runnable> waiting = new ArrayList<>();
	/**
	 * True from startConnection until setup finishes or the service disconnects; meanwhile further
	 * calls only queue.
	 */
	private boolean connecting;
	/**
	 * Set only in handlePurchases and never cleared; it starts false in each process until a
	 * premium purchase is seen again.
	 */
	private volatile boolean premium;
	private volatile PurchaseUpdateCallback callback;

	public BillingManager(Context context) {
		this.context = context.getApplicationContext();
		client = BillingClient.newBuilder(this.context)
				.setListener((result, purchases) -> {
					// A null list with OK is treated like a cancel or error and only logged.
					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
						handlePurchases(purchases);
					} else {
						Log.d(TAG, "Purchase not completed: " + result.getResponseCode());
					}
				})
				.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
				.build();
		// The null continuation means the first details fetch only notifies the callback.
		whenConnected(() -> queryProductDetails(null));
	}

	public boolean isPremium() {
		return premium;
	}

	/** Null clears the callback. */
	public void setCallback(PurchaseUpdateCallback callback) {
		this.callback = callback;
	}

	public void queryActivePurchases() {
		whenConnected(() -> client.queryPurchasesAsync(
				QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				(result, purchases) -> {
					// On any error the callbacks are not called, so nothing is reported for that
					// query.
					if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) handlePurchases(purchases);
				}));
	}

	public void launchPurchaseFlow(final Activity activity, final String productId) {
		whenConnected(() -> {
			// Without cached details the whole list is refetched and the launch runs afterwards;
			// launch() logs and stops if the id is still absent.
			if (productDetails.containsKey(productId)) {
				launch(activity, productId);
			} else {
				queryProductDetails(() -> launch(activity, productId));
			}
		});
	}

	private void launch(final Activity activity, String productId) {
		ProductDetails details = productDetails.get(productId);
		if (details == null) {
			Log.d(TAG, "No product details for " + productId);
			return;
		}
		final BillingFlowParams params = BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(Collections.singletonList(
						BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
				.build();
		// launchBillingFlow is called on the UI thread, since this may run inside a billing
		// callback.
		activity.runOnUiThread(() -> client.launchBillingFlow(activity, params));
	}

	/** Runs the task once the client is connected; tasks waiting on a failed connection are dropped. */
	private void whenConnected(Runnable task) {
		if (client.isReady()) {
			// Already connected: the task runs synchronously on the caller's thread.
			task.run();
			return;
		}
		waiting.add(task);
		// A connection attempt is pending; its callback runs this task along with the others.
		if (connecting) return;
		connecting = true;
		client.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult result) {
				connecting = false;
				// Emptied before the result is checked, so on failure every queued task, a pending
				// purchase launch included, is dropped rather than retried.
				List<Runnable> tasks = new ArrayList<>(waiting);
				waiting.clear();
				if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					Log.d(TAG, "Billing setup failed: " + result.getResponseCode() + " " + result.getDebugMessage());
					return;
				}
				for (Runnable t : tasks) t.run();
			}

			@Override
			public void onBillingServiceDisconnected() {
				// Queued tasks stay in waiting and run after the next successful setup, which only
				// a later whenConnected call starts.
				connecting = false;
			}
		});
	}

	private void queryProductDetails(final Runnable then) {
		List<QueryProductDetailsParams.Product> products = new ArrayList<>();
		for (String id : PRODUCT_IDS) {
			products.add(QueryProductDetailsParams.Product.newBuilder()
					.setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());
		}
		client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
				(result, list) -> {
					// On error neither the callback nor then runs, so a purchase launch waiting on
					// this query never opens.
					if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
					// Entries are added or replaced, never removed.
					for (ProductDetails d : list) productDetails.put(d.getProductId(), d);
					PurchaseUpdateCallback cb = callback;
					if (cb != null) cb.onProductDetailsReady();
					if (then != null) then.run();
				});
	}

	private void handlePurchases(List<Purchase> purchases) {
		for (Purchase purchase : purchases) {
			// Pending purchases are skipped here and handled when a later update or query sees
			// them PURCHASED.
			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
			if (!purchase.isAcknowledged()) {
				// The product is granted right away; the acknowledgement result is only logged.
				client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken()).build(),
						result -> Log.d(TAG, "Acknowledged: " + result.getResponseCode()));
			}
			// A single purchase can list several products; each one is granted separately.
			for (String productId : purchase.getProducts()) {
				PurchaseUpdateCallback cb = callback;
				if (PREMIUM_ID.equals(productId)) {
					premium = true;
					// Persisting the flag lets AppOpenManager, which reads this key, stop showing
					// ads in later processes even before any purchase query.
					PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ads_free", 1).apply();
					if (cb != null) cb.onPremiumGranted();
				} else if (cb != null) {
					cb.onPurchaseVerified(productId);
				}
			}
		}
	}
}
