/*
 * Main-module contract exposed as an ARouter provider. It offers config and gift-list fetches,
 * Alipay auth submission and generic POSTs, whose results arrive through Volley listeners carrying
 * JSONObject bodies. It also provides UI helpers such as a floating view, a privacy dialog, a
 * package-info dialog and tab selection, along with login, new-user and cache state.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.LoadListener;
import unnamed.NoNetworkCallBack;
import unnamed.WeixinLoginBean;

public interface IMainService extends IProvider {

    boolean isNewUser();

    /**
     * Failures can surface in two ways: as an Exception thrown by the call itself or through the
     * ErrorListener. Callers need to handle both.
     */
    void fetchConfig(Response.Listener<JSONObject> response, Response.ErrorListener error)throws Exception;

    void clearCache();

    boolean isLoggedIn();
    void addListener(WeixinLoginBean loginBean);
    void registerCallback(LoadListener listener);

    void setTabIndex(int index);

    void openPage(Context activity, NoNetworkCallBack listener);

    void refresh();

    void requestGiftList(WeixinLoginBean wxCode, Response.Listener<JSONObject> response, Response.ErrorListener error)throws Exception;
    void submitAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> response, Response.ErrorListener error)throws Exception;

    View createFloatingView(Context activity);

    void postRequest(String path, Response.Listener<JSONObject> response, Response.ErrorListener error) throws Exception;

    void showPrivacyDialog(Activity activity);

    /**
     * 上传用户操作记录
     */
    void uploadActionRecord(int index);

    /**
     * 弹窗显示应用的包信息（包名、版本、渠道）
     */
    void showPackageInfo(Activity activity);
}
