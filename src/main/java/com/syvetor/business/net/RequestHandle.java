/*
 * Wraps a Volley request so it can be cancelled later. cancel accepts a null handle, or a handle
 * with no request, and then does nothing.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出请求的句柄，页面销毁时用来取消请求
 */
public class RequestHandle {

	private final Request<?> mRequest;

	private RequestHandle(Request<?> request) {
		this.mRequest = request;
	}

	public static RequestHandle from(Request<?> request) {
		return new RequestHandle(request);
	}

	public static void cancel(RequestHandle handle) {
		if (handle != null && handle.mRequest != null) {
			handle.mRequest.cancel();
		}
	}
}
