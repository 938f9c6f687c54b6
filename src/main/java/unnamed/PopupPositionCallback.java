/*
 * Hooks a popup uses to decide whether to reposition itself relative to an anchor, how to change
 * its gravity, and whether offsets apply. Two deprecated hooks compute an anchor point and apply
 * an offset.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.widget.PopupWindow;

import razerdp.basepopup.BasePopupWindow;

public interface PopupPositionCallback<P extends BasePopupWindow> {

    boolean shouldAdjust(P popupWindow, PopupWindow basePopup, View anchor, int width, int height, int gravity);

    int adjustGravity(int gravity, boolean positive, int gravityMode);

    @Deprecated
    Point calculateAnchorPoint(P popupWindow, View anchor, int width, int height);

    boolean isOffsetAllowed(P popupWindow, View anchor, int width, int height);

    @Deprecated
    void applyOffset(P popupWindow, View anchor, Point touchPoint, int width, int height);
}
