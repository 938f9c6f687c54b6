/*
 * Reaches by reflection a field of Toast and a Handler field on that field's type, then swaps the
 * stored Handler for a ToastHandlerWrapper built around it. ToastUtils calls this only when the
 * SDK level equals N_MR1 (25).
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 在 Android 7.1 (API 25) 上通过反射替换 Toast 内部的 Handler
 */
public class Api25Toast extends Toast
{

    private static Field toastField;
    private static Field handlerField;

    /**
     * Both lookups run once at class load. Any failure is swallowed and leaves the field null, so
     * a later wrapToastHandler fails inside its own try and only prints the stack trace.
     */
    static
    {
        try
        {
            toastField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastField.setAccessible(true);
            handlerField = toastField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        }
        catch (Exception e)
        {
        }
    }

    public Api25Toast(Context context)
    {
        super(context);
    }

    public static void wrapToastHandler(Toast toast)
    {
        try
        {
            Object tn = toastField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandlerWrapper(handler));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
