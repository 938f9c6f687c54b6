/*
 * A plain mutable holder for one entry's name, icon and action strings, read and written through
 * getters and setters with no checks; each field is null until its setter runs.
 */
package unnamed;

public class AdItem {
    private String name;
    private String icon;
    private String action;

    public String getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
