/*
 * Checks the shop's detail screens for goods, wholesale goods, venues, cooks and tools, and the
 * picture gallery, each reached from a section's list on the main screen. open() taps a row of a
 * section, related() reads a detail's related items, and collected() and line() read a user's
 * collections and box from the server through get() and box(). Each test therefore checks both the
 * screen and what was stored. After every test the booking popup singleton is released, so the
 * next test starts without it.
 */
package com.ixrivel.app.m_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonElement;
import com.ixrivel.app.R;
import com.ixrivel.app.m_shop.activity.GalleryActivity;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.activity.SpaceDetailActivity;
import com.ixrivel.app.m_shop.activity.ToolDetailActivity;
import com.ixrivel.app.m_shop.activity.WorkerDetailActivity;
import com.ixrivel.app.m_shop.fragment.ShopMarketFragment;
import com.ixrivel.app.m_shop.fragment.ShopPifaFragment;
import com.ixrivel.app.m_shop.fragment.ShopSpaceFragment;
import com.ixrivel.app.m_shop.fragment.ShopToolFragment;
import com.ixrivel.app.m_shop.fragment.ShopWorkerFragment;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.widget.FakeAddImageView;
import com.ixrivel.app.widget.wheel.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailTest extends ShopTestBase {
    @After
    public void dropTheBookingPopup() {
        // The booking popup is a singleton that its screen releases when destroyed.
        SelectTimePresenter.getInstance().release();
    }

    /** Taps a row of a section's list (its first category's, where it has categories). */
    private <T extends Activity> T open(int index, Class<? extends Fragment> type, int rows, int row, Class<T> screen) {
        Fragment page = section(index, type);
        // A section without its own recycler holds a pager of categories; once its adapter is set,
        // an extra wait lets the pager attach its pages before the first child fragment is taken.
        if (page.getView().findViewById(R.id.recycler) == null) {
            ViewPager categories = page.getView().findViewById(R.id.vg_content);
            waitFor(() -> categories.getAdapter() != null);
            waitFor(() -> true);
            page = page.getChildFragmentManager().getFragments().get(0);
        }
        clickRow(list(page, rows), row);
        // The row tap starts the detail from main, and next() starts it as the given class.
        return next(main.get(), screen);
    }

    private List<String> related(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The wait needs the exact count, so a wrong count times out rather than reading a
        // half-filled list.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return texts(list, R.id.tv_name);
    }

    /** The ids in a seeded user's collection of one kind, as the stand-in keeps it. */
    private static List<Integer> collected(long uid, String kind) {
        List<Integer> ids = new ArrayList<>();
        // The server answers with an array of objects; only each object's "id" is kept, in the
        // server's order.
        for (JsonElement e : get(uid, "/collections/" + kind + "?uid=" + uid).getAsJsonArray()) ids.add(e.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    /** Fields of the only line in a seeded user's box. */
    private static List<Long> line(long uid, int wholesale, String... keys) {
        List<Long> l = new ArrayList<>();
        // Each key is read from element 0 of the box as a long, so an empty box throws; wholesale
        // picks the box, 0 for the ordinary one and 1 for the wholesale one.
        for (String k : keys) l.add(box(uid, wholesale).get(0).getAsJsonObject().get(k).getAsLong());
        return l;
    }

    /** Midnight of the booking wheel's second day. */
    private static long secondBookableDay() {
        // Day index 1 of the booking wheel, matching the setCurrentItem(1) calls on wheel_day
        // below.
        return bookableDay(1).getTimeInMillis();
    }

    @Test
    public void goodsDetailShowsTheGoodAndPutsModelsInTheBox() {
        login(1);
        startApp();
        // Section 0's market list, laid out with 2 rows, row 1 tapped.
        GoodDetailActivity detail = open(0, ShopMarketFragment.class, 2, 1, GoodDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("牛肉串"));
        assertEquals(Arrays.asList("原价 :¥30.0", "价格 :¥25.0", "月销量540", "草原黄牛肉,腌制入味", "内蒙古", "10串/份", "冷冻"),
                texts(detail, R.id.tv_norma_price, R.id.tv_now_price, R.id.tv_sale_num, R.id.tv_info, R.id.tv_address,
                        R.id.tv_spec, R.id.tv_storageMethod));
        // User 1 already has this good in the collection, so the box starts checked; unchecking
        // below empties the ingredients collection.
        assertTrue(((CheckBox) detail.findViewById(R.id.ck_collect)).isChecked());
        RecyclerView models = detail.findViewById(R.id.rvModel);
        waitFor(() -> models.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("10串", "20串"), texts(models, R.id.txt_name));
        assertEquals(Arrays.asList("¥ 25.0", "¥ 48.0"), texts(models, R.id.txt_price));
        assertEquals(Arrays.asList("鸡翅"), related(detail, 1));
        View badge = detail.findViewById(R.id.shopping_cart_total_num);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        ViewGroup rootView = detail.findViewById(R.id.rootView);
        int children = rootView.getChildCount();
        // Adding a model drops a FakeAddImageView onto the root view for its animation; 1500 ms
        // later it has been removed again.
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_add).performClick();
        assertTrue(rootView.getChildAt(children) instanceof FakeAddImageView);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.shopping_cart_total_num));
        advance(1500);
        assertEquals(children, rootView.getChildCount());
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_add).performClick();
        waitFor(() -> text(detail, R.id.shopping_cart_total_num).equals("2"));
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_remove).performClick();
        waitFor(() -> text(detail, R.id.shopping_cart_total_num).equals("1"));
        // Add, add, remove leaves one unit of model 1021 of good 102 in the ordinary box.
        assertEquals(Arrays.asList(1021L, 102L, 1L), line(1, 0, "itemId", "refId", "itemNum"));

        detail.findViewById(R.id.ck_collect).performClick();
        waitFor(() -> "已取消收藏".equals(toast()));
        assertEquals(Arrays.asList(), collected(1, "ingredients"));

        detail.findViewById(R.id.btn_box).performClick();
        assertEquals("BoxActivity", opened(detail));
        // The always-true wait lets pending work run between the two taps, so the second tap is
        // not swallowed.
        waitFor(() -> true);
        detail.findViewById(R.id.btn_addshopcar).performClick();
        assertEquals("BoxActivity " + IntentKeys.PIFA_TYPE + "=0", opened(detail));
        clickRow(detail.findViewById(R.id.recycler), 0);
        assertEquals("GoodDetailActivity " + IntentKeys.GOOD_ID + "=103", opened(detail));
        // A related row opens that good's detail and finishes this one.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aModelAddTheServerRefusesOrThatFailsTakesItsCountBack() throws Exception {
        startApp();
        GoodDetailActivity detail = open(0, ShopMarketFragment.class, 2, 1, GoodDetailActivity.class);
        RecyclerView models = detail.findViewById(R.id.rvModel);
        waitFor(() -> models.findViewHolderForAdapterPosition(0) != null);
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_add).performClick();
        // Logged out, the add is refused with a toast and the model's count is hidden again.
        waitFor(() -> "请先登录".equals(toast()));
        waitFor(() -> models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_account).getVisibility() == View.GONE);
        login(1);
        // Logged in but offline, the add fails with the error toast and the count is rolled back
        // the same way.
        offline(() -> {
            models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_add).performClick();
            waitFor(() -> "出错了，请稍后重试".equals(toast()));
        });
        waitFor(() -> models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_account).getVisibility() == View.GONE);
    }

    @Test
    public void wholesaleGoodsOpenAsSuchGoInTheWholesaleBoxAndCountInItsBadge() {
        login(2);
        startApp();
        GoodDetailActivity detail = open(0, ShopPifaFragment.class, 1, 0, GoodDetailActivity.class);
        // A wholesale row opens the detail with PIFA_TYPE "1"; its line goes to the wholesale box
        // while the ordinary box stays empty.
        assertEquals("1", detail.getIntent().getStringExtra(IntentKeys.PIFA_TYPE));
        waitFor(() -> text(detail, R.id.tv_name).equals("批发牛肉串"));
        assertEquals("价格 :¥180.0", text(detail, R.id.tv_now_price));
        RecyclerView models = detail.findViewById(R.id.rvModel);
        waitFor(() -> models.findViewHolderForAdapterPosition(0) != null);
        models.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_dish_add).performClick();
        waitFor(() -> detail.findViewById(R.id.shopping_cart_total_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.shopping_cart_total_num));
        assertEquals(Arrays.asList(1051L, 1L), line(2, 1, "itemId", "itemNum"));
        assertEquals(0, box(2, 0).size());
    }

    @Test
    public void loggedOutTheDetailSendsToLoginAndKeepsTheCollectBox() {
        startApp();
        ToolDetailActivity detail = open(3, ShopToolFragment.class, 2, 1, ToolDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("电烤炉"));
        CheckBox collect = detail.findViewById(R.id.ck_collect);
        collect.performClick();
        // Logged out, tapping collect leaves the box unchecked and opens the login screen; the
        // add-to-box button does the same.
        assertFalse(collect.isChecked());
        assertEquals("LoginVerificationActivity", opened(detail));
        waitFor(() -> true);
        detail.findViewById(R.id.btn_addshopcar).performClick();
        assertEquals("LoginVerificationActivity", opened(detail));
    }

    @Test
    public void venueDetailShowsItOnTheMapAndBooksADayHalfAndPeopleOnce() {
        login(1);
        startApp();
        SpaceDetailActivity detail = open(1, ShopSpaceFragment.class, 3, 1, SpaceDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("滨江露台"));
        assertEquals(Arrays.asList("杭州市滨江区江南大道 66 号", "价格：200.0", "滨江区", "\u3000\u3000江景露台", "\u3000\u30000571-88880002"),
                texts(detail, R.id.tv_desc, R.id.tv_price, R.id.tv_area, R.id.tv_info, R.id.tv_phone));
        List<Marker> markers = detail.mMapView.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        // One marker, titled with the venue's name and placed at its latitude and longitude.
        assertEquals("滨江露台 30.21,120.21", markers.get(0).getTitle() + " " + markers.get(0).getPosition().latitude + ","
                + markers.get(0).getPosition().longitude);
        assertEquals(Arrays.asList("西湖烧烤营地", "上城花园"), related(detail, 2));
        CheckBox collect = detail.findViewById(R.id.ck_collect);
        assertFalse(collect.isChecked());
        collect.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        // The newly collected venue 202 is listed ahead of 201, which user 1 already had.
        assertEquals(Arrays.asList(202, 201), collected(1, "places"));

        View book = detail.findViewById(R.id.btn_addshopcar);
        book.performClick();
        View sheet = popup().getContentView();
        ((WheelView) sheet.findViewById(R.id.wheel_day)).setCurrentItem(1);
        ((WheelView) sheet.findViewById(R.id.wheel_hour)).setCurrentItem(1);
        ((WheelView) sheet.findViewById(R.id.wheel_num)).setCurrentItem(3);
        sheet.findViewById(R.id.btn_addshopcar).performClick();
        assertFalse(popup().isShowing());
        // After booking, the button turns unclickable and reads "已加入箱子".
        waitFor(() -> !book.isClickable());
        assertEquals("已加入箱子", text(detail, R.id.btn_addshopcar));
        assertEquals(Arrays.asList(0L, 202L, secondBookableDay(), 2L, 4L), line(1, 0, "itemType", "itemId", "date", "timeRange", "itemNum"));
        // A finger tap on the greyed button opens no booking any more.
        PopupWindow shown = popup();
        long t = SystemClock.uptimeMillis();
        // Real touch events are sent, since performClick would call the listener whether or not
        // the view is clickable.
        book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same popup is still the latest, so the tap opened no new booking.
        assertSame(shown, popup());

        // A fresh screen for the same venue learns from the server that it is already in the box
        // and starts unclickable.
        SpaceDetailActivity again = Robolectric.buildActivity(SpaceDetailActivity.class,
                new Intent().putExtra(IntentKeys.SPACE_ID, "202")).setup().get();
        waitFor(() -> !again.findViewById(R.id.btn_addshopcar).isClickable());
        assertEquals("已加入箱子", text(again, R.id.btn_addshopcar));
        again.findViewById(R.id.btn_box).performClick();
        assertEquals("BoxActivity", opened(again));
    }

    @Test
    public void cookDetailShowsTheCookAndBooksADayHalfIntoTheBox() {
        login(1);
        startApp();
        WorkerDetailActivity detail = open(2, ShopWorkerFragment.class, 4, 0, WorkerDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("王师傅"));
        assertEquals(Arrays.asList("¥500.0", "5星", "\u3000\u3000烧烤二十年,擅长羊肉串"), texts(detail, R.id.tv_price, R.id.tv_grade, R.id.tv_info));
        assertEquals(Arrays.asList("李师傅", "张师傅"), related(detail, 3).subList(0, 2));
        detail.findViewById(R.id.ck_collect).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(Arrays.asList(301), collected(1, "cooks"));

        detail.findViewById(R.id.btn_addshopcar).performClick();
        View sheet = popup().getContentView();
        // A cook booking hides the people count; with day index 1 and the other wheels untouched,
        // the line holds itemType 3, timeRange 1 and itemNum 1.
        assertEquals(View.GONE, sheet.findViewById(R.id.fl_num).getVisibility());
        ((WheelView) sheet.findViewById(R.id.wheel_day)).setCurrentItem(1);
        sheet.findViewById(R.id.btn_addshopcar).performClick();
        waitFor(() -> !detail.findViewById(R.id.btn_addshopcar).isClickable());
        assertEquals("已加入箱子", text(detail, R.id.btn_addshopcar));
        assertEquals(Arrays.asList(3L, 301L, secondBookableDay(), 1L, 1L), line(1, 0, "itemType", "itemId", "date", "timeRange", "itemNum"));
        detail.findViewById(R.id.btn_box).performClick();
        assertEquals("BoxActivity", opened(detail));
    }

    @Test
    public void toolDetailShowsTheToolAndPutsAQuantityInTheBox() {
        login(1);
        startApp();
        ToolDetailActivity detail = open(3, ShopToolFragment.class, 2, 0, ToolDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_name).equals("木炭烤炉"));
        assertEquals(Arrays.asList("原价：80.0", "现价：50.0", "月租量：30", "\u3000\u3000大号木炭烤炉,可烤 20 串"),
                texts(detail, R.id.tv_norma_price, R.id.tv_now_price, R.id.tv_month_sal, R.id.tv_info));
        assertEquals(Arrays.asList("电烤炉"), related(detail, 1));
        detail.findViewById(R.id.ck_collect).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(Arrays.asList(401), collected(1, "devices"));

        // The stepper starts at the one it sends.
        assertEquals("01", text(detail, R.id.tv_num));
        detail.findViewById(R.id.btn_add).performClick();
        detail.findViewById(R.id.btn_add).performClick();
        detail.findViewById(R.id.btn_delete).performClick();
        assertEquals("02", text(detail, R.id.tv_num));
        // Registered only while adding, so boxUps counts just the box update this tap posts;
        // unregistering afterwards keeps later posts from counting.
        EventBus.getDefault().register(this);
        detail.findViewById(R.id.btn_addshopcar).performClick();
        waitFor(() -> boxUps == 1);
        EventBus.getDefault().unregister(this);
        assertEquals("操作成功", toast());
        // Tools are itemType 2; tool 401 goes in with the stepper's quantity 2.
        assertEquals(Arrays.asList(2L, 401L, 2L), line(1, 0, "itemType", "itemId", "itemNum"));
        waitFor(() -> true);
        detail.findViewById(R.id.btn_box).performClick();
        assertEquals("BoxActivity", opened(detail));
    }

    @Test
    public void aDetailPictureOpensTheGalleryAtItWithTheCounter() {
        startApp();
        GoodDetailActivity detail = open(0, ShopMarketFragment.class, 2, 0, GoodDetailActivity.class);
        ViewPager pictures = detail.findViewById(R.id.vg_content);
        waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        // The jump to the second picture is made without animation, so it is current at once.
        pictures.setCurrentItem(1, false);
        waitFor(() -> true);
        shown(pictures).performClick();
        ActivityController<GalleryActivity> screen = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        GalleryActivity gallery = screen.get();
        String img = server.baseUrl().replace("/v1", "/img/");
        // The gallery receives both picture URLs joined by a comma, in the order b then a, and
        // opens at index 1.
        assertEquals(img + "b.png," + img + "a.png", gallery.getIntent().getStringExtra("gallery"));
        ViewPager pages = gallery.findViewById(R.id.view_pager);
        assertEquals(1, pages.getCurrentItem());
        // The counter shows the current index plus one over the total: index 1 of 2 reads "2/2".
        assertEquals("2/2", text(gallery, R.id.txt_tip));
        // A swipe back: the pager settles in the frames that follow, here run by hand.
        pages.setCurrentItem(0, true);
        // The clock moves past the scroll's duration, and each computeScroll call moves the pager
        // along; after the two calls and the wait, the counter reads "1/2".
        advance(1000);
        pages.computeScroll();
        pages.computeScroll();
        waitFor(() -> true);
        assertEquals("1/2", text(gallery, R.id.txt_tip));
        // turned, the screen is made anew and its page shows its picture again
        ViewPager turned = screen.recreate().get().findViewById(R.id.view_pager);
        // recreate() builds a new screen from the same intent; the wait holds until its current
        // page's image has a drawable.
        waitFor(() -> ((ImageView) shown(turned).findViewById(R.id.image)).getDrawable() != null);
    }
}
