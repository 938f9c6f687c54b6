/*
 * Static helpers that read device, locale, network and display facts from Android system services
 * and return them as strings or ints, plus a few actions on the clipboard, permissions and a
 * view's height. Service names, resource names and format strings come from StringDecoder at each
 * call rather than from literals. Three static caches last for the process: the Android ID, a
 * device ID and a status-bar height, where -1 means the height is not computed yet. Several
 * readers catch exceptions and fall back to a locale value, an empty string, null or zero.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceHelper;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.StatusBarUtil;

public class DeviceInfo
{
  /**
   * getDeviceType returns only ONE, TWO or THREE.
   */
  public static final int VALUE_ONE = 1;
  public static final int VALUE_TWO = 2;
  public static final int VALUE_THREE = 3;
  public static final int VALUE_FOUR = 4;
  public static final int VALUE_FIVE = 5;
  public static final int VALUE_SIX = 6;

  /**
   * Stays null until a read succeeds with the permission granted, so a denied read is retried on
   * the next call.
   */
  private static String cachedDeviceId;
  /**
   * Pixel height used by getInternalDimenHeight, where -1 means not computed yet; once set, it is
   * reused for every context.
   */
  private static int cachedStatusBarHeight;
  /**
   * Starts empty, and getAndroidId treats an empty value as not cached.
   */
  private static String cachedAndroidId;

  static {
    cachedStatusBarHeight = -1;
    cachedAndroidId = "";
  }


  public static String getAndroidId(Context context) {
    String androidId;
    // Only a non-empty cached value short-circuits, so a null or empty ID from the system is
    // looked up again on each call.
    if (!TextUtils.isEmpty(cachedAndroidId))
    {
      androidId = cachedAndroidId;
    }
    else
    {
      androidId = null;
      // With a null context the method returns null and leaves the cache alone.
      if (context != null)
      {
        String aid = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        androidId = aid;
        cachedAndroidId = aid;
      }
    }
    return androidId;
  }

  /**
   * Returns the clipboard text through the legacy getText call, or null when the service lookup,
   * the cast or the read throws.
   */
  public static CharSequence getClipboardText(Context context) {
    CharSequence content = null;
    try
    {
      ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      content = clipboardManager.getText();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return content;
  }

  /**
   * Returns the SIM country code in lower case. It falls back to the default locale's country when
   * there is no telephony service, the read throws or the code is empty, so with no SIM and locale
   * en_US it returns us.
   */
  public static String getSimCountry(Context context) {
    String ret = null;
    try {
      TelephonyManager tm = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (tm != null) {
        ret = tm.getSimCountryIso().toLowerCase();
      }
    } catch (Throwable ignored) {
    }
    if ((ret == null) || (ret.equals("")))
    {
      ret = Locale.getDefault().getCountry().toLowerCase();
    }
    return ret;
  }


  public static String getTimeZoneName() {
    // The false argument selects the standard-time name, so daylight saving is ignored.
    return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
  }

  public static String getTimeZoneId() {
    return TimeZone.getDefault().getID();
  }

  public static void copyToClipboard(Context context, String text) {
    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    clipboardManager.setText(text);
  }

  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context
            .getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Width in pixels of the default display, read through the deprecated Display.getWidth.
    return wm.getDefaultDisplay().getWidth();
  }
  public static int getDeviceType() {
    // Type two is tested first, so a device matching both helpers reports VALUE_TWO, and any other
    // device reports VALUE_ONE.
    if(DeviceHelper.isDeviceTypeTwo()){
      return VALUE_TWO;
    }else if (DeviceHelper.isDeviceTypeThree()){
      return VALUE_THREE;
    }else{
      return VALUE_ONE;
    }
  }
  public static String getScreenResolution(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(metrics);
    int deviceWidth = metrics.widthPixels;
    int deviceHeight = metrics.heightPixels;
    // Width and height in pixels joined by a decoded separator, so 1080 by 2340 gives 1080, then
    // the separator, then 2340.
    return deviceWidth + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceHeight;
  }


  public static String getDeviceImei(Context context) {
    // From API 29 ordinary apps can't read the device ID, so an empty string is returned there,
    // and also whenever AdConfigManager reports its stored flag.
    if(Build.VERSION.SDK_INT >= 29 || AdConfigManager.getInstance().hasStoredFlag()){
      return "";
    }
    if (cachedDeviceId != null) {
      return cachedDeviceId;
    }
    TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    // 0 is PackageManager.PERMISSION_GRANTED; without the permission the method returns the
    // still-null cache.
    if ((tm != null) && (ContextCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == 0)) {
      cachedDeviceId = tm.getDeviceId();
    }
    return cachedDeviceId;
  }

  /**
   * Formats the default locale's language with a country, preferring the SIM country and falling
   * back to the locale's own country. Both parts are lower-cased, so a French locale with a
   * Belgian SIM passes fr and be.
   */
  public static String getLocaleTag(Context context) {
    Locale local = Locale.getDefault();
    String tag = null;
    try {
      TelephonyManager tm = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (tm != null) {
        tag = tm.getSimCountryIso();
        if ((tag != null) && (!tag.equals(""))) {
          tag = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] { local.getLanguage().toLowerCase(), tag.toLowerCase() });
        }
      }
    } catch (Throwable ignored) {
    }
    if ((tag == null) || (tag.equals(""))) {
      tag = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] { local.getLanguage().toLowerCase(), local.getCountry().toLowerCase() });
    }
    if (tag == null) {
      tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    return tag;
  }


  public static int getStatusBarHeight(Context context) {
    int statusHeight = 0;
    // Looks up a resource identifier by name; 0 means it doesn't exist, and the height then stays
    // 0.
    int resourceId = context.getResources().getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (resourceId != 0) {
      int rId = context.getResources().getIdentifier(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      statusHeight = context.getResources().getDimensionPixelSize(rId);
    }
    return statusHeight;
  }

  /**
   * Maps the active network to a label: no active network gives an empty string, and an exception
   * leaves the empty default.
   */
  public static String getNetworkType(Context context)
  {
    String networkType = "";

    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null) {
        return "";
      }
      // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; every other type gets a
      // third label.
      if (networkInfo.getType() == 1) {
        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
      }
      else if (networkInfo.getType() == 0) {
        // Mobile subtypes return straight from the switch. GPRS, EDGE, CDMA, 1xRTT and iDEN share
        // one label, and UMTS, EVDO 0 and A, HSDPA, HSUPA and HSPA share another. Every other
        // subtype, such as LTE (13), gets the default label.
        switch (networkInfo.getSubtype()) {
          case 1:
          case 2:
          case 4:
          case 7:
          case 11:
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
          case 3:
          case 5:
          case 6:
          case 8:
          case 9:
          case 10:
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
          default:
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
      } else {
        networkType = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return networkType;
  }

  /**
   * Keeps the decoded default when context is null or the lookup throws; a null from
   * getSimOperator is returned unchanged.
   */
  public static String getSimOperator2(Context context) {
    String operator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    if (context != null) {
      try {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        operator = tm.getSimOperator();
      } catch (Throwable ignored) {
      }
    }


    return operator;
  }

  /**
   * Computes the height once and then serves the cached value. The reflected class is instantiated
   * and a public field is read as a resource ID, whose dimension in pixels becomes the height. Any
   * failure in that chain is logged and falls back to StatusBarUtil, and the fallback value is
   * cached too.
   */
  public static int getInternalDimenHeight(Context context) {
    if (cachedStatusBarHeight != -1) {
      return cachedStatusBarHeight;
    }
    try {
      Class<?> c = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      Object obj = c.newInstance();
      Field field = c.getField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      // The field value is parsed from its string form, so it must be a decimal integer.
      int x = Integer.parseInt(field.get(obj).toString());
      cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);

    } catch (Exception e) {
      e.printStackTrace();
      cachedStatusBarHeight = StatusBarUtil.getStatusBarHeight(context.getResources());
    }
    return cachedStatusBarHeight;
  }

  /**
   * Loads a class by name, then calls a two-String static method on it through reflection, passing
   * the property name and the default. Any reflection or cast failure returns the default.
   */
  private static String getSystemProperty(String propName, String defaultValue) {
    try {
      Class<?> SystemProperties = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      return (String) SystemProperties.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
              new Class[]{String.class, String.class})
              .invoke(SystemProperties, new Object[]{propName, defaultValue});
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * True only when a context is given and the active network reports connected; the service is
   * looked up through the application context.
   */
  public static boolean isNetworkAvailable(Context context) {
    boolean result = false;
    try {
      if (context != null) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm != null) {
          NetworkInfo ns = cm.getActiveNetworkInfo();
          if ((ns != null) && (ns.isConnected())) {
            result = true;
          }
        }
      }
    } catch (NoSuchFieldError e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * True only when the active network is connected and of type 1, TYPE_WIFI; a connected mobile
   * network gives false.
   */
  public static boolean isWifiConnected(Context context) {
    boolean isConnected = false;
    if (context != null) {
      try {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connManager != null) {
          NetworkInfo wifiNetInfo = connManager.getActiveNetworkInfo();
          if ((wifiNetInfo != null) && (wifiNetInfo.isConnected())) {
            isConnected = wifiNetInfo.getType() == 1;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return isConnected;
  }


  public static boolean isSpecialDevice() {
    // Any one of seven DeviceHelper checks marks the device as special, including both type checks
    // that getDeviceType uses.
    return DeviceHelper.isFirstSpecialDevice()||DeviceHelper.isSecondSpecialDevice()||DeviceHelper.isThirdSpecialDevice()||DeviceHelper.isDeviceTypeThree()||DeviceHelper.isFourthSpecialDevice()||DeviceHelper.isFifthSpecialDevice()||DeviceHelper.isDeviceTypeTwo();
  }

  public static void requestPermissionIfNeeded(Activity activity) {
    if(activity != null){
      // Runtime permissions exist from API 23; below that nothing is requested.
      if (Build.VERSION.SDK_INT >= 23) {
        String permission = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
          String[] permAarry = new String[]{permission};
          // Uses request code 0, and the result goes to the activity's onRequestPermissionsResult.
          ActivityCompat.requestPermissions(activity, permAarry, 0);
        }
      }
    }
  }

  /**
   * On API 19 and up, sets the view's height to the cached status-bar height from
   * getInternalDimenHeight; a view with no layout params is left as it is.
   */
  public static void applyStatusBarHeight(Context context,View view) {
    if (Build.VERSION.SDK_INT >= 19) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      int systemBarHeight = DeviceInfo.getInternalDimenHeight(context);
      if (params != null) {
        params.height = systemBarHeight;
        view.setLayoutParams(params);
      }
    }
  }
}
