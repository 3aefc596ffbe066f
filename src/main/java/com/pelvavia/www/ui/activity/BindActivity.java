/*
 * Binds a phone number to the account in two taps. tv_code asks BindPresenter to send a code to
 * the typed number. tv_bind sends the number, the stored "user_passwd" and the typed code. setBind
 * saves the returned user name and password in SPUtils before returning to the caller, and
 * ChangBindActivity reuses the whole flow.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.BindContract;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.presenter.BindPresenter;
import com.pelvavia.www.utils.SPUtils;

/**
 * 绑定手机页面：新号码加短信验证码，结果（coin、user_name）交回打开它的页面
 */
public class BindActivity extends BaseMvpActivity<BindPresenter> implements BindContract.IView {

    private EditText mEt_phone, mEt_code;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("绑定手机");
        mEt_phone = findViewById(R.id.et_phone);
        mEt_code = findViewById(R.id.et_code);
        setOnClick(R.id.toolbar_back, R.id.tv_code, R.id.tv_bind);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_code:
                String num = getIntent().getStringExtra("num");
                // The caller can choose the code request's second argument with the "num" extra;
                // without it, "2" is sent.
                basePresenter.getCode(mEt_phone.getText().toString(), num == null ? "2" : num);
                break;
            case R.id.tv_bind:
                basePresenter.bindPhone(mEt_phone.getText().toString(),
                        (String) SPUtils.get(this, "user_passwd", ""), mEt_code.getText().toString());
                break;
        }
    }

    @Override
    public void setBind(LoginBean result) {
        // Saved before finishing, so a later bind or change request reads the new password.
        SPUtils.put(this, "user_name", result.getUser_name());
        SPUtils.put(this, "user_passwd", result.getUser_passwd());
        showTipMsg("绑定成功");
        Intent intent = new Intent();
        intent.putExtra("coin", result.getCoin());
        intent.putExtra("user_name", result.getUser_name());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setCode(String result) {
        showTipMsg(result);
    }
}
