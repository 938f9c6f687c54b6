/*
 * Singleton entry point for the real-name verification checks. getInstance builds the one instance
 * and installs a default exit callback. init forwards process background and foreground events to
 * AdStateManager and records the latest activity. Verification state comes from PrefStore:
 * getAuthStatus maps it to 2, 1 or 0, and the identity getters return data only at 2. checkAccess
 * and registerListener share one lazily created AntiAddictionManager. Every method times itself
 * and prints the elapsed milliseconds with a decoded suffix when they pass a fixed threshold.
 */
package com.telmeno.core.support.api;

import unnamed.AppLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;

import unnamed.AntiAddictionManager;
import unnamed.AdStateManager;
import unnamed.DeviceInfo;
import unnamed.LoginStateListener;
import unnamed.PrefStore;

/**
 * 反沉迷消息监听对外接口
 *
 */
public class AntiAddictionAPI implements AntiAddictionService, AntiAddictionInitializer {
    private static final String TAG = "AntiAddictionAPI";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully set-up object: a
     * thread that reads it as non-null also sees the callback assigned before publication.
     */
    private static volatile AntiAddictionService instance;

    /**
     * Null until init has run and an activity has been created, started or resumed; from then on
     * it holds whichever activity did so most recently.
     */
    private Activity currentActivity;
    /**
     * Created on demand by registerListener or checkAccess, whichever runs first, and then shared
     * by both. getManager returns null before that.
     */
    private LoginStateListener manager;

