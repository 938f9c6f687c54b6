package unnamed;

import androidx.annotation.NonNull;

public interface ItemFilter {

    boolean accept(@NonNull RefreshLayout refreshLayout);

}
