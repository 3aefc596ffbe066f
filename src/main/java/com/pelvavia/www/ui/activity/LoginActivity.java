/*
 * Logs the user in with a phone number and SMS code, or through WeChat. The code and login buttons
 * send the field texts to the presenter. The WeChat button sends an auth request to the WeChat
 * app. WXEntryActivity keeps WeChat's reply in a static field, and onResume picks it up when the
 * user returns. Login, registration and WeChat login all end in loginSuccess, which stores the
 * session, posts a "login" EventBus message and closes the page.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.LoginContract;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.presenter.LoginPresenter;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面：手机号加短信验证码登录（未注册的号码随之注册），或微信登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.IView {

    private EditText mEt_phone, mEt_code;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("登录");
        mEt_phone = findViewById(R.id.et_phone);
        mEt_code = findViewById(R.id.et_code);
        setOnClick(R.id.toolbar_back, R.id.tv_code, R.id.tv_login, R.id.tv_wx);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the answer WeChat gave WXEntryActivity after the user agreed to log in
        BaseResp resp = WXEntryActivity.resp;
        // Only a successful SendAuth reply is used. The static field is cleared before the call so
        // a later onResume cannot send the same code again.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WXEntryActivity.resp = null;
            basePresenter.wxLogin(((SendAuth.Resp) resp).code);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_code:
                basePresenter.getCode(mEt_phone.getText().toString(), 1);
                break;
            case R.id.tv_login:
                basePresenter.login(mEt_phone.getText().toString(), mEt_code.getText().toString());
                break;
            case R.id.tv_wx:
                IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
                // Stops with a tip when the WeChat app is not installed, so no request is sent.
                if (!api.isWXAppInstalled()) {
                    showTipMsg("您还未安装微信客户端");
                    break;
                }
                // The app id is registered with the API object before the request is sent through
                // it.
                api.registerApp(WXEntryActivity.APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for the user's profile. state is returned unchanged in WeChat's
                // reply.
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
                break;
        }
    }

    /**
     * Intentionally empty: this screen takes no action on this callback.
     */
    @Override
    public void setLogin_common(String result) {
    }

    @Override
    public void loginSuccess(LoginBean result) {
        // The keys stored here are read back elsewhere; WebActivity reads "token" and "expire_in"
        // to build its headers and to decide whether to refresh.
        SPUtils.put(this, "token", result.getToken());
        SPUtils.put(this, "expire_in", result.getExpire_in());
        SPUtils.put(this, "user_name", result.getUser_name());
        SPUtils.put(this, "user_passwd", result.getUser_passwd());
        SPUtils.put(this, "openid", result.getOpenid());
        // Subscribers of SizeMessage learn that a login has happened.
        EventBus.getDefault().post(new SizeMessage("login"));
        showTipMsg("登录成功");
        finish();
    }

    @Override
    public void setCode(String code) {
        showTipMsg(code);
    }

    @Override
    public void registerResult(LoginBean result) {
        // A registration reply carries the same LoginBean, so it is handled exactly like a login.
        loginSuccess(result);
    }
}
