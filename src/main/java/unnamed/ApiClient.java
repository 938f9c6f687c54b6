/*
 * Builds JSON requests for a backend on top of a base network controller and sends them with
 * Volley success and error listeners. The encrypted methods put an action type, an optional price
 * rounded to three decimals, a token and a fresh nonce into an inner object, serialize it,
 * AES-encrypt the text and wrap the ciphertext as the single field of an outer object. The other
 * methods send small plain objects. Each URL comes from getUrl applied to a decoded segment. The
 * nonce counter is instance state shared by every encrypted call. Exceptions while building or
 * sending are printed and swallowed, so a failure before the request is issued reaches neither
 * listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {

    /**
     * Running nonce counter, seeded once in the constructor and advanced by every nextNonce call.
     */
    private long nonceBase;

    protected ApiClient(Context context) {
        super(context);

        // Seeds the counter from wall-clock milliseconds plus a random UUID's int hash, which may
        // be negative, so two clients built in the same millisecond still likely start apart. For
        // example, 1000000 + (-5) gives 999995.
        this.nonceBase = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    // Advances the nonce by the current nano time and returns the new value.
    private long nextNonce() {

        long startTime = System.currentTimeMillis();
        // The compound assignment both stores and returns the sum, so each call moves the base by
        // the current nanoTime reading. For example, base 1000 with a reading of 50 returns 1050,
        // and a next reading of 60 returns 1110. A long overflow wraps silently.
        long result = (nonceBase += System.nanoTime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Supplies the path the base controller works with, decoded afresh on every call.
     */
    @Override
    protected String getPath() {

        long startTime = System.currentTimeMillis();
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Logs the plain payload, then posts it AES-encrypted.
     */
    public void postEncryptedAmount(String token, int actionType, Double productPrice, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        // The endpoint is resolved before the try block, so a failure here propagates to the
        // caller instead of being printed.
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject actionData = new JSONObject();
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            // When the price is null its key is left out entirely instead of being sent empty.
            if (productPrice != null) {
                // The price is rounded half-up and sent as a string. For example, 9.9995 becomes
                // "10.000".
                actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), roundToThreeDecimals(productPrice).toString());
            }
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            // The nonce is added last, just before serialization, so two calls with identical
            // fields still produce different ciphertexts.
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            AppLogger.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + actionData.toString());
            // The whole serialized inner object is encrypted, and only the ciphertext reaches the
            // wire.
            String encryptData = AESUtils.encrypt(actionData.toString());

            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            // Method code 1 is the value Volley uses for POST.
            NetRequest request = NetRequest.requestBuilder(context)
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build();
            request.request();

        } catch (Exception e) {
            // A JSONException or encryption failure lands here before request() runs, so neither
            // listener fires.
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same encrypted scheme with payment fields added. Under org.json, putting a null String
     * removes that key, so null productId, payId, coinType, payInfo or payWay values are simply
     * absent. Amount is added only when non-null and is sent as a raw double without rounding,
     * unlike price.
     */
    public void postEncryptedDetails(String token, int actionType, Double productPrice, String productId, Double amount, String coinType, String payWay, String payId, String payInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject actionData = new JSONObject();
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            if (productPrice != null) {
                actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), roundToThreeDecimals(productPrice).toString());
            }
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), productId);
            if (amount != null) {
                actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount.doubleValue());
            }
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), payId);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), coinType);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), payInfo);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), payWay);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            // Logs the plaintext, token included, before it is encrypted.
            AppLogger.verbose(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + actionData.toString());
            String encryptData = AESUtils.encrypt(actionData.toString());

            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            NetRequest request = NetRequest.requestBuilder(context)
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build();
            request.request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends type and token unencrypted and without a nonce, through the base class's
     * requestBuilder() instead of NetRequest.requestBuilder(context).
     */
    public void postCountRequest(String token, int actionType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject actionData = new JSONObject();
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);

            requestBuilder()
                    .url(jsonUrl)
                    .json(actionData)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts a body whose only field is the token, unencrypted.
     */
    public void postStringRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);

            requestBuilder()
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts an empty JSON object as the body, so the endpoint sees no parameters.
     */
    public void postEmptyRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as postStringRequest, but the key and endpoint come from their own decode calls.
     */
    public void postKeyedRequest(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject actionData = new JSONObject();
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);

            requestBuilder()
                    .url(jsonUrl)
                    .json(actionData)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No AES step happens here: the token goes out as is in a single field, built through
     * NetRequest.requestBuilder(context) like the encrypted methods.
     */
    public void postSingleEncrypted(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            NetRequest request = NetRequest.requestBuilder(context)
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build();
            request.request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers pass a boxed Double that is unboxed here, so only non-null values may arrive.
     */
    public BigDecimal roundToThreeDecimals(double value) {

        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so 2.675 stays 2.675 instead of its
        // binary expansion and rounds to 2.675. For example, 1.23456 gives 1.235 and 2.0005 gives
        // 2.001. NaN or infinity throws NumberFormatException, which the calling methods catch.
        BigDecimal result = BigDecimal.valueOf(value).setScale(3, BigDecimal.ROUND_HALF_UP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Posts the payload AES-encrypted, without logging it first.
     */
    public void postEncryptedAmountOnly(String token, int actionType, Double productPrice, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();
        String jsonUrl = getUrl(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject actionData = new JSONObject();
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            if (productPrice != null) {
                actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}), roundToThreeDecimals(productPrice).toString());
            }
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            actionData.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}), nextNonce());
            // Builds the same payload as postEncryptedAmount but skips the verbose log, so the
            // plaintext never reaches the logger.
            String encryptData = AESUtils.encrypt(actionData.toString());

            // The outer object holds just the ciphertext under one decoded key.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), encryptData);
            NetRequest request = NetRequest.requestBuilder(context)
                    .url(jsonUrl)
                    .json(jsonObject)
                    .success(listener)
                    .fail(errorListener)
                    .method(1).build();
            request.request();

        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610265L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