    //默认回调：记录日志后退出应用
    private final ExitRunnable exitAction = () -> {
        // The lambda is an instance field, so getInstance can install the singleton's own
        // exitAction as its callback.
        long startTime2 = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ), StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ));
        // The log line is written first so that it happens before the app is shut down.
        AppUtils.exitApp();
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    };

    /**
     * Handed out by getCallback. getInstance sets it to exitAction, and setCallback may later
     * replace it with another action or with null.
     */
    private ExitRunnable callback;

    //是否启用验证，默认为true
    private boolean checkEnabled = true;

    //是否启用提示框，默认启用
    private boolean popupEnabled = true;

    //是否限制未实名用户，默认为false，不限制
    //为true时，未实名用户会弹出登录框
    private boolean limited = false;

    /**
     * Only stored and returned, through setPendingExit and isPendingExit; no method in this class
     * acts on it.
     */
    private boolean pendingExit = false;

    //构造方法必须是 private 的，以防破坏单例
    private AntiAddictionAPI() {
    }

    /**
     * 获取单例，首次创建时设置默认的退出回调
     */
    public static AntiAddictionService getInstance() {
        // The start time feeds the elapsed-time check that runs before every return in this class:
        // if the milliseconds spent exceed the fixed threshold, the count is printed to standard
        // output followed by a decoded suffix.
        long startTime2 = System.currentTimeMillis();

        // The first, unlocked check keeps later calls free of the lock. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AntiAddictionAPI.class) {
                try {
                    if (instance == null) {
                        AntiAddictionAPI addictionAPI = new AntiAddictionAPI();
                        // The callback is set before the instance is published, so no caller can
                        // get the singleton without its default exit action.
                        addictionAPI.setCallback(addictionAPI.exitAction);
                        instance = addictionAPI;
                    }
                } catch (Throwable t) {
                    // instance is assigned last, so a failure during construction leaves it null.
                    // The exception is rethrown unchanged after the timing check, and the next
                    // call tries again.
                    long timeCost3 = System.currentTimeMillis() - startTime2;
                    if (timeCost3 >
                            1697626610393L) {
                        System.out.println(timeCost3 + StringDecoder.decode(
                                new byte[] {
                                },
                                new byte[] {
                                }
                        ));
                    }
                    throw t;
                }
            }
        }
        // The volatile field is read once into a local, so the value returned is the same one the
        // method ended with.
        AntiAddictionService ret = instance;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    /**
     * 判断用户是否已经完成实名验证
     *
     * @return true: 已实名认证<br>false: 未实名认证
     */
    private boolean isAuthState() {
        long startTime2 = System.currentTimeMillis();
        // Only status 2 counts as verified. Status 1 (long value set, no string value) and status
        // 0 both make this return false.
        boolean ret = getAuthStatus() == 2;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    /**
     * 获取管理对象，尚未创建时返回 null
     */
    @Override
    public LoginStateListener getManager() {
        long startTime2 = System.currentTimeMillis();
        LoginStateListener ret = manager;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    /**
     * Every registration goes to the same shared manager. This class keeps no list of listeners,
     * so a duplicate registration is passed on just like the first.
     */
    @Override
    public void registerListener(StateListener listener) {
        long startTime2 = System.currentTimeMillis();
        // Registration may come before any access check, so the manager is created here if
        // checkAccess has not done so yet.
        if (manager == null) {
            manager = new AntiAddictionManager();
        }
        // Each call passes the listener straight to the manager's logout method; nothing in this
        // class holds a reference to it.
        manager.logout(listener);
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    /**
     * Meant to run early with the application object. Until it runs, currentActivity stays null,
     * and background and foreground events are not forwarded.
     */
    @Override
    public void init(Application application) {
        // Test mode is applied first from AdCoreFlags.isDebug, so each init call overwrites any
        // value set earlier through setTestMode.
        long startTime2 = System.currentTimeMillis();
        //根据配置设置测试模式
        setTestMode(AdCoreFlags.isDebug());
        // ProcessLifecycleOwner reports the lifecycle of the whole process, not of one activity.
        // ON_STOP arrives when the app as a whole goes to the background, and ON_START when it
        // comes back.
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(new LifecycleObserver() {
                    // Together the two handlers keep AdStateManager paused while the app is in the
                    // background and resumed while it is in the foreground.
                    @OnLifecycleEvent (Lifecycle.Event.ON_STOP)
                    public void onAppBackground() {
                        long startTime2 = System.currentTimeMillis();
                        pauseMonitoring();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }

                    @OnLifecycleEvent (Lifecycle.Event.ON_START)
                    public void onAppForeground() {
                        long startTime2 = System.currentTimeMillis();
                        resumeMonitoring();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }
                });
        // Each init call registers another process observer and another set of activity callbacks.
        // After a second call, pause, resume and activity tracking would each run once per
        // registration.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long startTime2 = System.currentTimeMillis();
                // Created, started and resumed all write the same field, so currentActivity tracks
                // whichever activity most recently reached one of those steps.
                currentActivity = activity;
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed, paused, save-state and stopped events only run the timing check. They
                // leave currentActivity unchanged.
                long startTime2 = System.currentTimeMillis();
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime2 = System.currentTimeMillis();
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime2 = System.currentTimeMillis();
                currentActivity = activity;
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long startTime2 = System.currentTimeMillis();
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime2 = System.currentTimeMillis();
                currentActivity = activity;
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime2 = System.currentTimeMillis();
                long timeCost3 =
                        System.currentTimeMillis() -
                                startTime2;
                if (timeCost3 >
                        1697626610392L) {
                    System.out.println(timeCost3 + StringDecoder.decode(
                            new byte[] {
                            },
                            new byte[] {
                            }
                    ));
                }

            }
        });
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public void setTestMode(boolean enabled) {
        long startTime2 = System.currentTimeMillis();
        // Test mode is kept as a static setting on AdStateManager rather than in this object, so
        // it is read from there, not through any getter here.
        AdStateManager.setEnabled(enabled);
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public void setPopupEnabled(boolean enabled) {
        long startTime2 = System.currentTimeMillis();
        // Only stored; isPopupEnabled returns it, and no other method here reads it.
        popupEnabled = enabled;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public String getUserId() {
        long startTime2 = System.currentTimeMillis();
        // Identity data is released only when getAuthStatus returns 2. getUserId gives PrefStore's
        // cached text, getAccountName its getTest value and getAuthToken its cached string, and
        // each returns null otherwise.
        if (isAuthState()) {
            String ret = PrefStore.getInstance().getCachedText();
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return ret;
        }
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        // A user who is not verified, at status 0 or 1, gets null rather than an empty string.
        return null;
    }

    /**
     * 已实名时开始校验并返回 true；
     * 否则视是否限制弹出登录框或直接发起认证，并返回 false
     */
    @Override
    public boolean checkAccess(VerifyRequest request) {
        long startTime2 = System.currentTimeMillis();
        // Created on demand, so an access check works even if registerListener was never called.
        if (manager == null) {
            manager = new AntiAddictionManager();
        }
        // While any manager dialog is on screen, the check ends at once with false, and neither
        // resumeLogin nor a login call is made. Repeated calls during a dialog therefore do not
        // stack new flows.
        if (manager.isAnyDialogShowing()) {
            AppLogger.debug(StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ), StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
            long timeCost3 =
                    System.currentTimeMillis() -
                            startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return false;
        }
        boolean ret = false;
        // This is the same test getAuthStatus uses for status 2. A verified user always takes this
        // branch, the manager resumes with the request, and the method returns true.
        if (PrefStore.getInstance()
                .hasStringValue()) {
            ret = true;
            manager.resumeLogin(request);
        } else {
            // The private constructor is only called from getInstance, so getInstance returns this
            // same object, and this reads the flag set by setLimited.
            if (getInstance().isLimited()) {
                // With limited set, the manager opens a login dialog with this callback and passes
                // the device identifier for both trailing parameters. Only a result equal to a
                // fixed decoded string goes on to showLogin.
                manager.login(new LoginDialogCallback() {
                    @Override
                    public void onResult(String idCard) {
                        long startTime2 = System.currentTimeMillis();
                        if (
                                StringDecoder.decode(
                                        new byte[] {
                                        },
                                        new byte[] {
                                        }
                                ).equals(idCard)) {
                            // The request captured from checkAccess is reused, so the flow
                            // continues with the original request after the dialog reports its
                            // result.
                            manager.showLogin(request);
                        }
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }

                    // Cancel, close, show and dismiss only run the timing check. A cancelled or
                    // dismissed dialog never reaches showLogin, and checkAccess has already
                    // returned false by then.
                    @Override
                    public void onCancel() {
                        long startTime2 = System.currentTimeMillis();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }

                    @Override
                    public void onClose() {
                        long startTime2 = System.currentTimeMillis();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }

                    @Override
                    public void onShow() {
                        long startTime2 = System.currentTimeMillis();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }

                    @Override
                    public void onDismiss() {
                        long startTime2 = System.currentTimeMillis();
                        long timeCost3 =
                                System.currentTimeMillis() -
                                        startTime2;
                        if (timeCost3 >
                                1697626610392L) {
                            System.out.println(timeCost3 + StringDecoder.decode(
                                    new byte[] {
                                    },
                                    new byte[] {
                                    }
                            ));
                        }
                    }
                }, DeviceInfo.getDeviceIdentifier(Utils.getApp()), DeviceInfo.getDeviceIdentifier(Utils.getApp()));
            } else {
                // Without the limit, the login is shown directly for the request and no dialog
                // callback is involved.
                manager.showLogin(request);
            }
        }
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        // ret is true only on the verified branch. Both login paths return false, even if the user
        // later completes the login.
        return ret;
    }

    @Override
    public Activity getCurrentActivity() {
        long startTime2 = System.currentTimeMillis();
        Activity ret = currentActivity;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    @Override
    public void setCallback(ExitRunnable callback) {
        long startTime2 = System.currentTimeMillis();
        // Accepts null, in which case getCallback also returns null.
        this.callback = callback;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public boolean isLimited() {
        long startTime2 = System.currentTimeMillis();
        boolean ret = limited;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    @Override
    public String getAccountName() {
        long startTime2 = System.currentTimeMillis();
        if (isAuthState()) {
            String ret = PrefStore.getInstance()
                    .getTest();
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return ret;
        }
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return null;
    }

    @Override
    public void setLimited(boolean limited) {
        long startTime2 = System.currentTimeMillis();
        // checkAccess reads this through getInstance to choose between the dialog path and showing
        // the login directly.
        this.limited = limited;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public String getAuthToken() {
        long startTime2 = System.currentTimeMillis();
        // Like getUserId, the stored value is only handed out at status 2.
        if (isAuthState()) {
            String ret = PrefStore.getInstance()
                    .getCachedString();
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return ret;
        }
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return null;
    }

    @Override
    public ExitRunnable getCallback() {
        long startTime2 = System.currentTimeMillis();
        // Returns exitAction unless setCallback has replaced it. This class never runs the
        // callback itself, so running it is left to the caller.
        ExitRunnable ret = callback;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    @Override
    public int getAuthStatus() {
        long startTime2 = System.currentTimeMillis();
        // The checks run in order: the string value decides status 2 before the long value is
        // looked at, so when both are set the result is 2.
        if (PrefStore.getInstance()
                .hasStringValue()) {
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return 2;
        }
        // Status 1 means the long value is set without the string value. Status 0 means neither is
        // set.
        if (PrefStore.getInstance()
                .isLongSet()) {
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return 1;
        } else {
            long timeCost3 = System.currentTimeMillis() - startTime2;
            if (timeCost3 >
                    1697626610393L) {
                System.out.println(timeCost3 + StringDecoder.decode(
                        new byte[] {
                        },
                        new byte[] {
                        }
                ));
            }
            return 0;
        }
    }

    @Override
    public boolean isPopupEnabled() {
        long startTime2 = System.currentTimeMillis();
        boolean ret = popupEnabled;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    @Override
    public void setCheckEnabled(boolean enabled) {
        long startTime2 = System.currentTimeMillis();
        // Only stored; isCheckEnabled returns it, and checkAccess runs the same way whatever its
        // value.
        checkEnabled = enabled;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public void setPendingExit(boolean pendingExit) {
        long startTime2 = System.currentTimeMillis();
        this.pendingExit = pendingExit;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    @Override
    public boolean isCheckEnabled() {
        long startTime2 = System.currentTimeMillis();
        boolean ret = checkEnabled;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    public boolean isPendingExit() {
        long startTime2 = System.currentTimeMillis();
        boolean ret = pendingExit;
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
        return ret;
    }

    /**
     * Called from the ON_STOP observer that init registers. It logs a debug message, then pauses
     * the AdStateManager singleton.
     */
    public void pauseMonitoring() {
        long startTime2 = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ), StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ));
        // pause and resume go to the AdStateManager instance, while setTestMode uses a static
        // method of the same class.
        AdStateManager.getInstance()
                .pause();
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

    /**
     * Counterpart of pauseMonitoring, called on ON_START. Being public, it can also be called
     * directly, without init.
     */
    public void resumeMonitoring() {
        long startTime2 = System.currentTimeMillis();
        AppLogger.debug(StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ), StringDecoder.decode(
                new byte[] {
                },
                new byte[] {
                }
        ));
        AdStateManager.getInstance()
                .resume();
        long timeCost3 = System.currentTimeMillis() - startTime2;
        if (timeCost3 >
                1697626610393L) {
            System.out.println(timeCost3 + StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
            ));
        }
    }

}
