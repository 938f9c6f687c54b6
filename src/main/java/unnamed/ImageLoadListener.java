package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * 广告图片下载监听
 */
public interface ImageLoadListener {
  /**
   * 广告图片下载完成回调
   *
   * @param loadedImage 图片信息
   * @param from 来源
   */
  void onImageLoaded(
      Bitmap loadedImage, ImageAware imageAware, LoadedFrom from
  );
}
