/*
 * Gives empty implementations of all three Weixin login callbacks, so subclasses override only
 * those they need.
 */
package unnamed;

public abstract class WeixinLoginAdapter implements WeixinLoginCallback {
        @Override
        public void onSuccess(WeixinLoginBean weixinLoginBean) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(String errorMsg) {

        }
}
