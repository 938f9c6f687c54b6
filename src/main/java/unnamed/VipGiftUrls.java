/*
 * Builds the web and in-app addresses the app opens. Almost every method takes the current base
 * host from RequestHelper, appends a decoded path and parameters, percent-encodes that whole inner
 * URL and appends it to a decoded prefix, so it travels as one query value. Every path, prefix,
 * separator and key written here comes from StringDecoder: the fields are decoded once at class
 * initialization and the inline values on every call. The host is looked up on each call with
 * DebugFlags.isEnabled() rather than cached, so a change of flag affects the next URL built. A few
 * methods pick between two fixed addresses, and two launch ARouter routes instead of returning a
 * string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 拼接URL的方法都在该类中
 */
public class VipGiftUrls {

    /**
     * Each field is decoded once, in declaration order, when the class is initialized. Public
     * fields like this one can be read by other classes; the private ones are read only by the
     * builders below. historyPath is shared by buildHistoryUrl and buildHistoryProductUrl.
     */
    public static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String authPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cachePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String communityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shopTypePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pointsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signInPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String taskPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read only through buildBasePath, which buildDefaultUrl wraps, so changing it moves both
     * results.
     */
    private static final String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only by buildLinkUrl; the public sharePath is a separate value used by buildShareUrl.
     */
    private static final String sharePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Placed directly after the host in both buildShopPayUrl and buildShopRateUrl, ahead of their
     * parameters.
     */
    private static final String shopParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String favoritePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rechargePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rewardPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String accountPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String subscribePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String centerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponListPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String goodsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String activityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderListPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tabPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sourcePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String miscPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String youzanOrderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String addressPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tracePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userOrderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String scenePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String skuPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String servicePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns host, path and scene joined with no prefix and no encoding, like buildBasePath, so
     * scene is placed into the URL exactly as passed.
     */
    public static String buildSceneUrl(String scene) {
        return RequestHelper.getBaseHost(DebugFlags.isEnabled()) + scenePath + scene;
    }

    public static String buildLinkUrl() {
        String clickUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedUrl;
        try {
            // Uses the two-argument URLEncoder.encode with a decoded charset name, which declares
            // the checked UnsupportedEncodingException caught below. The other builders use the
            // one-argument form, which declares none.
            encodedUrl = URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + sharePrefix,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedUrl = null;
        }
        return clickUrl + encodedUrl;
    }

    public static String getEnvUrl() {
        // Compares the whole host string exactly with a decoded constant via equals, so any
        // difference in case or trailing characters selects the second address.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        return mUrl;
    }

    public static String buildGoodsUrl() {
        // This is the shape most builders share: a decoded prefix plus the one-argument
        // URLEncoder.encode of host and path. That form uses the platform default charset and
        // turns ':' into %3A, '/' into %2F and spaces into '+', so separators inside the inner URL
        // cannot split the outer one.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + goodsPath);
        return url;
    }

    public static String buildShopPayUrl(String shopName, int goldNum, int goldNum2, boolean isPayTribute) {
        StringBuffer tmpParams = new StringBuffer();
        // All values are appended raw and then encoded once as a whole. With goldNum 5, goldNum2 0
        // and isPayTribute true, StringBuffer writes "5", "0" and "true" between the decoded
        // separators.
        String params = tmpParams.append(RequestHelper.getBaseHost(DebugFlags.isEnabled())).append(shopParamKey).
                append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                        append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(goldNum).
                append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(goldNum2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                append(isPayTribute).toString();
        // A fresh buffer is used so that the returned string holds the parameters only in encoded
        // form, after the decoded prefix.
        tmpParams = new StringBuffer();
        return tmpParams.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(params)).toString();
    }

