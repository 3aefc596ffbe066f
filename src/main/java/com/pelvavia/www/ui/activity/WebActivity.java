/*
 * Shows a web page and bridges it to native code. initView enables JavaScript and installs a
 * chrome client that copies the page title to the toolbar and intercepts prompt() calls. It then
 * refreshes an expired token first or loads the page at once. Intercepted prompts go to hook,
 * which dispatches by type to the presenter. Presenter replies either go back to the page through
 * toPage or act natively: the share sheet, TixianActivity, or loading the QR page.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.WebContract;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.ProtocolHttp;
import com.pelvavia.www.presenter.WebPresenter;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ShareUtil;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 实现功能：打开 extra "url" 的网页，标题栏显示网页标题。网页以 prompt("js://webview?type=..&target=..")
 * 调用原生，结果以 appResult(type, data) 交回网页。
 */
public class WebActivity extends BaseMvpActivity<WebPresenter> implements WebContract.IView {
    private WebView mWebView;
    /**
     * Kept so the page can be loaded again after a token refresh or to derive the QR page address.
     */
    private String mUrl;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setOnClick(R.id.toolbar_back);
        final TextView title = findViewById(R.id.toolbar_title);
        mUrl = getIntent().getStringExtra("url");
        mWebView = findViewById(R.id.web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                title.setText(t);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Uri uri = Uri.parse(message);
                // Any other prompt text falls through to the default prompt dialog.
                if (!"js".equals(uri.getScheme()) || !"webview".equals(uri.getAuthority())) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
                hook(uri.getQueryParameter("type"), uri.getQueryParameter("target"), uri);
                // Cancelling answers the prompt so the page's prompt() returns null at once. The
                // real answer arrives later through appResult.
                result.cancel();
                return true;
            }
        });
        // expire_in holds seconds, so it is multiplied by 1000 to compare with milliseconds; "100"
        // becomes 100000 ms. A missing key skips the refresh.
        String expire_in = (String) SPUtils.get(this, "expire_in", "no expire");
        if (!"no expire".equals(expire_in) && System.currentTimeMillis() > Long.parseLong(expire_in) * 1000) {
            // The page is not loaded here; setNewToken loads it once the refresh answers.
            basePresenter.refeshToken();
        } else {
            loadWeb(mUrl);
        }
    }

    private void hook(String type, String target, Uri uri) {
        // Types not listed below are ignored.
        switch (type) {
            case "task":
                String code = uri.getQueryParameter("code");
                // A "code" parameter selects taskCode; without one, task is called with the "req"
                // parameter.
                if (code != null) {
                    basePresenter.taskCode(target, code);
                } else {
                    basePresenter.task(target, uri.getQueryParameter("req"));
                }
                break;
            case "income":
                basePresenter.income(target);
                break;
            case "share":
                basePresenter.getShare(target, uri.getQueryParameter("totype"));
                break;
            case "download":
                basePresenter.download(target);
                break;
            case "account":
                basePresenter.isGz();
                break;
            case "tixian":
                basePresenter.tixina(uri.getQueryParameter("aid"), uri.getQueryParameter("money"), target);
                break;
        }
    }

    private void loadWeb(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("DEVICE", AppUtil.getUniqueId(this));
        headers.put("APPTYPE", "Android");
        // "false" is sent when no token has been saved.
        headers.put("TOKEN", (String) SPUtils.get(this, "token", "false"));
        mWebView.loadUrl(url, headers);
    }

    private void toPage(String type, Object data) {
        // A String becomes a quoted JavaScript string literal, and anything else becomes JSON
        // through Gson. For example, toPage("tixian", "ok") runs appResult("tixian","ok").
        String json = data instanceof String ? JSONObject.quote((String) data) : new Gson().toJson(data);
        mWebView.evaluateJavascript("appResult(" + JSONObject.quote(type) + "," + json + ")", null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void setData(IncomeBean result) {
        toPage("income", result);
    }

    /**
     * The argument is not used; loadWeb reads the token from SPUtils again when it builds the
     * headers.
     */
    @Override
    public void setNewToken(String bean) {
        loadWeb(mUrl);
    }

    @Override
    public void setTask(TaskBean taskBean) {
        // The tip follows the status, but the whole bean is passed to the page either way.
        if ("ok".equals(taskBean.getStatus())) {
            showTipMsg("+" + taskBean.getCoin() + "金币");
        } else {
            showTipMsg(taskBean.getMsg());
        }
        toPage("task", taskBean);
    }

    @Override
    public void setBit(final Bitmap result) {
        // The bitmap may arrive off the main thread, so sharing is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareUtil.shareUrl(result, null, WebActivity.this);
            }
        });
    }

    @Override
    public void setIsGz(IsGzBean bean) {
        if (bean.isWxGz()) {
            startActivity(new Intent(this, TixianActivity.class));
        } else {
            // Keeps the part of mUrl before "/member/" and appends WXQR; for an mUrl of the form
            // X/member/Y, it loads X followed by WXQR.
            loadWeb(mUrl.substring(0, mUrl.indexOf("/member/")) + ProtocolHttp.WXQR);
        }
    }

    @Override
    public void setTixian(String result) {
        showTipMsg(result);
        // The result is shown natively and also handed to the page as a quoted string.
        toPage("tixian", result);
    }

    @Override
    public void setShareUrl(ShareBean result) {
        if ("ok".equals(result.getStatus())) {
            // Shares the returned URL as plain text through the system chooser. A non-"ok" status
            // does nothing.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, result.getUrl());
            startActivity(Intent.createChooser(intent, null));
        }
    }
}
