/*
 * Robolectric tests of the 代金券 tab of MyCenter against the shared server: its first page of 20
 * rows, loading more at the end, the pull-down reload, the empty view, the month-card link, the
 * row button and switching between its two pages. openTab opens the activity into the center field
 * and waits for the tab's two voucher/getList calls. After that, page, find, rows and
 * scrollToTheEnd read the views of one child page, so openTab must run before them.
 */
package com.dradevel.sdk.milusdk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.ui.activity.MyCenter;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.ViewPagerFixed;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VouchersTest extends SdkTestBase {
    /**
     * Set by openTab and read by page, so any test that uses page opens the tab first.
     */
    MyCenter center;

    /**
     * Row i is named list + i and has money i, so row 1 shows ¥1; a null account puts the rows in
     * the shared "voucher" list.
     */
    private void addVouchers(String list, String account, int count) {
        for (int i = 1; i <= count; i++) {
            server.addRow(list, account, "name", list + i, "money", String.valueOf(i), "endTime", "2027-01-01", "url", "u" + i);
        }
    }

    /** The 代金券 tab of the user centre, with its first list loaded. */
    private View openTab() {
        center = Robolectric.buildActivity(MyCenter.class).setup().get();
        click(center, "four_radio_btn");
        // Both child pages ask for their list when the tab opens, hence two calls;
        // tabsSwitchPageAndType finds page 1 filled without ever selecting it.
        awaitCalls("voucher/getList", 2);
        return page(0);
    }

    private View page(int index) {
        // Index 1 is the voucher tab because only the home page was added before it.
        Fragment tab = center.getSupportFragmentManager().getFragments().get(1);
        return tab.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static <T extends View> T find(View page, String id) {
        return page.findViewById(ResourceUtil.getId(page.getContext(), id));
    }

    /** Rows of the page's list, less the month-card header. */
    private static int rows(View page) {
        // The header views hold the month card, so subtracting them makes an empty list count 0.
        ListView list = find(page, "newListView");
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Scrolls the page's list to its end, which asks for the next page. */
    private static void scrollToTheEnd(View page) {
        ScrollView scroll = (ScrollView) ((android.view.ViewGroup) find(page, "refreshLayout")).getChildAt(0);
        await(() -> scroll.canScrollVertically(1));
        scroll.scrollTo(0, 100000);
    }

    @Test
    public void loadsTheFirstPage() {
        addVouchers("voucher", null, 3);
        // The row marked is_expired "1" is left out, so three rows remain; adapter position 1 is
        // the first row after the header, the one with money 1.
        server.addRow("voucher", null, "name", "expired", "money", "9", "endTime", "2026-01-01", "url", "u", "is_expired", "1");
        View page = openTab();
        assertEquals(3, rows(page));
        assertEquals(View.GONE, find(page, "no_data_view").getVisibility());
        ListView list = find(page, "newListView");
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("¥1", ((TextView) find(row, "tv_money")).getText().toString());
        assertEquals("领取", ((TextView) find(row, "tv_use")).getText().toString());
    }

    @Test
    public void pullDownReloadsPageOne() {
        addVouchers("voucher", null, 3);
        View page = openTab();
        // These two rows are added after the first load, so the count reaches 5 only if the third
        // call reloads page one.
        addVouchers("voucher", null, 2);
        drag(find(page, "refreshLayout"), 100, 700);
        awaitCalls("voucher/getList", 3);
        assertEquals(5, rows(page));
    }

    @Test
    public void loadMoreUntilTheLastPage() {
        addVouchers("voucher", null, 25);
        View page = openTab();
        // Twenty-five rows give 20 on page one and 5 more after the scroll; adapter position 21,
        // counted after the header, is the 21st row, voucher21.
        assertEquals(20, rows(page));
        scrollToTheEnd(page);
        awaitCalls("voucher/getList", 3);
        assertEquals(25, rows(page));
        assertEquals("voucher21", ((TextView) find(((ListView) find(page, "newListView")).getAdapter()
                .getView(21, null, find(page, "newListView")), "tv_name")).getText().toString());

        // Dragging up after the last page shows ll_bottom and sends no fourth request.
        drag(find(page, "refreshLayout"), 700, 100);
        assertEquals(View.VISIBLE, find(page, "ll_bottom").getVisibility());
        assertEquals(3, server.calls.stream().filter("voucher/getList"::equals).count());

        // Switching to the second page and back sends two more calls; the first page is then
        // loaded fresh, so its 20 names at positions 1 to 20 must all be distinct, with no row
        // kept twice from before.
        click(center, "game_rank_text");
        click(center, "game_type_text");
        awaitCalls("voucher/getList", 5);
        ListView list = find(page, "newListView");
        await(() -> rows(page) == 20);
        assertEquals(20, IntStream.range(1, 21).mapToObj(i -> ((TextView) find(list.getAdapter()
                .getView(i, null, list), "tv_name")).getText().toString()).distinct().count());
    }

    @Test
    public void noVouchersShowsTheEmptyView() {
        View page = openTab();
        assertEquals(0, rows(page));
        assertEquals(View.VISIBLE, find(page, "no_data_view").getVisibility());
    }

    @Test
    public void monthCardOpensTheOtherApp() {
        View page = openTab();
        find(page, "ll_yueka").performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals("com.gznb.game.ui.manager.activity.NewFuliWebViewActivity", intent.getComponent().getClassName());
        assertEquals("http://sys.gamehub.example/home/monthCard/index_v2103", intent.getStringExtra("url"));
        assertEquals(2, intent.getIntExtra("type", 0));
    }

    @Test
    public void rowButtonReloadsFromPageOne() {
        // Twenty-one rows need a second page for the last one; pressing a row's tv_use button then
        // reloads from page one, which drops the count back to 20.
        addVouchers("voucher", null, 21);
        View page = openTab();
        scrollToTheEnd(page);
        awaitCalls("voucher/getList", 3);
        assertEquals(21, rows(page));
        ListView list = find(page, "newListView");
        find(list.getAdapter().getView(1, null, list), "tv_use").performClick();
        awaitCalls("voucher/getList", 4);
        assertEquals(20, rows(page));
    }

    @Test
    public void tabsSwitchPageAndType() {
        // Page 1 is the signed-in account's list, filled from player1's two myvoucher rows, and
        // only page 0 shows the month card (ll_yueka).
        signedInMain();
        addVouchers("myvoucher", "player1", 2);
        openTab();
        await(() -> rows(page(1)) == 2);
        assertEquals(View.VISIBLE, find(page(0), "ll_yueka").getVisibility());
        assertEquals(View.GONE, find(page(1), "ll_yueka").getVisibility());
        // Clicking game_rank_text moves the pager to item 1, turns that text orange and sets the
        // game_type_view background to transparent.
        click(center, "game_rank_text");
        ViewPagerFixed pager = view(center, "viewPage");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(center.getResources().getColor(ResourceUtil.getColorId(center, "orange")),
                ((TextView) view(center, "game_rank_text")).getCurrentTextColor());
        assertEquals(center.getResources().getColor(ResourceUtil.getColorId(center, "transparent")),
                ((ColorDrawable) view(center, "game_type_view").getBackground()).getColor());
        await(() -> rows(page(1)) == 2);

        // Moving the pager directly also updates the tab colours, here turning game_type_text
        // orange.
        pager.setCurrentItem(0);
        assertEquals(center.getResources().getColor(ResourceUtil.getColorId(center, "orange")),
                ((TextView) view(center, "game_type_text")).getCurrentTextColor());
        click(center, "tv_close_user");
        assertTrue(center.isFinishing());
    }
}
