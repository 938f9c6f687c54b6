/*
 * Plain bean for share content: web URL, title, description and icon URL, each with a getter and
 * setter. No checks are made, so any field may be null until it is set.
 */
package com.syvetor.business.share;

/**
 * 分享内容：网页地址、标题、描述、图标（网页传来的 json）
 */
public class ShareBean {

    private String webUrl;
    private String title;
    private String content;
    private String iconUrl;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
