package unnamed;

import android.graphics.Path;

interface PathContent extends Content {
  Path getPath();
}
