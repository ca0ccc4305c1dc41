/*
 * Hosts the app's main screen: four tab fragments in a pager with no swiping, chosen by bottom
 * buttons, where the box, order and personal tabs first require login. On creation it asks the
 * server for the latest version. If that is newer it shows a dialog that cannot be cancelled and
 * downloads the APK with live progress. The dialog's confirm button installs the file only if its
 * signatures match the installed app's. The static fields instance, updateDialog and
 * downloadedApkPath carry state between the activity, the download listener and the holder's click
 * handler. Two back presses within two seconds exit the app, and permission results are forwarded
 * to nested fragments.
 */
package com.ixrivel.app.publics.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.AppVersion;
import com.ixrivel.app.m_box.fragment.MainBoxFragment;
import com.ixrivel.app.m_order.fragment.MainOrderFragment;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_personal.fragment.MainPersonalFragment;
import com.ixrivel.app.m_shop.fragment.MainShopFragment;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.adapter.MainViewPagerAdapter;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.util.AppUtils;
import com.ixrivel.app.widget.NoScrollViewPager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {


    /**
     * Set in onCreate and used by UpdateViewHolder's click handler as the Context for the
     * signature check and the install.
     */
    public static MainActivity instance = null;
    @BindView(R.id.vg_content)
    NoScrollViewPager vgContent;
    @BindView(R.id.btn_shop)
    TextView btnShop;
    @BindView(R.id.btn_box)
    TextView btnBox;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_persona)
    TextView btnPersona;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Index of the selected tab; it must match both the pager page and the child position in
     * llBottom. It starts at 0 because btnShop is marked selected in onCreate.
     */
    private int currentTab = 0;
    private MainOrderFragment orderFragment;

    public static Dialog updateDialog;
    /**
     * Stays null until a download completes, so the confirm button installs nothing after a failed
     * or paused download.
     */
    public static String downloadedApkPath;

    /**
     * Window for the second back press: a press within 2000 ms of the previous one exits.
     */
    private long exitIntervalMillis = 2000L;
    private long lastBackPressMillis = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        ButterKnife.bind(this);

        // The list order fixes the tab indices used by selectTab and showOrders: 0 shop, 1 box, 2
        // order, 3 personal.
        List<Fragment> fragments = new ArrayList<>();
        orderFragment = new MainOrderFragment();
        fragments.add(new MainShopFragment());
        fragments.add(new MainBoxFragment());
        fragments.add(orderFragment);
        fragments.add(new MainPersonalFragment());
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragments);
        vgContent.setAdapter(adapter);
        btnShop.setSelected(true);

        Map<String, String> params = new HashMap<>();

        params.put("platform", "0");
        OkGo.<AppVersion>get(ApiUrls.getInstance().versionUrl).params(params)
                .execute(new JsonCallback<AppVersion>() {

                    @Override
                    public void onSuccess(Response<AppVersion> response) {


                        // Only a strictly newer server version triggers the dialog: local 12
                        // against server 13 shows it, while 13 against 13 does nothing.
                        if (AppUtils.getVersionCode() < response.body().getVersionCode()) {
                            updateDialog = new Dialog(MainActivity.this);
                            // The dialog cannot be cancelled, so the confirm button's dismiss is
                            // the only way out.
                            updateDialog.setCancelable(false);

                            View dialogView = LayoutInflater.from(MainActivity.this)
                                    .inflate(R.layout.dialog_update_version, null, false);
                            // The holder disables confirm until the download below reaches
                            // completion, pause, error or warning.
                            final UpdateViewHolder holder = new UpdateViewHolder(dialogView);
                            holder.txtChangeLogs.setText(response.body().getChangeLogs());
                            updateDialog.setContentView(dialogView);
                            updateDialog.show();
                            System.out.println(response.body().getDownloadUrl());
                            // 创建一个文件下载任务
                            FileDownloader.getImpl().create(response.body().getDownloadUrl())
                                    .setPath(Environment.getExternalStorageDirectory().getPath() + "/horsttop", true)
                                    .setCallbackProgressTimes(300)
                                    .setMinIntervalUpdateSpeed(400)
                                    .setTag(holder)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFar, int total) {
                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFar, int total) {
                                            UpdateViewHolder viewHolder = (UpdateViewHolder) task.getTag();
                                            viewHolder.updateProgress(soFar, total, task.getSpeed());
                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            // The path is stored before confirm is enabled, so a
                                            // click can never see a finished download with no
                                            // path.
                                            downloadedApkPath = task.getTargetFilePath();
                                            UpdateViewHolder viewHolder = (UpdateViewHolder) task.getTag();
                                            viewHolder.onDownloadComplete();
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFar, int total) {
                                            // Pause, error and warning also unlock confirm so the
                                            // user can leave the dialog; with no stored path, the
                                            // click only dismisses.
                                            UpdateViewHolder viewHolder = (UpdateViewHolder) task.getTag();
                                            viewHolder.enableConfirm();
                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            UpdateViewHolder viewHolder = (UpdateViewHolder) task.getTag();
                                            viewHolder.enableConfirm();
                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {
                                            UpdateViewHolder viewHolder = (UpdateViewHolder) task.getTag();
                                            viewHolder.enableConfirm();
                                        }
                                    }).start();
                        }
                    }

                    @Override
                    public void onError(Response<AppVersion> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * LocationHelper asks for permissions from this activity; the answer goes on to the tabs'
     * pages, where the venue page starts the location on a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only fragments inside each tab's child fragment manager are called here; the top-level
        // tab fragments are not passed the result by this loop.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                page.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @OnClick({R.id.btn_shop, R.id.btn_box, R.id.btn_order, R.id.btn_persona})
    public void onViewClicked(View view) {
        // The shop tab opens without login; the other three open the login screen instead and
        // leave the current tab unchanged.
        switch (view.getId()) {
            case R.id.btn_shop:
                selectTab(0);
                break;
            case R.id.btn_box:
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    selectTab(1);
                }

                break;
            case R.id.btn_order:
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                }else {
                    selectTab(2);

                }
                break;
            case R.id.btn_persona:
                if (!isLoggedIn()) {
                    navigateTo(LoginVerificationActivity.class);
                }else{
                    selectTab(3);
                }

                break;
        }
    }

    /**
     * Selecting the current tab does nothing. Otherwise, moving from 0 to 2 shows page 2 without
     * animation, selects button 2, clears button 0 and stores 2.
     */
    private void selectTab(int index) {
        if (currentTab != index) {
            vgContent.setCurrentItem(index, false);
            llBottom.getChildAt(index).setSelected(true);
            llBottom.getChildAt(currentTab).setSelected(false);
            currentTab = index;
        }
    }

    /**
     * Skips the login check that the order button applies, then tells the order fragment to show
     * its finished list.
     */
    public void showOrders() {
        selectTab(2);
        orderFragment.showFinishedTab();
    }

    /**
     * Returns true only when the archive's signature array equals the installed package's array
     * element by element and in order. An unreadable archive, an empty signature list or a missing
     * own package gives false.
     */
    private static boolean isSignedLikeThisApp(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    /**
     * View references are filled by ButterKnife.bind in the constructor; the download listener
     * reaches this holder through the task tag.
     */
    static class UpdateViewHolder {
        @BindView(R.id.txt_changeLogs)
        TextView txtChangeLogs;
        @BindView(R.id.bar_progress)
        ProgressBar barProgress;
        @BindView(R.id.txt_speed)
        TextView txtSpeed;
        @BindView(R.id.btn_confirm)
        TextView btnConfirm;

        UpdateViewHolder(View dialogView) {
            ButterKnife.bind(this, dialogView);
            btnConfirm.setEnabled(false);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes on any click; installation follows only for a completed
                    // download whose signatures pass the check.
                    updateDialog.dismiss();

                    // the button is also enabled after a failed or paused download
                    if (downloadedApkPath != null && isSignedLikeThisApp(instance, downloadedApkPath)) {
                        AppUtils.installApk(instance, new File(downloadedApkPath));
                    }

                }
            });
        }

        private void updateSpeed(int speed) {
            // Shows the speed value as reported by the download task, with a KB/s suffix.
            txtSpeed.setText(String.format("%dKB/s", speed));
        }

        public void updateProgress(int soFar, int total, int speed) {
            // A total of -1 switches the bar to indeterminate mode instead of setting a maximum of
            // -1.
            if (total == -1) {
                barProgress.setIndeterminate(true);
            } else {
                barProgress.setMax(total);
                barProgress.setProgress(soFar);

            }
            updateSpeed(speed);
        }

        public void onDownloadComplete() {
            txtSpeed.setText("下载完成");
            barProgress.setIndeterminate(false);
            // Max 1 and progress 1 fill the bar whatever the file size, and clear any
            // indeterminate state left from an unknown total.
            barProgress.setMax(1);
            barProgress.setProgress(1);
            btnConfirm.setEnabled(true);
        }

        public void enableConfirm() {
            btnConfirm.setEnabled(true);
        }

    }

    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        // Presses at 0 ms and 1500 ms exit; a second press at 2500 ms shows the toast again and
        // restarts the window from that press.
        if (t - lastBackPressMillis < exitIntervalMillis) {
            MyApplication.getInstance().exitApp();
            super.onBackPressed();
        } else {
            showToast("再次点击退出");
            lastBackPressMillis = t;
        }
    }
}
