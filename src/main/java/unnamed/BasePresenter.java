/*
 * Base presenter that pushes paged list results and errors into a RefreshListView, picking the
 * refresh-style or load-more-style view calls by whether currentPage equals startPage. Subclasses
 * implement loadData and report back through onPageLoaded, onDataReady or postError. refresh
 * resets the page before loading, and destroy cancels every handle that subclasses put in
 * requests.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.syvetor.business.net.RequestHandle;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：主要用于统一处理刷新、异常的逻辑
 */
public abstract class BasePresenter<IView extends RefreshListView<Data>, Data> implements IPresenter {

    protected IView view;
    protected int startPage = 1;
    /**
     * Starts at 0, not startPage, so until refresh() runs, every result and error takes the
     * load-more path.
     */
    protected int currentPage;
    protected List<RequestHandle> requests = new ArrayList<>();

    public BasePresenter(IView view) {
        this.view = view;
    }


    private void reportError(String message) {
        showError(message);
    }

    //加载所有数据执行的方法
    protected void onPageLoaded(final int pageSize, @Nullable List<Data> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // The first page goes through addData and ends the refresh; later pages append through
        // addMoreData and end load-more.
        if (currentPage == startPage) {
            view.addData(data);
            view.finishRefresh();
        } else {
            view.addMoreData(data);
            view.finishLoadMore();
        }
        // An empty page, or a page at the pageSize limit, calls showLoading and leaves currentPage
        // unchanged; otherwise the page advances, e.g. currentPage 2 with pageSize 5 becomes 3.
        if (data.isEmpty()) {
            view.showLoading();
        } else {
            if (currentPage < pageSize) {
                currentPage++;
            } else {
                view.showLoading();
            }
        }
    }

    protected void onDataReady(@Nullable List<Data> data) {
        try {
            // With Integer.MAX_VALUE as pageSize, a non-empty result reaches the limit branch only
            // when currentPage is itself Integer.MAX_VALUE.
            onPageLoaded(Integer.MAX_VALUE, data);
        } catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //将错误消息显示在界面
    protected void showError(String retMsg) {
        //show error
        if (currentPage == startPage) {
            view.finishRefresh();
            view.showError(retMsg);
        } else {
            view.finishLoadMore();
            view.showMessage(retMsg);
        }
    }

    protected void postError(final String retMsg) {
        // Hops to the main thread so a background caller can report an error; the view calls in
        // showError then run there.
        MainThreadRunner.postToMainThread(() -> reportError(retMsg));
    }

    //销毁Presenter层
    @Override
    public void destroy() {
        for (RequestHandle request : requests) {
            RequestHandle.cancel(request);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void refresh() {
        currentPage = startPage;
        loadData();
    }

    public abstract void loadData();
}
