/*
 * Dialog that shows a native ad through an inner NativeAdRender and adds a close button; title
 * access is forwarded to that render.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.BaseAdWrapper;

/**
 * 原生广告的插屏弹窗：广告渲染在弹窗里，右上角关闭（返回键、点外面取消也算关闭）
 */
public class InteractionDialog extends Dialog implements AdStyle {

    private final FrameLayout content;
    private final NativeAdRender render;

    public InteractionDialog(Activity activity) {
        super(activity);
        content = new FrameLayout(activity);
        render = new NativeAdRender(activity, content);
    }

    public void render(BaseAdWrapper<?> ad) {
        FrameLayout root = new FrameLayout(getContext());
        root.addView(content);
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(20);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(16, 4, 16, 4);
        // The close button dismisses first and then reports the close; dismiss() does not fire the
        // cancel listener, so a close is reported once per path.
        close.setOnClickListener(v -> {
            dismiss();
            ad.postClosed();
        });
        // The back key or a touch outside cancels the dialog, which reports the close through this
        // listener.
        setOnCancelListener(dialog -> ad.postClosed());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setContentView(root);
        // The ad is rendered into content after content is set as the dialog's view, and then the
        // dialog is shown.
        render.render(ad);
        show();
    }

    @Override
    public TextView getTitleView() {
        return render.getTitleView();
    }

    @Override
    public void setMaxLines(int maxLines) {
        render.setMaxLines(maxLines);
    }
}
