/*
 * View contract for a paged list of Data: adds items, ends refresh or load-more, and shows
 * loading, errors or messages.
 */
package unnamed;

import java.util.List;

public interface RefreshListView<Data> {
    void finishRefresh();

    void addMoreData(List<Data> dataList);

    void finishLoadMore();

    void showMessage(String msg);

    List<Data> getData();

    void showLoading();

    void showError(String msg);

    void addData(List<Data> dataList);

}
