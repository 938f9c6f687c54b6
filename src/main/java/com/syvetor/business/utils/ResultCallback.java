/*
 * Callback reporting an operation's outcome through success() or onFailure().
 */
package com.syvetor.business.utils;

public interface ResultCallback {

    void success();

    void onFailure();
}
