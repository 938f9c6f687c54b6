/*
 * Plain data holder for one title bar button, filled through its setters, for example when JSON is
 * bound into an ActionBarButtonList.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 网页标题栏上的一个按钮：type 0 只有图标，1 只有文字，其它图标加文字；点击时执行 javascript
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * Same effect as setRedPoint(false); ActionBarButtonList.hasRedpoint returns false once every
     * button is cleared.
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
