/*
 * Callback that receives a loaded PositionConfigBean, plus separate events identified by an int
 * type and a message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdPositionCallback {

    void onConfigLoaded(PositionConfigBean config);

    void onEvent(int type, String msg);

}
