package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * 运行 Cocos 游戏的页面：游戏的 js 经 CocosInterfaceImpl 控制它
 */
public interface GamePage {

    Activity getActivity();

    /**
     * 放到游戏线程执行（游戏的 js 只能在那里执行）
     */
    void runOnGameThread(Runnable runnable);

    FeedAdContainerView getFeedAdContainer();

    void enableOnBackPressed(boolean enable);

    void callbackWhenResumAndPause(boolean enable);
}
