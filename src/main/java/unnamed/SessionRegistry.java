/*
 * Keeps one PhaseTimer per session key in a static map shared across all callers. open must run
 * first for a key: it builds a new timer, takes its base time from a prefixed token inside the
 * key, and stores it. Every other mutator looks the key up and forwards to exactly one PhaseTimer
 * mark method, doing nothing when the key was never opened; the method names do not match the mark
 * they trigger, so check each one before calling. find returns the stored timer, or null for an
 * unknown key.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class SessionRegistry {
    /**
     * Keyed by the full session key string, including the token that carried the base time.
     */
    private static Map<String, PhaseTimer> sessions = new HashMap<>();

    public static void open(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = new PhaseTimer();
        // Delimiters are not returned as tokens because the last argument is false; a null
        // sessionKey makes this constructor throw a NullPointerException before anything is
        // stored.
        StringTokenizer st = new StringTokenizer(sessionKey, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // The base time comes from the first token with the prefix; 0 if absent or unparsable
        long startTime = 0L;
        while (st.hasMoreTokens()) {
            String data = st.nextToken();
            if (data == null) {
                continue;
            } else {
                // Only the first token carrying the prefix counts; later matching tokens are never
                // examined.
                if (data.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // replace removes every occurrence of the prefix in the token, not only
                        // the leading one, before the remainder is parsed.
                        String startTimeStr = data.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        startTime = Long.parseLong(startTimeStr);
                    } catch (Exception e) {
                    }
                    // The loop stops at the first prefixed token even when parsing failed, leaving
                    // startTime at 0 rather than trying another token.
                    break;
                }
            }
        }
        session.setBaseTime(startTime);
        // Opening a key again replaces its earlier timer, so marks recorded on the old one are no
        // longer reachable through this registry.
        sessions.put(sessionKey, session);
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a key that was never opened; callers must check before using the timer.
     */
    public static PhaseTimer find(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return session;
    }

    /**
     * Forwards to markLastTime on the session's timer; an unknown key is silently ignored.
     */
    public static void reset(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markLastTime();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name this calls markStopTime; an unknown key is silently ignored.
     */
    public static void begin(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markStopTime();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name this calls markStartTime; an unknown key is silently ignored.
     */
    public static void end(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markStartTime();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markPhaseEnd; an unknown key is silently ignored.
     */
    public static void flush(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markPhaseEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markPhaseStart and leaves the session in the map, so find still returns it
     * afterwards.
     */
    public static void close(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markPhaseStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markLapEnd; an unknown key is silently ignored.
     */
    public static void lock(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markLapEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markLapStart; an unknown key is silently ignored.
     */
    public static void unlock(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markLapStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name this calls markSectionEnd; an unknown key is silently ignored.
     */
    public static void start(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSectionEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name this calls markSectionStart; an unknown key is silently ignored.
     */
    public static void stop(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSectionStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markSpanEnd; an unknown key is silently ignored.
     */
    public static void activate(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSpanEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markSpanStart; an unknown key is silently ignored.
     */
    public static void deactivate(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSpanStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markWindowEnd; an unknown key is silently ignored.
     */
    public static void suspend(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markWindowEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markWindowStart; an unknown key is silently ignored.
     */
    public static void resumeSession(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markWindowStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRangeEnd; an unknown key is silently ignored.
     */
    public static void pauseSession(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markRangeEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markRangeStart and does not remove the session from the map.
     */
    public static void archive(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markRangeStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markSegmentEnd; it does not rebuild or reopen a session, so an unknown key stays
     * unknown.
     */
    public static void restore(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSegmentEnd();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to markSegmentStart; the entry stays in the map, so only a later open for the same
     * key replaces it.
     */
    public static void clearSession(String sessionKey) {
        long start__timer = System.currentTimeMillis();
        PhaseTimer session = sessions.get(sessionKey);
        if (session != null) {
            session.markSegmentStart();
        }
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626609449L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
