/*
 * Volley request that encodes its JSON body with GZEncodeUtils.aEn3. It reads the reply, which may
 * be gzip, and decodes it with aDe3 into a string. The string is checked against a nested status
 * object before the listener gets it as a JSONObject. Failures go to the error listener: server
 * errors through buildServerError, and every other error rewrapped by deliverError as a
 * CommonServerError. Debug logging runs only while DebugFlags is enabled.
 */
package com.syvetor.business.net;

import unnamed.AppLogger;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;

public class StringApiRequest extends JsonRequest<String> {
	/** 请求成功返回 */
	public static final int STATUS_SUCCESS = 1;
	private String mUrl, mRequestBody;
	private boolean mIsJson = true;

	public StringApiRequest(String url, JSONObject jsonRequest,
	                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// -1 is Volley's deprecated GET-or-POST method, which picks the verb from whether a body
		// is present.
		this(-1, url, jsonRequest, listener, errorListener);
	}

	public StringApiRequest(int method, String url, JSONObject jsonRequest,
	                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// jsonRequest must be non-null because toString is called on it. The wrapper parses the
		// accepted string into a JSONObject, and a JSONException is sent to errorListener instead.
		super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (listener != null) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						listener.onResponse(jsonObject);
					} catch (JSONException e) {
						errorListener.onErrorResponse(new VolleyError(e));
					}
				}
			}
		}, errorListener);
		mUrl = url;
		// Kept as plain text for logging, before encoding.
		mRequestBody = jsonRequest.toString();
		setRetryPolicy();
	}

	public static CommonServerError buildServerError(String url, String requestBody,
	                                                 JSONObject result, String response, int status) {
		int errorCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String errorMsg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		CommonServerError error = new CommonServerError(
				StringDecoder.decode(new byte[]{},
						new byte[]{}) + result);
		error.setStatus(status);
		error.setErrorCode(errorCode);
		error.setMessage(errorMsg);
		error.setResponse(response);
		CrashLogger.getInstance().logRequestResponse(url, requestBody, result);
		return error;
	}

	private void setRetryPolicy() {
		setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		try {
			// Any failure in reading, gzip handling or aDe3 decoding becomes a ParseError.
			String uncompressedStr = GZEncodeUtils.aDe3(FileUtils.readStringMaybeGzip(response.data));
			return Response.success(uncompressedStr,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(String response) {
		try {
			// A null reply goes through this class's deliverError, so the caller receives the
			// wrapped CommonServerError.
			if (response == null) {
				deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
				return;
			}
			final JSONObject responseJson = new JSONObject(response);
			if (DebugFlags.isEnabled()) {
				String errorLog = String.format(
						StringDecoder.decode(new byte[]{}, new byte[]{})
						, mUrl
						, mRequestBody
						, responseJson.toString());
				AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + errorLog);
			}

			final JSONObject jsonObject = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int errorCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}
					, new byte[]{}), 0);
			// Same rule as the JSON request: status 1 and error code 0, with a missing code
			// counted as 0. Anything else goes to buildServerError.
			if (status == STATUS_SUCCESS && errorCode == 0) {
				super.deliverResponse(response);
			} else {
				// Calling the parent directly means this server error reaches errorListener as
				// built, without the rewrapping below.
				super.deliverError(buildServerError(mUrl, mRequestBody, jsonObject, response, status));
			}
			// Records every reply that parses, whether it succeeded or not.
			CrashLogger.getInstance().logErrorResponse(mUrl, mRequestBody, jsonObject);
		} catch (JSONException e) {
			super.deliverError(new ParseError(e));
		}
	}

	public void setIsJson(boolean isJson) {
		this.mIsJson = isJson;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Builds a JSON payload with one key set to 1 and, when the error carries a body that
		// parses as JSON, a second key holding that body. Failures while adding either key are
		// ignored. The original error appears only in the debug log.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
		} catch (Exception e1) {
		}
		if (error.networkResponse != null && error.networkResponse.data != null) {
			try {
				jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
						, new JSONObject(new String(error.networkResponse.data)));
			} catch (Exception e1) {
			}
		}
		// 将错误信息包装为 CommonServerError 回调
		CommonServerError commonServerError = new CommonServerError();
		commonServerError.setResponse(jsonObject.toString());
		super.deliverError(commonServerError);
		if (DebugFlags.isEnabled()) {
			String errorLog = String.format(
					StringDecoder.decode(new byte[]{},
							new byte[]{}), mUrl, mRequestBody
					, error.toString());
			AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + errorLog);
			CrashLogger.getInstance().saveLog(mUrl, errorLog);
		}
	}

	@Override
	public String getCacheKey() {
		if (mIsJson) {
			// The cache key prefix depends on mIsJson, which is true by default here, followed by
			// the URL.
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
		} else {
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
		}
	}
}
