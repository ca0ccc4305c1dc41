/*
 * Base for the Robolectric tests. Before each test it makes sure one ShopServer runs for the whole
 * JVM, resets that server's data and reopens ButterKnife's click guard. startApp then builds
 * MainActivity through its full lifecycle. The helpers drive the main looper by hand: waitFor
 * polls a condition between looper runs, and call and post reach the server over HTTP with a
 * seeded user's headers.
 */
package com.ixrivel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.activity.MainActivity;

import static org.junit.Assert.assertEquals;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/**
 * Starts the app as Android does (MyApplication, then the launcher MainActivity) against the
 * server stand-in on 127.0.0.1, whose state goes back to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the server and its port outlive each test instance; offline replaces it with a
     * new server on the same port.
     */
    protected static ShopServer server;
    protected ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, and its base URL is published once in the
        // shop.baseUrl property.
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.baseUrl", server.baseUrl());
        }
        // Runs before every test, so carts and orders left by one test do not reach the next.
        server.reset();
        // ButterKnife takes no click until a runnable it posts has run; a test's queue is dropped at its end.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
    }

    protected MainActivity startApp() {
        // setup takes the screen to resumed and visible, and the idle runs the tasks its startup
        // posted to the main looper.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Runs the main looper until the condition holds, so that requests come back. */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time. Each round runs the looper so that posted
        // callbacks can land, then sleeps 20 ms so that background requests can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more run after the condition holds, so work posted alongside the awaited change is
        // done before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the step with the stand-in stopped, as with no network; it starts again, from its seed, on its port. */
    protected static void offline(Runnable step) throws Exception {
        // Keeping the port keeps the published base URL valid for the restarted server.
        int port = server.port();
        server.stop();
        try {
            step.run();
        } finally {
            // In finally, so a failing step still leaves a running server for later tests.
            server = ShopServer.start(port);
        }
    }

    /** Logs in as a seeded user of the stand-in (1: role 0, 2: role 1, the admin). */
    protected User login(long id) {
        User user = new User();
        user.setId(id);
        // The same token that http sends for this id, so the app's requests and the helper's act
        // as one user.
        user.setToken("seed-token-" + id);
        // Any id other than 1 gets the second number, and only id 2 gets role 1.
        user.setPhone(id == 1 ? "13800000001" : "13900000002");
        user.setNickname("user" + id);
        user.setRole(id == 2 ? 1 : 0);
        // Saved through MyApplication only; no request goes to the server.
        MyApplication.getInstance().saveUser(user);
        return user;
    }

    /** Starts the screen that the given one opened last, checking that it is of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Midnight of the time pickers' day at the index: they list today until 19:00, then start tomorrow. */
    protected static Calendar bookableDay(int index) {
        Calendar day = Calendar.getInstance();
        // The hour is read before the add. At 20:30, index 0 gives tomorrow and index 1 the day
        // after; at 18:59, index 0 is today.
        day.add(Calendar.DAY_OF_MONTH, index + (day.get(Calendar.HOUR_OF_DAY) >= 19 ? 1 : 0));
        // Sets the clock to 00:00:00; set leaves milliseconds alone, hence the next line.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    protected String toast() {
        // Runs pending main-looper work first, so a toast posted by a callback is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A GET (no form) or form POST to the stand-in as the given seeded user; the answer's body. */
    protected static String call(long uid, String path, String... form) throws Exception {
        // Any form pairs make it a POST; with none it is a GET.
        return http(uid, path, form.length > 0, form);
    }

    /** A form POST to the stand-in as the given seeded user; the answer's body. */
    protected static String post(long uid, String path, String... form) throws Exception {
        return http(uid, path, true, form);
    }

    private static String http(long uid, String path, boolean post, String... form) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .header("uid", String.valueOf(uid)).header("token", "seed-token-" + uid);
        if (post) {
            FormBody.Builder body = new FormBody.Builder();
            // The form is read as name, value pairs in order, so it needs an even count.
            for (int k = 0; k < form.length; k += 2) {
                body.add(form[k], form[k + 1]);
            }
            request.post(body.build());
        }
        // The call blocks this thread, and try-with-resources closes the response once the body is
        // read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
