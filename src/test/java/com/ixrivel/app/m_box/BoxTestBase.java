/*
 * Helpers the m_box tests share on top of AppTestBase. They seed and read carts through the
 * ShopServer's HTTP endpoints, find the box tab and its pages, read and click list rows, find
 * views in popup windows and open the submit screen. Rows are read after forcing a layout on a
 * 1080 × 8000 screen, so every row of these short lists is bound and can be found by name. Screens
 * a test opened are destroyed after it, and the shared payment popup is dismissed before it.
 */
package com.ixrivel.app.m_box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixrivel.app.AppTestBase;
import com.ixrivel.app.R;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.m_box.fragment.MainBoxFragment;
import com.ixrivel.app.m_box.order.PayPopup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The box tab, its rows, the submit screen and popups, and the stand-in's state, for the m_box tests. */
abstract class BoxTestBase extends AppTestBase {
    /**
     * Set by submit; closeScreens destroys it after the test.
     */
    protected ActivityController<SubmitActivity> submit;

    @Before
    public void noPayPopupLeft() {
        // Another test's payment screen may still hold the shared popup.
        PayPopup.getInstance().dismiss();
    }

    @After
    public void closeScreens() {
        // A test may already have destroyed the submit screen itself, and the isDestroyed check
        // skips a second destroy.
        if (submit != null && !submit.get().isDestroyed()) {
            submit.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Puts an item into a user's box through the stand-in's cart endpoints, as the detail screens do. */
    protected void add(long uid, String kind, String... params) throws Exception {
        // kind is the endpoint's last segment, such as ingredients, places or devices, and params
        // are its form pairs.
        post(uid, "/carts/" + kind, params);
    }

    /** The stand-in's answer to a GET of the user, e.g. "/carts?wholesale=0". */
    protected JsonElement get(long uid, String path) throws Exception {
        return JsonParser.parseString(call(uid, path));
    }

    /** The names in the user's box on the stand-in. */
    protected List<String> cart(long uid, int wholesale) throws Exception {
        List<String> names = new ArrayList<>();
        // wholesale 0 reads the retail box and 1 the wholesale box; names come back in the order
        // of the answer's items array.
        for (JsonElement e : get(uid, "/carts?wholesale=" + wholesale).getAsJsonObject().getAsJsonArray("items")) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The box tab of the main screen, opened by its button. */
    protected MainBoxFragment boxTab() {
        tap(main.get().findViewById(R.id.btn_box));
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainBoxFragment) {
                return (MainBoxFragment) f;
            }
        }
        throw new AssertionError("no box tab");
    }

    /** The fragment shown on the given page of a box screen. */
    protected <T extends Fragment> T page(MainBoxFragment box, Class<T> type) {
        // Searches the tab's child fragment manager, where its pager's pages live; the first
        // fragment of the class wins.
        for (Fragment f : box.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of a list, laid out on a tall screen so that all are bound. */
    protected List<View> rows(RecyclerView recycler) {
        // The exact 8000 px height lets the list lay out every row rather than only those that fit
        // a phone screen.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int k = 0; k < recycler.getChildCount(); k++) {
            rows.add(recycler.getChildAt(k));
        }
        return rows;
    }

    /** Each row as text: a header as "name/toggle", an item as its name, a checked item as "[x] name". */
    protected List<String> texts(RecyclerView recycler) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(recycler)) {
            TextView head = row.findViewById(R.id.tv_expand_name);
            TextView toggle = row.findViewById(R.id.tv_expand_type);
            CheckBox check = row.findViewById(R.id.ck_select);
            if (head != null) {
                // A hidden toggle leaves the part after the slash empty, as in 场地/.
                texts.add(head.getText() + "/" + (toggle.getVisibility() == View.VISIBLE ? toggle.getText() : ""));
            } else if (row.getVisibility() == View.VISIBLE) {
                texts.add((check != null && check.isChecked() ? "[x] " : "") + text(row, R.id.tv_name));
            }
        }
        return texts;
    }

    /** Clicks a view of the row that shows the given name. */
    protected void click(RecyclerView recycler, String name, int id) {
        for (View row : rows(recycler)) {
            TextView label = row.findViewById(R.id.tv_name);
            // Only visible rows match, so an item in a folded section cannot be clicked; the first
            // match wins.
            if (label != null && row.getVisibility() == View.VISIBLE && label.getText().toString().equals(name)) {
                tap(row.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Clicks a view as a user does: ButterKnife's click guard opens again once the looper has run. */
    protected static void tap(View view) {
        view.performClick();
        // Running the looper after the click also reopens ButterKnife's guard for the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the popup window shown last that has it. */
    protected View popup(int id) {
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Scans from the newest window down, so when several popups hold the id, the newest shown
        // one wins. A null result means none is shown, which the tests use to assert that a popup
        // closed.
        for (int k = windows.size() - 1; k >= 0; k--) {
            View v = windows.get(k).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** Waits until the request that shows the spinner has come back. */
    protected void settle() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A test in which no dialog was ever shown also counts as settled.
            return d == null || !d.isShowing();
        });
    }

    /** The screen that the main screen started last, taking all it started from the record. */
    protected Intent started() {
        Intent last = null;
        // Each call takes one recorded start. The loop empties the record, so a later call sees
        // only starts made after this one.
        for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Checks the named rows of the box and opens the submit screen with them. */
    protected SubmitActivity submit(View box, String... names) {
        for (String name : names) {
            click((RecyclerView) box.findViewById(R.id.recycler), name, R.id.ck_select);
        }
        // Clears older starts, so the one read after the tap is the submit screen's.
        started();
        tap(box.findViewById(R.id.btn_submit));
        Intent screen = started();
        if (screen == null) {
            // The toast and the row texts go into the message to show why the box did not open the
            // screen.
            throw new AssertionError("not opened: " + toast() + " " + texts((RecyclerView) box.findViewById(R.id.recycler)));
        }
        submit = Robolectric.buildActivity(SubmitActivity.class, screen).setup();
        // Waits for the submit screen's loading dialog to close before the screen is used.
        settle();
        return submit.get();
    }
}
