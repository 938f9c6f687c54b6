/*
 * Reads a boolean through reflection by loading a named class, calling a static method on it to
 * get an instance, and calling a second method on that instance. Returns false on API levels below
 * 21, when any lookup step gives null, when the result is not a Boolean, and on any Throwable.
 */
package com.syvetor.business.utils;

import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

import unnamed.DebugFlags;

public class ReflectionChecker {

    public static boolean checkReflectiveFlag() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }

            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 静态方法返回目标实例，再在该实例上读取布尔标志
            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (instanceMethod == null) {
                return false;
            }

            // A null receiver works only if the decoded method is static.
            Object targetInstance = instanceMethod.invoke(null);

            if (targetInstance == null) {
                return false;
            }

            Method flagMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (flagMethod == null) {
                return false;
            }


            Object result = flagMethod.invoke(targetInstance);

            if (result instanceof Boolean) {
                return (boolean) result;
            }

        } catch (Throwable e) {
            // The stack trace is printed only in debug builds; in every case the method falls
            // through to false.
            if (DebugFlags.isEnabled()) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
