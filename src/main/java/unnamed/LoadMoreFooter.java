package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends AdCallback2 {

    /**
     * 设置是否没有更多数据
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
