/*
 * Exercises the business widgets under Robolectric, with a clock advanced by AppHost.idle and
 * pulls simulated by AppHost.pull. The widgets covered are the refresh list and layout, the
 * empty/error view, the load-more footer, AdTipView, AdDialogView and CommonCoveredActionBar.
 * Listeners and callbacks append to the shared events list. Each test checks that list, together
 * with which child views are shown, after every step. The page helper wires a
 * VipgiftRefreshRecyclerView into a ListPageView and presenter built by AppHost, so a refresh
 * gesture reaches the presenter's refresh.
 */
package com.syvetor.business.view;

import static com.syvetor.vipgift.AppHost.idle;
import static com.syvetor.vipgift.AppHost.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.view.refreshlayout.SimpleEmptyAutoColorView;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.syvetor.vipgift.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BasePresenter;
import unnamed.ListPageView;

/** The refresh list with its header, empty/error view and load-more footer, the ad tip and dialog, the covered action bar. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * A plain activity is set up for each test instance. Widgets that attach themselves, such as
     * the tip and the dialog, end up in its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * This is an ordered record of listener calls. It is compared as a whole list, so both the
     * order and repeated entries matter.
     */
    private final List<String> events = new ArrayList<>();

    /** A page's refresh list, as the start host puts it on a page; its list request fails a second later. */
    private ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> page(VipgiftRefreshRecyclerView list) {
        // The listener records "refresh" before asking the presenter, so every refresh appears in
        // events even though the request later fails.
        ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> page = AppHost.listPage(list, activity.findViewById(android.R.id.content));
        BasePresenter<?, String> presenter = AppHost.presenter(page);
        list.setOnVipgiftRefreshListener(layout -> {
            events.add("refresh");
            presenter.refresh();
        });
        // This lets queued layout work run, so the header is measured before any test pulls.
        idle(100);
        return page;
    }

    @Test
    public void pulledListRefreshesThenShowsItsErrorWithRetry() {
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        page(list);
        // The first child is taken as the pull header. While hidden, its translation is minus its
        // own height.
        View header = list.getChildAt(0);

        // A 40 px pull is below the trigger distance: no refresh fires, and the header springs
        // back to minus its height.
        pull(list, 40);
        idle(500);
        assertTrue(events.isEmpty());
        assertEquals(-header.getHeight(), header.getTranslationY(), 0.5f);

        // A 400 px pull passes the threshold: one refresh fires, the header settles at 0 and the
        // loading view shows.
        pull(list, 400);
        idle(500);
        assertEquals(Arrays.asList("refresh"), events);
        assertEquals(0, header.getTranslationY(), 0.5f);
        assertTrue(list.findViewById(R.id.load_ing).isShown());

        // After the failed request, the header hides again and the error view shows its retry
        // button instead of the progress.
        idle(1500);
        assertEquals(-header.getHeight(), header.getTranslationY(), 0.5f);
        assertTrue(list.findViewById(R.id.btn_refresh).isShown());
        assertFalse(list.findViewById(R.id.load_ing).isShown());

        // Retry calls the refresh listener directly, without a pull, and replaces the button with
        // the progress view.
        list.findViewById(R.id.btn_refresh).performClick();
        assertEquals(Arrays.asList("refresh", "refresh"), events);
        assertTrue(list.findViewById(R.id.loading_view).isShown());
        assertFalse(list.findViewById(R.id.btn_refresh).isShown());
    }

    @Test
    public void autoRefreshWhileRefreshingStartsAgain() {
        // A bare VipgiftRefreshLayout with one child is used, so no list or presenter is involved.
        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        layout.setOnVipgiftRefreshListener(refreshLayout -> events.add("refresh"));
        idle(100);
        // autoRefresh returns true when it starts a refresh. A second call while still refreshing
        // also returns true and fires the listener again.
        assertTrue(layout.autoRefresh());
        idle(500);
        assertTrue(layout.autoRefresh());
        idle(500);
        assertEquals(Arrays.asList("refresh", "refresh"), events);
        // Once refresh is disabled and the current refresh is finished, autoRefresh refuses and
        // returns false.
        layout.setEnableRefresh(false);
        layout.finishRefresh();
        idle(500);
        assertFalse(layout.autoRefresh());
    }

    @Test
    public void emptyViewColoursAndRetryProgress() {
        SimpleEmptyAutoColorView view = new SimpleEmptyAutoColorView(activity);
        activity.setContentView(view);
        // Loading shows the spinner over a transparent background.
        view.showLoading();
        assertTrue(view.findViewById(R.id.load_ing).isShown());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) view.getBackground()).getColor());
        view.showEmpty();
        assertTrue(view.findViewById(R.id.no_data).isShown());
        assertFalse(view.findViewById(R.id.load_ing).isShown());
        view.showError();
        // The error state switches to an opaque light grey background, 0xFFF6F6F6, and shows the
        // retry button without the progress.
        assertEquals(0xFFF6F6F6, ((ColorDrawable) view.getBackground()).getColor());
        assertTrue(view.findViewById(R.id.btn_refresh).isShown());
        assertFalse(view.findViewById(R.id.loading_view).isShown());
        // loading again from the error page keeps the page and swaps its button for the progress
        view.showLoading();
        assertTrue(view.findViewById(R.id.error_view).isShown());
        assertTrue(view.findViewById(R.id.loading_view).isShown());
        assertFalse(view.findViewById(R.id.btn_refresh).isShown());
    }

    @Test
    public void loadMoreFooterShowsFailureHintThenNoMoreHint() {
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_no_more_hint, "no more").build());
        ListPageView<String, BaseViewHolder, BaseQuickAdapter<String, BaseViewHolder>> page = page(list);
        list.setOnVipgiftLoadMoreListener(layout -> events.add("more"));
        // Adding two items triggers the load-more listener once the queued work runs, and the
        // footer shows its loading view.
        page.addData(new ArrayList<>(Arrays.asList("a", "b")));
        idle(100);
        assertEquals(Arrays.asList("more"), events);
        assertTrue(list.findViewById(R.id.load_more_loading_view).isShown());

        // Finishing load-more and then calling showMessage puts that message into the failure
        // footer.
        page.finishLoadMore();
        page.showMessage("failed");
        idle(100);
        assertEquals("failed", ((TextView) list.findViewById(R.id.tv_fail_prompt)).getText().toString());
        assertTrue(list.findViewById(R.id.load_more_load_fail_view).isShown());

        // A later showLoading switches the footer to its end view. That view's text comes from the
        // common_no_more_hint attribute given at construction, and the data stays a and b.
        page.showLoading();
        idle(100);
        assertEquals("no more", ((TextView) list.findViewById(R.id.load_more_load_end_view)).getText().toString());
        assertTrue(list.findViewById(R.id.load_more_load_end_view).isShown());
        assertFalse(list.findViewById(R.id.load_more_load_fail_view).isShown());
        assertEquals(Arrays.asList("a", "b"), page.getData());
    }

    @Test
    public void adTipShowsOnlyForItsPhaseAndReplacesAnEarlierTip() {
        AdTipView first = new AdTipView(activity);
        // updateTips binds a tip text to phase "1". delayShowTip for a different phase leaves the
        // view detached and gone.
        first.updateTips("1", "first tip", "");
        first.delayShowTip("2");
        idle(200);
        assertNull(first.getParent());
        assertEquals(View.GONE, first.getVisibility());

        // The matching phase attaches the tip to the activity's content view after the delay. The
        // icon view stays gone.
        first.delayShowTip("1");
        idle(200);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, first.getParent());
        assertEquals("first tip", ((TextView) first.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_icon).getVisibility());

        // When a later tip shows, the earlier tip is detached from the content view.
        AdTipView second = new AdTipView(activity);
        second.updateTips("3", "second tip", "");
        second.delayShowTip("3");
        idle(200);
        assertNull(first.getParent());
        assertSame(content, second.getParent());

        // An empty tip text for the current phase leaves the view gone, and hide then detaches it.
        second.updateTips("3", "", "");
        second.delayShowTip("3");
        idle(200);
        assertEquals(View.GONE, second.getVisibility());
        second.hide();
        assertNull(second.getParent());
    }

    @Test
    public void adDialogClosesOnlyAfterItsCountdown() {
        // The dialog is attached to the activity first, and the bean is given afterwards.
        AdDialogView dialog = new AdDialogView(activity);
        dialog.show(activity);
        AdDialogBean bean = new AdDialogBean();
        bean.setTitle("title");
        bean.setBtnTopText("get");
        bean.setBtnTopColor("#FF6A00");
        // With canClose 1 and a delay of 2 seconds, the countdown shows first while the close view
        // and sub button stay hidden.
        bean.setCanClose(1);
        bean.setDelayCloseSecond(2);
        dialog.show(bean, events::add);
        idle(100);
        assertSame(activity.findViewById(android.R.id.content), dialog.getParent());
        assertTrue(dialog.findViewById(R.id.tv_countdown).isShown());
        assertFalse(dialog.findViewById(R.id.view_close).isShown());
        assertFalse(dialog.findViewById(R.id.tv_subbtn).isShown());
        // During the countdown, clickBackground still returns true, so the click is consumed, but
        // the dialog is not dismissed.
        assertTrue(dialog.clickBackground());
        assertTrue(dialog.isShown());

        // After 2000 ms the countdown gives way to the close view. The main button reports its
        // text, "get", to the callback.
        idle(2000);
        assertFalse(dialog.findViewById(R.id.tv_countdown).isShown());
        assertTrue(dialog.findViewById(R.id.view_close).isShown());
        dialog.findViewById(R.id.tv_btn).performClick();
        assertEquals(Arrays.asList("get"), events);
        // Now a background click dismisses the dialog and returns true. Once the dialog is hidden,
        // clickBackground returns false.
        assertTrue(dialog.clickBackground());
        assertFalse(dialog.isShown());
        assertFalse(dialog.clickBackground());

        // With canClose 0, no close view appears even after 3 s, and a background click is
        // consumed without dismissing.
        bean.setCanClose(0);
        dialog.show(bean, events::add);
        idle(3000);
        assertFalse(dialog.findViewById(R.id.view_close).isShown());
        assertTrue(dialog.clickBackground());
        assertTrue(dialog.isShown());
    }

    @Test
    public void adDialogShowsTheBannerOfAPositionAfterOneWithout() {
        AdDialogView dialog = new AdDialogView(activity);
        dialog.show(activity);
        AdDialogBean bean = new AdDialogBean();
        // A bean without an ad position shows no banner container. Setting position "1" before a
        // later show makes the container visible.
        dialog.show(bean, events::add);
        idle(100);
        assertFalse(dialog.findViewById(R.id.fl_banner_container).isShown());
        dialog.hide();

        bean.setAdPosition("1");
        dialog.show(bean, events::add);
        idle(100);
        assertTrue(dialog.findViewById(R.id.fl_banner_container).isShown());
    }

    @Test
    public void coveredActionBarFollowsTheScroll() throws Exception {
        CommonCoveredActionBar bar = new CommonCoveredActionBar(activity);
        // Each callback appends a tagged entry, so the order of alpha, mode and visibility changes
        // can be compared as a list.
        bar.bind("title", new CommonCoveredActionBar.CoveredActionBarCallback() {
            @Override
            public void onAlphaChanged(int alpha) {
                events.add("alpha " + alpha);
            }

            @Override
            public void onBarModeChanged(boolean isDark) {
                events.add(isDark ? "dark" : "light");
            }

            @Override
            public void onVisibilityChanged(int visibility) {
                events.add("visibility " + visibility);
            }
        });
        assertEquals("title", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        // the status bar's place is as high as the status bar, not the whole screen
        assertTrue(bar.findViewById(R.id.view_status_bar).getLayoutParams().height > 0);
        // hidden keys: every setting of the config is read under the same key
        bar.applyConfig(new JSONObject().put("", 1));
        // With value 1 the bar itself is visible. The callback first receives visibility GONE and
        // then dark mode.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(Arrays.asList("visibility " + View.GONE, "dark"), events);
        events.clear();
        // Scrolling to 150 and then back to 100 leaves the alpha at 0.5. So the alpha follows the
        // latest offset, not the largest one, and the mode flips to light and back to dark along
        // the way.
        bar.onScrolled(150);
        bar.onScrolled(100);
        assertEquals(0.5f, bar.getAlpha(), 0.001f);
        assertEquals(Arrays.asList("light", "dark"), events);

        events.clear();
        // Value 2 hides the bar and reports alpha 0 through the callback.
        bar.applyConfig(new JSONObject().put("", 2));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(Arrays.asList("alpha 0"), events);
    }
}
