/*
 * A bar laid over page content that fades in as the content scrolls, and that tells its host
 * through CoveredActionBarCallback which status-bar mode, alpha and visibility to use. bind must
 * run before applyConfig, onScrolled or refreshAlpha, because those reach the callback without a
 * null check. applyConfig reads the cover type, title, colours, background and style from JSON,
 * and sets the scroll distance over which the bar goes from transparent to opaque. onScrolled
 * turns a scroll offset into an alpha, and for fading styles it flips the bar mode once alpha
 * passes 0.6.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {

    public interface CoveredActionBarCallback {

        void onAlphaChanged(int alpha);

        void onBarModeChanged(boolean isDark);

        void onVisibilityChanged(int visibility);
    }

    private CoveredActionBarCallback callback;
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBar;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;
    /**
     * Last alpha computed by onScrolled, with no clamping; refreshAlpha reuses it.
     */
    private float scrollAlpha;
    /**
     * Scroll distance in pixels over which alpha goes from 0 to 1. It is 200 by default and
     * replaced only by a positive value, so it is never zero when onScrolled divides by it.
     */
    private int scrollRange;
    /**
     * Set by applyStyle; when false, updateByAlpha reports no mode changes.
     */
    private boolean fadeWithScroll;
    private boolean darkBackground;
    /**
     * Status bar height plus the bar's own height; it sizes the background image and is subtracted
     * from the configured drawing height.
     */
    private int barHeight;

    private void disableBackButton() {
        ViewVisibilityUtils.hide(backButton);
    }

    public void enableBackButton() {
        ViewVisibilityUtils.show(backButton);
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        statusBar = findViewById(R.id.view_status_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        menuContainer = (LinearLayout) findViewById(R.id.ll_menu_container);
        DeviceInfo.applyStatusBarHeight(BusinessAppUtils.getApplication(), statusBar);
        // The bar starts fully transparent and only becomes visible through onScrolled.
        setAlpha(0);
        scrollRange = 200;
        barHeight = DeviceInfo.getInternalDimenHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    private void setContentBackground(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackground(String bgUrl) {
        // The image height is set before loading so that the picture covers both the status bar
        // area and the bar.
        backgroundImage.getLayoutParams().height = barHeight;
        Glide.with(getContext())
                .load(bgUrl)
                .into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Maps style to flags. Style 2 gives light text with no fade. Style 3 gives a dark background,
     * fade and light text. Style 4 gives a dark background, no fade and dark text. Any other
     * value, including the default 1, gives fade and dark text.
     */
    private void applyStyle(int style) {
        boolean lightStyle = false;
        switch (style) {
            case 2:
                darkBackground = false;
                fadeWithScroll = false;
                lightStyle = true;
                break;
            default:
                darkBackground = false;
                fadeWithScroll = true;
                lightStyle = false;
                break;
            case 3:
                darkBackground = true;
                fadeWithScroll = true;
                lightStyle = true;
                break;
            case 4:
                darkBackground = true;
                fadeWithScroll = false;
                lightStyle = false;
                break;
        }

        // Reports the initial mode at once, before any scroll; a dark background reports false.
        callback.onBarModeChanged(!darkBackground);


        setTitleColor(lightStyle ? Color.WHITE : getResources().getColor(R.color.color_222222));

        // The icon is swapped only while the button is visible, so a hidden button keeps its old
        // drawable if it is shown later.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(lightStyle ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);

        }
    }

    /**
     * Only for fading styles. Above 0.6 the mode flips: with a dark background, alpha 0.7 reports
     * true and 0.5 reports false; without one the results are reversed. Exactly 0.6 counts as not
     * above.
     */
    private void updateByAlpha(float alpha) {
        if (fadeWithScroll) {
            if (darkBackground) {
                if (alpha > 0.6f) {
                    callback.onBarModeChanged(true);
                } else {
                    callback.onBarModeChanged(false);
                }
            } else {
                if (alpha > 0.6f) {
                    callback.onBarModeChanged(false);
                } else {
                    callback.onBarModeChanged(true);
                }
            }
        }
    }

    public CommonCoveredActionBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    public void onScrolled(int scrollY) {
        // For example, scrollY 100 with a range of 200 gives 0.5, while scrollY 400 gives 2.0,
        // which is passed on unclamped.
        float alpha = (float) scrollY / (float) scrollRange;
        scrollAlpha = alpha;
        setAlpha(alpha);
        updateByAlpha(scrollAlpha);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Must come before any call that reaches the callback; an empty title keeps the current text.
     */
    public void bind(String title, CoveredActionBarCallback coveredActionBarCallBack) {
        setTitle(title);
        callback = coveredActionBarCallBack;
    }

    public void applyConfig(JSONObject jsonObject) {
        // Each key is decoded; a missing key yields the optInt or optString default.
        int coverType = jsonObject.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        String actionBarTitle = jsonObject.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        int fontColor = jsonObject.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 0);
        int bgColor = jsonObject.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), Color.WHITE);
        String bgImgUrl = jsonObject.optString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        int style = jsonObject.optInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                1);

        // The configured height is in dp and is converted to pixels before it is compared with
        // barHeight.
        int drawingHeight = ScreenUtils2.dpToPx(jsonObject.optInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                0));

        // For example, a drawing height of 300 px with barHeight 120 gives a range of 180. A
        // height at or below barHeight keeps the previous range.
        if (drawingHeight - barHeight > 0) {
            scrollRange = drawingHeight - barHeight;
        }

        // Type 1 shows this bar, tells the host to hide its own bar and applies the style. Type 2
        // hides this bar and reports alpha 0. Any other type just hides it.
        switch (coverType) {
            case 1:
                callback.onVisibilityChanged(GONE);
                setVisibility(VISIBLE);
                applyStyle(style);
                break;
            case 2:
                callback.onAlphaChanged(0);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }

        // An empty title leaves the current text unchanged.
        setTitle(actionBarTitle);

        // A configured value of 0 is handled the same as an absent one and keeps the style's
        // colour.
        if (fontColor != 0) {
            setTitleColor(fontColor);
        }

        // A background image URL takes precedence over the background colour.
        if (TextUtils.isEmpty(bgImgUrl)) {
            setContentBackground(bgColor);
        } else {
            loadBackground(bgImgUrl);
        }
    }

    /**
     * Resends the bar mode for the last scroll alpha without changing the view's alpha.
     */
    public void refreshAlpha() {
        updateByAlpha(scrollAlpha);
    }

}
