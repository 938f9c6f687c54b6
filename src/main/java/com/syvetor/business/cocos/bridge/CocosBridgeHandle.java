/*
 * Routes calls from the game engine to one bound Java object by reflection. bindBridge stores the
 * target and the GL surface in static fields, call finds a method by name that takes a JSONObject
 * (plus a CompletionHandler when a callback id is given) and returns its result as a string, and
 * recycle clears both fields. Async results go back to the game as a formatted script, queued on
 * the GL thread and run by the Cocos service. Because the state is static, only one target is
 * bound at a time, and bindBridge must run before call does anything.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.RouterManager;

import wendu.dsbridge.CompletionHandler;

@Keep
public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by every caller; a later bindBridge replaces the earlier target.
     */
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object bridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = bridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    /**
     * Returns an empty string when nothing is bound, the name is empty, the arg is not valid JSON,
     * no matching method exists, or the invoked method throws.
     */
    public static String call(String methodName, String arg, final String callbackId) {
        if (sCocosBridgeObj != null && !TextUtils.isEmpty(methodName)) {
            Class<?> clazz = sCocosBridgeObj.getClass();

            try {
                boolean isCompletionHandler = !TextUtils.isEmpty(callbackId);
                // Malformed or null text makes this throw, which the outer catch turns into an
                // empty result.
                JSONObject jsonArg = new JSONObject(arg);
                Method method;
                if (isCompletionHandler) {
                    try {
                        // getDeclaredMethod only finds methods declared on the target's own class,
                        // not inherited ones, so bridge methods must be declared there.
                        method = clazz.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fallback: when no two-argument variant exists the one-argument method
                        // runs instead, and the callback id is dropped, so the game gets no async
                        // reply.
                        method = clazz.getDeclaredMethod(methodName, JSONObject.class);
                        isCompletionHandler = false;
                    }
                } else {
                    method = clazz.getDeclaredMethod(methodName, JSONObject.class);
                }

                // Needed so non-public declared methods can be invoked as well.
                method.setAccessible(true);
                Object result;
                if (isCompletionHandler) {
                    result = method.invoke(sCocosBridgeObj, jsonArg,
                            new CompletionHandler() {
                                // Turns null data into an empty string, URL-encodes it and
                                // rewrites part of the encoding, then formats it together with the
                                // callback id into a script.
                                private void sendResult(String data, boolean isComplete) {
                                    try {
                                        if (data == null) {
                                            data = "";
                                        }

                                        try {
                                            data = URLEncoder.encode(data, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        } catch (UnsupportedEncodingException e) {
                                            // 字符集名是隐藏的（空），编不了码时原样交给游戏
                                        }
                                        // The format receives callbackId first and data second.
                                        final String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId, data);
                                        // After recycle the surface is null, so the script is
                                        // dropped without error.
                                        if (sCocos2dxGLSurfaceView != null) {
                                            // queueEvent runs the script on the GLSurfaceView's
                                            // render thread instead of the thread that completed
                                            // the handler.
                                            sCocos2dxGLSurfaceView.queueEvent(() -> RouterManager.getInstance().getCocosService().evaluateScript(script));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                public void complete(String data) {
                                    this.sendResult(data, true);
                                }

                                public void setProgressData(String data) {
                                    this.sendResult(data, false);
                                }

                                public void complete() {
                                    this.sendResult("", true);
                                }
                            });
                } else {
                    result = method.invoke(sCocosBridgeObj, jsonArg);
                }

                // invoke returns null for void methods; mapping it to an empty string keeps
                // toString from failing.
                if (result == null) {
                    result = "";
                }

                return result.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * After this, call returns an empty string and completions that arrive later find no surface
     * and send nothing.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
