package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

/**
 * 类描述：震动
 */
public class VibrateUtils {

    /**
     * 自定义震动方式
     *
     * @param context 上下文
     * @param t       震动时间
     */
    public static void vibrate2(Context context, long t) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(t);
    }

    /**
     * 按序列震动
     *
     * @param context  上下文
     * @param sequence 震动的时长
     * @param isRepeat 重复震动
     * @param repeatId 重复震动点
     */
    public static void vibratePattern(Context context, long[] sequence, boolean isRepeat,
            int repeatId) {
        Vibrator vibrator = (Vibrator) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(sequence, isRepeat ? repeatId : -1);
    }
}
