/*
 * Runs a chain of handlers over one config string: isAllowed tries this link's handle first and,
 * if that declines, recurses into the link set by setNext. The chain returns false once it runs
 * past the last link.
 */
package unnamed;

import android.content.Context;

/**
 * 拦截链的一环：自己处理得了就处理，否则交给下一环
 */
public abstract class BaseHandler {

    private BaseHandler next;

    public void setNext(BaseHandler next) {
        this.next = next;
    }

    /**
     * @return 链上有一环处理了这份配置
     */
    public boolean isAllowed(Context context, String data) {
        if (handle(context, data)) {
            return true;
        }
        return next != null && next.isAllowed(context, data);
    }

    /**
     * @return 这一环处理了这份配置
     */
    public abstract boolean handle(Context context, String data);
}
