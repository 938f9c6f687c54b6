/*
 * Base for network managers. It keeps the application context and a shared background Volley
 * queue, lets callers cancel queued requests by tag until release clears both references, and
 * leaves the base URL to each subclass.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

public abstract class BaseNetManager {

	protected Context mContext;
	protected RequestQueue mRequestQueue;

	protected BaseNetManager(Context context) {
		this.mContext = context.getApplicationContext();
		this.mRequestQueue = RequestQueues.getBackgroundQueue(mContext);

	}

	public void cancelAll(Object tag) {
		if(mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public void release() {
		if(mRequestQueue != null) {
			mRequestQueue = null;
		}
		mContext = null;
	}

	protected abstract String getBaseUrl();

	protected String getUrl() {
		return getBaseUrl();
	}
}
