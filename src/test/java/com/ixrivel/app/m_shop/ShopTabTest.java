/*
 * Robolectric tests of the shop tab, run against the local server and request log shared through
 * ShopTestBase. They cover the banners and their auto-scroll thread, and the section pager with
 * its title popup and search button. They also cover the location label, fed either by a picked
 * area or by a location fix. The remaining tests walk each section's list: goods per category,
 * venues with a city, area and sort filter, cooks with a star filter, and tools with paging and
 * the add-to-box stepper. Several tests change data() before startApp, or mid-test, to steer what
 * the server answers.
 */
package com.ixrivel.app.m_shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrivel.app.R;
import com.ixrivel.app.m_shop.activity.GoodDetailActivity;
import com.ixrivel.app.m_shop.activity.WebActivity;
import com.ixrivel.app.m_shop.fragment.ShopMarketFragment;
import com.ixrivel.app.m_shop.fragment.ShopMarketSecondFragment;
import com.ixrivel.app.m_shop.fragment.ShopPifaFragment;
import com.ixrivel.app.m_shop.fragment.ShopSpaceFragment;
import com.ixrivel.app.m_shop.fragment.ShopToolFragment;
import com.ixrivel.app.m_shop.fragment.ShopToolSecondFragment;
import com.ixrivel.app.m_shop.fragment.ShopWorkerFragment;
import com.ixrivel.app.m_shop.picker.LocationHelper;
import com.ixrivel.app.publics.api.IntentKeys;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.locks.LockSupport;


