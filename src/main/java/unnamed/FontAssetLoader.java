/*
 * Resolves font family and style names to Typeface objects from the host view's assets, using two
 * caches. getTypeface first checks a cache keyed by family and style. On a miss, loadBaseTypeface
 * finds the family's base typeface: from the delegate's fetchFont, then the delegate's font path,
 * then the default asset path. applyStyle then derives the bold or italic variant, and both
 * results are stored so repeated lookups skip asset loading.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体加载器
 */
public class FontAssetLoader {

    private final MutablePair<String> key = new MutablePair<>();
    /**
     * Final typefaces per family and style pair, after the style has been applied.
     */
    private final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    /**
     * Base typefaces per family before any style is applied, shared by every style of that family.
     */
    private final Map<String, Typeface> assetTypefaces = new HashMap<>();
    private final AssetManager assets;
    private String fontExtension = "";
    @Nullable
    private FontAssetDelegate fontDelegate;

    /**
     * Assets are reachable only through a View's context; any other callback is logged and leaves
     * assets null.
     */
    public FontAssetLoader(Drawable.Callback callback, @Nullable FontAssetDelegate fontDelegate) {
        this.fontDelegate = fontDelegate;
        if (!(callback instanceof View)) {
            LottieLogger2.info("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        // 从 context 获取 assets
        Context context = ((View) callback).getContext();
        assets = context.getAssets();
    }

    private Typeface loadBaseTypeface(String fontFamily) {
        Typeface typeface = assetTypefaces.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }

        // 从外部获取
        Typeface defaultTypeface = null;
        // The delegate is asked first for a ready-made typeface and only then for an asset path.
        if (fontDelegate != null) {
            defaultTypeface = fontDelegate.fetchFont(fontFamily);
        }

        if (fontDelegate != null && defaultTypeface == null) {
            String path = fontDelegate.getFontPath(fontFamily);
            if (path != null) {
                defaultTypeface = Typeface.createFromAsset(assets, path);
            }
        }

        // 默认规则
        if (defaultTypeface == null) {
            // 尝试从 assets 读取自定义字体
            String tempPath = "fonts/" + fontFamily + fontExtension;
            defaultTypeface = Typeface.createFromAsset(assets, tempPath);
        }

        // The result is cached whether it came from the delegate or the default path, so later
        // changes to the delegate or extension do not affect this family.
        assetTypefaces.put(fontFamily, defaultTypeface);
        return defaultTypeface;
    }

    /**
     * 设置字体 style
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is by substring, so "Bold Italic" and "BoldItalic" both give BOLD_ITALIC, while
        // "Regular" or "" give NORMAL.
        final boolean isItalic = style.contains("Italic");
        final boolean isBold = style.contains("Bold");
        int typefaceStyle = Typeface.NORMAL;

        if (isItalic && isBold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (isBold) {
            typefaceStyle = Typeface.BOLD;
        }

        // The base typeface is reused when it already has the wanted style, which avoids creating
        // a new one.
        if (typeface.getStyle() == typefaceStyle) {
            return typeface;
        }

        return Typeface.create(typeface, typefaceStyle);
    }

    /**
     * 获取字体
     */
    public Typeface getTypeface(String fontFamily, String style) {
        key.set(fontFamily, style);

        // 先读缓存
        Typeface typeface = typefaceCache.get(key);
        if (typeface != null) {
            return typeface;
        }

        // 默认资源字体
        Typeface defaultTypeface = loadBaseTypeface(fontFamily);

        // 设置字体风格
        defaultTypeface = applyStyle(defaultTypeface, style);

        // 更新缓存
        typefaceCache.put(key, defaultTypeface);

        return defaultTypeface;
    }

    /**
     * 设置字体文件扩展名
     */
    public void setFontExtension(String extension) {
        // Only affects families not yet in assetTypefaces.
        this.fontExtension = extension;
    }

    /**
     * 设置外部字体 delegate
     */
    public void setFontDelegate(@Nullable FontAssetDelegate delegate) {
        // Typefaces already cached keep whatever the previous delegate produced.
        this.fontDelegate = delegate;
    }
}
