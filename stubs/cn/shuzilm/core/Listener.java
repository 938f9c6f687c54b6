package cn.shuzilm.core;

/**
 * Stand-in for Shumeng's device id SDK (not served): receives the queried id.
 */
public interface Listener {

    void handler(String id);
}
