/*
 * Robolectric tests of the main screen. They check that the bottom tabs past the shop need a
 * login, that the login survives a new application object until it is cleared, and that the update
 * check downloads a newer build and installs it only when its signature matches. They also cover
 * an equal version showing nothing, the double back press that exits, and the forced logout after
 * a login elsewhere. The tests start MainActivity through startApp and log users in through login,
 * then drive the paused main looper and poll with waitFor.
 */
package com.ixrivel.app.publics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivel.app.AppTestBase;
import com.ixrivel.app.R;
import com.ixrivel.app.m_box.fragment.MainBoxFragment;
import com.ixrivel.app.m_order.fragment.MainOrderFragment;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_personal.fragment.MainPersonalFragment;
import com.ixrivel.app.m_shop.fragment.MainShopFragment;
import com.ixrivel.app.publics.activity.MainActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsBeyondTheShopNeedALogin() {
        MainActivity activity = startApp();
        ViewPager pager = activity.findViewById(R.id.vg_content);
        LinearLayout bottom = activity.findViewById(R.id.ll_bottom);
        // The adapter must hand out the four sections in this order.
        Class<?>[] pages = {MainShopFragment.class, MainBoxFragment.class, MainOrderFragment.class,
                MainPersonalFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // Before login, each of tabs 1 to 3 opens the login screen and leaves the shop selected.
        // startedScreens empties the queue, so each pass sees only its own launch.
        for (int i = 1; i < 4; i++) {
            click(bottom.getChildAt(i));
            assertEquals(List.of(LoginVerificationActivity.class.getName()), startedScreens(activity));
            assertSelected(pager, bottom, 0);
        }
        login(1);
        // After login, every tab is visited out of bar order and the visit ends back on the shop,
        // with no screen started along the way.
        for (int i : new int[]{3, 1, 2, 0}) {
            click(bottom.getChildAt(i));
            assertSelected(pager, bottom, i);
        }
        assertTrue(startedScreens(activity).isEmpty());
    }

    /** The screens started since the last call (the system's permission requests name none). */
    private static List<String> startedScreens(Activity activity) {
        List<String> names = new ArrayList<>();
        // Takes intents off the queue until none are left, so a second call sees only what was
        // started after the first.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                names.add(intent.getComponent().getClassName());
            }
        }
        return names;
    }

    /** A user's tap; ButterKnife takes the next one once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertSelected(ViewPager pager, LinearLayout bottom, int tab) {
        assertEquals(tab, pager.getCurrentItem());
        for (int i = 0; i < bottom.getChildCount(); i++) {
            // Exactly one bottom child, the one matching the pager, may be selected.
            assertEquals(i == tab, bottom.getChildAt(i).isSelected());
        }
    }

    @Test
    public void theLoginStaysAcrossARestartUntilCleared() throws Exception {
        login(1);
        MyApplication app = restartApplication();
        assertEquals("seed-token-1", app.getCurrentUser().getToken());
        // The stored user comes back with its token, and OkGo sends uid and token as common
        // headers on every request.
        assertEquals(Map.of("uid", "1", "token", "seed-token-1"), OkGo.getInstance().getCommonHeaders().toMap());
        // Clearing the user empties the headers at once, and the next new application object finds
        // no user.
        app.clearUser();
        assertTrue(OkGo.getInstance().getCommonHeaders().toMap().isEmpty());
        assertNull(restartApplication().getCurrentUser());
        login(2);
        assertEquals(Map.of("uid", "2", "token", "seed-token-2"), OkGo.getInstance().getCommonHeaders().toMap());
    }

    /** A new application object over the same files, created as Android creates it on a restart. */
    private static MyApplication restartApplication() throws Exception {
        MyApplication app = new MyApplication();
        // attachBaseContext is protected, so reflection is used. The new object gets the running
        // application's base context, so it reads the same stored files, and onCreate runs after
        // the attach, in the order Android uses.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        return app;
    }

    /** The shown update dialog: the one with the change log. */
    private static Dialog updateDialog() {
        // Returns the first shown dialog that holds a change-log view, or null when none is shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.txt_changeLogs) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aHigherVersionDownloadsTheUpdateAndInstallsOnlyAnApkSignedLikeTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo installed = pm.getInternalMutablePackageInfo(app.getPackageName());
        // Version 0 makes the server's version higher. The app is also given a known signature to
        // compare the download against.
        installed.versionCode = 0;
        Signature[] appSignatures = {new Signature("0a0b0c0d")};
        installed.signatures = appSignatures;
        MainActivity activity = startApp();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 新增批发专区\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.txt_changeLogs)).getText().toString());
        View confirm = dialog.findViewById(R.id.btn_confirm);
        // Confirm stays disabled until the download finishes.
        assertFalse(confirm.isEnabled());

        // FileDownloader starts its service in the app's process; Android would create it and deliver the start.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        // The started intent is taken off the queue and handed to a service built for it, with
        // flags 0 and start id 1.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, start).create().startCommand(0, 1);
        // FileDownloader hands its callbacks to the UI thread 10 ms apart, so the clock moves on while waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return confirm.isEnabled();
        });
        assertEquals("下载完成", ((TextView) dialog.findViewById(R.id.txt_speed)).getText().toString());
        ProgressBar bar = dialog.findViewById(R.id.bar_progress);
        // A finished download leaves the bar full.
        assertEquals(bar.getMax(), bar.getProgress());
        String path = MainActivity.downloadedApkPath;
        assertEquals("shop app 2 (placeholder package)\n", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));

        // The placeholder is no APK, then an APK signed by another key: confirm closes and installs nothing.
        shadowOf(activity).clearNextStartedActivities();
        // No archive info is registered for the path yet, so the file is not read as a package:
        // the dialog closes and nothing is installed.
        confirm.performClick();
        assertFalse(dialog.isShowing());
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0e0f")};
        // From here on the package manager reports this package info for the downloaded path.
        pm.setPackageArchiveInfo(path, archive);
        confirm.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the signatures match the app's own, the same click starts the installer.
        archive.signatures = appSignatures;
        pm.setPackageArchiveInfo(path, archive);
        confirm.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        // Masking tests the read-grant bit whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The app's provider hands the installer the download.
        try (Cursor apk = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            apk.moveToFirst();
            // The provider's first two columns are expected to hold the file name and its size in
            // bytes.
            assertEquals(new File(path).getName() + " " + new File(path).length(), apk.getString(0) + " " + apk.getLong(1));
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anEqualVersionShowsNothing() {
        // A one-element array, so the interceptor lambda can record the thread.
        Thread[] versionCall = new Thread[1];
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Records the thread that runs the version request, then passes the request on unchanged.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/bases/version")) {
                versionCall[0] = Thread.currentThread();
            }
            return chain.proceed(chain.request());
        }).build());
        startApp();
        // The answer is handled once its call has left OkGo's Request, which posts onSuccess to the main looper.
        waitFor(() -> versionCall[0] != null && Arrays.stream(versionCall[0].getStackTrace())
                .noneMatch(frame -> frame.getClassName().startsWith(Request.class.getName())));
        // After the answer is handled, no dialog is shown and no download service has been
        // started.
        assertNull(updateDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity activity = startApp();
        // exitApp ends the process; the JVM that hosts the test is kept from exiting with it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            // The first press only shows a toast.
            assertEquals("再次点击退出", toast());
            // The screen reads the wall clock: two seconds pass before the next press.
            long pressed = System.currentTimeMillis();
            // This waits two seconds of real time.
            waitFor(() -> System.currentTimeMillis() - pressed >= 2000);
            // More than two seconds have passed, so this counts as a first press again: a second
            // toast appears and nothing ends.
            activity.onBackPressed();
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(activity.isFinishing());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            // This press comes within two seconds of the last one, so the app leaves: no toast is
            // added, the activity finishes and the process is marked killed.
            activity.onBackPressed();
        } finally {
            // The security manager is removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aLoginOnAnotherDeviceSendsThisOneToTheLoginScreen() throws Exception {
        login(1);
        // Logs the same account in from outside the app. A plain OkHttpClient sends none of OkGo's
        // common headers, and the test expects the app's stored token to be refused afterwards.
        okhttp3.Response other = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/users/login")
                .post(new FormBody.Builder().add("account", "13800000001").add("password", "123456").build())
                .build()).execute();
        assertEquals(200, other.code());
        other.close();
        MainActivity activity = startApp();
        // The first request answered 401 (code 103) ends the login from its own thread.
        List<String> opened = new ArrayList<>();
        // startedScreens empties the queue on every poll, so launches are collected across polls
        // until both the login screen and the toast have appeared.
        waitFor(() -> {
            opened.addAll(startedScreens(activity));
            return !opened.isEmpty() && ShadowToast.showedToast("该账号已在其他设备登录");
        });
        assertEquals(List.of(LoginVerificationActivity.class.getName()), opened);
        // The logout must reach memory, the database and the request headers.
        assertNull(MyApplication.getInstance().getCurrentUser());
        assertTrue(MyApplication.getInstance().getDaoSession().getUserDao().loadAll().isEmpty());
        assertTrue(OkGo.getInstance().getCommonHeaders().toMap().isEmpty());
    }
}
