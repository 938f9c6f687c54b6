/*
 * Picks document data for a keyframe without blending it, using the end value only at full
 * progress and the start value otherwise.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends ListWrapper<DocumentData> {

  public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  DocumentData getValueForKeyframe(Keyframe<DocumentData> item, float keyframeProgress) {
    // For example, progress 0.99 still gives startValue, and at exactly 1 with a null endValue,
    // startValue is returned as well.
    if (keyframeProgress == 1f && item.endValue != null) {
      return item.endValue;
    } else {
      return item.startValue;
    }
  }
}
