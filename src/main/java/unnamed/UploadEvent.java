/*
 * EventBus event carrying whether the upload succeeded, fixed at construction.
 */
package unnamed;

/**
 * 首次启动激励视频 ecpm 上传结果，经 EventBus 发出
 */
public class UploadEvent {

    private final boolean upLoadSuccess;

    public UploadEvent(boolean upLoadSuccess) {
        this.upLoadSuccess = upLoadSuccess;
    }

    public boolean isUpLoadSuccess() {
        return upLoadSuccess;
    }
}
