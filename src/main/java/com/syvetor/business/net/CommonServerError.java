/*
 * Server error that can carry the raw response text. The response stays null until setResponse is
 * called.
 */
package com.syvetor.business.net;

/**
 * <pre>
 *     desc   : 服务器错误，带上服务器返回的原文
 * </pre>
 */
public class CommonServerError extends StarbabaServerError {
	private String mResponse;

	public String getResponse() {
		return mResponse;
	}

	public void setResponse(String response) {
		this.mResponse = response;
	}

	public CommonServerError() {
		super();
	}

	public CommonServerError(String exceptionMessage) {
		super(exceptionMessage);
	}
}
