package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's GL view (the engine, a host, is not here): it has no GL thread, so the work
 * queued for the engine's thread runs on the main thread, in order, and pausing or resuming it is only told.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private final Handler engineThread = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        engineThread.post(r);
    }

    /** The engine's loop would pause here; there is none. */
    @Override
    public void onPause() {
        System.out.println("   (the game pauses)");
    }

    @Override
    public void onResume() {
        System.out.println("   (the game resumes)");
    }
}
