/*
 * Base for update dialogs: subclasses build the dialog and call cancelUpdate or confirmUpdate from
 * its controls, which notify the listener taken from the config. setConfig and setEntity must be
 * called first, because startUpdate passes both on and confirmUpdate reads the entity's data.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdateDialogProvider {
    protected AdListener2 entity;
    protected DownloadTaskBuilder config;
    private UpdateListener listener;
    /**
     * 开始更新任务，在业务逻辑中通过这个方法触发更新
     */
    public final void startUpdate(){
        TaskDispatcher.getInstance().executeTaskWithCallback(entity,config);
    }
    /**
     * 创建需要显示的dialog,由业务方实现.
     */
    public abstract Dialog createDialog(Activity activity);

    /**
     * 取消更新,应该在取消的控件的监听器中触发
     */
    protected final void cancelUpdate() {
        if(listener != null) listener.onCancel();
    }
    /**
     * 确认更新,应该在确认按钮的监听器中触发
     */
    protected final void confirmUpdate() {
        if(listener != null) listener.onConfirm(entity);
        org.lzh.framework.updatepluginlib.util.d.c(entity.getData());
    }
    /**
     * 设置配置
     */
    public final void setConfig(DownloadTaskBuilder config) {
        this.config = config;
        // The listener is replaced on each setConfig, and a null listener silences cancel and
        // confirm callbacks.
        listener = config.getUpdateListener();
    }
    public void setEntity(AdListener2 entity){ this.entity = entity; }
}
