/*
 * Tests the personal tab's header and the profile screens: the tab with a user or with the login
 * prompt, contact-us without login, nickname and password changes, and choosing an avatar. Each
 * test logs a seeded user in, opens the tab with personalTab() and reaches screens through click()
 * and open(). It then checks the current user in MyApplication alongside what the server returns.
 * The avatar test also puts an image into the MediaStore and sends the OSS host's traffic to the
 * local server through a ProxySelector, restoring the default one at the end.
 */
package com.ixrivel.app.m_personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bumptech.glide.request.Request;
import com.ixrivel.app.R;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.m_personal.activity.ChangeNicknameActivity;
import com.ixrivel.app.m_personal.activity.ChangePwdActivity;
import com.ixrivel.app.m_personal.activity.LoginPwdActivity;
import com.ixrivel.app.m_personal.activity.LoginVerificationActivity;
import com.ixrivel.app.m_personal.activity.PersonInfoActivity;
import com.ixrivel.app.m_personal.activity.SettingActivity;
import com.ixrivel.app.m_shop.activity.ContactUsActivity;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.activity.MainActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

public class ProfileTest extends PersonalTestBase {

    /** Waits until Glide has finished the head's picture and tells whether it loaded. */
    private boolean headLoaded() {
        View head = tab.findViewById(R.id.iv_head);
        // The head view's tag holds Glide's Request; the wait ends when it has either completed or
        // failed, and only completion counts as loaded.
        waitFor(() -> head.getTag() instanceof Request && (((Request) head.getTag()).isComplete() || ((Request) head.getTag()).isFailed()));
        return ((Request) head.getTag()).isComplete();
    }

