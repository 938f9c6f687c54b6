/*
 * Base for debug page rows; subclasses supply the title and value text.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * 调试页的一项：标题和值
 */
public abstract class DebugModelItem {

    public abstract String getTitle();

    public abstract String getValue();
}
