/*
 * Sends statistics requests through the request queue inherited from BaseNetManager. A single,
 * lazily created instance is built on the application context, and requestStatistics posts a JSON
 * body carrying the given state to a URL built from getBaseUrl.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseNetManager
import com.syvetor.business.net.JsonObjectApiRequest
import com.syvetor.business.net.RequestHandle
import com.syvetor.business.net.RequestHelper
import com.syvetor.business.utils.BusinessAppUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.DebugFlags
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode

class StatisticNetModel : BaseNetManager(
    BusinessAppUtils.getApplication()
) {
    companion object {
        val instance: StatisticNetModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticNetModel()
        }
    }

    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 返回请求的 RequestHandle
     */
    fun requestStatistics(
        state: Int,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?
    ): RequestHandle {
        val url = RequestHelper.buildUrlFromFunction(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getBaseUrl(), DebugFlags.isEnabled())
        // Common wrapped parameters come from the manager's context, and the state is added as one
        // extra field; the debug flag is passed both to URL building and to body wrapping.
        val params = RequestHelper.buildWrappedParams(mContext)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)

        val request = JsonObjectApiRequest(
            url, RequestHelper.wrapJsonBody(params, DebugFlags.isEnabled()),
            listener, errorListener
        )
        request.setIsJson(true)
        mRequestQueue.add(request)
        // The request is already queued when the handle is returned; either listener may be null.
        return RequestHandle.from(request)
    }
}
