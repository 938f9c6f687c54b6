/*
 * Keyframe for float values whose in-between value is a linear blend of start and end by progress.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;
import android.view.animation.Interpolator;

public class FloatKeyframe extends BaseKeyframe<Float> {
  public FloatKeyframe(Float startValue, Float endValue) {
    super(startValue, endValue);
  }

  public FloatKeyframe(Float startValue, Float endValue, Interpolator interpolator) {
    super(startValue, endValue, interpolator);
  }

  @Override
  Float interpolate(Float startValue, Float endValue, float progress) {
    // For start 2, end 6 and progress 0.5 this yields 4.
    return MiscUtils.lerp(startValue, endValue, progress);
  }
}
