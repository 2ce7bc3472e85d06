/*
 * Drives billing through PlatformHelper's static commands and checks the JSON that reaches Unity,
 * read back through Unity.last and Unity.messages. Each test starts from a reset BillingClient
 * holding gem_10 in USD and gem_50 in EUR, then starts the game's activity. Both tests share that
 * setup and the INIT payload. Because BillingClient is used through static calls and fields, reset
 * runs before and after every test.
 */
package app.platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.unity3d.player.UnityPlayer;
import com.zalnero.hap.Unity;
import com.zalnero.utils.PlatformHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Billing setup, product query, purchase and consume, from PlatformHelper's commands to
 * what reaches Unity, against the stand-in store.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Payload for androidInitPurchase. A query sent before it fails, so every test that queries or
     * buys sends this first.
     */
    private static final String INIT = "{\"publicKey\":\"k\",\"userId\":\"u\"}";

    @Before
    public void setUp() {
        // Cleared first so the products added below do not pile onto those of a previous test.
        BillingClient.reset();
        BillingClient.addProduct("gem_10", "$0.99", "USD");
        // The price is a preformatted string with a comma decimal and a trailing symbol, and the
        // query must pass it through unchanged.
        BillingClient.addProduct("gem_50", "4,49 €", "EUR");
        // Starting the activity runs PlatformHelper.init, which installs the sink that carries
        // events to Unity. Without it, Unity.last would find nothing.
        Unity.start();
    }

    @After
    public void tearDown() {
        // Resetting again keeps the paid flag set by paidPurchaseIsConsumedOnce from reaching
        // later tests through the static BillingClient.
        BillingClient.reset();
    }

    @Test
    public void setupQueryAndUnpaidPurchases() throws Exception {
        // Before setup the query fails, reported through the purchase event.
        PlatformHelper.androidQueryProducts("{\"skuList\":[\"gem_10\"]}");
        // A query made before setup reports its failure under androidProductPurchased, and no
        // androidProductDetails event is sent.
        assertEquals("16", Unity.last("androidProductPurchased").getString("ff_status"));
        assertNull(Unity.last("androidProductDetails"));

        PlatformHelper.androidInitPurchase(INIT);
        assertEquals("1", Unity.last("androidInitCallback").getString("status"));

        // gem_99 was never added in setUp, so details come back for only two of the three skus.
        PlatformHelper.androidQueryProducts("{\"skuList\":[\"gem_10\",\"gem_50\",\"gem_99\"]}");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        // The order of the last two log entries shows that the owned-purchases report is sent
        // before the product details.
        assertTrue(sent.get(sent.size() - 2).msg.contains("\"androidProductPurchased\""));
        assertTrue(sent.get(sent.size() - 1).msg.contains("\"androidProductDetails\""));
        JSONObject owned = Unity.last("androidProductPurchased");
        assertEquals("5", owned.getString("status"));
        // paid is still false, so nothing is owned and purchaseOrders is an empty object.
        assertEquals(0, owned.getJSONObject("purchaseOrders").length());
        JSONObject result = Unity.last("androidProductDetails");
        assertEquals("15", result.getString("ff_status"));
        JSONObject details = result.getJSONObject("details");
        assertEquals(2, details.length());
        assertEquals("$0.99", details.getJSONObject("gem_10").getString("price"));
        assertEquals("USD", details.getJSONObject("gem_10").getString("currencyCode"));
        assertEquals("4,49 €", details.getJSONObject("gem_50").getString("price"));
        assertEquals("EUR", details.getJSONObject("gem_50").getString("currencyCode"));

        PlatformHelper.androidPurchase("{\"sku\":\"gem_10\",\"number\":1,\"extraData\":\"\"}");
        // Without BillingClient.paid, a purchase of a known sku ends with status 8, not the 5 seen
        // for a completed purchase in the next test.
        assertEquals("8", Unity.last("androidProductPurchased").getString("status"));

        PlatformHelper.androidPurchase("{\"sku\":\"gem_99\",\"number\":1,\"extraData\":\"\"}");
        JSONObject unknown = Unity.last("androidProductPurchased");
        // An sku the query did not return fails with status 6 and its own error code.
        assertEquals("6", unknown.getString("status"));
        assertEquals("kd_3_6", unknown.getString("errorCode"));
    }

    @Test
    public void paidPurchaseIsConsumedOnce() throws Exception {
        PlatformHelper.androidInitPurchase(INIT);
        PlatformHelper.androidQueryProducts("{\"skuList\":[\"gem_10\"]}");
        // Setting paid after the query makes the purchase below complete.
        BillingClient.paid = true;

        PlatformHelper.androidPurchase("{\"sku\":\"gem_10\",\"number\":1,\"extraData\":\"\"}");
        JSONObject bought = Unity.last("androidProductPurchased");
        assertEquals("5", bought.getString("status"));
        JSONObject orders = bought.getJSONObject("purchaseOrders");
        assertEquals(1, orders.length());
        // The order id is not known in advance, so it is read from the only key of purchaseOrders,
        // which keys each order by its orderId.
        String orderId = orders.keys().next();
        JSONObject order = orders.getJSONObject(orderId);
        assertEquals(orderId, order.getString("orderId"));
        assertEquals("gem_10", order.getString("sku"));
        // original_json reaches Unity Base64-encoded without line wraps. Decoding it gives the
        // purchase JSON, whose orderId matches the key.
        String originalJson = new String(Base64.decode(order.getString("original_json"), Base64.NO_WRAP));
        assertEquals(orderId, new JSONObject(originalJson).getString("orderId"));

        // The consume command carries the decoded original_json as a string nested inside
        // extraData.
        String consume = new JSONObject()
                .put("sku", "gem_10")
                .put("orderId", orderId)
                .put("extraData", new JSONObject().put("original_json", originalJson).toString())
                .toString();
        PlatformHelper.androidProductConsume(consume);
        JSONObject consumed = Unity.last("androidProductConsumed");
        assertEquals("14", consumed.getString("status"));
        assertEquals(orderId, consumed.getJSONObject("purchase").getString("orderId"));
        assertEquals(order.getString("purchaseToken"), consumed.getJSONObject("purchase").getString("purchaseToken"));

        // Consuming the same order a second time sends no second androidProductConsumed event.
        PlatformHelper.androidProductConsume(consume);
        assertEquals(1, Unity.messages("androidProductConsumed").size());
    }
}
