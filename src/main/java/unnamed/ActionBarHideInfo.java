/*
 * Holds the title bar's "more" button: an icon string and the list of collapsed menu items behind
 * it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 标题栏"更多"按钮：图标和收起的菜单项
 */
public class ActionBarHideInfo {

    private String icon;

    /**
     * The list is stored and returned as given, with no copy.
     */
    private ArrayList<AdItem> items;

    public String getIcon() {
        return icon;
    }

    public ArrayList<AdItem> getItems() {
        return items;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setItems(ArrayList<AdItem> items) {
        this.items = items;
    }
}
