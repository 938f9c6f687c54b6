/*
 * Fills the merged paths of the shape contents that follow it with a linear or radial gradient.
 * The constructor creates animations for color stops, opacity, start point and end point, adds
 * each to the layer and listens to it, so any value change invalidates the drawable. draw and
 * getBounds rebuild one shared Path from the collected path contents under the parent matrix.
 * Shaders are cached under a key built from the animations' rounded progress, so frames in the
 * same bucket reuse one shader. Value callbacks can override opacity, add a color filter or
 * replace the gradient colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements DrawingContent, KeyframeAnimation.Listener, AnimationListener {
    private final Path path = new Path();
    private final Paint paint = new RequestQueue2(1);
    private final RectF bounds = new RectF();
    private final List<PathContent> pathContents = new ArrayList<>();
    private final BaseLayer layer;
    @NonNull
    private final String name;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;
    private final GradientType gradientType;
    private final KeyframeAnimation<GradientColor, GradientColor> colorStopsAnimation;
    private final KeyframeAnimation<Integer, Integer> opacityAnimation;
    private final KeyframeAnimation<PointF, PointF> startPointAnimation;
    private final KeyframeAnimation<PointF, PointF> endPointAnimation;
    /**
     * Keys are computeHash results widened to long; in the shown code entries are only removed
     * when a gradient color callback is set.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final int cacheSteps;
    @Nullable
    private ConstantKeyframeAnimation colorCallbackAnimation;
    @Nullable
    private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private static final int GRADIENT_SCALE = 32;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill gradientFillContent) {
        this.layer = layer;
        this.name = gradientFillContent.getName();
        this.hidden = gradientFillContent.isHidden();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = gradientFillContent.getGradientType();
        this.path.setFillType(gradientFillContent.getFillType());
        // The duration divided by 32 and truncated gives the number of progress buckets: a
        // duration of 3200 gives 100, while a duration under 32 gives 0, so every key becomes 17
        // and one shader per type is reused for all frames.
        this.cacheSteps = (int)((float)lottieDrawable.getComposition().getDuration() / GRADIENT_SCALE);
        this.colorStopsAnimation = gradientFillContent.getGradientColor().createAnimation();
        this.colorStopsAnimation.addListener(this);
        layer.addAnimation(this.colorStopsAnimation);
        this.opacityAnimation = gradientFillContent.getOpacity().createAnimation();
        this.opacityAnimation.addListener(this);
        layer.addAnimation(this.opacityAnimation);
        this.startPointAnimation = gradientFillContent.getStartPoint().createAnimation();
        this.startPointAnimation.addListener(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation = gradientFillContent.getEndPoint().createAnimation();
        this.endPointAnimation.addListener(this);
        layer.addAnimation(this.endPointAnimation);
    }

    // Replaces the gradient colors with the ones from a color callback, if one is set.
    private int[] resolveColors(int[] colors) {
        // When the lengths match, the passed array is overwritten in place; otherwise a new array
        // sized to the callback's colors is returned.
        if (this.colorCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) this.colorCallbackAnimation.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];

                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }

        return colors;
    }

    // Cache key built from the progress of the animations, rounded to cacheSteps buckets.
    private int computeHash() {
        int startPointProgress = Math.round(this.startPointAnimation.getProgress() * (float)this.cacheSteps);
        int endPointProgress = Math.round(this.endPointAnimation.getProgress() * (float)this.cacheSteps);
        int colorStopsProgress = Math.round(this.colorStopsAnimation.getProgress() * (float)this.cacheSteps);
        // With cacheSteps 100, start progress 0.25 (25), end 0.5 (50) and color progress 0: hash =
        // 527 * 25 = 13175, then 13175 * 31 * 50 = 20421250. A zero term leaves its factor out.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = 527 * startPointProgress;
        }

        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }

        if (colorStopsProgress != 0) {
            hash = hash * 31 * colorStopsProgress;
        }

        return hash;
    }

    /**
     * Returns the cached shader for the current key, or else builds one from the current points
     * and the color stops after any callback override, clamping colors past both ends, and stores
     * it under that key.
     */
    private LinearGradient getLinearGradient() {
        int gradientHash = this.computeHash();
        LinearGradient gradient = this.linearGradientCache.get((long) gradientHash);
        if (gradient != null) {
            return gradient;
        } else {
            PointF startPoint = this.startPointAnimation.getValue();
            PointF endPoint = this.endPointAnimation.getValue();
            GradientColor gradientColor = this.colorStopsAnimation.getValue();
            int[] colors = this.resolveColors(gradientColor.getColors());
            float[] positions = gradientColor.getPositions();
            gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
            this.linearGradientCache.put((long) gradientHash, gradient);
            return gradient;
        }
    }

    private RadialGradient getRadialGradient() {
        int gradientHash = this.computeHash();
        RadialGradient gradient = this.radialGradientCache.get((long) gradientHash);
        if (gradient != null) {
            return gradient;
        } else {
            PointF startPoint = this.startPointAnimation.getValue();
            PointF endPoint = this.endPointAnimation.getValue();
            GradientColor gradientColor = this.colorStopsAnimation.getValue();
            int[] colors = this.resolveColors(gradientColor.getColors());
            float[] positions = gradientColor.getPositions();
            float x0 = startPoint.x;
            float y0 = startPoint.y;
            float x1 = endPoint.x;
            float y1 = endPoint.y;
            // The start point is the center and the distance to the end point is the radius: start
            // (0,0) and end (3,4) give r = 5.
            float r = (float) Math.hypot(x1 - x0, y1 - y0);
            // Equal points give r = 0; it is raised to 0.001 because Android's RadialGradient
            // rejects a radius that is not positive.
            if (r <= 0.0F) {
                r = 0.001F;
            }

            gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
            this.radialGradientCache.put((long) gradientHash, gradient);
            return gradient;
        }
    }

    @Override
    public void onValueChanged() {
        // Each animation created here registers this listener, so any animated value change
        // schedules a redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contents after this fill are collected, and each call appends to the list rather
        // than replacing it.
        for (int i = 0; i < contentsAfter.size(); ++i) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                this.pathContents.add((PathContent) content);
            }
        }

    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback3<T> callback) {
        // Properties are matched by identity; other properties are ignored, and the callback is
        // cast unchecked to the property's type.
        if (property == LottieProperty.OPACITY) {
            this.opacityAnimation.setValueCallback((ValueCallback3<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation leaves the layer before it is replaced; a null callback
            // just removes it.
            if (this.colorFilterAnimation != null) {
                this.layer.removeAnimation(this.colorFilterAnimation);
            }

            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new ConstantKeyframeAnimation(callback);
                this.colorFilterAnimation.addListener(this);
                this.layer.addAnimation(this.colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (this.colorCallbackAnimation != null) {
                this.layer.removeAnimation(this.colorCallbackAnimation);
            }

            if (callback == null) {
                this.colorCallbackAnimation = null;
            } else {
                // Cached shaders have the old colors baked in, so both caches are emptied before
                // the new color callback takes effect.
                this.linearGradientCache.clear();
                this.radialGradientCache.clear();
                this.colorCallbackAnimation = new ConstantKeyframeAnimation(callback);
                this.colorCallbackAnimation.addListener(this);
                this.layer.addAnimation(this.colorCallbackAnimation);
            }
        }

    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.path.reset();

        for (int i = 0; i < this.pathContents.size(); ++i) {
            this.path.addPath(this.pathContents.get(i).getPath(), parentMatrix);
        }

        this.path.computeBounds(outBounds, false);
        // Bounds come from control points (exact is false) and are widened by 1 on each side:
        // (10,10,20,20) becomes (9,9,21,21).
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (!this.hidden) {
            // Paired with the endSection at the end of this branch; hidden content opens no
            // section.
            L.beginSection("");
            this.path.reset();

            for (int i = 0; i < this.pathContents.size(); ++i) {
                this.path.addPath(this.pathContents.get(i).getPath(), parentMatrix);
            }

            this.path.computeBounds(this.bounds, false);
            Shader shader;
            if (this.gradientType == GradientType.LINEAR) {
                shader = this.getLinearGradient();
            } else {
                shader = this.getRadialGradient();
            }

            // Giving the shader the same matrix as the paths keeps the gradient points in the
            // layer's coordinate space.
            shader.setLocalMatrix(parentMatrix);
            this.paint.setShader(shader);
            if (this.colorFilterAnimation != null) {
                this.paint.setColorFilter(this.colorFilterAnimation.getValue());
            }

            // Opacity runs 0 to 100 and scales the parent alpha: parentAlpha 255 and opacity 50
            // give 127.5, truncated to 127; the clamp keeps out-of-range opacity within 0 to 255.
            int alpha = (int) ((float) parentAlpha / 255.0F * (float) this.opacityAnimation.getValue() / 100.0F * 255.0F);
            this.paint.setAlpha(MathUtils.clamp(alpha, 0, 255));
            canvas.drawPath(this.path, this.paint);
            L.endSection("");
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
