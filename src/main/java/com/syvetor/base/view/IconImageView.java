/*
 * Extends ImageView to draw an optional badge: a drawable whose left edge sits at the view's
 * horizontal centre plus iconMarginRight, and a short text. The text is centred on that drawable,
 * or right-aligned against the view's right edge when there is no drawable. Nothing is drawn until
 * showIcon sets iconShown, and hideIcon clears it again. Each setter stores its value and calls
 * invalidate so that onDraw picks it up. setIconText shortens long text, and onDraw swaps in
 * overflowText when the text is not narrower than the icon.
 */
package com.syvetor.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvetor.base.utils.NumberUtils;
import com.syvetor.vipgift.StringDecoder;

public class IconImageView extends ImageView {

    private Paint paint = new Paint();

    private Drawable icon;
    private String iconText;
    private int iconMarginTop;
    private int iconMarginRight;
    private int iconTextColor = Color.WHITE;

    private boolean iconTextFlag;
    private Rect textBounds = new Rect();
    private float iconTextSize;

    /**
     * One dp in pixels, taken from the system display metrics; onDraw raises the text by this
     * amount unless iconTextFlag is set.
     */
    private float dpOffset;
    private int textXOffset;
    private int textYOffset;

    private boolean iconShown;
    private final String overflowText;


    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overflowText = StringDecoder.decode(new byte[]{}, new byte[]{});
        init();
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overflowText = StringDecoder.decode(new byte[]{}, new byte[]{});
        init();
    }

    public IconImageView(Context context) {
        super(context);
        overflowText = StringDecoder.decode(new byte[]{}, new byte[]{});
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        dpOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconMarginRight() {
        return iconMarginRight;
    }

    public int getIconMarginTop() {
        return iconMarginTop;
    }

    public String getIconText() {
        return iconText;
    }

    public int getIconTextColor() {
        return iconTextColor;
    }

    public float getIconTextSize() {
        return iconTextSize;
    }

    /**
     * 获取图标文字的X方向偏移距离，像素值
     */
    public int getTextXOffset() {
        return textXOffset;
    }

    /**
     * 获取图标文字的Y方向偏移距离，像素值
     */
    public int getTextYOffset() {
        return textYOffset;
    }

    /**
     * 隐藏图标
     */
    public void hideIcon() {
        this.iconShown = false;
        invalidate();
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (icon != null) {
            // Bounds default to the drawable's intrinsic size, which onDraw uses to centre the
            // text; call setIconSize after this, since a later setIcon resets the bounds.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setIconMarginRight(int iconMarginRight) {
        this.iconMarginRight = iconMarginRight;
        invalidate();
    }

    public void setIconMarginTop(int iconMarginTop) {
        this.iconMarginTop = iconMarginTop;
        invalidate();
    }

    /**
     * 设置图标的尺寸
     */
    public void setIconSize(int width, int height) {
        // With no icon set yet the size is not stored, so this only redraws.
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
        invalidate();
    }

    public void setIconText(String iconText) {
        // Text longer than three characters keeps its first two plus overflowText, e.g. "1234"
        // becomes "12" followed by overflowText; text of three characters or fewer passes
        // unchanged.
        if (iconText != null && iconText.length() > 3) {
            iconText = iconText.substring(0, 2) + overflowText;
        }
        this.iconText = iconText;
        // Stores the NumberUtils.isDigitsOnly result so that onDraw can skip the one-dp lift for
        // such text.
        iconTextFlag = NumberUtils.isDigitsOnly(iconText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns early when neither an icon nor text is set, whatever iconShown holds.
        if (icon == null && iconText == null) {
            return;
        }

        int width = getWidth();

        if (icon != null && iconShown) {
            // save and restore keep the translate to the icon, so the text below is placed in the
            // view's own coordinates.
            canvas.save();
            canvas.translate(width / 2 + iconMarginRight, iconMarginTop);
            icon.draw(canvas);
            canvas.restore();
        }

        if (iconText != null && iconShown) {
            paint.setTextSize(iconTextSize);
            paint.setColor(iconTextColor);

            String text = iconText;
            boolean isSmallText = iconTextFlag;

            paint.getTextBounds(text, 0, text.length(), textBounds);
            float textHeight = textBounds.height();
            float textWidth = paint.measureText(text);
            int textMarginRight = iconMarginRight;
            // Without an icon, the text's right edge sits iconMarginRight in from the view's right
            // edge, and its baseline lies one text height below iconMarginTop.
            float iconTextX = width - textMarginRight - textWidth;
            float iconTextY = iconMarginTop + textHeight;
            if (icon != null) {
                Rect bounds = icon.getBounds();
                int iconWidth = bounds.width();
                int iconHeight = bounds.height();
                // Text that is not narrower than the icon is replaced by overflowText and measured
                // again, and it then always gets the one-dp lift.
                if (iconWidth <= textWidth) {
                    text = overflowText;
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    textHeight = textBounds.height();
                    textWidth = paint.measureText(text);
                    isSmallText = false;
                }
                // 图标右移半个宽度
                // 文字居图标中央摆放
                // 并保留一定的边距
                iconTextX = (width / 2 + iconMarginRight) + (iconWidth - textWidth) / 2 + textXOffset;
                // The baseline at iconMarginTop + (iconHeight + textHeight) / 2 centres the text
                // box vertically on the icon; horizontally, e.g. an icon 40 px wide and text 20 px
                // wide put the text 10 px in from the icon's left edge before textXOffset is
                // added.
                iconTextY = iconMarginTop + textHeight + (iconHeight - textHeight) / 2 + textYOffset;
            }

            if (!isSmallText) {
                iconTextY -= dpOffset;
            }

            canvas.drawText(text, iconTextX, iconTextY, paint);
        }
    }

    /**
     * 设置图标的文字颜色，默认为白色
     */
    public void setIconTextColor(int textColor) {
        this.iconTextColor = textColor;
        invalidate();
    }

    /**
     * 设置图标的文字大小，单位为像素
     */
    public void setIconTextSize(float textSize) {
        this.iconTextSize = textSize;
        invalidate();
    }


    /**
     * 显示图像
     */
    public void showIcon() {
        this.iconShown = true;
        invalidate();
    }

    /**
     * 设置图标的文字的X方向偏移距离，像素值
     */
    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    /**
     * 设置图标的文字的Y方向偏移距离，像素值
     */
    public void setTextYOffset(int textYOffset) {
        this.textYOffset = textYOffset;
        invalidate();
    }
}
