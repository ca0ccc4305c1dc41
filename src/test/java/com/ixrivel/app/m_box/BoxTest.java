/*
 * Drives the box tab end to end against the ShopServer. Items go in through its cart endpoints, a
 * user is logged in, the app is started, and then the rows, totals and server carts are compared.
 * Rows are read through texts: a header as name/toggle and a checked item with a [x] mark. Retail
 * tests use user 1; wholesale tests use user 2, the role-1 user, who gets the wholesale page.
 */
package com.ixrivel.app.m_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrivel.app.R;
import com.ixrivel.app.m_box.activity.BoxActivity;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.m_box.fragment.BoxBoxFragment;
import com.ixrivel.app.m_box.fragment.BoxPifaFragment;
import com.ixrivel.app.m_box.fragment.MainBoxFragment;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.IntentKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

public class BoxTest extends BoxTestBase {

    /**
     * User 1's retail box gets two ingredients, a place with a date and time range, and one
     * device. With the totals asserted below, their prices come to 12, 25, 300 and 50.
     */
    private void fillBox() throws Exception {
        add(1, "ingredients", "itemId", "1011", "num", "2");
        add(1, "ingredients", "itemId", "1021", "num", "1");
        add(1, "places", "itemId", "201", "date", "1893456000000", "timeRange", "1");
        add(1, "devices", "itemId", "401", "num", "1");
    }

    private BoxBoxFragment openBox() {
        startApp();
        BoxBoxFragment box = page(boxTab(), BoxBoxFragment.class);
        RecyclerView recycler = box.getView().findViewById(R.id.recycler);
        // Even an empty box shows four header rows, so more than four means the items have loaded.
        waitFor(() -> recycler.getAdapter().getItemCount() > 4);
        return box;
    }

    @Test
    public void boxShowsFourSectionsFoldsAndTotalsTheCheckedItems() throws Exception {
        fillBox();
        login(1);
        View box = openBox().getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("食材/收起", "生菜 500g", "牛肉串 10串", "场地/", "西湖烧烤营地", "师傅/", "烤具/", "木炭烤炉"),
                texts(recycler));
        // With nothing checked the total covers every item, 12 + 25 + 300 + 50 = 387, in
        // one-decimal form.
        assertEquals("合计：¥387.0", text(box, R.id.tv_allAmount));
        View goods = rows(recycler).get(1);
        assertEquals("数量：2份", text(goods, R.id.tv_num));
        assertEquals("单价：6.0元", text(goods, R.id.tv_price));
        assertEquals("租金：300.0元", text(rows(recycler).get(4), R.id.tv_price));

        click(recycler, "生菜 500g", R.id.ck_select);
        click(recycler, "西湖烧烤营地", R.id.ck_select);
        // Lettuce (2 × 6.0 = 12) plus the place (300) gives 312, now in two-decimal form because
        // items are checked.
        assertEquals("合计：¥312.00", text(box, R.id.tv_allAmount));

