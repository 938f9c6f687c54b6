package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for DSBridge's DWebView (a WebView with a JavaScript bridge), which is not served by any
 * registry here. It holds only what the app's code calls, and the bridge that a page calls through:
 * the page calls {@code _dsbridge.call(method, args)}, where args is {"data": {...}} for a method that
 * answers at once, and {"data": {...}, "callback": name} for one that answers later through a
 * {@link CompletionHandler}. The call reaches the method of that name on the object given to
 * {@link #setJavascriptInterface}, if it is a {@link JavascriptInterface}; a method that answers at once
 * has its return value handed back, one with a handler has each reply evaluated in the page as
 * {@code name(reply)}.
 */
public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, BRIDGE_NAME);
    }

    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        runScript(script);
    }

    private void runScript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    /** The page's call; returns the method's value, or "" when it has none or can't be called. */
    @JavascriptInterface
    public String call(String methodName, String args) {
        Object target = javascriptInterface;
        if (target == null) {
            return "";
        }
        try {
            JSONObject call = new JSONObject(args);
            JSONObject data = call.optJSONObject("data");
            String callback = call.optString("callback", null);
            Method method = find(target.getClass(), methodName, callback != null);
            if (method == null || !method.isAnnotationPresent(JavascriptInterface.class)) {
                Log.w("DWebView", "no JavascriptInterface method " + methodName);
                return "";
            }
            Object result = method.getParameterTypes().length == 2
                    ? method.invoke(target, data, callback == null ? null : new PageCallback(callback))
                    : method.invoke(target, data);
            return result == null ? "" : result.toString();
        } catch (InvocationTargetException e) {
            Log.w("DWebView", methodName + " failed", e.getCause());
            return "";
        } catch (Exception e) {
            Log.w("DWebView", methodName + " failed", e);
            return "";
        }
    }

    private static Method find(Class<?> type, String name, boolean withHandler) {
        Class<?>[][] forms = withHandler
                ? new Class<?>[][]{{JSONObject.class, CompletionHandler.class}, {JSONObject.class}}
                : new Class<?>[][]{{JSONObject.class}, {JSONObject.class, CompletionHandler.class}};
        for (Class<?>[] form : forms) {
            try {
                return type.getMethod(name, form);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /** Hands each reply to the page's callback. */
    private class PageCallback implements CompletionHandler {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String retValue) {
            runScript(callback + "(" + JSONObject.quote(retValue == null ? "" : retValue) + ")");
        }

        @Override
        public void complete() {
            complete("");
        }

        @Override
        public void setProgressData(String value) {
            complete(value);
        }
    }
}
