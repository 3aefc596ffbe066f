/*
 * Hosts a JS-bridge web view that loads the URL from the "url" extra, sending device, app type and
 * stored token headers. Before loading, it checks whether the stored token has expired. If it has,
 * it asks the presenter to refresh, and the presenter's setToken callback then loads the page.
 * Registered handlers let page scripts show toasts, open native screens, open further pages and
 * start a withdrawal request. The result of that request goes back to the page through
 * callHandler. onResume repeats the expiry check and then reloads or refreshes.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.WebBridgeContract;
import com.pelvavia.www.presenter.WebBridgePresenter;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import java.util.HashMap;

public class WebBridgetActivity extends BaseMvpActivity<WebBridgePresenter> implements WebBridgeContract.IView{
    private static final String TAG = "WebBridgetActivity";
    private TextView mTv_title;
    private BridgeWebView mWebView;
    private String mUrl;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_bridget;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // mUrl also serves as the reference host for ownPage, so it must be set before any goToWeb
        // or goToTixianList callback can run.
        mUrl = getIntent().getStringExtra("url");
        mTv_title = findViewById(R.id.toolbar_title);
        mWebView = findViewById(R.id.webView);

        // 网页标题显示到标题栏
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                mTv_title.setText(title);
            }
        });

        // The back arrow's click is routed to onClick below, which finishes the activity.
        setOnClick(R.id.toolbar_back);

        // Either loads the page now or defers loading until the presenter's refresh reaches
        // setToken.
        skipWeb();
        // js调用原生
        mWebView.registerHandler("toast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects JSON with a "text" field; the callback function is never invoked, so the
                // page gets no reply.
                Toast.makeText(WebBridgetActivity.this, GsonUtil.getFieldValue(data, "text"), Toast.LENGTH_SHORT).show();
            }
        });

        // js调用原生
        mWebView.registerHandler("goToNative", new BridgeHandler() {
            private Intent mIntent;

            @Override
            public void handler(String data, CallBackFunction function) {

                // The "url" field picks the destination. "articleList" and "videoList" open the
                // main deep link at page 0 or 1. "article" and "video" read cid (and video) from
                // the nested "option" JSON. Any other value leaves mIntent null, so nothing
                // starts.
                String url = GsonUtil.getFieldValue(data, "url");
                // The field survives between calls on this handler, so without this reset an
                // unrecognised url would start the previous destination again.
                mIntent = null;
                if ("articleList".equals(url)){
                    mIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("huo://pelvavia:8888/main?page=0"));

                } else if ("videoList".equals(url)){
                    mIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("huo://pelvavia:8888/main?page=1"));

                } else if ("article".equals(url)){
                    String option = GsonUtil.getFieldValue(data, "option");
                    String id = GsonUtil.getFieldValue(option, "cid");
                    mIntent = new Intent(WebBridgetActivity.this, ContentActivity.class);
                    mIntent.putExtra("content_id",id );
                    mIntent.putExtra("push", "0");

                } else if ("video".equals(url)){
                    String option = GsonUtil.getFieldValue(data, "option");
                    String id = GsonUtil.getFieldValue(option, "cid");
                    String video = GsonUtil.getFieldValue(option, "video");

                    mIntent = new Intent(WebBridgetActivity.this, VideoActivity.class);
                    mIntent.putExtra("content_id",id );
                    mIntent.putExtra("video",video );
                    mIntent.putExtra("push", "0");

                } else if ("feedback".equals(url)){

                    mIntent = new Intent(WebBridgetActivity.this, FeedBackActivity.class);

                } else if ("sharemoney".equals(url)){
                    mIntent = new Intent(WebBridgetActivity.this, IncomeActivity.class);

                } else if ("wxaccount".equals(url)){
                    mIntent = new Intent(WebBridgetActivity.this, BindWxActivity.class);

                }
                if (mIntent != null) {
                    startActivity(mIntent);
                }
            }
        });

        // js调用原生
        mWebView.registerHandler("goToWeb", new BridgeHandler() {
            private Intent mIntent;

            @Override
            public void handler(String data, CallBackFunction function) {
                // URLs on the same host as mUrl open in a new instance of this activity, so they
                // receive the token headers. Other hosts go to whatever app handles ACTION_VIEW.
                String url = GsonUtil.getFieldValue(data, "url");
                Intent intent = new Intent(WebBridgetActivity.this, WebBridgetActivity.class);
                intent.putExtra("url", url);
                startActivity(ownPage(url) ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        mWebView.registerHandler("tixian", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(TAG, "handler: "+data);
                String aid = GsonUtil.getFieldValue(data, "aid");
                String money = GsonUtil.getFieldValue(data, "money");
                String type = GsonUtil.getFieldValue(data, "type");

                // aid, money and type are forwarded as the raw strings read from the JSON; the
                // outcome comes back through setTixina.
                basePresenter.tixina(aid, money, type);
            }
        });
    }

    /** 只有本站的页面带着TOKEN在这里打开，别的站点交给浏览器 */
    private boolean ownPage(String url) {
        // Only hosts are compared, so a different scheme, port or path on the same host still
        // counts as an own page.
        return Uri.parse(mUrl).getHost().equals(Uri.parse(url).getHost());
    }

    private void skipWeb() {
        // expire_in is stored as a string of seconds, and multiplying by 1000 compares it with
        // currentTimeMillis. For example, "1000" counts as expired once the clock passes 1,000,000
        // ms. The default "no expire" is never treated as expired.
        String expires_in = (String) SPUtils.get(MyApplication.mContext, "expire_in", "no expire");
        boolean expired = !"no expire".equals(expires_in) && System.currentTimeMillis() > Long.parseLong(expires_in) * 1000;

        if (expired) {
            basePresenter.refeshToken();

        } else {
            loadWeb();

        }
    }

    private void loadWeb() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("DEVICE", AppUtil.getUniqueId(this));
        headers.put("APPTYPE", "Android");
        // With no stored token, the header carries the literal string "false".
        headers.put("TOKEN", (String) SPUtils.get(this, "token", "false"));
        mWebView.loadUrl(mUrl, headers);
    }

    @Override
    public void setToken(String token) {
        // loadWeb rebuilds the headers from SPUtils, so the token sent is whatever is stored
        // there, not this argument.
        loadWeb();
    }

    @Override
    public void setTixina(String response){

        // The same response string is shown as a tip and then handed to the page's goToTixianList
        // handler. The page's reply is treated as a URL and routed by the same own-host rule as
        // goToWeb.
        showTipMsg(response);
        // app主动调用js
        mWebView.callHandler("goToTixianList", response, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "reponse data from js " + data);


                Intent intent = new Intent(WebBridgetActivity.this, WebBridgetActivity.class);
                intent.putExtra("url", data);
                startActivity(ownPage(data) ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(data)));





            }

        });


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
    protected void onDestroy() {
        // The view is detached from its parent and its JavaScript, history and children are
        // cleared before destroy(), all ahead of super.onDestroy.
        if (mWebView != null) {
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
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            String expires_in = (String) SPUtils.get(MyApplication.mContext, "expire_in", "no expire");
            // Uses the same seconds-to-milliseconds expiry rule as skipWeb. A valid token resumes
            // timers and reloads the current page. An expired one triggers a refresh, which later
            // reloads through setToken.
            boolean expired = !"no expire".equals(expires_in) && System.currentTimeMillis() > Long.parseLong(expires_in) * 1000;

            if (!expired) {
                mWebView.onResume();
                mWebView.resumeTimers();
                mWebView.reload();

            } else {
                basePresenter.refeshToken();

            }
        }
    }

}
