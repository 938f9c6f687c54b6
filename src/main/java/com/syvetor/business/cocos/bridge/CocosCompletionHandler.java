/*
 * Adds nothing to CompletionHandler; @Keep stops code shrinking from removing or renaming it.
 */
package com.syvetor.business.cocos.bridge;

import androidx.annotation.Keep;

import wendu.dsbridge.CompletionHandler;

@Keep
public interface CocosCompletionHandler extends CompletionHandler {
}
