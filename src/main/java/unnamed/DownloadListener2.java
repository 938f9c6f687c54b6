package unnamed;

import java.io.File;

public interface DownloadListener2 {
    void onDownloadStart();
  /**
   * 进度
   *
   * @param bytesRead      读取字节数
   * @param contentLength  文件总长度
   */
  void onProgress(long bytesRead, long contentLength);

  /**
   * 完毕
   *
   * @param file 文件
   */
  void onComplete(File file);

  /**
   * 错误
   */
  void onError(Throwable throwable);
}
