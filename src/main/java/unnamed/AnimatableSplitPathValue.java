/*
 * Combines two separately animated float values into one animated point, so x and y can follow
 * their own keyframes.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class AnimatableSplitPathValue implements KeyframeProvider<PointF, PointF> {
  private final AnimatableFloatValue xValue;
  private final AnimatableFloatValue yValue;

  public AnimatableSplitPathValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
    this.xValue = xValue;
    this.yValue = yValue;
  }

  @Override
  public boolean isStatic() {
    // The point is static only when both components are; one moving axis makes the whole value
    // animate.
    return xValue.isStatic() && yValue.isStatic();
  }

  @Override
  public KeyframeAnimation<PointF, PointF> getAnimatableValue() {
    return new SplitPointAnimation(xValue.getAnimatableValue(), yValue.getAnimatableValue());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // The keyframes live in the two component values, so callers must go through
    // getAnimatableValue instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }
}
