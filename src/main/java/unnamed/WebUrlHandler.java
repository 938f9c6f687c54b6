/*
 * Turns a JSON command into the launch of a web-view Activity. handle parses the string and
 * requires a non-empty action equal to one expected value plus a parameter object. It then copies
 * that object's fields into Intent extras, passes the url with the scene and position ids to
 * buildUrlWithPath, and starts one of two Activity classes chosen by a style number. It returns
 * true only after startActivity; a failed check or any exception gives false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebUrlHandler extends BaseHandler {

	@Override
	public boolean handle(Context context, String json) {
		long startTime = System.currentTimeMillis();
		try {
			// shouldContinue records the first failed check. Each later step runs only while it is
			// still true, and a failure falls through to return false.
			boolean shouldContinue = true;
			JSONObject res = new JSONObject(json);
			String jsonAction = res.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
			JSONObject actionParam = res.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A missing action key gives an empty string from optString, so the check fails here
			// rather than throwing.
			if (TextUtils.isEmpty(jsonAction)) {
				shouldContinue = false;
			}
			if (shouldContinue) {
				if (!jsonAction.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					shouldContinue = false;
				}
				if (shouldContinue) {
					if (actionParam == null) {
						shouldContinue = false;
					}
				}
				if (shouldContinue) {
					// optInt gives 0 when the key is absent, which selects the default Activity;
					// only the value 1 picks the style-1 Activity.
					int activityStyle = actionParam.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
					Intent intent = new Intent();
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStyle);
					String title = actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					final String url = actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
					// Each flag is copied with an explicit default that applies when the key is
					// missing or not a boolean, and optString gives an empty string for a missing
					// key. So every one of these extras is always put on the intent.
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
					final String sceneId = actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					final String positionId = actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), positionId);
					
					// The scene and position ids, empty if absent, form a path that goes with the
					// url to buildUrlWithPath. The result is stored in an extra of its own beside
					// the raw url.
					SceneAdPath path = new SceneAdPath(sceneId, positionId);
					String indexUrl = com.telmeno.core.statistics.StatisticsHelper.buildUrlWithPath(url, path);
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), indexUrl);
					// The flag lets startActivity succeed from a context that is not an Activity,
					// such as an application or service context.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// With no default given, optBoolean gives false for a missing key.
					intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), actionParam.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
					AdConfigHelper.putJsonExtra(intent, actionParam);
					AdConfigHelper.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
					// Style 1 launches the alternate Activity and sets two more extras to false;
					// any other value uses the default web-view Activity.
					if (activityStyle == 1) {
						intent.setClass(context, CommonWebViewStyle1Activity.class);
						intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
						intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
					} else {
						String backgroundColor = actionParam.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
						intent.setClass(context, CommonWebViewActivity.class);
					}
					context.startActivity(intent);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block times the whole call, including the path that returned true and
			// the one that threw.
			long timeSpent = System.currentTimeMillis() - startTime;
			if (timeSpent > 1697626610016L) {
				System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return false;
	}


}
