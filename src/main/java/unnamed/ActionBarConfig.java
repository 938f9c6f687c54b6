/*
 * Mutable holder pairing a list of AdItem entries with an ActionBarHideInfo; both fields start
 * null, and the setters store the given references as they are.
 */
package unnamed;

import java.util.ArrayList;

public class ActionBarConfig {

    private ArrayList<AdItem> normalList;

    private ActionBarHideInfo hideInfo;

    public ActionBarHideInfo getHideInfo() {
        return hideInfo;
    }

    public ArrayList<AdItem> getNormalList() {
        return normalList;
    }

    public void setHideInfo(ActionBarHideInfo action_bar_hide_info) {
        this.hideInfo = action_bar_hide_info;
    }

    public void setNormalList(ArrayList<AdItem> action_bar_normal_list) {
        this.normalList = action_bar_normal_list;
    }
}
