/*
 * Callbacks for resume and pause, plus commands to show or hide.
 */
package unnamed;

public interface LifecycleListener {
    void onResume();

    void onPause();

    void show();

    void hide();
}
