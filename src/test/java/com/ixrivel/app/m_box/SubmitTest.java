/*
 * Drives the order submit screen end to end against the test server: cart rows are seeded per user
 * with add, the app is started logged in, the box tab's list is awaited, and submit opens
 * SubmitActivity with the named rows picked. The first test checks the rows, subtotal, suggested
 * address, address popup, time picker and the order the server then holds. The second walks the
 * screen's refusals in the order it checks them: no selection, no phone, no region, no time, and
 * an address the server no longer has.
 */
package com.ixrivel.app.m_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrivel.app.R;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.m_box.fragment.BoxBoxFragment;
import com.ixrivel.app.m_personal.activity.AddressListActivity;
import com.ixrivel.app.m_shop.activity.ReturnBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SubmitTest extends BoxTestBase {

    /** Each row of a submit list as "name|quantity or time|price". */
    private List<String> lines(SubmitActivity screen, int id) {
        List<String> lines = new ArrayList<>();
        for (View row : rows((RecyclerView) screen.findViewById(id))) {
            // Joining the three texts with "|" turns each row into one string, so a whole list
            // compares in a single assertEquals and a single field can be split back out.
            lines.add(text(row, R.id.tv_name) + "|" + text(row, R.id.tv_time) + "|" + text(row, R.id.tv_price));
        }
        return lines;
    }

    @Test
    public void submitShowsTheItemsTakesAddressTimePhoneAndCommits() throws Exception {
        // Four cart rows for user 1: two ingredients, one venue booked for a day and time range,
        // one device; item 1021 is seeded but never picked, so it must survive the commit.
        add(1, "ingredients", "itemId", "1011", "num", "2");
        add(1, "ingredients", "itemId", "1021", "num", "1");
        add(1, "places", "itemId", "201", "date", "1893456000000", "timeRange", "1");
        add(1, "devices", "itemId", "401", "num", "1");
        login(1);
        startApp();
        View box = page(boxTab(), BoxBoxFragment.class).getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        // The list holds more than the four seeded rows once loaded, so waiting for more than four
        // means the cart has arrived before rows are picked by name.
        waitFor(() -> recycler.getAdapter().getItemCount() > 4);
        SubmitActivity screen = submit(box, "生菜 500g", "西湖烧烤营地", "木炭烤炉");

        // Each picked row lands in the list for its type and the unpicked ingredient in none; the
        // worker list stays empty because no worker was seeded.
        assertEquals(Collections.singletonList("生菜 500g|数量: 2份|单价: 6.0¥"), lines(screen, R.id.recycler_good));
        assertEquals(Collections.singletonList("木炭烤炉|数量: 1份|租金: 50.0¥"), lines(screen, R.id.recycler_tool));
        assertEquals("西湖烧烤营地", lines(screen, R.id.recycler_space).get(0).split("\\|")[0]);
        assertEquals(Collections.emptyList(), lines(screen, R.id.recycler_worker));
        // Subtotal 362.00 = 2 × 6.0 for the ingredient + 50.0 rent for the device + 300.0 for the
        // venue, the venue price being the one OrdersTest shows for the same place.
        assertEquals("小计：362.00元", text(screen.getWindow().getDecorView(), R.id.tv_total_price));
        // the venue in the order makes the server suggest the venue's address
        assertEquals("杭州市西湖区龙井路 18 号", text(screen.getWindow().getDecorView(), R.id.tv_address));

        tap(screen.findViewById(R.id.tv_address));
        settle();
        RecyclerView addresses = (RecyclerView) popup(R.id.recycler);
        // The popup lists the venue's suggested address first, with its leading spaces as shown,
        // then the user's saved address in "city area street" form.
        assertEquals(Arrays.asList("  杭州市西湖区龙井路 18 号", "杭州 西湖区 文三路 100 号"), texts(addresses));
        click(addresses, "杭州 西湖区 文三路 100 号", R.id.tv_name);
        assertEquals("杭州 西湖区 文三路 100 号", text(screen.getWindow().getDecorView(), R.id.tv_address));
        // the device return screen, opened meanwhile, alone takes the shared popup's next choice
        ReturnBackActivity back = Robolectric.buildActivity(ReturnBackActivity.class).setup().get();
        // ReturnBackActivity uses the same popup; the next assertion proves a choice made there
        // leaves the submit screen's address unchanged.
        tap(back.findViewById(R.id.rl_address));
        click((RecyclerView) popup(R.id.recycler), "  杭州市西湖区龙井路 18 号", R.id.tv_name);
        assertEquals("杭州 西湖区 文三路 100 号", text(screen.getWindow().getDecorView(), R.id.tv_address));

        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13812345678");
        ((EditText) screen.findViewById(R.id.edit_remark)).setText("多放辣");
        tap(screen.findViewById(R.id.btn_submit));
        // Submitting before a time is chosen is refused with a toast and sends nothing.
        assertEquals("选择时间", toast());
        tap(screen.findViewById(R.id.ll_time));
        // Confirming the time popup without scrolling takes the first day it offers, which
        // bookableDay(0) computes so its date string can be compared.
        tap(popup(R.id.btn_addshopcar));
        Calendar day = bookableDay(0);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(day.getTime()),
                text(screen.getWindow().getDecorView(), R.id.tv_time));

        tap(screen.findViewById(R.id.btn_submit));
        // The pay popup appears only after the server accepted the order, so its presence is the
        // signal that the order exists.
        waitFor(() -> popup(R.id.btn_pay) != null);
        settle();
        JsonArray orders = get(1, "/orders?status=0").getAsJsonArray();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("13812345678", order.get("contact").getAsString());
        assertEquals("多放辣", order.get("comment").getAsString());
        // The server stores the address with the province in front, although the screen shows it
        // without.
        assertEquals("浙江 杭州 西湖区 文三路 100 号", order.get("address").getAsString());
        assertEquals(day.getTimeInMillis(), order.get("sendTime").getAsLong());
        assertEquals(362.0, order.get("totalMoney").getAsDouble(), 0);
        // Three items: the ingredient, the venue and the device; the cart then keeps only the
        // unpicked row.
        assertEquals(3, order.getAsJsonArray("orderItems").size());
        assertEquals(Collections.singletonList("牛肉串 10串"), cart(1, 0));
    }

    @Test
    public void submitRefusesWhatIsMissingAndWhatTheServerRefuses() throws Exception {
        // Deleting address 501 leaves user 1 with no saved address, so the screen has nothing to
        // prefill and the popup has nothing to list.
        post(1, "/users/1/addresses/501/delete");
        add(1, "ingredients", "itemId", "1011", "num", "1");
        login(1);
        startApp();
        View box = page(boxTab(), BoxBoxFragment.class).getView();
        RecyclerView recycler = box.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() > 4);
        // Called once first to take any activity start already pending, so the assertNull below
        // sees only what the tap on submit started.
        started();
        tap(box.findViewById(R.id.btn_submit));
        assertEquals("请选择商品", toast());
        assertNull(started());

        // Only the one ingredient is picked and the cart has no venue, so no address is suggested
        // and the field starts empty.
        SubmitActivity screen = submit(box, "生菜 500g");
        View view = screen.getWindow().getDecorView();
        assertEquals("", text(view, R.id.tv_address));
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入手机号", toast());
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13812345678");
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择所在地区", toast());
        // with no address to pick from, the address list opens to add one
        tap(screen.findViewById(R.id.tv_address));
        settle();
        // With an empty address list the tap opens AddressListActivity instead of the popup.
        assertNotNull(next(screen, AddressListActivity.class));
        post(1, "/users/1/addresses", "name", "小明", "phone", "13800000001", "province", "浙江", "city", "杭州",
                "area", "上城区", "address", "河坊街 1 号");
        // The address added on the server is now listed, so the same tap opens the popup.
        tap(screen.findViewById(R.id.tv_address));
        settle();
        click((RecyclerView) popup(R.id.recycler), "杭州 上城区 河坊街 1 号", R.id.tv_name);
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("选择时间", toast());
        tap(screen.findViewById(R.id.ll_time));
        tap(popup(R.id.btn_addshopcar));

        // the address is deleted elsewhere before the order goes out: the server's reason is shown
        long id = get(1, "/users/1/addresses").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        // The chosen address is deleted on the server after it was picked, so only the commit
        // itself can find it missing.
        post(1, "/users/1/addresses/" + id + "/delete");
        tap(screen.findViewById(R.id.btn_submit));
        // The toast carries the server's refusal text; waiting for it covers the round trip.
        waitFor(() -> "地址不存在".equals(toast()));
        assertNull(popup(R.id.btn_pay));
        assertEquals(0, get(1, "/orders?status=0").getAsJsonArray().size());
        // A refused commit creates no open order and leaves the picked row in the cart.
        assertEquals(Collections.singletonList("生菜 500g"), cart(1, 0));
    }
}
