/*
 * Static screen: it inflates the contact layout and nothing else, with no data loaded and no views
 * bound.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;

/**
 * Shows how to reach the service team.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
