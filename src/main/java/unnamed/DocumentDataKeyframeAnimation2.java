/*
 * Keyframe animation over DocumentData values whose animatable value is a
 * DocumentDataKeyframeAnimation built from the same keyframes.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation2 extends BaseKeyframeAnimation<DocumentData, DocumentData> {

    public DocumentDataKeyframeAnimation2(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentDataKeyframeAnimation getAnimatableValue() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
