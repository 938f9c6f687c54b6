package com.umeng.socialize.media;

/** Stand-in for Umeng's share SDK (not served): a web page to share. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "web page " + url + " \"" + title + "\"";
    }
}
