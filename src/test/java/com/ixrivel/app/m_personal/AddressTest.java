/*
 * Drives the address screens of the personal tab as a user would. addresses() logs user 1 in and
 * opens the list, fill() types a form's three text fields and pick() chooses its region. The tests
 * then check both the rows shown and what the server keeps for user 1. The first test adds, edits
 * and deletes in one sequence, so each step depends on the list the step before left behind. The
 * second checks that the add form refuses each missing field in turn and saves nothing.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixrivel.app.R;
import com.ixrivel.app.m_personal.activity.AddressAddActivity;
import com.ixrivel.app.m_personal.activity.AddressListActivity;
import com.ixrivel.app.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class AddressTest extends PersonalTestBase {

    private AddressListActivity addresses() {
        login(1);
        click(personalTab(), R.id.rl_address);
        AddressListActivity list = open(main.get(), AddressListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The list fills asynchronously; waiting for a first row makes sure the seeded address is
        // bound before callers read rows.
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        return list;
    }

    private void fill(AddressAddActivity add, String name, String phone, String address) {
        type(add, R.id.edit_name, name);
        type(add, R.id.edit_phone, phone);
        type(add, R.id.edit_address, address);
    }

    /** Turns the picker's province, city and area wheels to the given rows and confirms. */
    private void pick(AddressAddActivity add, int... rows) {
        click(add, R.id.btn_address);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ViewGroup root = (ViewGroup) picker.getContentView();
        // The popup's content holds the confirm control as child 0 and the three wheels inside
        // child 1; rows needs at least three entries, one per wheel, or the loop throws.
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int k = 0; k < 3; k++) {
            ((WheelView) wheels.getChildAt(k)).setCurrentItem(rows[k]);
        }
        // Confirming only after all three wheels are set makes the chosen rows the ones written to
        // the form's region button.
        root.getChildAt(0).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void addressesAreListedAddedWithThePickerEditedAndDeleted() throws Exception {
        AddressListActivity list = addresses();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals(Collections.singletonList("浙江杭州西湖区文三路 100 号"), rows(recycler, R.id.tv_address));

        click(list, R.id.btn_add_ress);
        AddressAddActivity add = open(list, AddressAddActivity.class);
        fill(add, "小红", "13700000003", "科技园 8 号");
        // Rows 2, 1, 2 of the province, city and area wheels select the region the next line reads
        // back.
        pick(add, 2, 1, 2);
        assertEquals("广东省 深圳市 南山区", text(add, R.id.btn_address));
        click(add, R.id.btn_confirom);
        waitFor(add::isFinishing);
        // Pausing and resuming the list stands for the return from the form; the wait below then
        // holds until the list shows the second address.
        comeBack(list);
        waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("小明", "小红"), rows(recycler, R.id.tv_name));
        // The row joins region and street differently from the button: "广东省 深圳市 南山区" on the form
        // becomes "广东深圳南山区" in front of the street in the list.
        assertEquals("广东深圳南山区科技园 8 号", rows(recycler, R.id.tv_address).get(1));

        click(recycler.getChildAt(1), R.id.btn_update);
        AddressAddActivity edit = open(list, AddressAddActivity.class);
        assertEquals("修改地址", text(edit, R.id.tv_title));
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.btn_address));
        assertEquals("小红", text(edit, R.id.edit_name));
        type(edit, R.id.edit_name, "小红红");
        // Rows 0, 0, 3 move the same address to another region, checked below as "北京北京海淀区".
        pick(edit, 0, 0, 3);
        click(edit, R.id.btn_confirom);
        waitFor(edit::isFinishing);
        comeBack(list);
        waitFor(() -> rows(recycler, R.id.tv_name).contains("小红红"));
        assertEquals("北京北京海淀区科技园 8 号", rows(recycler, R.id.tv_address).get(1));

        // Deleting row 0, the seeded entry, leaves only the edited one; the server's copy must
        // carry its new name and province.
        click(recycler.getChildAt(0), R.id.btn_delete);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("小红红"), rows(recycler, R.id.tv_name));
        assertTrue(call(1, "/users/1/addresses").contains("\"name\":\"小红红\",\"phone\":\"13700000003\",\"province\":\"北京\""));
    }

    @Test
    public void eachEmptyFieldIsRefusedWithItsToast() throws Exception {
        AddressListActivity list = addresses();
        click(list, R.id.btn_add_ress);
        AddressAddActivity add = open(list, AddressAddActivity.class);
        // Each case leaves exactly one requirement unmet. The phone is a single space, so it must
        // be trimmed before the emptiness check. The last case fills every field but no region has
        // been picked, so its toast asks for the region.
        String[][] cases = {{"", "13700000003", "科技园", "请输入姓名"}, {"小红", " ", "科技园", "请输入手机号"},
                {"小红", "13700000003", "", "请输入详细地址"}, {"小红", "13700000003", "科技园", "请选择所在地区"}};
        for (String[] c : cases) {
            // fill() rewrites all three fields each round, so one case's blank never carries into
            // the next.
            fill(add, c[0], c[1], c[2]);
            click(add, R.id.btn_confirom);
            assertEquals(c[3], toast());
        }
        assertFalse(add.isFinishing());
        // Splitting the JSON on the "id" key gives one more piece than there are keys, so length -
        // 1 == 1 means only the seeded address exists.
        assertEquals(1, call(1, "/users/1/addresses").split("\"id\"").length - 1);
    }
}
