/*
 * Loads a drawable with bounds set to its intrinsic size, and conditionally appends a suffix to an
 * image URL.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable loadScaledDrawable(Context context, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // Without bounds a Drawable draws into an empty rectangle, and the intrinsic size keeps it
        // unscaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    public static String appendImageSuffix(String imageUrl) {
        // The suffix is appended only when the first substring is present and neither of the other
        // two is.
        if (imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            imageUrl += StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return imageUrl;
    }
}
