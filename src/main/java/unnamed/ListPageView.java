/*
 * Adapts a quick adapter and a refresh recycler view to the RefreshListView contract. Data calls
 * go to the adapter, and status calls such as messages, errors and finishing refresh or load-more
 * go to the refresh view. Both must be set through setAdapter and setRefreshView before any
 * interface method is used, since none of them checks for null.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import java.util.List;

public class ListPageView<T, K extends BaseViewHolder, Adapter extends BaseQuickAdapter<T, K>>  implements RefreshListView<T> {

    protected Adapter adapter;
    protected VipgiftRefreshRecyclerView refreshView;

    public ListPageView() {
    }

    @Override
    public void addData(List<T> list) {
        // setNewData replaces the whole list, which suits a first page or a refresh. addMoreData
        // below appends a further page instead.
        adapter.setNewData(list);
    }

    @Override
    public void showMessage(String retMsg) {
        refreshView.showLoadMoreFail(retMsg);
    }

    @Override
    public void showLoading() {
        // The loading state is shown by calling showNoMoreData on the refresh view.
        refreshView.showNoMoreData();
    }

    @Override
    public void showError(String retMsg) {
        refreshView.showErrorPage(retMsg);
    }

    @Override
    public void addMoreData(List<T> list) {
        adapter.addData(list);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void finishLoadMore() {
        refreshView.finishLoadMore();
    }

    @Override
    public void finishRefresh() {
        refreshView.finishRefresh();
    }

    public void setRefreshView(VipgiftRefreshRecyclerView refreshLayout) {
        this.refreshView = refreshLayout;
    }

    @Override
    public List<T> getData() {
        return adapter.getData();
    }
}
