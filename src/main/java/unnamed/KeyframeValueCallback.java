package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Supplies the value of a keyframe animation. Subclasses may override
 * {@link #getValue(LottieFrameInfo)} to compute the value from the current keyframe data.
 */
public class KeyframeValueCallback<T> {
  private final LottieFrameInfo<T> input = new LottieFrameInfo<>();
  @Nullable protected T value = null;
  @Nullable private KeyframeAnimation<?, ?> animation;

  public KeyframeValueCallback() {
  }

  public KeyframeValueCallback(@Nullable T staticValue) {
    this.value = staticValue;
  }

  /**
   * Returns the stored value.
   */
  @Nullable
  public T getValue(LottieFrameInfo<T> input) {
    return value;
  }

  /**
   * Fills the shared input with the keyframe data and returns {@link #getValue(LottieFrameInfo)} for it.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getInterpolatedValue(
      float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
      float interpolatedKeyframeProgress, float overallProgress) {
    return getValue(input.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final void setAnimation(@Nullable KeyframeAnimation<?, ?> animation) {
    this.animation = animation;
  }

  public final void setValue(@Nullable T value) {
    this.value = value;
    if (this.animation != null) {
      this.animation.notifyListeners();
    }
  }
}
