/*
 * Exercises the orders tab and what it opens, seeding orders straight through the server's HTTP
 * API with OkHttp and then reading the app's views in Robolectric. createOrder, post and get share
 * one call helper that sends the user 1 headers and parses every reply as a JSON object, so the
 * tests can check server state after each UI action. Popups are shared singletons found by
 * scanning the window manager's panel windows, and a @Before step clears them because an earlier
 * test may still hold them. The return screen's controller is kept in a field so a test can tear
 * that screen down and open it again.
 */
package com.ixrivel.app.m_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivel.app.AppTestBase;
import com.ixrivel.app.R;
import com.ixrivel.app.m_box.order.AddressPopup;
import com.ixrivel.app.m_box.order.PayPopup;
import com.ixrivel.app.m_order.fragment.MainOrderFragment;
import com.ixrivel.app.m_order.fragment.OrderFinishFragment;
import com.ixrivel.app.m_order.fragment.OrderNoFinishFragment;
import com.ixrivel.app.m_shop.activity.OrderDetailActivity;
import com.ixrivel.app.m_shop.activity.ReturnBackActivity;
import com.ixrivel.app.m_shop.picker.SelectTimePresenter;
import com.ixrivel.app.publics.activity.MainActivity;
import com.ixrivel.app.publics.api.IntentKeys;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OrdersTest extends AppTestBase {
    /**
     * One day in milliseconds, 86 400 000, used to push send times into the future or the past.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Set by openReturnScreen so a test can pause, stop and destroy the return screen it opened.
     */
    private ActivityController<ReturnBackActivity> returnScreen;

    /**
     * The pay, address and time popups come from getInstance and outlive any one screen, so they
     * are dismissed or released before each test to keep an earlier test's state out.
     */
    @Before
    public void noPopupsLeft() {
        // another test's screens may still hold the shared popups
        PayPopup.getInstance().dismiss();
        AddressPopup.getInstance().release();
        SelectTimePresenter.getInstance().release();
    }

    /**
     * showOrders selects page 2 of the main pager and the finished page (index 1) inside the
     * orders tab, while the tab bar marks the orders button selected.
     */
    @Test
    public void ordersTabHasOpenAndFinishedPagesAndShowOrdersOpensFinished() {
        login(1);
        MainActivity app = startApp();
        app.showOrders();
        waitFor(() -> true);
        assertEquals(2, ((ViewPager) app.findViewById(R.id.vg_content)).getCurrentItem());
        assertTrue(app.findViewById(R.id.btn_order).isSelected());
        assertFalse(app.findViewById(R.id.btn_shop).isSelected());
        View tab = orderTab(app).getView();
        ViewPager pages = tab.findViewById(R.id.vg_content);
        TabLayout titles = tab.findViewById(R.id.tab_title);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(titles.getTabAt(1).isSelected());
        assertEquals(2, titles.getTabCount());
        assertEquals("未完成", titles.getTabAt(0).getText().toString());
        assertEquals("已完成", titles.getTabAt(1).getText().toString());
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(0) instanceof OrderNoFinishFragment);
        assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(1) instanceof OrderFinishFragment);
    }

    @Test
    public void openOrderRowShowsTheOrderAndPayOpensSubmitActivity2() throws Exception {
        // Two days ahead, so the order is still payable when the list shows it.
        long send = System.currentTimeMillis() + 2 * DAY;
        // TOOL holds one device row; its 50.0 rent is the whole total the row shows.
        long id = createOrder(send, "多放辣", TOOL);
        RecyclerView list = list(ordersTab(), OrderNoFinishFragment.class, 1);
        View row = list.getChildAt(0);
        JsonObject order = get("/orders/" + id);
        assertEquals(time(order.get("created").getAsLong()), text(row, R.id.tv_start_time));
        assertEquals("浙江 杭州 西湖区 文三路 100 号 小明收", text(row, R.id.tv_address));
        assertEquals(time(send), text(row, R.id.tv_prepar_time));
        assertEquals("多放辣", text(row, R.id.tv_remark));
        assertEquals("50.0元", text(row, R.id.tv_total_price));

        // Paying an open order, one not past its send time, starts SubmitActivity2 with the order
        // id as an int extra.
        row.findViewById(R.id.btn_pay).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SubmitActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra(IntentKeys.ORDER_ID, -1));
    }

    @Test
    public void cancelAndAnExpiredOrderAreCancelledOnTheServer() throws Exception {
        // Both orders are open; one has a send time a day ahead and one a day behind.
        long open = createOrder(System.currentTimeMillis() + DAY, "", TOOL);
        long expired = createOrder(System.currentTimeMillis() - DAY, "", TOOL);
        // The list shows newest first, so the expired order, created second, is row 0.
        RecyclerView list = list(ordersTab(), OrderNoFinishFragment.class, 2);

        // newest first: the expired one is refused and cancelled instead of opened
        list.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        // An expired order is refused with a toast, cancelled on the server and dropped from the
        // list, and no activity is started for it.
        assertEquals("订单已过期", toast());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Intent next = shadowOf(main.get()).peekNextStartedActivity();
        assertTrue(next == null || next.getComponent() == null);
        // Status 2 is what the server stores for a cancelled order in this and the next check.
        assertEquals(2, get("/orders/" + expired).get("status").getAsInt());

        // After the expired row is gone the remaining open order is row 0; its cancel button
        // removes it the same way.
        list.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, get("/orders/" + open).get("status").getAsInt());
    }

    @Test
    public void submitActivity2ShowsTheOrderReadOnlyByTypeAndPayOpensThePayPopup() throws Exception {
        // Send time three days ahead; the venue and worker are booked five days ahead, so the rows
        // show that day's month and day.
        long send = System.currentTimeMillis() + 3 * DAY, day = System.currentTimeMillis() + 5 * DAY;
        // One item of each type 0 to 3: venue with time range 1, two of ingredient 1021, device
        // 401, worker 301 with time range 2.
        long id = createOrder(send, "少盐", "[{\"itemId\":201,\"itemType\":0,\"itemNum\":1,\"date\":" + day
                + ",\"timeRange\":1},{\"itemId\":1021,\"itemType\":1,\"itemNum\":2},{\"itemId\":401,\"itemType\":2,"
                + "\"itemNum\":1},{\"itemId\":301,\"itemType\":3,\"itemNum\":1,\"date\":" + day + ",\"timeRange\":2}]");
        list(ordersTab(), OrderNoFinishFragment.class, 1).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        SubmitActivity2 pay = next(main.get(), SubmitActivity2.class);
        waitFor(() -> !text(pay.getWindow().getDecorView(), R.id.tv_total_price).isEmpty());

        // 900.0 = 300.0 venue + 2 × 25.0 ingredient + 50.0 device + 500.0 worker deposit.
        assertEquals("小计：900.0元", text(pay.getWindow().getDecorView(), R.id.tv_total_price));
        EditText phone = pay.findViewById(R.id.edit_phone), remark = pay.findViewById(R.id.edit_remark);
        assertEquals("13800000001", phone.getText().toString());
        assertEquals("少盐", remark.getText().toString());
        assertEquals("浙江 杭州 西湖区 文三路 100 号", text(pay.getWindow().getDecorView(), R.id.tv_address));
        assertEquals(time(send), text(pay.findViewById(R.id.ll_time), R.id.tv_time));
        // The order is already placed, so phone, remark, address and time are shown but cannot be
        // edited.
        assertFalse(phone.isFocusable() || remark.isFocusable());
        assertFalse(pay.findViewById(R.id.tv_address).isClickable() || pay.findViewById(R.id.tv_time).isClickable());
        String date = new SimpleDateFormat("MM.dd").format(new Date(day));
        // Time range 1 shows as morning and 2 as afternoon after the booked day's date.
        assertRow(pay, R.id.recycler_space, "西湖烧烤营地", date + " 上午", "租金: 300.0¥");
        assertRow(pay, R.id.recycler_good, "牛肉串 10串", "数量: 2份", "单价: 25.0¥");
        assertRow(pay, R.id.recycler_tool, "木炭烤炉", "数量: 1份", "租金: 50.0¥");
        assertRow(pay, R.id.recycler_worker, "王师傅", date + " 下午", "预约金: 500.0¥");

        pay.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> true);
        // Choosing the payment option before paying sets payType 1 on the server; waiting on has
        // covers the server round trip.
        popup(R.id.ll_zhifubao).performClick();
        popup(R.id.btn_pay).performClick();
        waitFor(() -> get("/orders/" + id).has("payType"));
        assertEquals(1, get("/orders/" + id).get("payType").getAsInt());
    }

    @Test
    public void submitActivity2RefusesAnExpiredOrder() throws Exception {
        // A send time a minute in the past makes the order expired by the time the screen loads
        // it.
        long id = createOrder(System.currentTimeMillis() - 60000, "", TOOL);
        login(1);
        // as the list opens it, for an order whose send time passed since the list showed it
        SubmitActivity2 pay = Robolectric.buildActivity(SubmitActivity2.class, new Intent(startApp(), SubmitActivity2.class)
                .putExtra(IntentKeys.ORDER_ID, (int) id)).setup().get();
        // The id is cast to int because the screen reads it with getIntExtra; the screen must
        // refuse and finish on its own.
        waitFor(pay::isFinishing);
        assertEquals("订单已过期", toast());
    }

    @Test
    public void finishedOrderRowShowsDoneTimeAndOpensItsDetail() {
        // The finished page lists one order the server already holds, with fixed times that are
        // formatted and compared, not computed.
        RecyclerView list = list(ordersTab(), OrderFinishFragment.class, 1);
        View row = list.getChildAt(0);
        assertEquals(time(1717100000000L), text(row, R.id.tv_start_time));
        assertEquals("浙江 杭州 西湖区 文三路 100 号 小明收", text(row, R.id.tv_address));
        assertEquals(time(1717200000000L), text(row, R.id.tv_prepar_time));
        assertEquals(time(1717286400000L), text(row, R.id.tv_complete_time));
        assertEquals("95.0元", text(row, R.id.tv_total_price));

        row.performClick();
        OrderDetailActivity detail = next(main.get(), OrderDetailActivity.class);
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_total_price).isEmpty());
        View root = detail.getWindow().getDecorView();
        assertEquals("13800000001", text(root, R.id.edit_phone));
        assertEquals("浙江 杭州 西湖区 文三路 100 号", text(root, R.id.tv_address));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(1717200000000L)), text(root, R.id.tv_time));
        assertEquals("", text(root, R.id.edit_remark));
        assertEquals("总价 ¥ 95.0", text(root, R.id.tv_total_price));
        assertRow(detail, R.id.recycler_good, "牛肉串 10串", "数量: 1份", "单价: 25.0¥");
        assertRow(detail, R.id.recycler_tool, "木炭烤炉", "数量: 1份", "租金: 50.0¥");
        // The tool list holds two rows while only the first is checked by assertRow, and the order
        // has no venue.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_tool)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_good)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycler_space)).getAdapter().getItemCount());
    }

    @Test
    public void deviceReturnRecordsTheReturnOnTheServer() throws Exception {
        ReturnBackActivity back = returnScreen(2);
        // The refundable deposit and the two device rows come from the server before any input.
        assertEquals("应退押金：260.0¥", text(back.getWindow().getDecorView(), R.id.txt_price));
        RecyclerView devices = back.findViewById(R.id.rv_device);
        assertEquals("木炭烤炉", text(devices.getChildAt(0), R.id.txt_name));
        assertEquals("数量：2", text(devices.getChildAt(1), R.id.txt_num));

        ((EditText) back.findViewById(R.id.edit_phone)).setText(" 13800000009 ");
        pickAddress(back);
        long day = pickDate(back);
        // The first offered day is no earlier than a day before now.
        assertTrue(day > System.currentTimeMillis() - DAY);
        // A valid return finishes the screen and empties what the server has left to return,
        // leaving a total of 0.0.
        back.findViewById(R.id.btn_confirm).performClick();
        waitFor(back::isFinishing);
        assertEquals("提交成功请耐心等待", toast());
        JsonObject left = get("/devices/returnItems");
        assertEquals(0, left.getAsJsonArray("orderItems").size());
        assertEquals(0.0, left.get("total").getAsDouble(), 0);
    }

    @Test
    public void deviceReturnRefusesEachMissingFieldInTheCodesOrder() throws Exception {
        // the devices are returned already: nothing is left to return
        post("/devices/returns", "phone=1&address=a&bookTime=1&orderItemIds=7011,7012");
        // The return posted above marks items 7011 and 7012 returned, so the screen lists no
        // device and a 0.0 deposit.
        ReturnBackActivity back = returnScreen(0);
        assertEquals("应退押金：0.0¥", text(back.getWindow().getDecorView(), R.id.txt_price));
        View confirm = back.findViewById(R.id.btn_confirm);
        ((EditText) back.findViewById(R.id.edit_phone)).setText("   ");
        // A phone of spaces alone counts as empty; the checks run phone, address, time, then
        // whether anything is left to return.
        confirm.performClick();
        assertEquals("请输入联系方式", toast());
        ((EditText) back.findViewById(R.id.edit_phone)).setText("13800000009");
        confirm.performClick();
        assertEquals("请选择取货地址", toast());
        pickAddress(back);
        confirm.performClick();
        assertEquals("请选择预约时间", toast());
        pickDate(back);
        confirm.performClick();
        assertEquals("没有要归还的设备", toast());
        waitFor(() -> true);
        // Being refused for having nothing to return leaves the screen open.
        assertFalse(back.isFinishing());
    }

    @Test
    public void aReturnScreenOpenedAgainListsTheAddressesAnew() throws Exception {
        // leaving the screen drops the address popup, so an address added meanwhile is listed
        pickAddress(returnScreen(2));
        // Destroying the screen lets it drop the address popup, so the next screen lists addresses
        // again.
        returnScreen.pause().stop().destroy();
        post("/users/1/addresses", "name=小红&phone=13800000003&province=浙江&city=杭州&area=滨江区&address=江南大道 1 号");
        ReturnBackActivity back = openReturnScreen(2);
        back.findViewById(R.id.rl_address).performClick();
        // Two rows: address 501 and the one just added.
        waitFor(() -> popup(R.id.recycler) != null && this.<RecyclerView>popup(R.id.recycler).getChildCount() == 2);
    }

    /**
     * A single device row, item 401, as createOrder sends it in orderItems.
     */
    private static final String TOOL = "[{\"itemId\":401,\"itemType\":2,\"itemNum\":1}]";

    /**
     * Logs in user 1, starts the app and switches to the orders tab through its button.
     */
    private MainOrderFragment ordersTab() {
        login(1);
        MainActivity app = startApp();
        app.findViewById(R.id.btn_order).performClick();
        waitFor(() -> true);
        return orderTab(app);
    }

    /**
     * Finds the tab among the activity's fragments; fails the test when it is missing.
     */
    private static MainOrderFragment orderTab(MainActivity app) {
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainOrderFragment) return (MainOrderFragment) f;
        }
        throw new AssertionError("no orders tab");
    }

    /**
     * Waits until both the adapter count and the laid out child count equal rows, so getChildAt is
     * safe on every expected row.
     */
    private RecyclerView list(MainOrderFragment tab, Class<? extends Fragment> page, int rows) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recycler);
                waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
                return list;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * The personal tab must be selected first because the row that opens the return screen lives
     * on it.
     */
    private ReturnBackActivity returnScreen(int devices) {
        login(1);
        startApp().findViewById(R.id.btn_persona).performClick();
        waitFor(() -> true);
        return openReturnScreen(devices);
    }

    /** Opens the device return screen from the personal tab's row. */
    private ReturnBackActivity openReturnScreen(int devices) {
        // The click only records the started intent; building the activity from that intent runs
        // the screen with the extras the app passes.
        main.get().findViewById(R.id.rl_device_back).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReturnBackActivity.class.getName(), intent.getComponent().getClassName());
        returnScreen = Robolectric.buildActivity(ReturnBackActivity.class, intent).setup();
        ReturnBackActivity back = returnScreen.get();
        RecyclerView list = back.findViewById(R.id.rv_device);
        // The deposit text filling and the device rows being laid out both mark that the screen's
        // data has loaded.
        waitFor(() -> !text(back.getWindow().getDecorView(), R.id.txt_price).isEmpty() && list.getChildCount() == devices);
        return back;
    }

    /** Picks the user's address 501 in the address popup. */
    private void pickAddress(ReturnBackActivity back) {
        back.findViewById(R.id.rl_address).performClick();
        waitFor(() -> popup(R.id.recycler) != null && this.<RecyclerView>popup(R.id.recycler).getChildCount() > 0);
        this.<RecyclerView>popup(R.id.recycler).getChildAt(0).performClick();
        // The first popup row is the address whose text is checked here, shown as "city area
        // street".
        assertEquals("杭州 西湖区 文三路 100 号", text(back.findViewById(R.id.rl_address), R.id.txt_address));
    }

    /** Picks the date the picker offers first; answers the day it shows. */
    private long pickDate(ReturnBackActivity back) throws Exception {
        back.findViewById(R.id.rl_time).performClick();
        waitFor(() -> popup(R.id.btn_addshopcar) != null);
        popup(R.id.btn_addshopcar).performClick();
        // Waiting for the confirm button to vanish makes sure the popup closed and the chosen date
        // reached the screen.
        waitFor(() -> popup(R.id.btn_addshopcar) == null);
        // Reads the date back from the screen's text, so the result is midnight of the shown day
        // in the default time zone.
        return new SimpleDateFormat("yyyy.MM.dd").parse(text(back.findViewById(R.id.rl_time), R.id.txt_time)).getTime();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T popup(int id) {
        T found = null;
        // Looks only at shown application panel windows holding the id; when several match, the
        // last one in the window list wins, and null means none is shown.
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isShown() && ((WindowManager.LayoutParams) v.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL && v.findViewById(id) != null) {
                found = (T) v.findViewById(id);
            }
        }
        return found;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Formats to minutes, the same pattern the rows use for their times.
     */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(millis));
    }

    /**
     * Checks only the first row of the given list.
     */
    private static void assertRow(Activity screen, int recycler, String name, String time, String price) {
        View row = ((RecyclerView) screen.findViewById(recycler)).getChildAt(0);
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(time, text(row, R.id.tv_time));
        assertEquals(price, text(row, R.id.tv_price));
    }

    /** Places an open order for user 1 at address 501 as SubmitPresenter sends it. */
    private long createOrder(long sendTime, String comment, String items) throws Exception {
        // The JSON is built by concatenation, with sendTime and addressId sent as strings and
        // address type "0".
        String body = "{\"orderItems\":" + items + ",\"uid\":1,\"phone\":\"13800000001\",\"addressType\":\"0\","
                + "\"addressId\":\"501\",\"sendTime\":\"" + sendTime + "\",\"comment\":\"" + comment + "\"}";
        // Returns the orderId field of the server's reply.
        return call(new Request.Builder().url(server.baseUrl() + "/orders")
                .post(RequestBody.create(MediaType.get("application/json"), body))).get("orderId").getAsLong();
    }

    private void post(String path, String form) throws Exception {
        call(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form)));
    }

    /**
     * Wraps checked exceptions in an AssertionError so get can be called inside waitFor lambdas.
     */
    private JsonObject get(String path) {
        try {
            return call(new Request.Builder().url(server.baseUrl() + path));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject call(Request.Builder request) throws Exception {
        // Every request carries user 1's uid and token headers; the reply body must be a JSON
        // object, and try-with-resources closes the response.
        try (okhttp3.Response r = http.newCall(request.header("uid", "1").header("token", "seed-token-1").build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
