/*
 * Base screen for the app: it colours the status bar during onCreate and registers itself with the
 * application singleton through a weak reference, then unregisters the same reference in
 * onDestroy. The title bar's left icon and the toolbar home item both close the screen. Login
 * checks read the application's current user, and a single reused toast backs all messages. Every
 * navigation helper starts its target with request code 0 and turns any launch exception into a
 * toast and a log entry. Subclasses tune the status bar by overriding getStatusBarColor or
 * isTransparentStatusBar.
 */
package com.ixrivel.app.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixrivel.app.R;
import com.ixrivel.app.tabs.StatusBarTinter;
import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.common.lib.util.text.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
	protected BaseActivity activity;
	Toast toast;
	private WeakReference<Activity> activityRef;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs inside super.onCreate, so status bar overrides in subclasses must not depend on
		// fields the subclass sets later in its own onCreate.
		setupStatusBar();
		activity = this;
		// The reference is kept in a field so onDestroy can pass the identical object to
		// removeActivity.
		activityRef = new WeakReference<Activity>(this);
		MyApplication.getInstance().addActivity(activityRef);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(activityRef);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title bar is looked up by id on each resume, so it must already be in the content
		// view. If the bar is missing or its left icon is not visible, no close action is bound.
		bindTitleBarBack();
	}

	private void bindTitleBarBack() {
		MyCustomTitleBar titleBar = (MyCustomTitleBar) this
				.findViewById(R.id.titleBar);
		if (titleBar != null) {
			if (titleBar.getLeftIcon() != null) {
				if (titleBar.getLeftIcon().getVisibility() == View.VISIBLE) {
					titleBar.getLeftIcon().setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									finish();
								}
							});
				}
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 未登录或用户角色不为1
	 */
	protected boolean isNotAdmin() {
		// Short-circuits, so getCurrentUser() is only dereferenced once logged in; role 1 is the only
		// role treated as admin.
		return !isLoggedIn() || !(getCurrentUser().getRole() == 1);
	}

	/**
	 * 获取当前用户信息
	 */
	public User getCurrentUser() {
		return MyApplication.getInstance().getCurrentUser();
	}

	/**
	 * 获取当前用户的 userId
	 */
	public int getUserId() {
		// Returns -1 when there is no user or the token is empty; otherwise returns the id cast to
		// int.
		User user = getCurrentUser();
		if (user == null || StringUtils.isEmpty(user.getToken())) {
			return -1;
		} else {
			return (int) user.getId();
		}
	}

	/**
	 * 判断是否已经登录
	 */
	public boolean isLoggedIn() {
		// All three conditions must hold: a user exists, its id is not -1, and its token is
		// non-empty. For example, a user with id 5 and an empty token is not logged in.
		return getCurrentUser() != null && getCurrentUser().getId() != -1
				&& !StringUtils.isEmpty(getCurrentUser().getToken());
	}

	/**
	 * 后退按钮
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The toolbar up arrow closes the screen, and the item still goes on to super.
			this.finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	protected int getStatusBarColor() {
		return getPrimaryColor();
	}

	protected boolean isTransparentStatusBar() {
		return false;
	}

	protected void setupStatusBar() {
		Window window = getWindow();
		if (isTransparentStatusBar()) {
			setTransparentStatusBar();
		} else {
			// On API 21 and up the window colours the bar itself once the translucent flag is
			// cleared. On API 19 and 20 the colour is handed to StatusBarTinter. Below 19 nothing
			// changes.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(getStatusBarColor());
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				StatusBarTinter tinter = new StatusBarTinter(this);
				tinter.setStatusBarTintEnabled(true);
				tinter.setStatusBarTintColor(getStatusBarColor());
			}
		}
	}

	public void setTransparentStatusBar() {
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Fullscreen layout lets content draw under the now transparent bar, and stable layout
			// keeps the insets fixed. On API 19 and 20 the translucent flag gives a similar
			// effect.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public int getPrimaryColor() {
		TypedValue typedValue = new TypedValue();
		// Resolving with true follows references, so data holds the final colour value. If the
		// theme lacks colorPrimary, data keeps its default of 0.
		this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
		return typedValue.data;
	}

	public void showToast(String text) {
		// A single Toast is reused, so a new message replaces the text on screen instead of
		// queueing behind the old one.
		if (toast == null) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showToastRes(int res) {
		if (toast == null) {
			toast = Toast.makeText(this, this.getString(res),
					Toast.LENGTH_SHORT);
		}
		toast.setText(this.getString(res));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public int getStatusBarHeight() {
		// Reads the platform's own status bar dimension by name and returns it in pixels.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		return getResources().getDimensionPixelSize(resourceId);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public Drawable getCompatDrawable(int id) {
		return ContextCompat.getDrawable(this, id);
	}

	public void navigateTo(Class<?> name) {
		try {
			// Every helper uses request code 0, so onActivityResult cannot tell destinations apart
			// by code. A failed launch, such as a target not declared in the manifest, shows a
			// fixed "not yet available" toast.
			startActivityForResult(new Intent(this, name), 0);
		} catch (Exception e) {
			showToast("该功能尚未开发,敬请期待");
			Log.e("transfer", e.toString());
		}

	}

	public void navigateToWithExtra(Class<?> name, Serializable extra,
			String key) {
		try {
			Intent intent = new Intent(this, name);
			// The started screen must read the extra under the same key.
			intent.putExtra(key, extra);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			showToast("该功能尚未开发,敬请期待");
			Log.e("transfer", e.toString());
		}

	}

	public void navigateToWithExtras(Class<?> name, Serializable value1,
			String key1, Serializable value2, String key2) {
		try {
			Intent intent = new Intent(this, name);
			// If key1 equals key2, the second value overwrites the first.
			intent.putExtra(key1, value1);
			intent.putExtra(key2, value2);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			showToast("该功能尚未开发,敬请期待");
			Log.e("transfer", e.toString());
		}

	}

	/**
	 * Arguments come value first, then key, which is the reverse of the fragment helpers.
	 */
	public void navigateToWithStringExtra(Class<?> name, String extra,
			String key) {
		try {
			Intent intent = new Intent(this, name);
			intent.putExtra(key, extra);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			showToast("该功能尚未开发,敬请期待");
			Log.e("transfer", e.toString());
		}
	}

	public void navigateToWithStringExtras(Class<?> name, String value1,
			String key1, String value2, String key2) {
		try {
			Intent intent = new Intent(this, name);
			intent.putExtra(key1, value1);
			intent.putExtra(key2, value2);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			showToast("该功能尚未开发,敬请期待");
			Log.e("transfer", e.toString());
		}

	}
}
