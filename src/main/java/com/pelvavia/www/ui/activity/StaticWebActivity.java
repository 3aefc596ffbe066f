package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseActivity;

/**
 * 实现功能：通用webactivity
 */

public class StaticWebActivity extends BaseActivity {
    private WebView mWebView;
    private String mUrl;
    private boolean mIsRedirect;
    private int mType;
    private static final String TAG = "StaticWebActivity";


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {

        return R.layout.activity_static_web;
    }

    @Override
    protected void initView() {
        super.initView();
        setOnClick(new int[]{R.id.toolbar_back});
    }

    @Override
    protected void initData() {
        super.initData();

        mUrl = getIntent().getStringExtra("url");
        // mType is 0 when the extra is absent; the switch below has only a default branch, so
        // every type is handled alike.
        mType = getIntent().getIntExtra("type", 0);
        Log.d(TAG, "initView: " + mUrl);

        mWebView = findViewById(R.id.web);
        // iv_cha is made visible here and registered below, giving the page a close control that
        // leads to MainActivity.
        findViewById(R.id.iv_cha).setVisibility(View.VISIBLE);
        //设置WebView属性，能够执行Javascript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置Web视图
        mWebView.setWebChromeClient(new myChromeClient());
        mWebView.setWebViewClient(new myViewClient());

        //加载url
        mWebView.loadUrl(mUrl);
        switch (mType) {

            default:
        }
        setOnClick(new int[]{R.id.iv_cha});
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
            // The page reloads on every resume, including the first one right after loadUrl, so
            // returning from another app refreshes it.
            mWebView.reload();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    //前进后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only with no history left does it leave, and then
        // it opens MainActivity instead of returning to the caller.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(StaticWebActivity.this, MainActivity.class));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent and cleared before destroy, and all of this
            // runs before super.onDestroy while the view still exists.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.toolbar_back:
                startActivity(new Intent(StaticWebActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.iv_cha:
                startActivity(new Intent(StaticWebActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

    private class myViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = "";
            // On Lollipop and later the address comes from getUrl; otherwise the request's
            // toString is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            Log.d(TAG, " urlhttp:" + url);
            // URLs with the prefix tested here are loaded directly and false is returned, which
            // also lets the WebView continue its own load.
            if (url.startsWith("baidu")) {
                mWebView.loadUrl(url);
                return false;
            } else {
                //huo:// 协议交给系统打开
                try {
                    if (url.startsWith("huo://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                if (url != "") {
                    view.loadUrl(url);
                }

            }


            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d(TAG, " url:" + url);

            //huo:// 协议交给系统打开
            try {
                if (url.startsWith("huo://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            if (url != "") {
                mWebView.loadUrl(url);
            }
            return true;

        }


    }

    private class myChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts serve as a message channel from the page: only the "js" scheme is
            // intercepted, and other prompts get the normal handling from super.
            Uri uri = Uri.parse(message);
            String scheme = uri.getScheme();
            if ("js".equals(scheme)) {
                if ("webview".equals(uri.getAuthority())) {
                    String type = uri.getQueryParameter("type");
                    String target = uri.getQueryParameter("target");
                    uri.getQueryParameterNames();
                    if (type.equals("url")) {    //url界面链接
                        showUrl(target);
                    }
                    if (type.equals("app")) {

                    }
                    if (type.equals("share")) {

                    }
                    if (type.equals("list")) {
                    }
                    if (type.equals("content")) {
                    }
                    if (type.equals("task")) {  //任务
                        handleintTask(Integer.parseInt(target));
                    }
                    if (type.equals("account")) {    // 账户信息
                    }
                }
                // Cancelling the result and returning true answers the prompt without any dialog,
                // for every js-scheme message, including unknown authorities or types.
                result.cancel();
                return true;

            }
            return super.onJsPrompt(view, url, message, defaultValue, result);

        }

        private void handleintTask(int i) {

        }

        private void showUrl(String target) {
            switch (target) {

                case "jiangjin":          //奖金页面
                    break;
                case "tixian":            //提现页面
                    break;
                case "txlist"://提现记录
                    break;

                default:
            }
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
