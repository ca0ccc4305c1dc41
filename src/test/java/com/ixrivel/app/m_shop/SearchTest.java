/*
 * Robolectric tests of the shop's search screen. Each test opens the app, picks a shop section and
 * taps its search button, then drives the SearchActivity that follows. type sets the keyword and
 * results reads the shown names. history reads every stored search row straight from the app's DAO
 * session, so a test can hold what the screen shows against what was saved. The tests cover the
 * hint and type label per section and the refusal of a blank keyword. They also cover when history
 * rows are kept or cleared, and how a history row's type is checked against the logged-in role.
 */
package com.ixrivel.app.m_shop;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.SearchHistoryBean;
import com.ixrivel.app.m_shop.activity.SearchActivity;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.IntentKeys;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every test runs on an 800dp-tall screen, which gives the lists room for the rows the tests look
 * up by adapter position.
 */
@Config(qualifiers = "h800dp")
public class SearchTest extends ShopTestBase {

    /**
     * The section index picks a page of the shop's vg_content pager, so the search screen's type
     * depends on the current role's sections: index 0 is 食材 for a plain user but 批发 after
     * login(2). setCurrentItem is called without smooth scrolling so the page changes before the
     * click.
     */
    private SearchActivity search(int section) {
        startApp();
        ((ViewPager) shop().getView().findViewById(R.id.vg_content)).setCurrentItem(section, false);
        shop().getView().findViewById(R.id.btn_search).performClick();
        return next(main.get(), SearchActivity.class);
    }

