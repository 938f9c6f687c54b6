package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils2 {

    public static int dpToPx(float dp) {
        long b = System.currentTimeMillis();
        int i = DensityUtils.dipToPx(dp);
        long l = System.currentTimeMillis() - b;
        if (l > 1697626610032L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static int pxToDp(float px) {
        long b = System.currentTimeMillis();
        int i = DensityUtils.pxToDip(px);
        long l = System.currentTimeMillis() - b;
        if (l > 1697626610032L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
