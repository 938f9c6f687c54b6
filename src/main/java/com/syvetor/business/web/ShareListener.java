/*
 * Receives share outcomes from the Umeng share SDK for a BaseWebInterface. Success, error and
 * cancel each show a toast in the owner's context and then complete the bridge callback with a
 * decoded string, so the page's pending call is answered when the share ends.
 */
package com.syvetor.business.web;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wendu.dsbridge.CompletionHandler;

class ShareListener implements UMShareListener {
    final BaseWebInterface owner;
    final CompletionHandler callback;

    ShareListener(final BaseWebInterface owner, final CompletionHandler handler) {
        this.owner = owner;
        this.callback = handler;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.makeToast(owner.mContext,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        callback.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable is not forwarded, so the page gets only the decoded string, not the error
        // details.
        ToastUtils.makeToast(owner.mContext,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        callback.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancel is answered through the callback too, so the page is not left waiting.
        ToastUtils.makeToast(owner.mContext,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1).show();
        callback.complete(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