        // Folding hides the ingredient rows and changes the toggle text.
        tap(rows(recycler).get(0).findViewById(R.id.tv_expand_type));
        assertEquals(Arrays.asList("食材/打开", "场地/", "[x] 西湖烧烤营地", "师傅/", "烤具/", "木炭烤炉"), texts(recycler));
        // a folded section's checked item still counts, and the rows below it keep their own items
        click(recycler, "木炭烤炉", R.id.ck_select);
        click(recycler, "西湖烧烤营地", R.id.ck_select);
        // The hidden lettuce's 12 plus the stove's 50, with the place unchecked.
        assertEquals("合计：¥62.00", text(box, R.id.tv_allAmount));
        tap(rows(recycler).get(0).findViewById(R.id.tv_expand_type));
        // Unfolding shows each item's own check state again.
        assertEquals(Arrays.asList("食材/收起", "[x] 生菜 500g", "牛肉串 10串", "场地/", "西湖烧烤营地", "师傅/", "烤具/",
                "[x] 木炭烤炉"), texts(recycler));
        // the checked row is recycled for the unchecked one below it: neither item's choice changes
        recycler.getAdapter().bindViewHolder(recycler.getChildViewHolder(rows(recycler).get(1)), 2);
        // Still 12 + 50 after the rebind.
        assertEquals("合计：¥62.00", text(box, R.id.tv_allAmount));
    }

    @Test
    public void theSubmitTimePickerOpensAfterADetailsBookingSheetWhichStillBooks() throws Exception {
        // The box holds place 201, and the detail screen shows place 202.
        add(1, "places", "itemId", "201", "date", "1893456000000", "timeRange", "1");
        login(1);
        startApp();
        SpaceDetailActivity detail = Robolectric.buildActivity(SpaceDetailActivity.class,
                new Intent().putExtra(IntentKeys.SPACE_ID, "202")).setup().get();
        View book = detail.findViewById(R.id.btn_addshopcar);
        tap(book);
        tap(popup(R.id.btn_box));
        // started() takes the intent the sheet's box button sent, and the box screen is built from
        // it.
        BoxActivity boxScreen = Robolectric.buildActivity(BoxActivity.class, started()).setup().get();
        View box = page((MainBoxFragment) boxScreen.getSupportFragmentManager().getFragments().get(0), BoxBoxFragment.class).getView();
        waitFor(() -> texts((RecyclerView) box.findViewById(R.id.recycler)).contains("西湖烧烤营地"));
        SubmitActivity screen = submit(box, "西湖烧烤营地");
        tap(screen.findViewById(R.id.ll_time));
        // popup() returns the matching view of the newest shown window, here the time picker's
        // confirm button.
        tap(popup(R.id.btn_addshopcar));
        // Confirming without turning the wheels picks the first bookable day.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(bookableDay(0).getTime()), text(screen.getWindow().getDecorView(), R.id.tv_time));

        // The detail sheet is opened again after the picker, and its add must still book place
        // 202.
        tap(book);
        tap(popup(R.id.btn_addshopcar));
        waitFor(() -> !book.isClickable());
        // cart reads the server's retail box, so this checks the booking itself rather than the
        // screen.
        assertTrue(cart(1, 0).contains("滨江露台"));
    }

    @Test
    public void deleteRemovesTheItemOnTheServerAndReloads() throws Exception {
        fillBox();
        login(1);
        View box = openBox().getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        // The row goes only after the delete request is answered and the box reloads.
        click(recycler, "牛肉串 10串", R.id.btn_delete);
        waitFor(() -> !texts(recycler).contains("牛肉串 10串"));
        // With one ingredient left, the header shows no toggle.
        assertEquals(Arrays.asList("食材/", "生菜 500g", "场地/", "西湖烧烤营地", "师傅/", "烤具/", "木炭烤炉"), texts(recycler));
        // 387 − 25 = 362, in one-decimal form because nothing is checked.
        assertEquals("合计：¥362.0", text(box, R.id.tv_allAmount));
        assertEquals(Arrays.asList("生菜 500g", "西湖烧烤营地", "木炭烤炉"), cart(1, 0));
    }

    @Test
    public void boxReloadsWhenAToolIsAddedOnItsDetailScreen() throws Exception {
        login(1);
        startApp();
        RecyclerView recycler = page(boxTab(), BoxBoxFragment.class).getView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList("食材/", "场地/", "师傅/", "烤具/"), texts(recycler));
        ToolDetailActivity tool = Robolectric.buildActivity(ToolDetailActivity.class,
                new Intent().putExtra(IntentKeys.TOOL_ID, "402")).setup().get();
        // The add is tapped only after the tool's details have loaded.
        waitFor(() -> text(tool, R.id.tv_name).equals("电烤炉"));
        tap(tool.findViewById(R.id.btn_addshopcar));
        // No pause or resume here: the add alone makes the open box reload.
        waitFor(() -> texts(recycler).contains("电烤炉"));
        assertEquals(Arrays.asList("食材/", "场地/", "师傅/", "烤具/", "电烤炉"), texts(recycler));
    }

    private static String text(ToolDetailActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void loggedOutTheBoxIsEmpty() throws Exception {
        fillBox();
        login(1);
        View box = openBox().getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        // Nothing changes on screen until the main screen resumes and the box reloads.
        MyApplication.getInstance().clearUser();
        main.pause().resume();
        waitFor(() -> texts(recycler).size() == 4);
        assertEquals(Arrays.asList("食材/", "场地/", "师傅/", "烤具/"), texts(recycler));
        assertEquals("合计：¥0.0", text(box, R.id.tv_allAmount));
    }

    @Test
    public void adminWholesaleBoxListsSelectsTotalsAndDeletes() throws Exception {
        // User 2 gets two wholesale ingredients and one retail one, so the wholesale page must
        // leave the retail item out.
        add(2, "ingredients", "itemId", "1051", "num", "2", "wholesale", "1");
        add(2, "ingredients", "itemId", "1061", "num", "1", "wholesale", "1");
        add(2, "ingredients", "itemId", "1011", "num", "1");
        login(2);
        startApp();
        MainBoxFragment tab = boxTab();
        ViewPager pages = tab.getView().findViewById(R.id.vg_content);
        // An admin's box opens on page 1, retail; page 0 is wholesale.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("批发", pages.getAdapter().getPageTitle(0));
        pages.setCurrentItem(0);
        View pifa = page(tab, BoxPifaFragment.class).getView();
        RecyclerView recycler = pifa.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("批发牛肉串 100串", "批发生菜 10kg"), texts(recycler));
        assertEquals("批发价：180.0元", text(rows(recycler).get(0), R.id.tv_price));
        // Unchecked: 2 × 180 + 80 = 440.
        assertEquals("合计：¥440.0", text(pifa, R.id.tv_allAmount));

        click(recycler, "批发牛肉串 100串", R.id.ck_select);
        // Only the beef checked gives 2 × 180 = 360; adding lettuce gives 440.
        assertEquals("合计：¥360.00", text(pifa, R.id.tv_allAmount));
        click(recycler, "批发生菜 10kg", R.id.ck_select);
        assertEquals("合计：¥440.00", text(pifa, R.id.tv_allAmount));
        click(recycler, "批发牛肉串 100串", R.id.btn_delete);
        // The row stays until the delete's answer comes back, so the wait lasts until its spinner
        // dialog closes.
        settle();
        assertEquals(Collections.singletonList("[x] 批发生菜 10kg"), texts(recycler));
        // Lettuce keeps its check through the reload, so the total is the checked form, 80.00.
        assertEquals("合计：¥80.00", text(pifa, R.id.tv_allAmount));
        // Drains earlier starts so that the next started() sees only the confirm button's screen.
        started();
        tap(pifa.findViewById(R.id.btn_confirom));
        assertEquals("80.00", started().getStringExtra("total_price"));
        assertEquals(Collections.singletonList("批发生菜 10kg"), cart(2, 1));
        // The retail cart is untouched by the wholesale delete.
        assertEquals(Collections.singletonList("生菜 500g"), cart(2, 0));
    }

    @Test
    public void wholesaleBoxFollowsTheServerWhenItEmpties() throws Exception {
        add(2, "ingredients", "itemId", "1051", "num", "1", "wholesale", "1");
        login(2);
        startApp();
        MainBoxFragment tab = boxTab();
        View pifa = page(tab, BoxPifaFragment.class).getView();
        RecyclerView recycler = pifa.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        // the item leaves the box elsewhere, e.g. ordered on another device
        post(2, "/carts/delete", "itemId", "1051", "itemType", "1");
        // The item was removed behind the app; the resume makes the page reload from the server.
        main.pause().resume();
        waitFor(() -> text(pifa, R.id.tv_allAmount).equals("合计：¥0.0"));
        assertEquals(Collections.emptyList(), texts(recycler));
    }

    @Test
    public void wholesalePageAppearsWhenAnAdminLogsIn() throws Exception {
        add(2, "ingredients", "itemId", "1051", "num", "1", "wholesale", "1");
        startApp();
        MainBoxFragment tab = boxTab();
        ViewPager pages = tab.getView().findViewById(R.id.vg_content);
        // Logged out, the box has the retail page alone.
        assertEquals(1, pages.getAdapter().getCount());
        login(2);
        // The resume after login adds the wholesale page.
        main.pause().resume();
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("批发", pages.getAdapter().getPageTitle(0));
        RecyclerView recycler = page(tab, BoxPifaFragment.class).getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("批发牛肉串 100串"), texts(recycler));
        // The retail page is still attached after the pages change.
        assertTrue(page(tab, BoxBoxFragment.class).isAdded());
    }

    @Test
    public void detailBoxButtonsOpenTheBoxScreenOnTheAskedPage() throws Exception {
        // User 2, so that the box screen has both pages.
        login(2);
        startApp();
        GoodDetailActivity good = Robolectric.buildActivity(GoodDetailActivity.class, new Intent()
                .putExtra(IntentKeys.GOOD_ID, "105").putExtra(IntentKeys.PIFA_TYPE, "1")).setup().get();
        // With PIFA_TYPE 1, the good's add button opens the box screen on the wholesale page.
        tap(good.findViewById(R.id.btn_addshopcar));
        BoxActivity wholesale = next(good, BoxActivity.class);
        ViewPager pages = wholesale.findViewById(R.id.vg_content);
        assertEquals(0, pages.getCurrentItem());
        // A box screen opened from a detail screen shows a finish button, which closes it.
        assertEquals(View.VISIBLE, wholesale.findViewById(R.id.btn_finish).getVisibility());
        tap(wholesale.findViewById(R.id.btn_finish));
        assertTrue(wholesale.isFinishing());

        ToolDetailActivity tool = Robolectric.buildActivity(ToolDetailActivity.class,
                new Intent().putExtra(IntentKeys.TOOL_ID, "401")).setup().get();
        // The tool screen's box button opens the box screen on the retail page.
        tap(tool.findViewById(R.id.btn_box));
        BoxActivity retail = next(tool, BoxActivity.class);
        pages = retail.findViewById(R.id.vg_content);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("箱子", pages.getAdapter().getPageTitle(1));
        assertEquals(View.VISIBLE, retail.findViewById(R.id.btn_finish).getVisibility());
    }
}
