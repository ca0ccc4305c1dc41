/*
 * Web page viewer. The toolbar's back icon acts like the back key. JavaScript is on, links load in
 * the same view, and the chrome client keeps the progress bar and the title up to date. The page
 * address comes from the "path" extra and is loaded once in onCreate.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;

/**
 * Shows the web page whose address arrives under the "path" extra (banner type 4), with the page's
 * title and a loading bar.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.myProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Needed by pages that build their content with scripts. Without it such pages come up
        // blank or broken.
        web.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view rather than in a browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once the page has fully loaded.
                progressBar.setProgress(newProgress);
                // For example, 40 shows the bar filled to 40, and 100 hides it. A new load brings
                // the bar back once the progress drops below 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Follows the page: each new title the page reports replaces the last one.
                txtTitle.setText(title);
            }
        });
        web.loadUrl(getIntent().getStringExtra("path"));
    }
}
