/*
 * Lifecycle contract with destroy, pause and resume, none returning a value.
 */
package unnamed;

public interface IPresenter {
    void destroy();

    void pause();

    void resume();
}
