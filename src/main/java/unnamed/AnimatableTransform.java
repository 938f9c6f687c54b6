/*
 * Holds up to nine optional animatable transform properties in final fields, each exposed through
 * its own getter and any of which may be null. createAnimation wraps the model in a new
 * TransformAnimation. The class meets Lottie's content-model contract, but toContent yields
 * nothing, so the model's data is reached only through the getters and createAnimation.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class AnimatableTransform implements TransformModel, com.airbnb.lottie.model.content.ContentModel {
    @Nullable
    private final AnimatablePointValue shape;
    @Nullable
    private final KeyframeProvider<PointF, PointF> position;
    @Nullable
    private final ScaleKeyframeAnimation skew;
    @Nullable
    private final AnimatableFloatValue anchor;
    @Nullable
    private final IntegerSource opacity;
    @Nullable
    private final AnimatableFloatValue rotation;
    @Nullable
    private final AnimatableFloatValue scale;
    @Nullable
    private final AnimatableFloatValue skewAngle;
    @Nullable
    private final AnimatableFloatValue endOpacity;

    public AnimatableTransform() {
        // Every property is null here, so each getter on an instance built this way returns null
        // and callers must check before use.
        this(null, null, null, null, null, null, null, null, null);
    }

    public TransformAnimation createAnimation() {
        // Each call builds a new TransformAnimation around this same model.
        return new TransformAnimation(this);
    }


    @Nullable
    public AnimatablePointValue getShape() {
        return shape;
    }

    @Nullable
    public AnimatableFloatValue getScale() {
        return scale;
    }

    @Nullable
    public IntegerSource getOpacity() {
        return opacity;
    }

    @Nullable
    public KeyframeProvider<PointF, PointF> getPosition() {
        return position;
    }


    @Nullable
    public AnimatableFloatValue getAnchor() {
        return anchor;
    }

    @Nullable
    public ScaleKeyframeAnimation getSkew() {
        return skew;
    }

    @Nullable
    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    /**
     * Arguments are stored in the order given into final fields, so the set of property references
     * is fixed once construction ends; any argument may be null.
     */
    public AnimatableTransform(@Nullable AnimatablePointValue shape, @Nullable KeyframeProvider<PointF, PointF> position, @Nullable ScaleKeyframeAnimation skew, @Nullable AnimatableFloatValue anchor, @Nullable IntegerSource opacity, @Nullable AnimatableFloatValue rotation, @Nullable AnimatableFloatValue scale, @Nullable AnimatableFloatValue skewAngle, @Nullable AnimatableFloatValue endOpacity) {
        this.shape = shape;
        this.position = position;
        this.skew = skew;
        this.anchor = anchor;
        this.opacity = opacity;
        this.rotation = rotation;
        this.scale = scale;
        this.skewAngle = skewAngle;
        this.endOpacity = endOpacity;
    }

    @Override
    @Nullable
    public AnimationContent toContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
        // Returning null means this model produces no content object when asked for one.
        return null;
    }
}
