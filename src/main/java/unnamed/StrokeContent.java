/*
 * Draws an animated stroke in Lottie's style. The constructor sets up a STROKE paint and creates
 * opacity, width, dash and optional dash-offset animations; it adds each one to the layer and
 * listens to it, so any change invalidates the drawable. setContents sorts the following path
 * contents into groups, each tied to an individual trim path or to none. getBounds and draw stroke
 * these groups through one shared paint. The Path, PathMeasure and RectF buffers are reused on
 * every call rather than allocated each time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent implements KeyframeAnimation.Listener, KeyPathElementContent, DrawingContent {

    private final PathMeasure pathMeasure = new PathMeasure();
    private final Path pathBuffer = new Path();
    private final Path segmentPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * setContents appends to this list; getBounds, draw and drawTrimmedPath read it in that order.
     */
    private final List<TrimPathGroup> pathGroups = new ArrayList<>();

    private final LottieDrawable drawable;
    private final List<KeyframeAnimation<?, Float>> dashAnimations;
    @Nullable private final KeyframeAnimation<?, Float> dashOffsetAnimation;
    protected final com.airbnb.lottie.model.layer.BaseLayer layer;
    private final KeyframeAnimation<?, Integer> opacityAnimation;
    private final KeyframeAnimation<?, Float> widthAnimation;
    @Nullable private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    /**
     * One slot per dash animation, refilled on every draw by applyDashPattern.
     */
    private final float[] dashIntervals;

    final Paint paint = new LottiePaint(1);

    StrokeContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer, Paint.Cap cap, Paint.Join join,
                  float miterLimit, IntegerSource opacity, AnimatableFloatValue width,
                  List<AnimatableFloatValue> dashPattern, AnimatableFloatValue offset) {
        this.drawable = drawable;
        this.layer = layer;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createFetcher();
        widthAnimation = width.createAnimation();

        // With no offset, the field stays null and applyDashPattern uses an offset of 0.
        if (offset == null) {
            dashOffsetAnimation = null;
        } else {
            dashOffsetAnimation = offset.createAnimation();
        }

        dashAnimations = new ArrayList<>(dashPattern.size());
        dashIntervals = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashAnimations.add(dashPattern.get(i).createAnimation());
        }

        // Every animation is both added to the layer and given this object as a listener, so each
        // value change reaches onValueChanged and redraws the drawable.
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        for (int i = 0; i < dashAnimations.size(); i++) {
            layer.addAnimation(dashAnimations.get(i));
        }
        if (dashOffsetAnimation != null) {
            layer.addAnimation(dashOffsetAnimation);
        }

        opacityAnimation.addListener(this);
        widthAnimation.addListener(this);
        for (int i = 0; i < dashPattern.size(); i++) {
            dashAnimations.get(i).addListener(this);
        }
        if (dashOffsetAnimation != null) {
            dashOffsetAnimation.addListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        WebContainer trimPathContentBefore = null;
        // Scanning backwards and overwriting leaves the lowest-index individual trim path; for
        // [T1, P, T2] with both trims individual, the result is T1.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            Content content = contentsBefore.get(i);
            if (content instanceof WebContainer) {
                WebContainer trimPath = (WebContainer) content;
                if (trimPath.getType() == ShapeTrimPath.Type.INDIVIDUALLY) {
                    trimPathContentBefore = trimPath;
                }
            }
        }
        if (trimPathContentBefore != null) {
            trimPathContentBefore.addListener(this);
        }

        TrimPathGroup currentTrimPathContentGroup = null;
        // Scanning contentsAfter from its end, each individual trim path closes the current group
        // and opens a new one. Paths found before any such trim go into a group tied to
        // trimPathContentBefore, which may be null. For [P1, T, P2, P3] the groups come out as
        // {P3, P2} with the earlier trim and {P1} with T, so each group holds its paths in reverse
        // list order.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Content content = contentsAfter.get(i);
            if (content instanceof WebContainer
                    && ((WebContainer) content).getType() == ShapeTrimPath.Type.INDIVIDUALLY) {
                WebContainer trimPath = (WebContainer) content;
                if (currentTrimPathContentGroup != null) {
                    pathGroups.add(currentTrimPathContentGroup);
                }
                currentTrimPathContentGroup = new TrimPathGroup(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof PathContent) {
                if (currentTrimPathContentGroup == null) {
                    currentTrimPathContentGroup = new TrimPathGroup(trimPathContentBefore);
                }
                currentTrimPathContentGroup.paths.add((PathContent) content);
            }
        }
        if (currentTrimPathContentGroup != null) {
            pathGroups.add(currentTrimPathContentGroup);
        }
    }

    @Override
    @CallSuper
    public <T> void addValueCallback(T property, @Nullable ValueCallback3<T> callback) {
        // Properties are matched by identity against LottieProperty constants. The callback is
        // cast without a check to the animation's value type.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((ValueCallback3<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((ValueCallback3<Float>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous color filter animation is always taken off the layer first. A null
            // callback then clears the filter; any other callback is wrapped in a constant
            // animation that is registered and listened to.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ConstantKeyframeAnimation<>(callback);
                colorFilterAnimation.addListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.KeyPath keyPath, int depth, List<com.airbnb.lottie.model.KeyPath> accumulator, com.airbnb.lottie.model.KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        L.beginSection("");
        pathBuffer.reset();
        for (int i = 0; i < pathGroups.size(); i++) {
            TrimPathGroup pathGroup = pathGroups.get(i);
            for (int j = 0; j < pathGroup.paths.size(); j++) {
                // Every path in every group is transformed by parentMatrix into one buffer before
                // the bounds are measured.
                pathBuffer.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
            }
        }
        pathBuffer.computeBounds(bounds, false);

        // Example: path bounds 10..50 with width 4 grow to 8..52, and the extra 1-pixel margin
        // below makes outBounds 7..53.
        float width = ((FloatAnimatable) widthAnimation).getFloatValue();
        // Grow by half the stroke width on each side.
        bounds.set(bounds.left - width / 2f, bounds.top - width / 2f, bounds.right + width / 2f, bounds.bottom + width / 2f);
        outBounds.set(bounds);
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
        L.endSection("");
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        L.beginSection("");
        // A matrix that collapses an axis would draw nothing, so drawing stops early.
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            L.endSection("");
            return;
        }
        // Opacity is a 0-100 percentage; parentAlpha 255 with opacity 50 gives 127.5, which the
        // cast truncates to 127. The clamp keeps out-of-range opacity within 0..255.
        int alpha = (int) ((((float) parentAlpha / 255f * ((IntegerAnimatable) opacityAnimation).getIntValue() / 100f) * 255));
        paint.setAlpha(MathUtils.clamp(alpha, 0, 255));
        // The stroke width scales with the matrix; width 2 at scale 3 strokes 6 pixels wide, and a
        // width of 0 or less skips drawing.
        paint.setStrokeWidth(((FloatAnimatable) widthAnimation).getFloatValue() * Utils.getScale(parentMatrix));
        if (paint.getStrokeWidth() <= 0) {
            L.endSection("");
            return;
        }
        // The dash effect is set once on the shared paint, so every group below uses the same
        // pattern.
        applyDashPattern(parentMatrix);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        for (int i = 0; i < pathGroups.size(); i++) {
            TrimPathGroup pathGroup = pathGroups.get(i);

            // Groups with a trim path are measured and trimmed. All other groups are merged into
            // one path and stroked in a single call.
            if (pathGroup.trimPath != null) {
                drawTrimmedPath(canvas, pathGroup, parentMatrix);
            } else {
                L.beginSection("");
                pathBuffer.reset();
                // Walking backwards undoes the reversed order from setContents, so paths are added
                // in their original content order.
                for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                    pathBuffer.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
                }
                L.endSection("");

                L.beginSection("");
                canvas.drawPath(pathBuffer, paint);
                L.endSection("");
            }
        }
        L.endSection("");
    }

    private void applyDashPattern(Matrix parentMatrix) {
        L.beginSection("");
        // With no dash pattern, the paint's path effect is left untouched.
        if (dashAnimations.isEmpty()) {
            L.endSection("");
            return;
        }

        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < dashAnimations.size(); i++) {
            dashIntervals[i] = dashAnimations.get(i).getValue();
            // Even slots are dash lengths with a minimum of 1, and odd slots are gaps with a
            // minimum of 0.1, both before scaling. For example, [0.5, 0, 3, 2] at scale 2 becomes
            // [2, 0.2, 6, 4].
            if (i % 2 == 0) {
                if (dashIntervals[i] < 1f) {
                    dashIntervals[i] = 1f;
                }
            } else {
                if (dashIntervals[i] < 0.1f) {
                    dashIntervals[i] = 0.1f;
                }
            }
            dashIntervals[i] *= scale;
        }

        float offset = dashOffsetAnimation == null ? 0f : dashOffsetAnimation.getValue() * scale;

        // A new DashPathEffect is built on every draw from the current animated values.
        paint.setPathEffect(new DashPathEffect(dashIntervals, offset));
        L.endSection("");
    }

    private void drawTrimmedPath(Canvas canvas, TrimPathGroup pathGroup, Matrix parentMatrix) {
        L.beginSection("");
        if (pathGroup.trimPath == null) {
            L.endSection("");
            return;
        }
        // The whole group is combined first only to measure its total length.
        pathBuffer.reset();
        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
            pathBuffer.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
        }

        pathMeasure.setPath(pathBuffer, false);

        // getLength covers only the current contour, so nextContour is used to add up the
        // remaining contours.
        float totalLength = pathMeasure.getLength();
        while (pathMeasure.nextContour()) {
            totalLength += pathMeasure.getLength();
        }
        // The offset is in degrees of the full length, and start and end are percentages. For
        // total 200, offset 90, start 10 and end 80, this gives offset 50, start 70 and end 210.
        float offset = pathGroup.trimPath.getOffset().getValue() * totalLength / 360f;
        float start = offset + totalLength * pathGroup.trimPath.getStart().getValue() / 100f;
        float end = offset + totalLength * pathGroup.trimPath.getEnd().getValue() / 100f;

        float currentLength = 0;
        // Each path is then measured on its own, and currentLength tracks where it begins within
        // the combined length.
        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
            segmentPath.set(pathGroup.paths.get(j).getPath());
            segmentPath.transform(parentMatrix);
            pathMeasure.setPath(segmentPath, false);
            float length = pathMeasure.getLength();

            // An end past totalLength wraps around to the start. With end 210 and total 200, the
            // first 10 units are drawn again; a first segment of length 40 is trimmed to its first
            // 0.25.
            if (end > totalLength && end - totalLength < currentLength + length &&
                    currentLength < end - totalLength) {
                // Draw the segment when the end is greater than the length which wraps around to the
                // beginning.
                float startValue = start > totalLength ? (start - totalLength) / length : 0f;
                float endValue = Math.min((end - totalLength) / length, 1f);
                Utils.applyTrimPath(segmentPath, startValue, endValue, 0f);
                canvas.drawPath(segmentPath, paint);
            } else if (currentLength + length < start || currentLength > end) {
                // Do nothing
            } else if (currentLength + length <= end && start < currentLength) {
                // A segment that lies wholly inside the trimmed range is drawn without trimming.
                canvas.drawPath(segmentPath, paint);
            } else {
                // A partial overlap is turned into fractions of this segment. A segment spanning
                // 40..120 with start 70 and end 210 gives 0.375 to 1.
                float startValue = start < currentLength ? 0f : (start - currentLength) / length;
                float endValue = end > currentLength + length ? 1f : (end - currentLength) / length;
                Utils.applyTrimPath(segmentPath, startValue, endValue, 0f);
                canvas.drawPath(segmentPath, paint);
            }
            currentLength += length;
        }
        L.endSection("");
    }

    /**
     * trimPath is null when no individual trim path applies. paths holds contents in reverse
     * order, as filled by setContents.
     */
    private static final class TrimPathGroup {
        @Nullable private final WebContainer trimPath;
        private final List<PathContent> paths = new ArrayList<>();

        private TrimPathGroup(@Nullable WebContainer trimPath) {
            this.trimPath = trimPath;
        }
    }
}
