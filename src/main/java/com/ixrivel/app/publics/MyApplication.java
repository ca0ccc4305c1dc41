/*
 * Sets up process-wide services when the app starts and holds state shared across the app.
 * onCreate stores the instance, then opens the greenDAO database, configures the OkGo HTTP client
 * and sets up FileDownloader. The DAO session backs the cached current user. saveUser, clearUser
 * and initOkGo each call RequestHeaders.refresh after the user state may have changed. A stack of
 * weak activity references, filled through addActivity, is used to finish screens in bulk, to
 * exit, and to send the user to login in kickOutOtherDevice.
 */
package com.ixrivel.app.publics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.DaoMaster;
import com.ixrivel.app.entity.DaoSession;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.publics.activity.MainActivity;
import com.ixrivel.app.util.RequestHeaders;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyApplication extends Application {
    private User user;
    private static MyApplication instance = null;
    private DaoSession daoSession;
    /**
     * Weak references let finished activities be garbage-collected. removeActivity removes entries
     * by reference identity, so callers must pass the same WeakReference object they added.
     */
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();
    private static Object instanceLock = new Object();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can be loaded
        // before onCreate runs.
        MultiDex.install(this);
    }


    public static MyApplication getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new MyApplication();
            }
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Points the static instance at the framework-created application, so getInstance returns
        // it from here on.
        instance = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        initDatabase();
        initOkGo();
        FileDownloader.setup(this);
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are each 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Cookies are kept in SharedPreferences, so sessions survive app restarts.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // Responses are not cached, and a failed request is retried up to three times.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L).setRetryCount(3);
        RequestHeaders.refresh();
    }

    private void initDatabase() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, "bbq.db", null).getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Logs every SQL statement along with its bound values.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


    public void addActivity(WeakReference<Activity> activity) {
        activityStack.push(activity);
    }

    /**
     * Keeps only the activity that is the same object as MainActivity.instance.
     */
    public void finishAllExceptMain(){
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i).get() != MainActivity.instance) {
                activityStack.get(i).get().finish();
            }
        }
    }

    public void finishAll(){
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).get().finish();
        }
    }

    public void removeActivity(WeakReference<Activity> activity) {
        activityStack.remove(activity);
    }

    /**
     * Lazily reads the first row of the user table and caches it; returns null while no user is
     * stored.
     */
    public User getCurrentUser() {
        if (user == null) {
            List<User> list = daoSession.getUserDao().queryBuilder().list();
            if (list != null && list.size() > 0) {
                user = list.get(0);
            }
        }
        return user;
    }

    public void saveUser(User user) {
        if (user != null){
            // A null avatar is stored as an empty string.
            if (user.getAvatar() == null){
                user.setAvatar("");
            }
            this.user = user;
            // insertOrReplace overwrites the row with the same key, so saving the same user again
            // updates that row instead of adding a duplicate.
            daoSession.getUserDao().insertOrReplace(user);
            RequestHeaders.refresh();
        }
    }

    public void clearUser() {
        if (getCurrentUser() != null) {
            // Deletes the stored row by the current user's id before dropping the in-memory copy.
            daoSession.getUserDao().deleteByKey(getCurrentUser().getId());
        }
        user = null;
        RequestHeaders.refresh();
    }

    public void exitApp() {
        for (WeakReference<Activity> activity : activityStack) {
            activity.get().finish();
        }
        try {
            // After each tracked activity has been finished, the process is killed outright.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    private BaseActivity currentActivity;
    public void kickOutOtherDevice(){
        // Locking on the class and checking the user first means concurrent calls clear the
        // session only once.
        synchronized (MyApplication.class){
            if(user != null){
                clearUser();
                // Uses the earliest pushed activity still on the stack to show the toast on the UI
                // thread and to open LoginVerificationActivity.
                currentActivity = (BaseActivity) activityStack.get(0).get();
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(currentActivity, "该账号已在其他设备登录", Toast.LENGTH_SHORT).show();
                    }
                });
                currentActivity.navigateTo(LoginVerificationActivity.class);
            }
        }
    }
}