    @Test
    public void tabShowsTheUserOrTheLoginPromptAndRowsNeedingLoginOpenLogin() {
        User user = login(1);
        // The avatar points at an image the local server serves: "/v1" in the API base URL is
        // swapped for "/img/c.png".
        user.setAvatar(server.baseUrl().replace("/v1", "/img/c.png"));
        MyApplication.getInstance().saveUser(user);
        MainActivity home = personalTab();
        assertEquals("user1", text(tab, R.id.btn_login));
        // With a user present the status line is hidden; the logged-out checks below expect it
        // visible again.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_status).getVisibility());
        assertTrue(headLoaded());

        MyApplication.getInstance().clearUser();
        // Resuming the tab makes it show the logged-out state of the cleared user.
        comeBack(home);
        assertEquals("立即登录", text(tab, R.id.btn_login));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_status).getVisibility());
        // Each of these rows must open the login screen while logged out; open() fails if any
        // other screen starts. Settings, checked after the loop, opens without a login.
        for (int row : new int[]{R.id.iv_head, R.id.btn_login, R.id.rl_msg, R.id.rl_favour, R.id.rl_address,
                R.id.rl_device_back, R.id.rl_account, R.id.rl_profile}) {
            click(tab, row);
            open(home, LoginVerificationActivity.class);
        }
        click(tab, R.id.btn_setting);
        open(home, SettingActivity.class);
    }

    @Test
    public void contactUsOpensWithoutLogin() {
        login(2);
        MainActivity home = personalTab();
        // The user is cleared only after the tab is open, so the contact row is tapped while
        // logged out.
        MyApplication.getInstance().clearUser();
        click(tab, R.id.rl_contact);
        ContactUsActivity contact = open(home, ContactUsActivity.class);
        assertEquals("联系我们", text(contact, R.id.tv_title));
        assertEquals(contact.getString(R.string.str_contact_text), text(contact, R.id.txt_contact));
    }

    @Test
    public void profileShowsNicknameAndMaskedPhoneAndStoresANewNickname() throws Exception {
        login(1);
        MainActivity home = personalTab();
        click(tab, R.id.rl_profile);
        PersonInfoActivity info = open(home, PersonInfoActivity.class);
        assertEquals("user1", text(info, R.id.tv_id));
        // Phone 13800000001 shows with its middle four digits masked: "138" + "****" + "0001".
        assertEquals("138****0001", text(info, R.id.tv_phone));

        click(info, R.id.btn_nickname);
        ChangeNicknameActivity change = open(info, ChangeNicknameActivity.class);
        assertEquals("user1", text(change, R.id.edi_nickname));
        // Only spaces count as empty, so the nickname is trimmed before the check; the padded name
        // below is stored trimmed.
        type(change, R.id.edi_nickname, "  ");
        click(change, R.id.fl_right);
        assertEquals("请输入昵称", toast());
        type(change, R.id.edi_nickname, " 烧烤达人 ");
        click(change, R.id.fl_right);
        waitFor(change::isFinishing);
        assertEquals("烧烤达人", MyApplication.getInstance().getCurrentUser().getNickname());
        comeBack(info);
        assertEquals("烧烤达人", text(info, R.id.tv_id));
        // A fresh login against the server returns the new nickname, so the change was stored
        // there and not only on the device.
        assertTrue(call(1, "/users/login", "account", "13800000001", "password", "123456").contains("\"nickname\":\"烧烤达人\""));
    }

    @Test
    public void passwordChangeLogsOutAndOpensPasswordLoginButAWrongOldPasswordKeepsTheUser() {
        login(1);
        MainActivity home = personalTab();
        click(tab, R.id.rl_profile);
        PersonInfoActivity info = open(home, PersonInfoActivity.class);
        click(info, R.id.btn_pwd);
        ChangePwdActivity change = open(info, ChangePwdActivity.class);
        // The new password is checked before the old one: with both empty the new one is asked for
        // first.
        click(change, R.id.fl_right);
        assertEquals("请输入新密码", toast());
        type(change, R.id.edi_pwd_new, "n3wpass");
        click(change, R.id.fl_right);
        assertEquals("请输入旧密码", toast());

        type(change, R.id.edi_pwd_old, "111111");
        click(change, R.id.fl_right);
        // A wrong old password keeps the user logged in and the screen open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertNotNull(MyApplication.getInstance().getCurrentUser());
        assertNull(opened(change));
        assertFalse(change.isFinishing());

        type(change, R.id.edi_pwd_old, "123456");
        click(change, R.id.fl_right);
        // A correct change logs the user out, finishes the screen and opens password login, where
        // the new password then logs user 1 in.
        waitFor(change::isFinishing);
        assertNull(MyApplication.getInstance().getCurrentUser());
        LoginPwdActivity login = open(change, LoginPwdActivity.class);
        grant(Manifest.permission.READ_PHONE_STATE);
        type(login, R.id.edit_phone, "13800000001");
        type(login, R.id.edit_pwd, "n3wpass");
        click(login, R.id.btn_login);
        waitFor(() -> MyApplication.getInstance().getCurrentUser() != null);
        assertEquals(1, MyApplication.getInstance().getCurrentUser().getId());
    }

    /**
     * The picture is put on the device and into its MediaStore, picked in the ImagePicker's grid, cropped,
     * uploaded with the OSS SDK to the endpoint the stand-in's token names, and set as the avatar.
     */
    @Test
    public void pickedAvatarIsUploadedSavedAndShown() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "head.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting the row gives the picture a file path in its DATA column; the PNG bytes are
        // then written there so the picker finds a real file.
        Uri picture = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            Files.createDirectories(Paths.get(cursor.getString(0)).getParent());
            Files.write(Paths.get(cursor.getString(0)), getClass().getResourceAsStream("/shopserver/img/c.png").readAllBytes());
        }
        // The picker reads the gallery only with this permission granted.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The OSS host answers on its default port like OSS does: this network routes it to the stand-in.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only requests to OSS_HOST go through an HTTP proxy at the local server's port;
                // everything else connects directly.
                return Collections.singletonList(ShopServer.OSS_HOST.equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            login(1);
            MainActivity home = personalTab();
            click(tab, R.id.iv_head);
            ImageGridActivity grid = open(home, ImageGridActivity.class);
            GridView pictures = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
            // The grid lists two entries, and position 1 is tapped.
            assertEquals(2, pictures.getAdapter().getCount());
            pictures.performItemClick(null, 1, 1);
            // The grid finishes at once and leaves its result, whose first item is the cropped
            // picture uploaded below.
            assertTrue(grid.isFinishing());
            assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());
            ImageItem cropped = ((ArrayList<ImageItem>) shadowOf(grid).getResultIntent()
                    .getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0);
            // The grid's result is handed to the home screen explicitly, which starts the upload.
            shadowOf(home).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

            // The object key the app uses: apps/image/ plus the cropped file's name with a .jpg
            // suffix, on the OSS host.
            String url = "http://" + ShopServer.OSS_HOST + "/apps/image/" + cropped.name + ".jpg";
            waitFor(() -> url.equals(MyApplication.getInstance().getCurrentUser().getAvatar()));
            assertTrue(call(1, "/users/login", "account", "13800000001", "password", "123456").contains("\"avatar\":\"" + url + "\""));
            try (okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                // Fetched through the proxy still installed, the stored object must equal the
                // cropped file byte for byte.
                assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(cropped.path)), stored.body().bytes()));
            }
            assertTrue(headLoaded());
        } finally {
            // Restored in finally so later tests connect directly even when an assertion above
            // fails.
            ProxySelector.setDefault(system);
        }
    }
}
