/*
 * Holds a flag and the button list parsed from page JSON. The list is never null, because
 * setButtons replaces null with an empty list.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页标题栏的按钮：moreType 时收进"更多"弹窗
 */
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons != null ? buttons : new ArrayList<>();
    }

    /**
     * 还有按钮带红点
     */
    public boolean hasRedpoint() {
        // Stops at the first button with a red point; an empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