/**
 * Native graphics mode makes drawing onto a Bitmap produce real pixels, which the banner and
 * box-button tests read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTabTest extends ShopTestBase {

    /**
     * The adapter is only set once the banner list has arrived, so waiting for it means the server
     * answered.
     */
    private ViewPager banners() {
        ViewPager banners = shop().getView().findViewById(R.id.auto_viewpager);
        waitFor(() -> banners.getAdapter() != null);
        return banners;
    }

    @Test
    public void bannersShowTheServersPicturesAndScrollByThemselves() {
        startApp();
        ViewPager banners = banners();
        assertEquals(5, banners.getAdapter().getCount());
        // The dot row is the second child of the pager's parent, one dot per banner.
        ViewGroup dots = (ViewGroup) ((ViewGroup) banners.getParent()).getChildAt(1);
        assertEquals(5, dots.getChildCount());
        ImageView first = (ImageView) banners.getChildAt(0);
        // Glide sets a TransitionDrawable when it starts the crossfade from the placeholder, so
        // its presence shows the picture was delivered.
        waitFor(() -> first.getDrawable() instanceof TransitionDrawable);
        // Glide crossfades from the placeholder; the fade starts at the first draw.
        Bitmap shot = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        first.draw(new Canvas(shot));
        // The first draw starts the fade; after 500 ms of clock time the second draw shows the
        // finished picture.
        advance(500);
        first.draw(new Canvas(shot));
        // b.png's green 3ca050, decoded by Glide as RGB565.
        assertEquals(0x3ca050 & 0xf8fcf8, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2) & 0xf8fcf8);
        assertEquals(0, banners.getCurrentItem());
        // The pager is only moved by the clock, so the asserted positions bound how far
        // auto-scroll goes in each advance.
        advance(2600);
        assertEquals(1, banners.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        advance(7000);
        assertEquals(2, banners.getCurrentItem());

        // A touch that a parent takes over ends in a cancel: the banners go on by themselves.
        long t = SystemClock.uptimeMillis();
        // Both events share one timestamp; the cancel stands for a parent taking the gesture over
        // before any move.
        banners.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banners.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // The clock is advanced inside the condition, since auto-scroll only moves as time passes,
        // and the wait ends when the next page is reached.
        waitFor(() -> {
            advance(500);
            return banners.getCurrentItem() == 3;
        });
        // The closed screen's banners stop polling.
        long polling = scrollThreads();
        // Destroying the activity must end exactly one polling thread, counted against the number
        // taken just before.
        main.pause().stop().destroy();
        waitFor(() -> scrollThreads() == polling - 1);
    }

    private static long scrollThreads() {
        // The auto-scroll runs on its own thread, so live threads whose stack mentions
        // AutoScrollViewPager are counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> Arrays.toString(t.getStackTrace()).contains("AutoScrollViewPager")).count();
    }

    @Test
    public void aBannerTapOpensItsTargetByType() {
        startApp();
        ViewPager banners = banners();
        // A TreeSet sorts the targets, so the assertion holds whatever order the five banners come
        // in.
        Set<String> opened = new TreeSet<>();
        for (int i = 0; i < 5; i++) {
            banners.setCurrentItem(i, false);
            waitFor(() -> true);
            shown(banners).performClick();
            opened.add(opened(main.get()));
        }
        assertEquals(new TreeSet<>(Arrays.asList(
                "GoodDetailActivity " + IntentKeys.GOOD_ID + "=102",
                "SpaceDetailActivity " + IntentKeys.SPACE_ID + "=201",
                "ToolDetailActivity " + IntentKeys.TOOL_ID + "=401",
                "WebActivity path=" + server.baseUrl().replace("/v1", "/files/notice.html"),
                "WorkerDetailActivity " + IntentKeys.WORKER_ID + "=301")), opened);
    }

    @Test
    public void theWebPageLoadsTheBannersAddressWithItsTitleAndProgress() {
        startApp();
        ViewPager banners = banners();
        // Banner 4 is the web one, as the page it opens below shows.
        banners.setCurrentItem(4, false);
        waitFor(() -> true);
        shown(banners).performClick();
        WebActivity page = next(main.get(), WebActivity.class);
        WebView web = page.findViewById(R.id.web);
        assertEquals(server.baseUrl().replace("/v1", "/files/notice.html"), shadowOf(web).getLastLoadedUrl());
        // The host loads no page: the engine's calls are made here.
        WebChromeClient engine = shadowOf(web).getWebChromeClient();
        ProgressBar bar = page.findViewById(R.id.myProgressBar);
        // Progress under 100 shows the bar at that value; 100 hides it, and the received title
        // goes to txt_title.
        engine.onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        engine.onReceivedTitle(web, "夏日烧烤节");
        engine.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("夏日烧烤节", text(page, R.id.txt_title));
    }

    @Test
    public void sectionsFollowTheRoleAndLeadThePageJumpAndSearch() {
        startApp();
        // A plain user gets four sections. Each page gives the search button the hint 搜索更多 plus
        // its title.
        assertEquals(Arrays.asList("食材", "场地", "师傅", "烤具"), tabs(shop().getView()));
        ViewPager pages = shop().getView().findViewById(R.id.vg_content);
        pages.setCurrentItem(2, false);
        assertEquals("搜索更多师傅", text(shop().getView(), R.id.btn_search));
        shop().getView().findViewById(R.id.tv_text_page).performClick();
        RecyclerView titles = popup().getContentView().findViewById(R.id.recycler);
        waitFor(() -> titles.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList("食材", "场地", "师傅", "烤具"), texts(titles, R.id.tv_name));
        // The title popup marks the pager's current page as selected.
        assertTrue(titles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).isSelected());
        clickRow(titles, 3);
        assertEquals(3, pages.getCurrentItem());
        assertFalse(popup().isShowing());
        assertEquals("搜索更多烤具", text(shop().getView(), R.id.btn_search));
        shop().getView().findViewById(R.id.btn_search).performClick();
        // The search screen is started with the section index, here 3, under TYPE_INDEX.
        assertEquals("SearchActivity " + IntentKeys.TYPE_INDEX + "=3", opened(main.get()));

        // An admin coming back to the tab gets the wholesale section first.
        login(2);
        // Pausing and resuming rebuilds the sections for the new role: 批发 is put in front and the
        // others shift by one.
        main.pause().resume();
        waitFor(() -> true);
        assertEquals(Arrays.asList("批发", "食材", "场地", "师傅", "烤具"), tabs(shop().getView()));
        assertEquals("搜索更多食材", text(shop().getView(), R.id.btn_search));
        section(0, ShopPifaFragment.class);
        section(1, ShopMarketFragment.class);
        assertEquals("搜索更多食材", text(shop().getView(), R.id.btn_search));
    }

    @Test
    public void withoutAFixTheCityLabelWaitsForAnAreaPickedFromTheOpenAreas() {
        // The permission is granted before launch, so the AMap location service starts with the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        startApp();
        assertEquals("com.amap.api.location.APSService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        TextView city = shop().getView().findViewById(R.id.txt_location);
        // With no fix yet the label is empty and only its hint 选择城市 shows.
        assertEquals("", city.getText().toString());
        assertEquals("选择城市", city.getHint().toString());

        shop().getView().findViewById(R.id.ll_location).performClick();
        RecyclerView cities = popup().getContentView().findViewById(R.id.rv_city);
        RecyclerView areas = popup().getContentView().findViewById(R.id.rv_area);
        waitFor(() -> areas.findViewHolderForAdapterPosition(2) != null);
        assertEquals(Arrays.asList("杭州", "上海"), texts(cities, R.id.txt_name));
        assertEquals(Arrays.asList("西湖区", "上城区", "滨江区"), texts(areas, R.id.txt_name));
        // Picking a city replaces the area list with that city's areas, e.g. 上海 gives two.
        clickRow(cities, 1);
        waitFor(() -> areas.getAdapter().getItemCount() == 2 && areas.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("浦东新区", "徐汇区"), texts(areas, R.id.txt_name));
        // Picking an area closes the popup and writes the area's name into the city label.
        clickRow(areas, 1);
        assertFalse(popup().isShowing());
        assertEquals("徐汇区", city.getText().toString());
    }

    @Test
    public void withNoOpenCityTheCityPopupListsNone() throws Exception {
        // The open-area list is emptied in the server data before launch, so the popup's city list
        // comes back with no rows.
        data().add("openAreas", new JsonArray());
        startApp();
        // Nothing on screen changes when the empty answer arrives, so the test waits a fixed
        // second of wall time before opening the popup.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        shop().getView().findViewById(R.id.ll_location).performClick();
        assertEquals(0, ((RecyclerView) popup().getContentView().findViewById(R.id.rv_city)).getAdapter().getItemCount());
    }

    @Test
    public void aGrantStartsTheLocationAndItsFixReachesTheCityLabelAndTheVenues() {
        startApp();
        // Opening the venues section is what asks for the location permission that is then granted
        // by hand.
        list(section(1, ShopSpaceFragment.class), 3);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Started services are cleared, so the next one read is the service started by the grant,
        // not by launch.
        app.clearStartedServices();
        ShadowActivity.PermissionsRequest asked = shadowOf(main.get()).getLastRequestedPermission();
        app.grantPermissions(asked.requestedPermissions);
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("com.amap.api.location.APSService", app.getNextStartedService().getComponent().getClassName());

        AMapLocation fix = new AMapLocation("");
        fix.setCity("上海市");
        fix.setLatitude(31.2);
        fix.setLongitude(121.45);
        // The fix is handed straight to the LocationHelper singleton. Its city goes to the label,
        // and its coordinates go into the venues query as lat and lng.
        LocationHelper.getInstance().onLocationChanged(fix);
        assertEquals("上海市", text(shop().getView(), R.id.txt_location));
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("places/query") && r.contains("lat=31.2") && r.contains("lng=121.45")));
    }

    private ViewPager categories(Fragment section) {
        // Each section with categories keeps its own vg_content pager, whose adapter is set once
        // the categories load.
        ViewPager categories = section.getView().findViewById(R.id.vg_content);
        waitFor(() -> categories.getAdapter() != null);
        return categories;
    }

    /** Scrolls to the end of a list until the given request was sent twice. */
    private void scrollUntilAskedTwice(RecyclerView list, String request) {
        // Each round scrolls up a little, then far down, so the end of the list is reached anew
        // and a load-more can fire. The wait ends when exactly two requests contain the given
        // text.
        waitFor(() -> {
            list.scrollBy(0, -100);
            list.scrollBy(0, 5000);
            return requests.stream().filter(r -> r.contains(request)).count() == 2;
        });
    }

    @Test
    public void goodsShowPerCategoryRefreshOnPullAndOpenTheirDetail() throws Exception {
        startApp();
        ShopMarketFragment market = section(0, ShopMarketFragment.class);
        ViewPager categories = categories(market);
        assertEquals(Arrays.asList("推荐", "全部", "蔬菜", "肉类", "海鲜"), tabs(market.getView()));
        RecyclerView recommended = list(page(market, ShopMarketSecondFragment.class), 2);
        assertEquals(Arrays.asList("生菜", "牛肉串"), texts(recommended, R.id.tv_name));
        assertEquals(Arrays.asList("价格 :¥6.0", "价格 :¥25.0"), texts(recommended, R.id.tv_price_now));
        categories.setCurrentItem(3, false);
        waitFor(() -> true);
        ShopMarketSecondFragment meat = page(market, ShopMarketSecondFragment.class);
        RecyclerView list = list(meat, 2);
        assertEquals(Arrays.asList("牛肉串", "鸡翅"), texts(list, R.id.tv_name));
        SwipeRefreshLayout swipe = meat.getView().findViewById(R.id.swipe);
        // The request count is taken before the pull, so only requests made by the refresh are
        // searched.
        int asked = requests.size();
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // The 肉类 tab at index 3 asks byCategory with categoryId=2, after the 推荐 and 全部 tabs.
        assertTrue(requests.subList(asked, requests.size()).stream().anyMatch(r -> r.contains("byCategory?") && r.contains("categoryId=2")));
        assertEquals(Arrays.asList("牛肉串", "鸡翅"), texts(list, R.id.tv_name));
        clickRow(list, 1);
        assertEquals("GoodDetailActivity " + IntentKeys.GOOD_ID + "=103", opened(main.get()));
    }

    @Test
    public void venuesComeInOnePageAndTheFilterReloadsAndTitlesTheHeader() {
        startApp();
        ShopSpaceFragment venues = section(1, ShopSpaceFragment.class);
        RecyclerView list = list(venues, 3);
        // All venues are one page: the next one is empty, and its offset is taken back.
        scrollUntilAskedTwice(list, "offset=2147483647");
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollToPosition(0);

        venues.getView().findViewById(R.id.btn_select_space).performClick();
        RecyclerView cities = popup().getContentView().findViewById(R.id.recycler_city);
        RecyclerView areas = popup().getContentView().findViewById(R.id.recycler_area);
        // The area list starts with 全部 before the city's areas, so 杭州 shows four rows.
        waitFor(() -> areas.getAdapter().getItemCount() == 4 && areas.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList("杭州", "上海"), texts(cities, R.id.tv_name));
        assertEquals(Arrays.asList("全部", "西湖区", "滨江区", "上城区"), texts(areas, R.id.tv_name));
        // Choosing a sort closes the popup and reloads the list with the current city and area.
        // The header reads city·area.
        popup().getContentView().findViewById(R.id.radio_sort_3).performClick();
        assertFalse(popup().isShowing());
        assertEquals("杭州·全部", text(venues.getView(), R.id.tv_select_space));
        waitFor(() -> "滨江露台".equals(texts(list, R.id.tv_name).get(0)));
        assertEquals(Arrays.asList("滨江露台", "上城花园"), texts(list, R.id.tv_name).subList(0, 2));

        venues.getView().findViewById(R.id.btn_select_space).performClick();
        // Picking 上海 lists its areas after 全部; row 1 then filters to 浦东新区, which has one venue.
        clickRow(cities, 1);
        waitFor(() -> areas.getAdapter().getItemCount() == 3 && areas.findViewHolderForAdapterPosition(2) != null);
        assertEquals(Arrays.asList("全部", "浦东新区", "徐汇区"), texts(areas, R.id.tv_name));
        clickRow(areas, 1);
        assertEquals("上海·浦东新区", text(venues.getView(), R.id.tv_select_space));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("浦东江景烧烤"), texts(list, R.id.tv_name));
        clickRow(list, 0);
        assertEquals("SpaceDetailActivity " + IntentKeys.SPACE_ID + "=204", opened(main.get()));
    }

    @Test
    public void aNewCityStartsFromAllItsAreasAndAnEmptyAnswerEmptiesTheVenues() throws Exception {
        startApp();
        ShopSpaceFragment venues = section(1, ShopSpaceFragment.class);
        RecyclerView list = list(venues, 3);
        View filter = venues.getView().findViewById(R.id.btn_select_space);
        filter.performClick();
        RecyclerView cities = popup().getContentView().findViewById(R.id.recycler_city);
        RecyclerView areas = popup().getContentView().findViewById(R.id.recycler_area);
        waitFor(() -> areas.findViewHolderForAdapterPosition(3) != null);
        // Row 3 is 上城区, which leaves one venue, so the next city change can be seen to reset the
        // area.
        clickRow(areas, 3);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        filter.performClick();
        clickRow(cities, 1);
        popup().getContentView().findViewById(R.id.radio_sort_3).performClick();
        // Switching the city resets the area to 全部 even though another area was picked before.
        assertEquals("上海·全部", text(venues.getView(), R.id.tv_select_space));
        waitFor(() -> Arrays.asList("徐汇天台", "浦东江景烧烤").equals(texts(list, R.id.tv_name)));

        // The stand-in's venue in 徐汇区 goes, so that area now answers none.
        data().getAsJsonArray("places").remove(4);
        filter.performClick();
        waitFor(() -> areas.findViewHolderForAdapterPosition(2) != null);
        // Row 2 of 上海's areas is 徐汇区, which now has no venue, so the list empties rather than
        // keeping old rows.
        clickRow(areas, 2);
        assertEquals("上海·徐汇区", text(venues.getView(), R.id.tv_select_space));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void cooksComeInOnePageAndFilterByStar() {
        startApp();
        ShopWorkerFragment cooks = section(2, ShopWorkerFragment.class);
        RecyclerView list = list(cooks, 4);
        // The star filter starts at 全部, and all four cooks come in one page.
        assertEquals("全部", text(cooks.getView(), R.id.tv_select_star));
        scrollUntilAskedTwice(list, "offset=2147483647");
        assertEquals(4, list.getAdapter().getItemCount());

        cooks.getView().findViewById(R.id.btn_select_space).performClick();
        RecyclerView stars = popup().getContentView().findViewById(R.id.recycler);
        waitFor(() -> stars.getAdapter().getItemCount() == 4 && stars.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList("全部", "5星", "4星", "3星"), texts(stars, R.id.tv_name));
        // Row 2 is 4星, which leaves two cooks; row 1 of those opens cook 303.
        clickRow(stars, 2);
        assertFalse(popup().isShowing());
        assertEquals("4星", text(cooks.getView(), R.id.tv_select_star));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("李师傅", "张师傅"), texts(list, R.id.tv_name));
        clickRow(list, 1);
        assertEquals("WorkerDetailActivity " + IntentKeys.WORKER_ID + "=303", opened(main.get()));
    }

    @Test
    public void toolsPerCategoryInPagesAndTheStepperPutsThemInTheBox() throws Exception {
        startApp();
        ShopToolFragment tools = section(3, ShopToolFragment.class);
        ViewPager categories = categories(tools);
        assertEquals(Arrays.asList("烤炉", "餐具"), tabs(tools.getView()));
        RecyclerView list = list(page(tools, ShopToolSecondFragment.class), 2);
        assertEquals(Arrays.asList("木炭烤炉", "电烤炉"), texts(list, R.id.tv_name));
        assertEquals(Arrays.asList("现价：50.0", "现价：80.0"), texts(list, R.id.tv_price_now));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Without a login the stepper only shows the 请先登录 toast and keeps the count hidden.
        row.findViewById(R.id.btn_add).performClick();
        assertEquals("请先登录", toast());
        assertEquals(View.GONE, row.findViewById(R.id.tv_num).getVisibility());

        login(1);
        // Registering this test on the default EventBus lets its subscriber count box updates in
        // boxUps. Each tap is awaited, so the second tap does not overlap the first.
        EventBus.getDefault().register(this);
        row.findViewById(R.id.btn_add).performClick();
        waitFor(() -> boxUps == 1);
        row.findViewById(R.id.btn_add).performClick();
        waitFor(() -> boxUps == 2);
        EventBus.getDefault().unregister(this);
        assertEquals("操作成功", toast());
        // The count is shown with two digits: two taps read 02.
        assertEquals("02", text(row, R.id.tv_num));
        // The server's box for user 1 holds one line for tool 401 with quantity 2.
        JsonObject line = box(1, 0).get(0).getAsJsonObject();
        assertEquals(Arrays.asList(401, 2), Arrays.asList(line.get("itemId").getAsInt(), line.get("itemNum").getAsInt()));

        categories.setCurrentItem(1, false);
        waitFor(() -> true);
        // The 餐具 category fills a first page of 20, and one scroll adds the single row of the
        // second page, giving 21.
        RecyclerView second = list(page(tools, ShopToolSecondFragment.class), 20);
        assertEquals(Arrays.asList("烧烤夹套装", "不锈钢餐盘"), texts(second, R.id.tv_name).subList(0, 2));
        second.scrollBy(0, 5000);
        waitFor(() -> second.getAdapter().getItemCount() == 21);
        // The third page is empty: its offset is taken back, so the next scroll asks it again.
        scrollUntilAskedTwice(second, "offset=40&limit=20");
        assertEquals(21, second.getAdapter().getItemCount());
        // A pull while a load-more is failing: the first page alone shows, and a scroll adds the second.
        ShopToolSecondFragment category = page(tools, ShopToolSecondFragment.class);
        // A load-more is started while the server is unreachable. The half-second park keeps it
        // offline until that request has failed.
        offline(() -> {
            category.onLoadMore();
            LockSupport.parkNanos(500_000_000L);
        });
        // The pull that follows loads the first page alone, dropping the 21st row until a new
        // scroll asks for the second page again.
        category.onRefresh();
        waitFor(() -> second.getAdapter().getItemCount() == 20);
        waitFor(() -> {
            second.scrollBy(0, -100);
            second.scrollBy(0, 5000);
            return second.getAdapter().getItemCount() > 20;
        });
        assertEquals(21, second.getAdapter().getItemCount());
        second.scrollToPosition(0);
        waitFor(() -> second.findViewHolderForAdapterPosition(0) != null);
        clickRow(second, 0);
        assertEquals("ToolDetailActivity " + IntentKeys.TOOL_ID + "=403", opened(main.get()));
    }

    @Test
    public void theGoodsBoxButtonShowsAWordOnItsColour() {
        startApp();
        ShopMarketFragment market = section(0, ShopMarketFragment.class);
        categories(market);
        clickRow(list(page(market, ShopMarketSecondFragment.class), 2), 0);
        GoodDetailActivity detail = next(main.get(), GoodDetailActivity.class);
        // The box button's drawable is drawn at its own size, so the pixel check does not depend
        // on the layout.
        Drawable art = ((ImageView) detail.findViewById(R.id.btn_box)).getDrawable();
        Bitmap shot = Bitmap.createBitmap(art.getIntrinsicWidth(), art.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        art.setBounds(0, 0, shot.getWidth(), shot.getHeight());
        art.draw(new Canvas(shot));
        int white = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            for (int y = 0; y < shot.getHeight(); y++) {
                // A pixel counts as white when each channel has its top three bits set, i.e. at
                // least 0xe0.
                if ((shot.getPixel(x, y) & 0xe0e0e0) == 0xe0e0e0) white++;
            }
        }
        // The word 箱子 in white on the primary colour.
        assertTrue(white > shot.getWidth() * shot.getHeight() / 20);
        // The pixel at x=1, halfway down, lies outside the word and must be the primary colour
        // 0xf0642a, alpha ignored.
        assertEquals(0xf0642a, shot.getPixel(1, shot.getHeight() / 2) & 0xffffff);
    }
}
