/*
 * Base loader for Bingomobi ad sources that need an Activity rather than a plain Context. The
 * constructor resolves that Activity once, and the other members read the shared activity field.
 * hasActivity is the gate used before loading: when no Activity is present it logs, hands off to
 * the next source with loadNext, records a failure statistic and may show a toast.
 * notifyShowFailed passes a show failure to the listener, with details only for IAdListener2
 * listeners. Caching is offered only when an Activity was found, and ECPM calculation is always
 * reported as supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public abstract class BingomobiAdLoader extends AdLoader {
   /**
    * Set once in the constructor and may stay null when neither lookup finds an Activity;
    * hasActivity and isSupportCache both depend on that null state.
    */
   public Activity activity;
   /**
    * Public failure details, starting at -100 with failureMessage until something assigns them.
    */
   public int failureCode = -100;
   public String failureMessage = "";

   public BingomobiAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String position) {
      super(context, source, item, listener, params, position);
      // First tries to derive an Activity from the given context; if that yields null it falls
      // back to the current top Activity, which need not be related to the context passed in.
      this.activity = ActivityUtils.getActivityByContext(context);
      if (this.activity == null) {
         this.activity = ActivityUtils.getTopActivity();
      }
   }

   /**
    * With a null listener nothing happens; an IAdListener2 receives the code and message wrapped
    * in an ErrorInfo, while a plain IAdListener gets the no-argument callback and the details are
    * dropped.
    */
   public void notifyShowFailed(int code, String message) {
      IAdListener listener = this.adListener;
      if (listener != null) {
         if (listener instanceof IAdListener2) {
            ((IAdListener2)listener).onAdShowFailed(new ErrorInfo(code, message));
         } else {
            listener.onAdShowFailed();
         }
      }
   }

   // Without an Activity the ad cannot be loaded, so the next source is tried.
   public boolean hasActivity() {
      // Order matters here: loadNext starts the next source before loadFailStat records this
      // failure, and the false result tells the caller to stop its own load.
      if (this.activity == null) {
         AppLogger.info(this.AD_LOG_TAG, "Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01");
         this.loadNext();
         this.loadFailStat("Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01");
         // The toast is shown only when the core toast flag is on; it prefixes the scene ad id to
         // the same message, and 0 is the short toast duration.
         if (AdCoreFlags.isToastEnabled()) {
            Toast.makeText(this.context, "" + sceneAdId + " Bingomobi\u4e0d\u652f\u6301\u4f7f\u7528\u975eActivity\u7c7b\u578b\u7684context\uff01", 0).show();
         }

         return false;
      }
      return true;
   }

   @Override
   public boolean isSupportCache() {
      // Caching is tied to having an Activity, so a loader that failed the constructor lookups
      // never offers cached ads.
      return this.activity != null;
   }

   @Override
   public boolean isSupportCalculateECPM() {
      return true;
   }
}
