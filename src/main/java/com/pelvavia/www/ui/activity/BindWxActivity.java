/*
 * Collects a name and an ID card number and sends them to BindWxPresenter with the "openid" saved
 * in SPUtils; the other bindWx arguments are empty strings. Whenever setBind is called, it shows
 * the reply's message, returns RESULT_OK with the reply's user account and closes.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.BindWxContract;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.presenter.BindWxPresenter;
import com.pelvavia.www.utils.SPUtils;

/**
 * 绑定微信页面：以姓名、身份证号把微信登录的账号绑定为提现账号，结果（result）交回打开它的页面
 */
public class BindWxActivity extends BaseMvpActivity<BindWxPresenter> implements BindWxContract.IView {

    private EditText mEt_name, mEt_idcard;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("绑定微信");
        mEt_name = findViewById(R.id.et_name);
        mEt_idcard = findViewById(R.id.et_idcard);
        setOnClick(R.id.toolbar_back, R.id.tv_bind);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_bind:
                basePresenter.bindWx("", mEt_name.getText().toString(), mEt_idcard.getText().toString(),
                        (String) SPUtils.get(this, "openid", ""), "", "");
                break;
        }
    }

    @Override
    public void setBind(BandAccBean result) {
        showTipMsg(result.getMsg());
        Intent intent = new Intent();
        intent.putExtra("result", result.getUserAccount());
        // setResult comes before finish so that the caller receives the account.
        setResult(RESULT_OK, intent);
        finish();
    }
}
