/*
 * Loads the url passed to start() in a WebView with JavaScript and DOM storage on. Navigations
 * stay in the view, the page title becomes the bar title, back walks the page history first, and
 * the WebView is destroyed with the screen.
 */
package com.bridatra.chat.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridatra.chat.R;

import app.ui.base.BaseActivity;

/**
 * Shows a web page (agreement, privacy policy, web checkout) in the app; links open in place.
 */
public class HtmlActivity extends BaseActivity {

    public WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        webView = findViewById(R.id.html_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link clicks load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the bar title.
                setNavTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before it closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy() releases the screen.
        webView.destroy();
        super.onDestroy();
    }
}
