/*
 * Unlike the library's client, every instance shares one static account, so a purchase made
 * through one client is owned by all of them until reset(). No call checks the connection: the
 * queries answer OK even after startConnection reported an error or endConnection ran, where the
 * library answers SERVICE_DISCONNECTED.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's BillingClient: the Play Store's billing service is not
 * rebuilt here, and the real client only binds to the Play Store app, which this host does not
 * have. It keeps the calls the app makes; the rest of the served billing library (ProductDetails,
 * Purchase, the params and results) is the real one.
 *
 * It answers as a store account that has paid for nothing: the products of its catalogue below
 * have their details and prices, a billing flow ends as cancelled by the user, and there are no
 * purchases. Only a test's own call changes that: setPurchase makes the next billing flow of a
 * product end with a purchase in the given state, which the account then owns;
 * setConnectionResponse makes the connection answer with an error code, as a store that cannot be
 * reached does. reset() brings back the account that has paid for nothing.
 */
public class BillingClient {

    /** The products of the store: id, title, currency, price in micros, billing period, free trial. */
    private static final Object[][] CATALOGUE = {
            {"belriria.pro.monthly", "Belriria Pro monthly", "EUR", 4_990_000L, "P1M", null},
            {"belriria.pro.yearly", "Belriria Pro yearly", "EUR", 39_990_000L, "P1Y", "P1W"},
            {"belriria.pro.family", "Belriria Pro family", "EUR", 59_990_000L, "P1Y", null},
    };

    private static final Map<String, Integer> paidProducts = new HashMap<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static int connectionResponse = BillingResponseCode.OK;

    /** Test hook: the next billing flow of [productId] ends paid, with a purchase in [purchaseState]. */
    public static synchronized void setPurchase(String productId, int purchaseState) {
        paidProducts.put(productId, purchaseState);
    }

    /** Test hook: the connection answers with [responseCode] (OK by default). */
    public static synchronized void setConnectionResponse(int responseCode) {
        connectionResponse = responseCode;
    }

    /** Test hook: back to an account that has paid for nothing, on a reachable store. */
    public static synchronized void reset() {
        paidProducts.clear();
        ownedPurchases.clear();
        connectionResponse = BillingResponseCode.OK;
    }

    /**
     * The context is ignored, while the library's client keeps it to bind to the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        int code;
        synchronized (BillingClient.class) {
            code = connectionResponse;
        }
        handler.post(() -> stateListener.onBillingSetupFinished(result(code)));
    }

    public void endConnection() {
    }

    /** The product's details, or none for an id the store does not sell. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        // Products are matched by id alone and the requested product type is ignored, whereas the
        // library returns no details for a product queried under a type it does not have.
        for (Object requested : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) requested;
            for (Object[] row : CATALOGUE) {
                if (row[0].equals(product.zza())) {
                    details.add(productDetails(row));
                }
            }
        }
        handler.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * The store's purchase screen: it ends paid only when a test set a purchase of the product,
     * else as cancelled by the user.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Only the first product is read and the activity is ignored, so no purchase screen is
        // shown, unlike the library's flow.
        ProductDetails details = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza();
        Integer purchaseState;
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            purchaseState = paidProducts.remove(details.getProductId());
            if (purchaseState != null) {
                purchase = purchase(details.getProductId(), purchaseState, ownedPurchases.size() + 1);
                ownedPurchases.add(purchase);
            }
        }
        List<Purchase> purchases = purchase == null ? null : new ArrayList<>(List.of(purchase));
        int code = purchase == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        handler.post(() -> listener.onPurchasesUpdated(result(code), purchases));
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(ownedPurchases);
        }
        handler.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        // Only purchases still owned are listed, so a consumed one drops out, while the library's
        // history keeps consumed purchases too.
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : ownedPurchases) {
                try {
                    records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        handler.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    /** Acknowledges an owned purchase; an unknown token is not owned. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (int i = 0; i < ownedPurchases.size(); i++) {
                Purchase owned = ownedPurchases.get(i);
                if (owned.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(owned.getOriginalJson()).put("acknowledged", true);
                        ownedPurchases.set(i, new Purchase(json.toString(), owned.getSignature()));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = BillingResponseCode.OK;
                }
            }
        }
        int answer = code;
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(answer)));
    }

    /** Consumes an owned purchase, which the account then no longer owns; an unknown token is not owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        int code;
        synchronized (BillingClient.class) {
            code = ownedPurchases.removeIf(owned -> owned.getPurchaseToken().equals(params.getPurchaseToken()))
                    ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        }
        handler.post(() -> responseListener.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static ProductDetails productDetails(Object[] row) {
        try {
            JSONArray phases = new JSONArray();
            if (row[5] != null) {
                phases.put(phase("EUR", 0L, (String) row[5], 2, 1));
            }
            phases.put(phase((String) row[2], (Long) row[3], (String) row[4], 1, 0));
            JSONObject offer = new JSONObject()
                    .put("basePlanId", "base")
                    .put("offerIdToken", "offer-" + row[0])
                    .put("offerTags", new JSONArray())
                    .put("pricingPhases", phases);
            JSONObject json = new JSONObject()
                    .put("productId", row[0])
                    .put("type", ProductType.SUBS)
                    .put("title", row[1])
                    .put("name", row[1])
                    .put("description", row[1])
                    .put("subscriptionOfferDetails", new JSONArray().put(offer));
            return new ProductDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject phase(String currency, long micros, String period, int recurrenceMode, int cycles) throws JSONException {
        return new JSONObject()
                .put("priceAmountMicros", micros)
                .put("priceCurrencyCode", currency)
                .put("formattedPrice", micros == 0 ? "Free" : String.format(java.util.Locale.ROOT, "%.2f %s", micros / 1e6, currency))
                .put("billingPeriod", period)
                .put("recurrenceMode", recurrenceMode)
                .put("billingCycleCount", cycles);
    }

    /** A purchase as the store reports it; its JSON state is 0 when paid, 4 when pending. */
    private static Purchase purchase(String productId, int purchaseState, int number) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.stand-in-" + number)
                    .put("packageName", "com.application.xeropan")
                    .put("productIds", new JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 4 : 0)
                    .put("purchaseToken", "stand-in-token-" + number + "-" + productId)
                    .put("acknowledged", false)
                    .put("autoRenewing", true);
            return new Purchase(json.toString(), "stand-in-signature");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * build checks nothing here. With no listener, the client's purchase results throw a
         * NullPointerException when posted, whereas the library's build rejects a builder that has
         * no listener.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }
}
