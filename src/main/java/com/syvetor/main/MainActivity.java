/*
 * Main screen that places the main web fragment and binds a Cocos surface through
 * CocosBridgeHandle. The game side sets two flags through enableOnBackPressed and
 * callbackWhenResumAndPause. Both start false, and they decide whether back presses reach the
 * activity and whether the surface follows the activity's resume and pause. Bridge and interface
 * live as long as the activity and are torn down in onDestroy before super.
 */
package com.syvetor.main;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import unnamed.DebugFlags;
import unnamed.GamePage;
import unnamed.RouterManager;

/**
 * 主页面：承载应用的主网页（main_web_container 里的 MainWebFragment），也是 Cocos 游戏的页面（游戏的 js 经
 * CocosBridgeHandle 调到 CocosInterfaceImpl），并把启动页带来的 scheme 交给路由；调试包里加上调试入口
 */
public class MainActivity extends BaseActivity implements GamePage {

    private Cocos2dxGLSurfaceView gameView;
    private CocosInterfaceImpl cocosInterface;
    private boolean gameTakesBackPressed;
    private boolean gameFollowsResumePause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_main);
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing again would create a second instance.
        if (savedInstanceState == null) {
            // commitNow runs synchronously, so the fragment exists before the rest of onCreate.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_web_container, new MainWebFragment()).commitNow();
        }
        gameView = new Cocos2dxGLSurfaceView(this);
        cocosInterface = new CocosInterfaceImpl(this);
        // The bridge stays bound until onDestroy recycles it, and cocosInterface is destroyed
        // after that.
        CocosBridgeHandle.bindBridge(cocosInterface, gameView);
        if (DebugFlags.isEnabled()) {
            View floatingView = RouterManager.getInstance().getMainService().createFloatingView(this);
            if (floatingView != null) {
                ((ViewGroup) findViewById(android.R.id.content)).addView(floatingView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
        }

        // The extra key comes from StringDecoder; a missing or empty value skips routing.
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(scheme)) {
            ARouter.getInstance().build(Uri.parse(scheme)).navigation(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void runOnGameThread(Runnable runnable) {
        // queueEvent runs the task on the surface's GL thread rather than the UI thread.
        gameView.queueEvent(runnable);
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Looked up on every call rather than cached.
        return findViewById(R.id.main_game_ad_container);
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        gameTakesBackPressed = enable;
    }

    @Override
    public void callbackWhenResumAndPause(boolean enable) {
        gameFollowsResumePause = enable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is off until the game turns it on, so until then the surface is neither resumed
        // nor paused here.
        if (gameFollowsResumePause) {
            gameView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (gameFollowsResumePause) {
            // Paused before super.onPause, the reverse of onResume, where super runs first.
            gameView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // 游戏接管了返回键时由游戏自己处理
        if (!gameTakesBackPressed) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        CocosBridgeHandle.recycle();
        cocosInterface.destroy();
        super.onDestroy();
    }
}
