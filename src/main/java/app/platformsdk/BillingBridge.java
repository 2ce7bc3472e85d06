/*
 * Connects the app's SDK layer to Google Play Billing. initialize builds a BillingClient around a
 * shared BillingListener and reports whether setup succeeded through onInitCallback.
 * querySkuDetails, queryPurchases and consumePurchase start asynchronous library calls whose
 * results go to that listener, and launchPurchaseFlow opens the purchase screen for a product
 * already in skuDetails. When the client is missing or not ready, consumePurchase,
 * launchPurchaseFlow and querySkuDetails send a JSON error to onProductPurchased and call
 * ensureClient, which reconnects for later calls but does not retry the failed one. initialize
 * must run first, because it creates the listener that every client is built with.
 */
package app.platformsdk;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillingBridge extends SdkEventListener {
    
	/**
	 * Gets purchase updates and the async consume, product-details and purchase-query results;
	 * created once in initialize and reused by ensureClient.
	 */
	BillingListener listener;

    public BillingClient client = null;

    /**
     * Keyed by product id and only read in this class; launchPurchaseFlow refuses any id missing
     * from it.
     */
    public Map<String, ProductDetails> skuDetails = new Hashtable<>();
    /**
     * Keyed by transaction id and only read in this class, by consumePurchase to find a purchase
     * token.
     */
    public Map<String, Purchase> purchases = new Hashtable<>();
       

    /**
     * Results reach listener, not this method; unlike the other requests it does not check client,
     * so initialize must have run.
     */
    public void queryPurchases()
    {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),listener);
    }

    /**
     * Consuming lets a one-time product be bought again. The purchase is found by transactionId
     * or, when that is null or empty, by the orderId inside the receipt; the consume result
     * reaches listener.
     */
    public void consumePurchase(String productId, String transactionId, String billingReceipt){
        try {
      
            if (client == null || !client.isReady() || billingReceipt == null) {

                JSONObject js = new JSONObject();
                js.put("ff_status", "13");
                js.put("errorCode", "kd_3_16");
                js.put("errorMessage", "kd_3_16");
                onProductPurchased(js);
                ensureClient();
                return;
            }

            // The receipt's original_json field holds the purchase JSON as a string, so it is
            // parsed twice: e.g. {"original_json":"{\"orderId\":\"A1\"}"} gives jp with orderId
            // A1.
            JSONObject jb = new JSONObject(billingReceipt);

            JSONObject jp = new JSONObject(jb.getString("original_json"));
            
            if (transactionId == null || transactionId.isEmpty()) {
                transactionId = jp.getString("orderId");
            }

            Purchase p = purchases.get(transactionId);

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();
            client.consumeAsync(consumeParams, listener);
        } catch (Exception e) {
            // Malformed receipt JSON or a missing original_json or orderId key ends up here; the
            // error is only printed and no callback is sent.
            e.printStackTrace();
        }
    }

    public void initialize(String userId, String googlePublicKey){

        try{
            listener = new BillingListener(this);

            // SdkFacade.currentActivity must be set before this runs; pending purchases are
            // enabled for one-time products.
            client = BillingClient.newBuilder(SdkFacade.currentActivity)
                    .setListener(listener)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("cocos2d-x debug info", "onBillingServiceDisconnected()");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    try {
                        JSONObject js = new JSONObject();

                        Log.d("cocos2d-x debug info", "IabHelper.setUpCallback()" + billingResult.getResponseCode());
                        // Any code other than OK is sent as status "3" with the numeric code and
                        // the debug message; OK sends status "1".
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            js.put("status", "3");
                            js.put("errorCode", billingResult.getResponseCode());
                            js.put("errorMessage", billingResult.getDebugMessage());
                            Log.d("cocos2d-x debug info", "Problem setting up In-app Billing: " + billingResult);
                        } else {
                            js.put("status","1");
                        }
                        onInitCallback(js);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    void logDebug(String message) {
         Log.d("cocos2d-x debug info", message);
    }
    
    public void launchPurchaseFlow(String productId, int number, String extraData){

        if (client != null && client.isReady() && skuDetails.containsKey(productId)) {

            ProductDetails pp = skuDetails.get(productId);

            ImmutableList<BillingFlowParams.ProductDetailsParams> products =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(pp)
                                    .build()
                                    );

            BillingFlowParams cb = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(products)
                    .build();

            int ret = client.launchBillingFlow(SdkFacade.currentActivity, cb).getResponseCode();

            // OK only means the purchase screen opened, and the outcome arrives at listener; any
            // other code, e.g. 5, is reported as "kd_billingError_5", followed by a reconnect.
            if (ret == BillingClient.BillingResponseCode.OK) {
                return;
            }
            else
            {
                try {
                    JSONObject js = new JSONObject();
                    js.put("status", "6");
                    js.put("errorCode", "kd_billingError_" + ret);
                    js.put("errorMessage", "kd_billingError_" + ret);
                    onProductPurchased(js);
                    ensureClient();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An unready client and a product missing from skuDetails both report "kd_3_6" and
            // trigger ensureClient.
            try {
                JSONObject js = new JSONObject();
                js.put("status", "6");
                js.put("errorCode", "kd_3_6");
                js.put("errorMessage", "kd_3_6");
                onProductPurchased(js);
                ensureClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Builds a client only if none exists, then starts a connection with empty callbacks, so
     * callers learn nothing of the outcome and must check isReady on their next request.
     */
    public void ensureClient()
    {
        
        if(client == null)
        {
            client = BillingClient.newBuilder(SdkFacade.currentActivity)
                    .setListener(listener)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }

        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }
        });
    }

    public void querySkuDetails(String[] skuArray, String extraData) {

        if (client == null || !client.isReady()) {
            try {
                JSONObject js = new JSONObject();
                js.put("ff_status", "16");
                js.put("errorCode", "kd_3_16");
                js.put("errorMessage", "kd_3_16");
                onProductPurchased(js);
                ensureClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // One "inapp" product entry per id, in array order; e.g. {"gem_10","gem_50"} gives a
        // two-product query.
        List<QueryProductDetailsParams.Product> skuNames = new ArrayList<>(skuArray.length);

        for(int i = 0 ; i < skuArray.length ; i++)
        {
            skuNames.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuArray[i])
                    .setProductType("inapp")
                    .build());
        }

        QueryProductDetailsParams skuDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(skuNames)
                        .build();

        client.queryProductDetailsAsync(skuDetailsParams, listener);

    }
}
