/*
 * Shared helpers for the personal-tab tests, built on AppTestBase's startApp(), main and
 * waitFor(). personalTab() starts the app and records the tab's view in tab. opened() drains the
 * started intents to remember the newest screen, and open() starts that screen as a real activity
 * and keeps its controller in screens so comeBack() can pause and resume it later. Callers must
 * keep the order: an action that starts a screen, then open() with the expected class, which
 * clears opened for the next screen.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrivel.app.AppTestBase;
import com.ixrivel.app.R;
import com.ixrivel.app.m_personal.fragment.MainPersonalFragment;
import com.ixrivel.app.publics.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** The personal tab reached as a user does, and the views its screens show. */
abstract class PersonalTestBase extends AppTestBase {

    /** The personal tab's view, once personalTab() has opened it. */
    View tab;
    /** The screen the app opened last, not started yet. */
    Intent opened;
    /**
     * Controllers of the screens open() built, keyed by their activity so comeBack() can find
     * them; the main activity's controller is main and is never stored here.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Starts the app and opens the personal tab (logged out, the tab's button opens login instead). */
    MainActivity personalTab() {
        MainActivity activity = startApp();
        click(activity, R.id.btn_persona);
        // If no MainPersonalFragment is attached, tab keeps whatever view it held before.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainPersonalFragment) {
                tab = fragment.getView();
            }
        }
        return activity;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes one tap per frame, so the main looper runs after it. */
    static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /**
     * The screen the app opened last (null if none since the last open()), kept for open();
     * permission requests (which Robolectric records as started activities too) are left out.
     */
    String opened(Activity activity) {
        Intent newest = null;
        // Each getNextStartedActivity call consumes an entry, so the loop empties the queue and
        // later calls see only screens started afterwards. Only the first intent returned that
        // names a component is kept.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (newest == null && intent.getComponent() != null) {
                newest = intent;
            }
        }
        // With nothing new started, opened keeps its earlier value, so repeated calls return the
        // same screen until open() clears it.
        if (newest != null) {
            opened = newest;
        }
        // The short class name is relative to the package, for example
        // ".publics.activity.MainActivity".
        return opened == null ? null : opened.getComponent().getShortClassName();
    }

    /** Starts the screen the app opened last, checking its class. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        opened(from);
        // Fails when the last screen started is of another class, and throws when none was started
        // since the previous open().
        assertEquals(type.getName(), opened.getComponent().getClassName());
        // The intent the app built is passed along, so the new screen sees the extras it was
        // opened with.
        ActivityController<T> screen = Robolectric.buildActivity(type, opened).setup();
        screens.put(screen.get(), screen);
        // Cleared so that opened() reports null until the app starts another screen.
        opened = null;
        return screen.get();
    }

    /** The user comes back to a screen from the ones above it. */
    void comeBack(Activity screen) {
        (screen == main.get() ? main : screens.get(screen)).pause().resume();
    }

    /** Lays the list out on a tall screen and reads the given text view of each row. */
    static List<String> rows(RecyclerView recycler, int id) {
        // A 1080 by 20000 pixel layout lets every row fit and be bound as a child; rows are read
        // only from the children, so rows beyond that height would be missed.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < recycler.getChildCount(); k++) {
            rows.add(((TextView) recycler.getChildAt(k).findViewById(id)).getText().toString());
        }
        return rows;
    }

    /** Lays the list out in a window lower than its rows and swipes it down to its end. */
    static void scrollDown(RecyclerView recycler) {
        // Only 100 pixels tall, the list holds fewer rows than its data, and the 100000 pixel
        // scroll then reaches its last row, where lists ask for more.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 100);
        recycler.scrollBy(0, 100000);
    }
}
