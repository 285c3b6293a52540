/*
 * Hosts a WebView in a screen with a toolbar, taking the title and address from the starting
 * Intent's webTitle and webUrl extras. The back button finishes the activity. initData loads the
 * page and relies on initView having already set mWebView.
 */
package travel.iuu.region.regiontravel.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import travel.iuu.region.regiontravel.R;
import travel.iuu.region.regiontravel.base.BaseActivity;

/**
 * Shows the page of the extra webUrl under the title of the extra webTitle.
 */
public class LoadingWebView extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.loading_webview_layout;
    }

    @Override
    protected void onCreates(Bundle savedInstanceState) {
        setToolbarVisible(true);
        setTitle(getIntent().getStringExtra("webTitle"));
        setBarLeftVisible(true);
        setBackLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingWebView.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
