/*
 * Shows one web page under a title. startAction puts the url and title in the intent, and
 * initView, run by the base class once the layout is set, reads them back into the title text and
 * the WebView. It extends BaseActivity raw, so no presenter is made.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

/**
 * A titled web page with a back control.
 */
public class AdWebViewsActivity extends BaseActivity {

    public static void startAction(Context context, String url, String title) {
        Intent intent = new Intent(context, AdWebViewsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // The layout is found by name through ResourceUtil, so a layout named activity_ad_webview
        // has to exist.
        setContentView(ResourceUtil.getLayoutId(this, "activity_ad_webview"));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(ResourceUtil.getId(this, "tv_title"))).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(ResourceUtil.getId(this, "webView"))).loadUrl(getIntent().getStringExtra("url"));
        // The back control closes the screen instead of stepping back through the page's history.
        findViewById(ResourceUtil.getId(this, "back_img")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
