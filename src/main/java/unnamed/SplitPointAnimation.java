/*
 * Animates a point by driving two separate float animations, one for x and one for y, from a
 * shared progress value. setProgress forwards progress to both, caches their values in point and
 * notifies listeners. getValue then builds the result, letting optional per-axis value callbacks
 * replace either coordinate. The base class gets no keyframes, so all timing lives in the two
 * sub-animations.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class SplitPointAnimation extends KeyframeAnimation<PointF, PointF> {
  private final PointF point = new PointF();
  /**
   * Every getValue call returns this same mutable instance, so callers must copy it before the
   * next read.
   */
  private final PointF resultPoint = new PointF();

  @Nullable protected KeyframeValueCallback<Float> xValueCallback;
  @Nullable protected KeyframeValueCallback<Float> yValueCallback;
  
  // Sub-animations that handle X and Y coordinates independently
  private final KeyframeAnimation<Float, Float> xAnimation;
  private final KeyframeAnimation<Float, Float> yAnimation;

  public SplitPointAnimation(
      KeyframeAnimation<Float, Float> xAnimation, KeyframeAnimation<Float, Float> yAnimation) {
    // We pass an empty list to the super constructor because this animation 
    // relies on its delegates to manage keyframes and time.
    super(Collections.<Keyframe<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    
    // Brings both sub-animations and point in line with the current progress, so getValue is valid
    // before any outside setProgress call.
    setProgress(getProgress());
  }

  /**
   * Does not call the superclass version; progress is applied only to the two sub-animations.
   */
  @Override public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    
    point.set(xAnimation.getValue(), yAnimation.getValue());
    
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public PointF getValue() {
    return getValueForKeyframe(null, 0f);
  }

  @Override PointF getValueForKeyframe(Keyframe<PointF> keyframe, float keyframeProgress) {
    Float x = null;
    if (xValueCallback != null) {
      Keyframe<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float xProgress = xAnimation.getInterpolatedProgress();
        // A keyframe with no end frame uses its start frame as its end, which gives a zero-length
        // frame span.
        Float xEndValue = xKeyframe.endFrame == null ? xKeyframe.startFrame : xKeyframe.endFrame;
        // keyframeProgress is passed twice and the axis animation's interpolated progress last;
        // when called through getValue, keyframeProgress is always 0.
        x = xValueCallback.getInterpolatedValue(
            xKeyframe.startFrame, xEndValue, xKeyframe.startValue, xKeyframe.endValue,
            keyframeProgress, keyframeProgress, xProgress);
      }
    }

    Float y = null;
    if (yValueCallback != null) {
      Keyframe<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float yProgress = yAnimation.getInterpolatedProgress();
        Float yEndValue = yKeyframe.endFrame == null ? yKeyframe.startFrame : yKeyframe.endFrame;
        y = yValueCallback.getInterpolatedValue(
            yKeyframe.startFrame, yEndValue, yKeyframe.startValue, yKeyframe.endValue,
            keyframeProgress, keyframeProgress, yProgress);
      }
    }

    // Each axis is chosen on its own: a callback result wins, otherwise the cached point value is
    // used. For example, point (3, 5) with only an x callback returning 7 gives (7, 5).
    if (x == null) {
      resultPoint.set(point.x, 0);
    } else {
      resultPoint.set(x, 0);
    }

    if (y == null) {
      resultPoint.set(resultPoint.x, point.y);
    } else {
      resultPoint.set(resultPoint.x, y);
    }
    
    return resultPoint;
  }

  public void setXValueCallback(@Nullable KeyframeValueCallback<Float> xValueCallback) {
    // The old callback is detached before the new one is attached, so reassigning or passing null
    // leaves the previous callback unbound.
    KeyframeValueCallback<Float> prevCallback = this.xValueCallback;
    if (prevCallback != null) {
      prevCallback.setAnimation(null);
    }
    this.xValueCallback = xValueCallback;
    if (xValueCallback != null) {
      xValueCallback.setAnimation(this);
    }
  }

  public void setYValueCallback(@Nullable KeyframeValueCallback<Float> yValueCallback) {
    KeyframeValueCallback<Float> prevCallback = this.yValueCallback;
    if (prevCallback != null) {
      prevCallback.setAnimation(null);
    }
    this.yValueCallback = yValueCallback;
    if (yValueCallback != null) {
      yValueCallback.setAnimation(this);
    }
  }
}
