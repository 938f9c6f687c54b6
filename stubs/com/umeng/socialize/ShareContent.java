package com.umeng.socialize;

/** Stand-in for Umeng's share SDK (not served): what is shared (a web page or an image, and a text). */
public class ShareContent {
    public Object mMedia;
    public String mText;
}
