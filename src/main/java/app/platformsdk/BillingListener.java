/*
 * Turns Google Play Billing callbacks into JSON results and hands them to the BillingBridge it was
 * built with. A product-details reply caches each product in the bridge's skuDetails map, reports
 * prices, and then asks the bridge to query purchases. That query's reply takes the same path as a
 * live purchase update. Purchased orders are stored in the bridge's purchases map, keyed by order
 * id, and reported. A consume reply looks its token up in that map, reports the order and removes
 * it. Every result carries a string status code that the receiving side reads.
 */
package app.platformsdk;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as all four callbacks; onPurchasesUpdated passes this same object to
 * consumeAsync so that the consume reply lands in onConsumeResponse.
 */
public class BillingListener implements ProductDetailsResponseListener, PurchasesResponseListener, PurchasesUpdatedListener, ConsumeResponseListener {
    /**
     * Shared with the bridge: its skuDetails and purchases maps, its client and its result
     * callbacks are all read or written from here.
     */
    public BillingBridge billingManager;

    public BillingListener(BillingBridge agent) {
        this.billingManager = agent;
    }

    /**
     * Builds the per-order JSON that is sent upward. Only the first product id of the purchase is
     * reported, under the key sku.
     */
    private JSONObject purchaseToJson(Purchase purchase) throws JSONException {
        JSONObject result = new JSONObject();
        // The original JSON is Base64-encoded, on one line, from its platform-default bytes.
        result.putOpt("original_json", Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.NO_WRAP));
        result.put("signature", purchase.getSignature());
        result.put("orderId", purchase.getOrderId());
        result.put("purchaseToken", purchase.getPurchaseToken());
        result.put("sku", purchase.getProducts().get(0));
        return result;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        try {
            JSONObject result = new JSONObject();
            // The details object ends up in every result, and it stays empty when the request
            // failed or returned no products.
            if (!result.has("details")) {
                result.put("details", new JSONObject());
            }
            final JSONObject details = result.getJSONObject("details");
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                result.put("ff_status", "15");      //  status=15:successful
                for (int i = 0; i < list.size(); i++) {
                    ProductDetails skuDetails = list.get(i);

                    // add new datum into inventory - details
                    if (!billingManager.skuDetails.containsKey(skuDetails.getProductId())) {
                        billingManager.skuDetails.put(skuDetails.getProductId(), skuDetails);
                    }

                    JSONObject product = new JSONObject();
                    // Prices come from the one-time purchase offer; title and description are sent
                    // as empty strings.
                    product.put("price", skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                    product.put("title", "");
                    product.put("description", "");
                    product.put("currencyCode", skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    // Example: product gem_100 becomes details.gem_100 = {price, title:"",
                    // description:"", currencyCode}.
                    details.put(skuDetails.getProductId(), product);
                }

                // The purchase query starts only after a successful details reply, so each product
                // is already cached before owned purchases are reported.
                billingManager.queryPurchases();

            } else {
                result.put("ff_status", "16");  //  status=16:failed
                result.put("errorCode", billingResult.getResponseCode());
                result.put("errorMessage", billingResult.getDebugMessage());
            }

            // Called on both branches. A failure reports status 16 together with the billing
            // response code and the debug message.
            billingManager.onProductDetails(result);

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Owned purchases from a query are reported exactly like a fresh purchase, with the same
        // status codes and the same map updates.
        onPurchasesUpdated(billingResult, list);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {        //支付完成的回调
        try {
            billingManager.logDebug("onIabPurchaseFinished() ");

            JSONObject result = new JSONObject();

            JSONObject orders = new JSONObject();

            // Status 5 means OK. errorCode still carries the response code, as the string "0".
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                result.put("status", "5");
                result.put("errorCode", billingResult.getResponseCode() + "");
                result.put("errorMessage", "");
                // orders is attached before it is filled. JSONObject keeps the reference, so
                // orders added in the loop below appear in result.
                result.put("purchaseOrders", orders);
                if (list == null) {
                    return;
                }

                Purchase ord;
                for (int i = 0; i < list.size(); i++) {
                    ord = list.get(i);

                    // Only PURCHASED orders are stored and reported. Pending ones are skipped, and
                    // UNSPECIFIED_STATE ones are sent to consume.
                    if (ord.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Keyed by order id. A repeated report of the same order keeps the first
                        // Purchase object, but the order is still listed in orders.
                        if (!billingManager.purchases.containsKey(ord.getOrderId())) {
                            billingManager.purchases.put(ord.getOrderId(), ord);
                        }
                        JSONObject order_json = purchaseToJson(ord);
                        orders.put(ord.getOrderId(), order_json);

                    } else if (ord.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        billingManager.logDebug("consume error order UNSPECIFIED_STATE " + ord.getOrderId());

                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(ord.getPurchaseToken()).build();
                        // Passing this routes the consume reply to onConsumeResponse below.
                        billingManager.client.consumeAsync(consumeParams, this);
                    }
                }

            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                result.put("status", "8");
                result.put("errorCode", billingResult.getResponseCode());
                result.put("errorMessage", billingResult.getDebugMessage());
            } else {
                result.put("status", "6");
                result.put("errorCode", billingResult.getResponseCode());
                result.put("errorMessage", billingResult.getDebugMessage());

            }

            // Delivered for all three outcomes; the receiver tells them apart by status.
            billingManager.onProductPurchased(result);

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        try {
            Purchase foundPurchase = null;

            // A linear scan by purchase token is needed because the map is keyed by order id. A
            // token that is not in the map sends nothing at all.
            for (Map.Entry<String, Purchase> entry : billingManager.purchases.entrySet()) {
                if (entry.getValue().getPurchaseToken().equals(purchaseToken)) {
                    foundPurchase = entry.getValue();
                    break;
                }
            }
            if (foundPurchase == null) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put("errorCode", billingResult.getResponseCode() + "");
            result.put("errorMessage", billingResult.getDebugMessage());

            // Status 14 means consumed and ready to deliver; only then is the order removed from
            // the map. Status 13 leaves it stored and carries no purchase field.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                result.put("status", "14");    //消耗成功，发货
                JSONObject orderJson = purchaseToJson(foundPurchase);
                billingManager.purchases.remove(foundPurchase.getOrderId());
                result.put("purchase", orderJson);
            } else {
                result.put("status", "13");
            }

            billingManager.onProductConsumed(result);

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

}