    private void type(SearchActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.edit_key)).setText(keyword);
        // The condition is already true; the call is kept for what waitFor does around its check,
        // not for the condition itself.
        waitFor(() -> true);
    }

    /** The names found, once the search answered: none when the no-data view shows. */
    private List<String> results(SearchActivity screen) {
        RecyclerView results = screen.findViewById(R.id.recycler);
        View none = screen.findViewById(R.id.ll_nodata);
        // Either view may end up visible, so the wait stops at whichever answer comes. Waiting
        // only on the list would hang on an empty answer.
        waitFor(() -> results.getVisibility() == View.VISIBLE || none.getVisibility() == View.VISIBLE);
        // Arrays.asList() with no arguments is an empty list, so an empty answer compares equal to
        // Arrays.asList() in the assertions.
        return none.getVisibility() == View.VISIBLE ? Arrays.asList() : texts(results, R.id.tv_name);
    }

    /** The kept searches: keyword, item type, wholesale flag. */
    private static List<String> history() {
        // Rows come from loadAll, so every stored search counts whichever user made it. Each row
        // becomes "keyword itemType wholesale", e.g. "牛 1 0" for a goods search and "牛 1 1" for a
        // wholesale one.
        List<String> l = new ArrayList<>();
        for (SearchHistoryBean b : MyApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().loadAll()) {
            l.add(b.getKeyword() + " " + b.getItemType() + " " + b.getWholeSale());
        }
        return l;
    }

    @Test
    public void searchFindsInTheSectionKeepsHistoryAndOpensAResult() {
        SearchActivity screen = search(0);
        assertEquals("食材", text(screen, R.id.btn_type));
        assertEquals("搜索更多食材", ((TextView) screen.findViewById(R.id.edit_key)).getHint().toString());
        assertEquals(Arrays.asList("生菜", "牛肉串", "鸡翅", "扇贝"), results(screen));
        // A keyword of one space is refused with the same toast as an empty one.
        type(screen, " ");
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键字", toast());

        type(screen, "牛");
        screen.findViewById(R.id.btn_search).performClick();
        // The stored row is awaited before results are read, so the history assertion below does
        // not run ahead of the write.
        waitFor(() -> history().size() == 1);
        assertEquals(Arrays.asList("牛肉串"), results(screen));
        assertEquals(Arrays.asList("牛 1 0"), history());
        type(screen, "龙虾");
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // A search with no match leaves the history as it was: still only the 牛 row.
        assertEquals(Arrays.asList("牛 1 0"), history());

        type(screen, "龙");
        RecyclerView past = screen.findViewById(R.id.recycler_history);
        waitFor(() -> past.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search_result).getVisibility());
        // The history panel lists 牛 although the typed 龙 does not match it, so the listed history
        // is not filtered by the current text.
        assertEquals(Arrays.asList("牛"), texts(past, R.id.tv_name));
        // Tapping a history row puts its keyword back in the edit box and runs that search again.
        clickRow(past, 0);
        assertEquals("牛", text(screen, R.id.edit_key));
        assertEquals(Arrays.asList("牛肉串"), results(screen));
        clickRow(screen.findViewById(R.id.recycler), 0);
        // A result from the plain goods section opens its detail with PIFA_TYPE 0.
        assertEquals("GoodDetailActivity " + IntentKeys.GOOD_ID + "=102 " + IntentKeys.PIFA_TYPE + "=0", opened(screen));

        type(screen, "");
        // The clear button empties both the history list and the stored rows in the DAO.
        screen.findViewById(R.id.btn_clear_result).performClick();
        waitFor(() -> past.getAdapter().getItemCount() == 0);
        assertEquals(Arrays.asList(), history());
    }

    @Test
    public void theTypeFollowsTheSectionsOfTheUsersRole() {
        // login(2) gives the role whose sections start with 批发. Section 0 is therefore the
        // wholesale one, and its searches are stored with the wholesale flag 1.
        login(2);
        SearchActivity screen = search(0);
        assertEquals("批发", text(screen, R.id.btn_type));
        assertEquals(Arrays.asList("批发牛肉串", "批发生菜"), results(screen));
        type(screen, "牛");
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> history().size() == 1);
        assertEquals(Arrays.asList("牛 1 1"), history());

        // The type popup lists the role's sections, with 批发 in row 0. Row 2 switches the screen to
        // 场地, and with no keyword that section shows no data.
        screen.findViewById(R.id.btn_type).performClick();
        RecyclerView types = popup().getContentView().findViewById(R.id.recycler);
        waitFor(() -> types.findViewHolderForAdapterPosition(2) != null);
        assertEquals("批发", texts(types, R.id.tv_name).get(0));
        clickRow(types, 2);
        assertEquals("场地", text(screen, R.id.btn_type));
        waitFor(() -> screen.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        type(screen, "西湖");
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> history().size() == 2);
        assertEquals(Arrays.asList("西湖烧烤营地"), results(screen));

        // The wholesale search kept in the history is refused once the user is no dealer.
        main.destroy();
        // Rows live in the app's DAO, not the screen, so the admin's two searches survive the
        // logout and appear for the plain user.
        login(1);
        SearchActivity plain = search(0);
        type(plain, "x");
        RecyclerView past = plain.findViewById(R.id.recycler_history);
        waitFor(() -> past.findViewHolderForAdapterPosition(1) != null);
        // The row is found by its text, since the test does not rely on the order of the history
        // rows.
        clickRow(past, texts(past, R.id.tv_name).indexOf("牛"));
        assertEquals("非经销商用户", toast());
        // After the refusal the type label stays on the plain user's first section.
        assertEquals("食材", text(plain, R.id.btn_type));
    }

    @Test
    public void anAdminsHistoryRowSearchesItsOwnSection() {
        login(2);
        // A row is inserted directly with item type 0 and no wholesale flag set. It is the only
        // row, so it sits at position 0. Tapping it moves the admin's screen to 场地 and searches
        // its keyword there.
        SearchHistoryBean venue = new SearchHistoryBean();
        venue.setKeyword("滨江");
        venue.setItemType(0);
        MyApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().insert(venue);
        SearchActivity screen = search(0);
        type(screen, "x");
        RecyclerView past = screen.findViewById(R.id.recycler_history);
        waitFor(() -> past.findViewHolderForAdapterPosition(0) != null);
        clickRow(past, 0);
        assertEquals("场地", text(screen, R.id.btn_type));
        assertEquals(Arrays.asList("滨江露台"), results(screen));
    }
}
