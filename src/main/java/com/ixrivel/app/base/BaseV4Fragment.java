/*
 * Base fragment that inflates its layout once, binds its views with ButterKnife and keeps the root
 * view, so later onCreateView calls reuse the same view. initView runs only on that first
 * inflation. Login checks read the current user from the application singleton, and here a missing
 * user id is 0. Navigation and toast helpers mirror the activity base, but failed navigations are
 * only logged.
 */
package com.ixrivel.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivel.app.entity.User;
import com.ixrivel.app.publics.MyApplication;
import com.common.lib.util.text.StringUtils;

import java.io.Serializable;

public abstract class BaseV4Fragment extends Fragment {
	public Toast toast;
	protected BaseActivity activity;
	protected View rootView;
	protected Unbinder unbinder;

	/**
	 * 此处可以加载数据
	 */
	protected abstract void initView();

	protected abstract int getLayoutId();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Because rootView survives onDestroyView, initView and the ButterKnife binding run once
		// per fragment instance, and the views keep their state between uses.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			unbinder = ButterKnife.bind(this, rootView);
			// The host must be a BaseActivity, or this cast throws ClassCastException.
			activity = (BaseActivity) this.getActivity();
			initView();
		}
		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public User getUser() {
		return MyApplication.getInstance().getCurrentUser();
	}

	protected boolean isNotAdmin() {
		return !isLoggedIn() || !(getUser().getRole() == 1);
	}

	public int getUserId() {
		User user = getUser();
		if (user == null || StringUtils.isEmpty(user.getToken())) {
			// Returns 0, not -1, when there is no user or the token is empty.
			return 0;
		} else {
			return (int) user.getId();
		}
	}

	public boolean isLoggedIn() {
		// All three conditions must hold: a user exists, its id is not 0, and its token is
		// non-empty. For example, id 0 with a valid token counts as logged out.
		return getUser() != null && getUser().getId() != 0
				&& !StringUtils.isEmpty(getUser().getToken());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public int getScreenWidth() {
		// Needs the fragment to be attached; before that getActivity is null.
		return getActivity().getResources().getDisplayMetrics().widthPixels;
	}

	public void navigateTo(Class<?> name) {
		try {
			// Started through the fragment, so the result returns to this fragment's
			// onActivityResult with request code 0.
			startActivityForResult(new Intent(getActivity(), name), 0);
		} catch (Exception e) {
			Log.e("transfer", e.toString());
		}

	}


	/**
	 * Arguments come key first, then value, which is the reverse of the BaseActivity helpers.
	 */
	public void navigateToWithStringExtra(Class<?> name, String key, String extra) {
		try {
			Intent intent = new Intent(getActivity(), name);
			intent.putExtra(key, extra);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Log.e("transfer", e.toString());
		}
	}

	public void navigateToWithStringExtras(Class<?> name, String key1, String value1, String key2, String value2) {
		try {
			Intent intent = new Intent(getActivity(), name);
			intent.putExtra(key1, value1);
			intent.putExtra(key2, value2);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Log.e("transfer", e.toString());
		}

	}


	public void navigateToWithExtra(Class<?> name, Serializable extra,
			String key) {
		try {
			Intent intent = new Intent(getActivity(), name);
			intent.putExtra(key, extra);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Log.e("transfer", e.toString());
		}

	}

	public void showToast(String text) {
		if (toast == null) {
			// The toast is created with the host activity and reused, so the fragment must be
			// attached on the first call.
			toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
		}
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showToastRes(int res) {
		if (toast == null) {
			toast = Toast.makeText(getActivity(), getActivity().getString(res),
					Toast.LENGTH_SHORT);
		}
		toast.setText(this.getString(res));
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

}
