/*
 * Hosts a WebView for a page chosen by the caller. Both static entry points build an intent with a
 * URL and a title. start maps a ProtocolType to a local asset page and title.
 * jumpToPetKnowledgePage passes any URL with a fixed title. onCreate reads both values back, sets
 * the title bar and loads the page. Back presses step through the WebView history first, and
 * onDestroy tears the view down.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.widget.MyActionBar;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;

/**
 * 网页页面：展示用户协议、隐私政策、会员购买协议（本地页面）或宠物知识文章（本地或网络地址）。
 */
public class PrivacyWebActivity extends BaseActivity {

    /** 要打开的地址 */
    public static final String KEY_URL = "url";
    /** 标题 */
    public static final String KEY_TITLE = "title";

    private WebView webView;

    /**
     * 打开协议页面
     */
    public static void start(Context context, PrivacyConstantsUtils.ProtocolType type) {
        open(context, PrivacyConstantsUtils.getUrl(type), PrivacyConstantsUtils.getTitle(type));
    }

    /**
     * 打开宠物知识文章
     */
    public static void jumpToPetKnowledgePage(Context context, String url) {
        open(context, url, "宠物知识");
    }

    /**
     * The extras use KEY_URL and KEY_TITLE, the same keys onCreate reads. JumpActivityUtils adds
     * the new-task flag for contexts that are not Activities.
     */
    private static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        JumpActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_privacy_web);
        MyActionBar actionBar = findViewById(R.id.base_action_bar_web);
        webView = findViewById(R.id.base_web_view);

        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title extra shows as empty text, so null is never passed to the bar.
        actionBar.setTitle(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 页面内的链接仍在本页面打开
        webView.setWebViewClient(new WebViewClient());
        // With an empty or missing URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back a page inside the WebView while it has history. Only on its first page does
        // back close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before super.onDestroy. The field is then set to null so
        // the null check in onBackPressed covers any later call.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
