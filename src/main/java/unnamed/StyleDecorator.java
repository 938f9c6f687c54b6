/*
 * Adapts any AdStyle to a NativeAdRender by forwarding to the wrapped style. Rendering and release
 * reach the wrapped style only when it is itself a NativeAdRender; otherwise they do nothing. The
 * title view and max-lines calls always go to it.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;

/**
 * 包装一个原生广告样式：渲染、标题和释放都交给被包装的样式
 */
public class StyleDecorator extends NativeAdRender {

    private final AdStyle inner;

    public StyleDecorator(AdStyle inner) {
        // The wrapped style's title view must be non-null here, because its context is read before
        // the field is set. A style that is not a NativeAdRender gives the superclass a null
        // container.
        super(inner.getTitleView().getContext(), inner instanceof NativeAdRender ? ((NativeAdRender) inner).getContainer() : null);
        this.inner = inner;
    }

    @Override
    public void render(BaseAdWrapper<?> ad) {
        if (inner instanceof NativeAdRender) {
            ((NativeAdRender) inner).render(ad);
        }
    }

    @Override
    public TextView getTitleView() {
        return inner.getTitleView();
    }

    @Override
    public void setMaxLines(int maxLines) {
        inner.setMaxLines(maxLines);
    }

    @Override
    public void release() {
        if (inner instanceof NativeAdRender) {
            ((NativeAdRender) inner).release();
        }
    }
}
