package unnamed;

import com.airbnb.lottie.animation.content.Content;
import android.graphics.Path;

/**
 * Lottie content that can also supply its outline as an Android Path.
 */
interface PathContent extends Content {
  Path getPath();
}
