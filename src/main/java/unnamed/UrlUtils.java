/*
 * Merges query parameters into a URL string. For each entry, a key already present with a
 * non-empty value is rewritten in place by string replacement. Other keys are collected and then
 * appended once through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    public static String applyParams(String url, Map<String, String> params) {
        long mm = System.currentTimeMillis();
        // Parsed once from the original URL, so in-place replacements below do not change which
        // keys count as present.
        Uri uri = Uri.parse(url);

        Map<String, String> appendParamMap = new HashMap<>();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String paramValue = uri.getQueryParameter(key);
            // A key present with an empty value is treated as missing and appended, leaving two
            // occurrences of that key.
            if(TextUtils.isEmpty(paramValue)) {
                appendParamMap.put(key, entry.getValue());
            } else {
                // Rewrites the running url string, so each replacement builds on the earlier ones.
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }

        // Skips rebuilding the URL when every key was replaced in place.
        if(appendParamMap.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for(Map.Entry<String, String> entry : appendParamMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            // appendParamMap is a HashMap, so the order of appended parameters is not specified.
            url = builder.toString();
        }
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610031L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Returns url unchanged when it or paramName is empty.
     */
    private static String replaceQueryParam(String url, String paramName, String paramValue) {
        long mm = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            String oldStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + paramName
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            String newStr = paramName + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramValue;
            // replaceAll treats oldStr as a regular expression and replaces every match, not just
            // the first.
            url = url.replaceAll(oldStr, newStr);
        }
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610031L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
