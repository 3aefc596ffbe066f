/*
 * Drives login and registration: each method posts a JSON body built from a map through
 * DataHelper, unwraps it with MyRxUtils.handResult and passes the payload to a view callback.
 * login falls back to register when the server reports NO_ACCOUNT, so one user action can end in
 * either loginSuccess or registerResult.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.LoginContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.ApiException;
import com.pelvavia.www.model.http.HttpCode;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.IView> implements LoginContract.Presenter {

    /**
     * Fetched from the application component at construction rather than injected, so that
     * component must be ready first.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    LoginPresenter() {
    }

    @Override
    public void login(final String mobile, final String code) {
        // mobile and code are final because the anonymous subscriber reuses them for the register
        // fallback.
        Map<String, String> map = new HashMap<>();
        map.put("user_name", mobile);
        map.put("code", code);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.login(requestBody)
                .compose(MyRxUtils.<LoginBean>handResult())
                .subscribeWith(new MySubscriber<LoginBean>(baseView, true) {
                    @Override
                    public void onNext(LoginBean bean) {
                        baseView.loginSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // an unknown number logs in by registering with its code
                        if (e instanceof ApiException && HttpCode.NO_ACCOUNT.equals(((ApiException) e).getCode())) {
                            // The fallback skips super.onError, so the loading view is hidden here
                            // before register starts its own request.
                            baseView.hideLoading();
                            // wx_id is empty because this path has no wx id; the registration
                            // result reaches registerResult, not loginSuccess.
                            register(mobile, code, "");
                        } else {
                            // Any other error, including an ApiException with a different code,
                            // gets MySubscriber's usual handling.
                            super.onError(e);
                        }
                    }
                }));
    }

    @Override
    public void login_common(String account, String password, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", account);
        // The password travels in the JSON body under user_passwd; type fills the {info} segment
        // of LOGIN_COMMON.
        map.put("user_passwd", password);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.login_common(type, requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView, true) {
                    @Override
                    public void onNext(String result) {
                        baseView.setLogin_common(result);
                    }
                }));
    }

    @Override
    public void register(String mobile, String code, String wx_id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", mobile);
        map.put("code", code);
        // wx_id is always sent, as an empty string when login falls back here.
        map.put("wx_id", wx_id);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.register(requestBody)
                .compose(MyRxUtils.<LoginBean>handResult())
                .subscribeWith(new MySubscriber<LoginBean>(baseView, true) {
                    @Override
                    public void onNext(LoginBean bean) {
                        baseView.registerResult(bean);
                    }
                }));
    }

    @Override
    public void getCode(String mobile, int shenfen) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", mobile);
        // shenfen becomes text by concatenation, so 1 is sent as "1" under type.
        map.put("type", shenfen + "");
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.getCode(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String code) {
                        baseView.setCode(code);
                    }
                }));
    }

    @Override
    public void wxLogin(String wxcode) {
        Map<String, String> map = new HashMap<>();
        // The caller's wxcode is sent under the key code, the same key login uses for its code.
        map.put("code", wxcode);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.wxLogin(requestBody)
                .compose(MyRxUtils.<LoginBean>handResult())
                .subscribeWith(new MySubscriber<LoginBean>(baseView, true, 1) {
                    @Override
                    public void onNext(LoginBean bean) {
                        // A success reaches loginSuccess as login's does, but an error here has no
                        // register fallback.
                        baseView.loginSuccess(bean);
                    }
                }));
    }
}
