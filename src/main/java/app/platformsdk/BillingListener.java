package app.platformsdk;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import billing.ConsumeListener;
import billing.ConsumeRequest;
import billing.ProductDetailsListener;
import billing.PurchasesQueryListener;
import billing.PurchasesUpdateListener;
import encoding.Encoder;

/**
 * Turns billing client callbacks into JSON status events through BillingBridge.
 */
public class BillingListener implements ProductDetailsListener, PurchasesQueryListener, PurchasesUpdateListener, ConsumeListener {
    public BillingBridge billingManager;

    public BillingListener(BillingBridge agent) {
        this.billingManager = agent;
    }

    private JSONObject purchaseToJson(Purchase purchase) throws JSONException {
        JSONObject result = new JSONObject();
        // The original JSON is encoded from its platform-default bytes. putOpt leaves the key out
        // if the encoder returns null.
        result.putOpt("original_json", Encoder.encode(purchase.b().getBytes()));
        result.put("signature", purchase.f());
        result.put("orderId", purchase.a());
        result.put("purchaseToken", purchase.e());
        // Only the first product of the purchase is reported as sku.
        result.put("sku", purchase.c().get(0));
        return result;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List list) {
        try {
            JSONObject result = new JSONObject();
            // The object was just created, so this check always adds an empty details object.
            if (!result.has("details")) {
                result.put("details", new JSONObject());
            }
            final JSONObject details = result.getJSONObject("details");
            // Response code 0 means success. Details are cached only the first time a product id
            // is seen.
            if (billingResult.b() == 0) {
                result.put("ff_status", "15");      //  status=15:successful
                for (int i = 0; i < list.size(); i++) {
                    ProductDetails skuDetails = (ProductDetails) list.get(i);

                    // add new datum into inventory - details
                    if (!billingManager.skuDetails.containsKey(skuDetails.b())) {
                        billingManager.skuDetails.put(skuDetails.b(), skuDetails);
                    }

                    JSONObject product = new JSONObject();
                    product.put("price", skuDetails.a().a());
                    product.put("title", "");
                    product.put("description", "");
                    product.put("currencyCode", skuDetails.a().b());
                    details.put(skuDetails.b(), product);
                }

                // Existing purchases are queried only after product details arrive successfully,
                // and before the details event is sent.
                billingManager.queryPurchases();

            } else {
                result.put("ff_status", "16");  //  status=16:failed
                result.put("errorCode", billingResult.b());
                result.put("errorMessage", billingResult.a());
            }

            billingManager.onProductDetails(result);

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Query results share the update path, so owned purchases are reported just like new ones.
        onPurchasesUpdated(billingResult, list);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {        //支付完成的回调
        try {
            billingManager.logDebug("onIabPurchaseFinished() ");

            JSONObject result = new JSONObject();

            JSONObject orders = new JSONObject();

            if (billingResult.b() == 0) {
                result.put("status", "5");
                result.put("errorCode", billingResult.b() + "");
                result.put("errorMessage", "");
                result.put("purchaseOrders", orders);
                if (list == null) {
                    // A success with a null list returns before onProductPurchased, so no event is
                    // sent.
                    return;
                }

                Purchase ord;
                for (int i = 0; i < list.size(); i++) {
                    ord = (Purchase) list.get(i);

                    // Purchase state 1 is reported and cached, keyed by orderId. The first stored
                    // object for an order is kept.
                    if (ord.d() == 1) {  //1 Purchase state - Completed
                        if (!billingManager.purchases.containsKey(ord.a())) {
                            billingManager.purchases.put(ord.a(), ord);
                        }
                        JSONObject order_json = purchaseToJson(ord);
                        orders.put(ord.a(), order_json);

                    } else if (ord.d() == 0) {  //0 Purchase state - Unspecified
                        billingManager.logDebug("consume error order UNSPECIFIED_STATE " + ord.a());

                        ConsumeRequest consumeParams = ConsumeRequest.newBuilder().setPurchaseToken(ord.e()).build();
                        // Unspecified purchases are consumed without being reported. The consume
                        // callback then finds no cached entry, so it sends nothing.
                        billingManager.client.consumeAsync(consumeParams, this);
                    }
                }

            } else if (billingResult.b() == 1) {
                result.put("status", "8");
                result.put("errorCode", billingResult.b());
                result.put("errorMessage", billingResult.a());
            } else {
                result.put("status", "6");
                result.put("errorCode", billingResult.b());
                result.put("errorMessage", billingResult.a());

            }

            billingManager.onProductPurchased(result);

        } catch (Exception th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        try {
            Purchase foundPurchase = null;

            for (Map.Entry<String, Purchase> entry : billingManager.purchases.entrySet()) {
                // The purchase is matched by token among cached purchases. Unknown tokens are
                // ignored with no event.
                if (entry.getValue().e().equals(purchaseToken)) {
                    foundPurchase = entry.getValue();
                    break;
                }
            }
            if (foundPurchase == null) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put("errorCode", billingResult.b() + "");
            result.put("errorMessage", billingResult.a());

            if (billingResult.b() == 0) {     //0:Success
                result.put("status", "14");    //消耗成功，发货
                JSONObject orderJson = purchaseToJson(foundPurchase);
                // The purchase is removed from the cache only after it is consumed successfully.
                // On failure it stays cached.
                billingManager.purchases.remove(foundPurchase.a());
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
