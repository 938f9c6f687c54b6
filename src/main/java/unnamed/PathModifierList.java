package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the added modifiers to a path, the last added one first.
 */
public class PathModifierList {
    private List<WebContainer> modifiers = new ArrayList<>();

    void addModifier(WebContainer modifier) {
        modifiers.add(modifier);
    }

    public void applyModifiers(Path input) {
        for(int i = modifiers.size() - 1; i >= 0; i--) {
            PathUtils.applyModifier(input, modifiers.get(i));
        }
    }
}
