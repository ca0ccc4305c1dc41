/*
 * Checks the personal tab's collection and message screens against the server's data. The
 * collection test first stores three collections for user 1 through call(), then opens the collect
 * screen and walks its four tabs, reading each page's list. It then deletes one device and opens
 * two entries. The message test pages through user 2's messages, deletes one, and clears the rest
 * with the title bar button. Both rely on rows(), scrollDown() and open()/opened() from
 * PersonalTestBase.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ixrivel.app.R;
import com.ixrivel.app.m_personal.activity.CollectActivity;
import com.ixrivel.app.m_personal.activity.MessageActivity;
import com.ixrivel.app.publics.api.IntentKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListsTest extends PersonalTestBase {

    @Test
    public void collectionsShowInFourTabsAndAreDeletedAndOpened() throws Exception {
        // Stored before login, so the collect screen's first load already includes them; the food
        // and venue entries expected below are ones user 1 already has.
        call(1, "/collections", "uid", "1", "itemId", "301", "itemType", "3");
        call(1, "/collections", "uid", "1", "itemId", "403", "itemType", "2");
        call(1, "/collections", "uid", "1", "itemId", "401", "itemType", "2");
        login(1);
        click(personalTab(), R.id.rl_favour);
        CollectActivity collect = open(main.get(), CollectActivity.class);
        TabLayout tabs = collect.findViewById(R.id.tab_title);
        ViewPager pages = collect.findViewById(R.id.vg_content);
        List<List<String>> names = Arrays.asList(Collections.singletonList("牛肉串"), Collections.singletonList("西湖烧烤营地"),
                Collections.singletonList("王师傅"), Arrays.asList("木炭烤炉", "烧烤夹套装"));
        RecyclerView[] lists = new RecyclerView[4];
        for (int k = 0; k < 4; k++) {
            // Each tab's label must equal the collect_title entry at the same index.
            assertEquals(collect.getResources().getStringArray(R.array.collect_title)[k], tabs.getTabAt(k).getText().toString());
            // The tab is selected before its page's list is read, and the wait then holds until
            // that list has rows.
            tabs.getTabAt(k).select();
            RecyclerView list = lists[k] = ((android.support.v4.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(k)
                    .getView().findViewById(R.id.recycler);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(names.get(k), rows(list, R.id.tv_name));
        }

        // Scrolling the device list to its end lets the screen try for a further page; once its
        // loading dialog closes, the rows must be unchanged, so no extra page arrived.
        scrollDown(lists[3]);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(names.get(3), rows(lists[3], R.id.tv_name));
        click(lists[3].getChildAt(0), R.id.btn_delete);
        waitFor(() -> lists[3].getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("烧烤夹套装"), rows(lists[3], R.id.tv_name));
        // The remaining device array must begin with the object of id 403 and hold no further "{",
        // so exactly one device is left.
        assertTrue(call(1, "/collections/devices").matches("\\[\\{\"id\":403,[^{]*\\]"));

        // Row 0 of the food page opens the goods detail for good 102 as a non-wholesale item
        // ("0"); row 0 of the cook page opens cook 301, the one stored at the top.
        lists[0].getChildAt(0).performClick();
        assertEquals(".m_shop.activity.GoodDetailActivity", opened(collect));
        assertEquals("102", opened.getStringExtra(IntentKeys.GOOD_ID));
        assertEquals("0", opened.getStringExtra(IntentKeys.PIFA_TYPE));
        lists[2].getChildAt(0).performClick();
        assertEquals(".m_shop.activity.WorkerDetailActivity", opened(collect));
        assertEquals("301", opened.getStringExtra(IntentKeys.WORKER_ID));
    }

    @Test
    public void messagesPageDeleteOneAndAllThenSayThereAreNone() throws Exception {
        login(2);
        click(personalTab(), R.id.rl_msg);
        MessageActivity messages = open(main.get(), MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler);
        // The first load brings 20 messages and scrolling fetches the remaining 2, so 22 in all,
        // the oldest three read below at indexes 19 to 21.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("批发订单 921 已发货", rows(list, R.id.tv_message).get(0));
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(Arrays.asList("批发订单 902 已发货", "批发订单 901 已发货", "您已开通批发权限"), rows(list, R.id.tv_message).subList(19, 22));

        click(list.getChildAt(0), R.id.btn_delete);
        // After the delete the list reloads its first page, so it again holds 20 rows, now headed
        // by message 920.
        waitFor(() -> "删除成功".equals(toast()) && list.getAdapter().getItemCount() == 20);
        assertEquals("批发订单 920 已发货", rows(list, R.id.tv_message).get(0));

        // The first press leaves only the permission notice, the second empties the list on the
        // server too, and a third press on the empty list only shows the "暂无数据" toast.
        click(messages, R.id.fl_right);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("您已开通批发权限"), rows(list, R.id.tv_message));
        click(messages, R.id.fl_right);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("[]", call(2, "/msgs?uid=2"));
        click(messages, R.id.fl_right);
        assertEquals("暂无数据", toast());
    }
}
