/*
 * Main-module service reached through the router. Login state comes from the account service's
 * ids, and package info is shown in a plain dialog. WeChat and Alipay authorizations go to the
 * server through postAuth. postAuth adds the serialized authorization to the wrapped device
 * parameters and queues a JSON POST on the background Volley queue. Several interface methods here
 * have empty bodies and do nothing.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.CleanUtils;
import com.syvetor.business.net.JsonObjectApiRequest;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.statistics.StatisticNetModel;
import com.syvetor.main.debug.DebugFloatingView;

import org.json.JSONObject;

import unnamed.ChannelUtil;
import unnamed.DebugFlags;
import unnamed.LoadListener;
import unnamed.NoNetworkCallBack;
import unnamed.RouterManager;
import unnamed.WeixinLoginBean;

/**
 * 主模块服务
 */
@Route(path = "/main/MainService")
public class MainServiceImpl implements IMainService {

    /**
     * The paths are passed to RequestHelper.buildUrl. AUTH_KEY names the body field that holds the
     * authorization object.
     */
    private static final String WEIXIN_AUTH_PATH = "user/weixin";
    private static final String ALIPAY_AUTH_PATH = "user/alipay";
    private static final String AUTH_KEY = "auth";

    @Override
    public void init(Context context) {
    }

    /**
     * 上传用户操作记录（隐私协议的选择结果）
     */
    @Override
    public void uploadActionRecord(int index) {
        // The index is sent as the statistics state, with no success or error listener.
        StatisticNetModel.Companion.getInstance().requestStatistics(index, null, null);
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means a non-empty user id; null and an empty string both count as logged out.
        return !TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getUserId());
    }

    /**
     * With AccountServiceImpl the account id is the user id, so this returns the opposite of
     * isLoggedIn.
     */
    @Override
    public boolean isNewUser() {
        // 还没有账号 id 的是新用户
        return TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getAccountId());
    }

    @Override
    public void clearCache() {
        // Removes the files in the app's internal cache directory, using utilcode.
        CleanUtils.cleanInternalCache();
    }

    /**
     * A null activity shows nothing. The title is the app label. The message has three lines: the
     * package name, then the version name with the version code in brackets, then the channel.
     */
    @Override
    public void showPackageInfo(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setMessage(packageName + "\n" + AppUtils2.getVersionName(activity, packageName) + " ("
                        + AppUtils2.getVersionCode(activity, packageName) + ")\n" + ChannelUtil.getChannel(activity))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void fetchConfig(Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
    }

    @Override
    public void addListener(WeixinLoginBean loginBean) {
    }

    @Override
    public void registerCallback(LoadListener listener) {
    }

    @Override
    public void setTabIndex(int index) {
    }

    @Override
    public void openPage(Context activity, NoNetworkCallBack listener) {
    }

    @Override
    public void refresh() {
    }

    /**
     * 微信授权后把授权信息交给服务端
     */
    @Override
    public void requestGiftList(WeixinLoginBean wxCode, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        postAuth(WEIXIN_AUTH_PATH, JSON.toJSONString(wxCode), response, error);
    }

    /**
     * 支付宝授权后把授权信息交给服务端绑定
     */
    @Override
    public void submitAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        postAuth(ALIPAY_AUTH_PATH, JSON.toJSONString(bean), response, error);
    }

    /**
     * 和 GiftRequest 一样：设备参数加上授权信息，包一层后 POST 给服务端
     */
    private static void postAuth(String path, String auth, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
        Context context = com.syvetor.business.utils.BusinessAppUtils.getApplication();
        JSONObject params = RequestHelper.buildWrappedParams(context);
        params.put(AUTH_KEY, new JSONObject(auth));
        // DebugFlags.isEnabled() is passed to both the URL builder and the body builder, so the
        // two follow the same debug setting.
        JsonObjectApiRequest request = new JsonObjectApiRequest(RequestHelper.buildUrl(path, DebugFlags.isEnabled()),
                RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()), response, error);
        request.setIsJson(true);
        RequestQueues.getBackgroundQueue(context).add(request);
    }

    /**
     * 调试包主页面上的调试入口
     */
    @Override
    public View createFloatingView(Context activity) {
        // Each call builds a new view; adding it to a layout and removing it is up to the caller.
        return new DebugFloatingView(activity);
    }

    @Override
    public void postRequest(String path, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception {
    }

    @Override
    public void showPrivacyDialog(Activity activity) {
    }
}
