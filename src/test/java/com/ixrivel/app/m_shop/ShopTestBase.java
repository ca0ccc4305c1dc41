/*
 * Shared helpers for the shop-tab tests. Each test attaches a handler to the "OkGo"
 * java.util.logging logger and records the request lines it sees, and it counts BoxUpMessage
 * events that reach onBoxUp. Other helpers move the main screen's ViewPager to a shop section,
 * find the child fragment on show, wait for a RecyclerView to hold a given number of rows, and
 * read texts, tab titles, popups and started intents. The server's private state is reached by
 * reflection, and GETs can be sent as a seeded user through call.
 */
package com.ixrivel.app.m_shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivel.app.AppTestBase;
import com.ixrivel.app.R;
import com.ixrivel.app.entity.BoxUpMessage;
import com.ixrivel.app.m_shop.fragment.MainShopFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;


/** The shop tab's pages, the texts screens show, the app's requests and the stand-in's box. */
public abstract class ShopTestBase extends AppTestBase {
    /** The requests the app sent, read from OkGo's log ("--> GET http://..."). */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * publish runs on whatever thread logs the record, which need not be the test thread, so the
     * list it fills is a CopyOnWriteArrayList; only lines starting with "--> " are kept.
     */
    private final Handler requestLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            if (record.getMessage().startsWith("--> ")) requests.add(record.getMessage());
        }

        // Nothing is buffered, so flush and close have nothing to do.
        @Override
        public void flush() {}

        @Override
        public void close() {}
    };

    /** BoxUpMessages seen while the test is registered on the EventBus. */
    int boxUps;

    /**
     * Runs only while the test is registered on the EventBus; JUnit makes a new instance for each
     * test method, so the count starts at 0 every time.
     */
    @Subscribe
    public void onBoxUp(BoxUpMessage message) {
        boxUps++;
    }

    @Before
    public void logRequests() {
        // The logger is global, so the handler is added for one test and removed after it; without
        // the removal, old handlers would stay attached and keep filling earlier tests' lists.
        Logger.getLogger("OkGo").addHandler(requestLog);
    }

    @After
    public void stopLoggingRequests() {
        Logger.getLogger("OkGo").removeHandler(requestLog);
    }

    MainShopFragment shop() {
        // Takes the activity's first fragment as the shop; if another fragment came first, the
        // cast would throw ClassCastException.
        return (MainShopFragment) main.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Goes to a section of the shop tab and answers its page. */
    <T extends Fragment> T section(int index, Class<T> type) {
        ((ViewPager) shop().getView().findViewById(R.id.vg_content)).setCurrentItem(index, false);
        // The condition is already true, so this call only lets the page switch take effect before
        // page() looks for the section's fragment.
        waitFor(() -> true);
        return page(shop(), type);
    }

    /**
     * FragmentPagerAdapter keeps neighbouring pages attached with views, so the user-visible hint
     * is what marks the page on show; the first fragment that matches all three tests is returned.
     */
    static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) return type.cast(f);
        }
        throw new AssertionError("no shown " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    RecyclerView list(Fragment page, int rows) {
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        // Waits for an exact count, so a list holding 10 rows when 3 are expected keeps waiting.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static void advance(long millis) {
        // Moves the paused main looper's clock on by millis and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the view with the given id in each row of a list (null for rows not laid out). */
    static List<String> texts(RecyclerView list, int id) {
        // Rows that are not laid out give null, so the result always has one entry per adapter
        // item.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            l.add(h == null ? null : text(h.itemView, id));
        }
        return l;
    }

    static List<String> texts(Activity screen, int... ids) {
        List<String> l = new ArrayList<>();
        // The texts come back in the order the ids are given.
        for (int id : ids) l.add(text(screen, id));
        return l;
    }

    static String text(View root, int id) {
        // The id must name a TextView under root; any other view throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static List<String> tabs(View root) {
        TabLayout tabs = root.findViewById(R.id.tab_title);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) l.add(tabs.getTabAt(i).getText().toString());
        return l;
    }

    static View shown(ViewPager pager) {
        for (int c = 0; c < pager.getChildCount(); c++) {
            // The page whose left edge equals the pager's scroll offset is the one in view: with
            // pages 1080 wide and item 1 current, scrollX is 1080. Child order need not match
            // adapter order, so every child is checked.
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) return pager.getChildAt(c);
        }
        throw new AssertionError("no page shown");
    }

    static void clickRow(RecyclerView list, int position) {
        // The row must be laid out, or there is no view holder to click.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen the given one started last, as "Class key=value ..." (keys in order). */
    static String opened(Activity from) {
        // This takes the intent off the queue, so each call returns the next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Drops everything up to the last dot, so ".a.b.Foo" becomes "Foo".
        String target = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        if (intent.getExtras() != null) {
            // The keys are sorted, so extras {id=5, count=2} always read "Foo count=2 id=5",
            // whatever order the Bundle keeps them in.
            for (String key : new TreeSet<>(intent.getExtras().keySet())) target += " " + key + "=" + intent.getExtras().get(key);
        }
        return target;
    }

    /** Drags a list down from its top and lets it go, as a pull to refresh. */
    static void pull(ViewGroup swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // Every event uses the same down time. The finger goes down at y=10, moves in 50-pixel
        // steps from 60 to 810, 16 moves in all, and lifts at 810.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 810; y += 50) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 810, 0));
        advance(1000);
        // The spinner's animation has run; a drawn frame would now tell the spinner it ended.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // The layout's last child is taken to be the spinner. onAnimationEnd is protected on View,
        // so reflection is needed to call it.
        end.invoke(swipe.getChildAt(swipe.getChildCount() - 1));
    }

    /** The stand-in's state, which a test may change. */
    static JsonObject data() throws Exception {
        Field store = ShopServer.class.getDeclaredField("st");
        store.setAccessible(true);
        Field data = store.getType().getDeclaredField("data");
        data.setAccessible(true);
        // Reads the private field "st" of the server, then that object's "data" field, and returns
        // the object the server keeps. Any change to it shows in the server's later answers.
        return (JsonObject) data.get(store.get(server));
    }

    /** The lines of a seeded user's box (or wholesale box) as the stand-in keeps it. */
    static JsonArray box(long uid, int wholesale) {
        // For uid 3 and wholesale 1 this asks for "/carts?uid=3&wholesale=1". The answer must be
        // an object with an "items" array.
        return get(uid, "/carts?uid=" + uid + "&wholesale=" + wholesale).getAsJsonObject().getAsJsonArray("items");
    }

    /** The stand-in's answer to a GET as the given seeded user. */
    static JsonElement get(long uid, String path) {
        try {
            return JsonParser.parseString(call(uid, path));
        } catch (Exception e) {
            // Checked failures from call or parsing are wrapped, so callers and lambdas need not
            // declare them.
            throw new IllegalStateException(e);
        }
    }
}
