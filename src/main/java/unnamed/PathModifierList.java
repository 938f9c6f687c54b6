package unnamed;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the added modifiers to a path, the last added one first.
 */
public class PathModifierList {
    private List<TrimPathContent> modifiers = new ArrayList<>();

    void addModifier(TrimPathContent modifier) {
        modifiers.add(modifier);
    }

    public void applyModifiers(Path input) {
        for(int i = modifiers.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(input, modifiers.get(i));
        }
    }
}
