package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos engine's JavaScript bridge (the engine, a host, is not here): the script that the app
 * hands to the game's JavaScript is printed and kept, in order, as the game would receive it.
 */
public final class Cocos2dxJavascriptJavaBridge {

    private static final List<String> scripts = new CopyOnWriteArrayList<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    public static int evalString(String script) {
        scripts.add(script);
        System.out.println("   (the game runs) " + script);
        return 0;
    }

    /** The scripts the game has been handed so far. */
    public static List<String> getScripts() {
        return scripts;
    }
}
