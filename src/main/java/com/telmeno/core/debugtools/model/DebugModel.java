/*
 * Mutable holder of a page title and an ordered item list; appendItem chains, and getItems returns
 * the live list, so later changes show up in the next page built from it.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试页的内容：标题和各项
 */
public class DebugModel {

    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title) {
        this.title = title;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title);
    }

    public DebugModel appendItem(DebugModelItem item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        return items;
    }
}