    public static String buildShopRateUrl(String shopName, double rate, double money, boolean isPayTribute) {
        StringBuffer tmpParams = new StringBuffer();
        // The structure matches buildShopPayUrl, but the values are doubles, which StringBuffer
        // writes with Double.toString: a rate of 0.5 becomes "0.5", and a money value of 10
        // becomes "10.0", not "10".
        String params = tmpParams.append(RequestHelper.getBaseHost(DebugFlags.isEnabled())).append(shopParamKey).
                append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(rate).
                append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(money).append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                append(isPayTribute).toString();
        tmpParams = new StringBuffer();
        return tmpParams.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(params)).toString();
    }

    public static String buildRechargeUrl(double money) {
        // The double is concatenated with Double.toString, so 100 yields "100.0" and 12.5 yields
        // "12.5" at the end of the inner URL before encoding.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + rechargePath + money);
        return url;
    }

    public static String buildCouponUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + couponPath);
        return url;
    }

    public static String buildAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + accountPath);
    }

    public static String buildSignInUrl(int sign_in_entrance_source) {
        String preUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The int is concatenated in decimal, so a source of 3 adds "3" after the decoded
        // separator; digits pass through URL encoding unchanged.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + signInPath +
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + sign_in_entrance_source;
        // This second part encodes the prefix together with the page URL, so the page address is
        // carried once more inside it.
        String centerUrl = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(preUrl + mUrl);
        // The result is the prefix, then the encoded page URL, then centerUrl. The page URL
        // therefore appears twice: once encoded alone and once encoded with the prefix ahead of
        // it.
        String signInCenterUrl = preUrl + URLEncoder.encode(mUrl) + centerUrl;
        return signInCenterUrl;
    }

    public static String buildPointsUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + pointsPath);
    }

    public static String buildTaskUrl(int sign_in_entrance_source) {
        // Takes the same entrance-source number as the sign-in builders but wraps the inner URL
        // only once, with no second embedded copy.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + taskPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_in_entrance_source);
    }

    public static String buildSignInStatusUrl(int sign_in_entrance_source) {
        String preUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Each step here is built the same way as in buildSignInUrl, from the same signInPath and
        // separator, so both methods return equal strings for the same argument.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + signInPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sign_in_entrance_source;
        String centerUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(preUrl + mUrl);
        String signInCenterUrl = preUrl + URLEncoder.encode(mUrl) + centerUrl;
        return signInCenterUrl;
    }

    public static String buildMemberUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + memberPath);
        return url;
    }

    public static String buildVipUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + vipPath);
        return url;
    }

    public static String buildDefaultUrl() {
        // Wraps buildBasePath instead of reading the host directly, so both follow the same host
        // and basePath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(buildBasePath());
    }

    public static String buildOrderListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + orderListPath);
    }

    public static String buildAddressUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + addressPath);
    }

    public static String buildSourceUrl(String sourceId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + sourcePath + sourceId);
    }

    public static String getHomeUrl() {
        // No host is added. The choice between the two fixed addresses rests only on
        // RequestHelper.matchesFirstPresetHost().
        if (RequestHelper.matchesFirstPresetHost())
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        else
            return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getLoginUrl() {
        // The same redirect prefix is used in both branches; only the encoded target chosen by
        // matchesFirstPresetHost differs.
        String redirectUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (RequestHelper.matchesFirstPresetHost())
            return redirectUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        else
            return redirectUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 客服页
     */
    public static String getServiceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + servicePath);
    }

    public static String buildCenterUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + centerPath);
        return url;
    }

    public static String buildProductSourceUrl(String productSourceId) {

        // Builds on centerPath, the path buildCenterUrl uses, followed by a decoded separator and
        // the id, all inside the single encoded value.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + centerPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + productSourceId);

        return url;
    }

    public static String buildProductUrl(String productId) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + productPath + productId);

        return url;
    }

    public static String buildTabUrl(int tab) {
        // The tab int is appended in decimal, so tab 2 ends the inner URL with "2".
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + tabPath + tab);
        return url;
    }

    public static boolean isTargetUrl(String url) {
        // A plain substring test, so addressPath matches anywhere in url, including the host or
        // query. A null url throws NullPointerException.
        return url.contains(addressPath);
    }

    public static String buildActivityUrl(int activityType, boolean isNewZero) {
        // The boolean is sent as a number: with activityType 2 and isNewZero true, the inner URL
        // gets "2", a decoded separator, then "1". With false it gets "0".
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + activityPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activityType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isNewZero ? 1 : 0));
        return url;
    }

    public static void openWebPage(String htmlUrl) {
        // Builds a route to a decoded ARouter path, attaches three boolean extras and the URL as a
        // string extra under decoded keys, then navigation() starts it. htmlUrl is passed without
        // any encoding.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), htmlUrl).navigation();
    }

    public static String buildBasePath() {
        // Returns host plus basePath raw and unencoded; buildDefaultUrl encodes it.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + basePath;
        return mUrl;
    }

    public static void openClassifyPage(int tabId, int classifyIndex) {
        // Passes the tab id and classify index as two int extras under decoded keys; nothing is
        // returned, and the route starts at navigation().
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), tabId)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), classifyIndex).navigation();
    }

    public static String buildBannerUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + bannerPath);
        return url;
    }

    public static String buildRedirectUrl() {
        // The only builder that returns a wrapped URL without the request host; it is built from
        // decoded parts around DefaultValues.defaultParam.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                DefaultValues.defaultParam + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    public static String buildCartUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + cartPath);
        return url;
    }

    public static String buildOrderUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + orderPath);
        return url;
    }

    public static String buildRewardUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                RequestHelper.getBaseHost(DebugFlags.isEnabled()) + rewardPath);
        return url;
    }

    public static String buildSearchUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                RequestHelper.getBaseHost(DebugFlags.isEnabled()) + searchPath);
        return url;
    }

    public static String buildCartPageUrl() {
        // Same composition as buildCartUrl, from the same cartPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + cartPath);
    }

    public static String buildWalletUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + walletPath);
    }

    public static String buildCommunityUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + communityPath);
        return url;
    }

    public static String buildShopTypeUrl(String shopName, int shopType) {
        // The buffer starts with a decoded prefix, and shopName is appended to it directly.
        StringBuffer sbUrl = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // shopName goes into the outer URL unencoded. The two decoded constants follow it, then
        // the encoded inner URL ending in shopType in decimal.
        sbUrl.append(shopName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).
                append(URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + shopTypePath + shopType));
        return sbUrl.toString();
    }

    public static String buildFavoriteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + favoritePath);
    }

    public static String buildSettingsUrl() {
        // The path here is decoded inline on every call instead of from a field.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    public static String buildCouponListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + couponListPath);
    }

    public static String buildNoticeUrl() {
        // DefaultValues.defaultParam is appended after noticePath inside the encoded value, so it
        // is encoded along with the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                RequestHelper.getBaseHost(DebugFlags.isEnabled()) + noticePath + DefaultValues.defaultParam);
    }

    public static String logUrl() {
        String content = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + logPath;
        // Writes the same string it returns to the error-level log under a decoded tag; the
        // concatenation is evaluated twice and gives the same result each time.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                content + URLEncoder.encode(url));
        return content + URLEncoder.encode(url);
    }

    public static String buildTraceUrl() {
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Trace uses the same double-embedding as the sign-in builders: prefix plus encoded page
        // URL, then a decoded part carrying the encoded prefix plus page URL.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + tracePath;
        String centerUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(params + mUrl);
        String traceCenterUrl = params + URLEncoder.encode(mUrl) + centerUrl;
        return traceCenterUrl;
    }

    public static String buildSubscribeUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                RequestHelper.getBaseHost(DebugFlags.isEnabled()) + subscribePath);
        return url;
    }

    public static String buildHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + historyPath);
    }

    public static String buildHistoryProductUrl(String productSourceId) {
        // Extends historyPath with a decoded separator and the id; buildHistoryUrl uses the same
        // path without them.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + historyPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + productSourceId);
    }

    public static String buildDefaultYouzanUrl() {
        // Passing null takes the empty branch of buildYouzanOrderUrl, since TextUtils.isEmpty is
        // true for null and for "".
        return buildYouzanOrderUrl(null);
    }

    public static String buildYouzanOrderUrl(String youzanOrderId) {
        String relativePath;
        // An empty or null id gives the bare order path; otherwise a decoded separator and the id
        // are added before encoding.
        if (TextUtils.isEmpty(youzanOrderId)) {
            relativePath = URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + youzanOrderPath);
        } else {
            relativePath = URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + youzanOrderPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + youzanOrderId);
        }
        // relativePath is already percent-encoded when the decoded format pattern inserts it.
        String signUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
        // Encoding signUrl encodes the existing escapes again, so a ':' that became %3A in
        // relativePath appears here as %253A.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(signUrl);
        // signUrl appears twice in the result: once as formatted, then inside url in its doubly
        // encoded form.
        return signUrl + url;
    }

    public static String buildUserOrderUrl(String orderId, String userId) {
        // userId is placed before orderId in the path, the reverse of the parameter order, with a
        // decoded separator before each.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestHelper.getBaseHost(DebugFlags.isEnabled()) + userOrderPath +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + userId + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderId);
        return url;
    }

    public static String buildShareUrl() {
        String params = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Share uses the same two-part shape as buildTraceUrl, with sharePath in place of
        // tracePath.
        String mUrl = RequestHelper.getBaseHost(DebugFlags.isEnabled()) + sharePath;
        String centerUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(params + mUrl);
        String shareUrl = params + URLEncoder.encode(mUrl) + centerUrl;
        return shareUrl;
    }

    public static String buildSkuUrl(String sourceId, String skuId, long count) {
        // Five values fill the decoded format pattern: host, skuPath, sourceId, skuId and count as
        // a long. The result is encoded with Uri.encode, which writes spaces as %20 rather than
        // the '+' that URLEncoder produces elsewhere.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        RequestHelper.getBaseHost(DebugFlags.isEnabled()), skuPath, sourceId, skuId, count));
    }

}
