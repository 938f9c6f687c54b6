/*
 * Volley error that carries a server status, an error code and a message besides the usual
 * constructors. These fields start at 0, 0 and null, and they are set only through the setters
 * after construction.
 */
package com.syvetor.business.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * <pre>
 *     desc   : 服务器错误
 * </pre>
 */
public class StarbabaServerError extends VolleyError {
	private int mStatus;
	private int mErrorCode;
	private String mMessage;

	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * Overrides Throwable.getMessage, so it returns only what setMessage stored, not the text
	 * given to a constructor.
	 */
	public String getMessage() {
		return mMessage;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setErrorCode(int mErrorCode) {
		this.mErrorCode = mErrorCode;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public StarbabaServerError() {
		super();
	}

	public StarbabaServerError(NetworkResponse response) {
		super(response);
	}

	public StarbabaServerError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
	}

	public StarbabaServerError(String exceptionMessage) {
		super(exceptionMessage);
	}

	public StarbabaServerError(Throwable cause) {
		super(cause);
	}

}
