/*
 * Picks and drives one lifecycle state object from anti-addiction checks and a preference flag. A
 * caller first passes a DialogCallback to setAdConfig. That hides any previous state, chooses
 * NightCountdownController, AllowedState or TimedTask, and shows it. pause and resume then forward
 * to whichever state was chosen, and canShowAd uses the same restricted-state test combined with
 * the current hour.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.AntiAddictionAPI;

import java.util.Calendar;

public class AdStateManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AdStateManager instance;
    /**
     * Null until setAdConfig runs, so pause and resume do nothing before then.
     */
    private LifecycleListener currentState;
    private DialogCallback adConfig;
    /**
     * Written only through setEnabled; no method here reads it.
     */
    static boolean enabled = false;

    private AdStateManager() {
    }
    public static AdStateManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStateManager();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Restricted means anti-addiction checking is on, the auth status equals 2, and the preference
     * store does not report all of its flags.
     */
    private boolean isInRestrictedState() {
        long startTime = System.currentTimeMillis();
        boolean result = AntiAddictionAPI.getInstance().isCheckEnabled() &&
                AntiAddictionAPI.getInstance().getAuthStatus() == 2 &&
                isBlockedByPolicy();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isBlockedByPolicy() {
        long startTime = System.currentTimeMillis();
        boolean vipState = PrefStore.getInstance().hasAllFlags();
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + vipState);
        // Inverts the stored flag state: when every flag is present the policy does not block, so
        // the restricted state cannot be entered.
        boolean result = !vipState;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setEnabled(boolean flag){
        long startTime = System.currentTimeMillis();
        AdStateManager.enabled = flag;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    DialogCallback getAdConfig() {
        long startTime = System.currentTimeMillis();
        DialogCallback config = adConfig;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Both conditions must hold. For example, a restricted user at an hour that
     * NightCountdownController treats as a start hour gets false.
     */
    public boolean canShowAd() {
        long startTime = System.currentTimeMillis();
        boolean result = isInRestrictedState() && !NightCountdownController.isStartHour(
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY) );

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void pause() {
        long startTime = System.currentTimeMillis();
        if (currentState != null) currentState.onPause();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long startTime = System.currentTimeMillis();
        if (currentState != null) currentState.onResume();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any earlier state is hidden before the replacement is built, so two states are never shown
     * at once through this manager.
     */
    public void setAdConfig(DialogCallback config) {

        long startTime = System.currentTimeMillis();
        this.adConfig = config;


        if (currentState != null) {
            currentState.hide();
        }

        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AntiAddictionAPI.getInstance().isCheckEnabled());
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + AntiAddictionAPI.getInstance().isLimited());
        // Read once here and used only in the second branch; isInRestrictedState reads the status
        // again on its own.
        int authStatus = AntiAddictionAPI.getInstance().getAuthStatus();

        if (isInRestrictedState()) {
            currentState = new NightCountdownController();
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Reached only when the restricted test failed. Limited with auth status 1 gets
            // AllowedState, and every other combination falls through to TimedTask.
            if (AntiAddictionAPI.getInstance().isLimited() && authStatus == 1) {
                currentState = new AllowedState();
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                currentState = new TimedTask();
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Every branch above assigns currentState, so it is never null at this point.
        currentState.show();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626610407L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
