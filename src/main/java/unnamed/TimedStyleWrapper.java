/*
 * Decorates an ad style. getTitleView and setMaxLines are passed to the wrapped style, and each
 * call is timed with the wall clock. When the elapsed time exceeds a fixed threshold, the duration
 * is printed to standard output, followed by a decoded message.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

public class TimedStyleWrapper extends StyleDecorator implements com.telmeno.core.adcore.ad.view.style.AdStyle {
   protected final com.telmeno.core.adcore.ad.view.style.AdStyle style;

   public TimedStyleWrapper(com.telmeno.core.adcore.ad.view.style.AdStyle style) {
      super(style);
      this.style = style;
   }

   @Override
   public TextView getTitleView() {
      long start = System.currentTimeMillis();
      TextView res = this.style.getTitleView();
      long stop = System.currentTimeMillis();
      // The time comes from currentTimeMillis, so a clock change during the call alters the
      // measured duration.
      if (stop - start > 1697626611983L) {
         System.out.println(stop - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return res;
   }

   @Override
   public void setMaxLines(int maxLines) {
      long start = System.currentTimeMillis();
      this.style.setMaxLines(maxLines);
      long stop = System.currentTimeMillis();
      if (stop - start > 1697626611983L) {
         System.out.println(stop - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
