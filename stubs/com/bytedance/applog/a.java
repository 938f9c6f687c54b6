// Stand-in for the AppLog analytics SDK's (obfuscated) entry class `a`: it sends nothing; it keeps the
// events it is given so a test can see them.
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a {

    /** One event the app reported: its name and its parameters as given. */
    public static final class Event {
        public final String name;
        public final Object params;

        Event(String name, Object params) {
            this.name = name;
            this.params = params;
        }
    }

    /** The events reported so far, oldest first. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    /** What j() answers (the app puts it into its debug info); empty until a test sets it. */
    public static volatile String id = "";

    private a() {
    }

    /** Reports an event with its parameters (whatever the app's AdEventParams.getParams() gives). */
    public static void P(String event, Object params) {
        EVENTS.add(new Event(event, params));
    }

    public static String j() {
        return id;
    }
}
