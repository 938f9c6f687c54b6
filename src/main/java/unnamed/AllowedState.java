/*
 * State in which nothing is timed or shown: all four lifecycle and visibility callbacks are empty.
 */
package unnamed;

/**
 * 不受限的状态（已登录、不限制时长）：没有要计时或弹出的
 */
public class AllowedState implements LifecycleListener {
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
