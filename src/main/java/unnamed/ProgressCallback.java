/*
 * Receives progress updates as strings and completion, with or without final data.
 */
package unnamed;

/**
 * 进度回调接口
 */
public interface ProgressCallback {
        void setProgressData(String params);
        void complete();
        void complete(String params);
}
