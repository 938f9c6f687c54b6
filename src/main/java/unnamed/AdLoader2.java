/*
 * Declares one abstract operation, load, which subclasses implement to fetch an ad and report
 * through the given AdListener2.
 */
package unnamed;

import android.content.Context;

public abstract class AdLoader2 {

    public AdLoader2(){
    }

    public abstract void load(Context context, String source, AdListener2 callBack);

}
