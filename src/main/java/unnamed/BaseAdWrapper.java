/*
 * Base for wrappers around one ad object of type T. Subclasses supply content, layout and
 * rendering, and the base handles listener dispatch and view registration. Each post method hands
 * its callback to MainThreadRunner, and the matching notify method reads adListener only when it
 * runs, so a listener replaced or cleared in the meantime is the one used. registerView calls the
 * onRegisterView hook at once, then after 200 ms calls registerViews with a one-item list.
 * registerViews clears pending main-handler work and forwards to onRegisterViews only on the first
 * call. toJson takes a snapshot of five content getters.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdWrapper<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The wrapped ad object exactly as passed to the constructor.
     */
    protected T data;
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender adStyle;
    protected IAdListener adListener;
    /**
     * Bound to the main looper. registerViews removes every pending callback and message on it, so
     * anything else posted here is dropped as well.
     */
    protected Handler mainHandler;
    protected List<String> tags;
    /**
     * Set to true by the first registerViews call, and no shown code resets it. Later calls only
     * log a warning.
     */
    private boolean registered;

    /**
     * 渲染为view
     */
    public abstract void render();

    @DrawableRes
    public abstract int getLayoutRes();

    public abstract View getAdView();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract String getBrandName();

    public abstract String getSourceId();


    public abstract boolean isVideoAd();

    /**
     * Can be built on any thread, because the handler is tied to the main looper explicitly rather
     * than to the current thread's looper.
     */
    public BaseAdWrapper(T data, @Nullable IAdListener adListener) {
        this.data = data;
        setAdListener(adListener);
        mainHandler = new Handler(Looper.getMainLooper());
        registered = false;
    }

    /**
     * Runs from the delayed post in registerView. It wraps the single trigger view in a new list
     * and goes through registerViews, so the one-time guard applies here too.
     */
    private void collectAndBind(View triggerView, ViewGroup container) {
        long start = System.currentTimeMillis();
        List<View> list = new ArrayList<>();
        list.add(triggerView);
        registerViews(container, list);
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClicked() {
        long start = System.currentTimeMillis();
        // Copied into a local so the null check and the call use the same reference even if
        // setAdListener runs in between.
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyClosed() {
        long start = System.currentTimeMillis();
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyShowed() {
        long start = System.currentTimeMillis();
        IAdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdShowed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        IAdListener listener = this.adListener;
        if (listener != null) {
            // Only an IAdListener2 receives the ErrorInfo. A plain IAdListener gets the
            // no-argument callback, and the error is not passed on.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(error);
            } else {
                listener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postClicked() {
        long start = System.currentTimeMillis();
        MainThreadRunner.runOnMainThread(() -> notifyClicked(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postClosed() {
        long start = System.currentTimeMillis();
        MainThreadRunner.runOnMainThread(() -> notifyClosed(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postShowed() {
        long start = System.currentTimeMillis();
        MainThreadRunner.runOnMainThread(() -> notifyShowed(), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void postShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        MainThreadRunner.runOnMainThread(() -> notifyShowFailed(error), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerView(@NonNull ViewGroup container, @NonNull View triggerView) {
        long start = System.currentTimeMillis();
        onRegisterView(container, triggerView);
        // The bind happens 200 ms later. If registerViews is called directly before then, its
        // removeCallbacksAndMessages cancels this pending bind, and the direct call is the one
        // that registers.
        mainHandler.postDelayed(() -> collectAndBind(triggerView, container), 200);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void registerViews(@NonNull ViewGroup container, @NonNull List<View> triggerView) {
        long start = System.currentTimeMillis();
        // Cancels any bind still queued by registerView before the guard is checked, so at most
        // one path reaches onRegisterViews.
        mainHandler.removeCallbacksAndMessages(null);
        if (!registered) {
            registered = true;
            onRegisterViews(container, triggerView);
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No-op hook that registerView calls synchronously, before the delayed bind is queued.
     */
    protected void onRegisterView(@NonNull ViewGroup container, @NonNull View triggerView) {
        //do nothing, let the sub-impl to handle it.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No-op hook reached only once per wrapper, through the registered guard in registerViews.
     */
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> triggerViews) {
        //do nothing, let the sub-impl to handle it.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdListener(IAdListener adCallback) {
        long start = System.currentTimeMillis();
        this.adListener = adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public IAdListener getAdListener() {
        long start = System.currentTimeMillis();
        IAdListener listener = this.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * The base returns null whatever container is passed in, so callers must handle a null result
     * unless a subclass overrides this.
     */
    protected ViewGroup createContainer(ViewGroup oriContainer) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setAdStyle(com.telmeno.core.adcore.ad.view.style.NativeAdRender style) {
        long start = System.currentTimeMillis();
        adStyle = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当前逻辑直接返回null
     */
    public String getCodeId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The base returns null. A subclass that knows the position id has to override this.
     */
    public String getPosId() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The base returns null, the same as getCodeId and getPosId.
     */
    public String getAdType() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 广告源平台
     */
    public String getPlatform() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the resource id R.id.tag_native_render, which can be used as a key for View.setTag
     * and getTag.
     */
    protected int getNativeRenderTag() {
        long start = System.currentTimeMillis();
        int tag = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Puts five getter results under their keys. Android's JSONObject.put removes the key when the
     * value is null, so a getter returning null leaves that key out instead of storing a JSON
     * null. A JSONException is swallowed, so a partly filled object is still returned.
     */
    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626609842L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
