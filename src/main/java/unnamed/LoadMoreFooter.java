/*
 * Footer contract for the SmartRefreshLayout library, adding only setNoMoreData on top of
 * RefreshInternal.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface LoadMoreFooter extends RefreshInternal {

    /**
     * 设置是否没有更多数据
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}
