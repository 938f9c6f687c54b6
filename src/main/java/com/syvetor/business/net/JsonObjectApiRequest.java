/*
 * Volley JSON request that sends a JSON body and parses the reply, which may be gzip, into a
 * JSONObject. It hands that object to the listener only when a nested result object reports
 * success. Otherwise it turns the reply into a CommonServerError through buildServerError. Parse
 * failures and network errors reach the error listener, and extra logging runs only while
 * DebugFlags is enabled. Each instance uses a 10 s timeout with no retries.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogFacade;

/**
 * @描述 通用请求，继承自 JsonObjectRequest
 */
public class JsonObjectApiRequest extends JsonObjectRequest {
	/** 请求成功返回 */
	public static final int STATUS_SUCCESS = 1;
	/**
	 * Kept so that error building and logging can report the URL and the body that was sent.
	 */
	private String mUrl, mRequestBody;
	private boolean mIsJson = false;

	public JsonObjectApiRequest(String url, JSONObject jsonRequest,
	                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// The parent gets the caller's jsonRequest even when it is null; only the logged copy
		// falls back to an empty object, so mRequestBody is then "{}".
		super(url, jsonRequest, listener, errorListener);
		this.mUrl = url;
		if (jsonRequest == null) {
			jsonRequest = new JSONObject();
		}
		this.mRequestBody = jsonRequest.toString();
		DebugLog.logJson(jsonRequest.toString());
		setRetryPolicy();
	}

	public JsonObjectApiRequest(int method, String url, JSONObject jsonRequest,
	                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.mUrl = url;
		if (jsonRequest == null) {
			jsonRequest = new JSONObject();
		}
		this.mRequestBody = jsonRequest.toString();
		setRetryPolicy();
	}

	/**
	 * Shared with callers that build their own errors. Error code 4 also shows the server message
	 * as a toast. The returned error carries status, code and message, and the request and reply
	 * are recorded through CrashLogger.
	 */
	public static CommonServerError buildServerError(String url, String requestBody,
	                                                 JSONObject response, JSONObject result, int status) {
		int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String message = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (errorCode == 4) {
			ToastUtils.showToast(BusinessAppUtils.getApplication(), message);
		}
		CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{},
				new byte[]{}) + result.toString());
		error.setStatus(status);
		error.setErrorCode(errorCode);
		error.setMessage(message);
		if (DebugFlags.isEnabled()) {
			Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}
					, new byte[]{}) + errorCode
					+ "   " + message + "   " + url);
		}

		CrashLogger.getInstance().logRequestResponse(url, requestBody, response);
		return error;
	}

	private void setRetryPolicy() {
		// Arguments are timeout 10000 ms, 0 retries and backoff multiplier 0, so a timeout fails
		// at once instead of being sent again.
		setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
	}

	/**
	 * 返回一个 JsonObjectApiRequest 对象，用于网络请求
	 * @param url           请求的 url
	 * @param jsonRequest   发送的 json 对象
	 * @param listener      获取远端 json 数据的回调接口
	 * @param errorListener 错误回调接口
	 * @return 返回一个 JsonObjectApiRequest 对象，用于网络请求
	 */
	public static JsonObjectApiRequest newInstance(String url,
	                                               JSONObject jsonRequest,
	                                               Response.Listener<JSONObject> listener,
	                                               Response.ErrorListener errorListener) {
		// Sets mIsJson, which decides which prefix getCacheKey uses; the plain constructors leave
		// it false.
		JsonObjectApiRequest req = new JsonObjectApiRequest(url, jsonRequest, listener, errorListener);
		req.setIsJson(true);
		return req;
	}

	// 下面是重写的 JsonObjectRequest 中的方法
	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		try {
			// Any exception from reading or JSON parsing becomes a ParseError, so a malformed body
			// reaches the error listener and not the success listener.
			String jsonString = FileUtils.readStringMaybeGzip(response.data);
			return Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		try {
			DebugLog.logJson(response.toString());
			// getJSONObject throws when the nested object is missing, and the catch below then
			// delivers a ParseError.
			JSONObject result = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int status = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			// Success needs status exactly 1 and error code 0, and a missing code counts as 0.
			// Status 1 with code 0 goes to the listener, while status 0 or code 4 goes to the
			// error path.
			if (status == STATUS_SUCCESS && errorCode == 0) {
				super.deliverResponse(response);
			} else {
				// Calls the parent's deliverError directly, so the override's debug logging below
				// is skipped for server errors.
				super.deliverError(buildServerError(mUrl, mRequestBody, response, result, status));
			}
			if (DebugFlags.isEnabled()) {
				int statusCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (statusCode > 500) {
					Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{
					}) + statusCode
							+ "   " + getUrl());
				}
			}
			// Runs after both the success and the error branch, so every reply that parses is
			// recorded.
			CrashLogger.getInstance().logErrorResponse(mUrl, mRequestBody, response);
		} catch (JSONException e) {
			e.printStackTrace();
			super.deliverError(new ParseError(e));
		}
	}

	public void setIsJson(boolean isJson) {
		this.mIsJson = isJson;
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		if (DebugFlags.isEnabled()) {
			String errorLog = String.format(
					StringDecoder.decode(new byte[]{},
							new byte[]{}),
					mUrl,
					mRequestBody,
					error.toString());
			LogFacade.logObject(errorLog);
			CrashLogger.getInstance().saveLog(mUrl, errorLog);
		}
	}

	@Override
	public String getCacheKey() {
		// The key is a prefix picked by mIsJson, followed by the URL.
		if (mIsJson) {
			return StringDecoder.decode(new byte[]{},
					new byte[]{}) + getUrl();
		} else {
			return StringDecoder.decode(new byte[]{},
					new byte[]{}) + getUrl();
		}
	}
}
