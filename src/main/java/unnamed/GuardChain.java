/*
 * Builds a fixed chain of handlers once and sends every isAllowed check to the head of that chain.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 拦截链的入口
 */
class GuardChain {
    private static BaseHandler chain;

    static {
        // Link order is withdraw, general dialog, web URL, then activity jump handler.
        chain = new WithdrawHandler();
        BaseHandler dialog = new GeneralDialogHandler();
        chain.setNext(dialog);
        BaseHandler url = new WebUrlHandler();
        dialog.setNext(url);
        url.setNext(new ActivityJumpHandler());
    }

    public static boolean isAllowed(Context context, String params) {
        long start = System.currentTimeMillis();
        // The result is whatever the head handler returns.
        boolean result = chain.isAllowed(context, params);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1697626610014L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
