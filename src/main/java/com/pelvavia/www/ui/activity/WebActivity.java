package com.pelvavia.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.WebContract;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.WebPresenter;

/**
 * 实现功能：打开 extra "url" 的网页，标题栏显示网页标题
 */
public class WebActivity extends BaseMvpActivity<WebPresenter> implements WebContract.IView {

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
        WebView webView = findViewById(R.id.web);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                title.setText(t);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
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
    }

    @Override
    public void setNewToken(String bean) {
    }

    @Override
    public void setTask(TaskBean taskBean) {
    }

    @Override
    public void setBit(Bitmap result) {
    }

    @Override
    public void setIsGz(IsGzBean ad) {
    }

    @Override
    public void setTixian(String result) {
    }

    @Override
    public void setShareUrl(ShareBean result) {
    }
}
