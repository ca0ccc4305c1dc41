/*
 * Hosts MainBoxFragment full screen. The fragment is told to show its finish button and which page
 * to open, taken from the PIFA_TYPE extra.
 */
package com.ixrivel.app.m_box.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.m_box.fragment.MainBoxFragment;
import com.ixrivel.app.publics.api.IntentKeys;

/**
 * 箱子: MainBoxFragment in its own screen with the finish button, on the page the caller asks
 * for (PIFA_TYPE "1" opens the wholesale page).
 */
public class BoxActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box);
        // Only on first creation. After a recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            String page = getIntent().getStringExtra(IntentKeys.PIFA_TYPE);
            Bundle args = new Bundle();
            args.putBoolean(IntentKeys.BOX_FINISH, true);
            // A missing or empty extra gives page 0, and "1" gives 1. A text that is not a number
            // throws NumberFormatException here.
            args.putInt(IntentKeys.PIFA_TYPE, TextUtils.isEmpty(page) ? 0 : Integer.parseInt(page));
            MainBoxFragment fragment = new MainBoxFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }
}
