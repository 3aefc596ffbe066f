/*
 * Renews the session token from stored credentials and submits a withdrawal for the web bridge
 * view. refeshToken reads the login values from SPUtils and sends them through DataHelper and
 * MyRxUtils.handResult(). On success it writes the new token and expiry back to SPUtils before
 * notifying the view. tixina forwards its three string arguments as is. Both subscriptions are
 * registered via addSubscribe, and both subscribers are built with the extra true flag.
 */
package com.pelvavia.www.presenter;

import android.util.Log;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.WebBridgeContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WebBridgePresenter extends BaseMvpPresenter<WebBridgeContract.IView> implements WebBridgeContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    WebBridgePresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void refeshToken() {
        Map params = new HashMap();
        // Missing keys read back as the default "" passed to SPUtils.get, and the casts assume
        // String values are stored under these keys.
        String user_pwd = (String) SPUtils.get(MyApplication.mContext, "user_passwd", "");
        String userName = (String) SPUtils.get(MyApplication.mContext, "user_name", "");
        String openId = (String) SPUtils.get(MyApplication.mContext, "openid", "");
        // Without a stored user name the login was made via openid
        if ("".equals(userName)) params.put("openid", openId);
        else params.put("user_name", userName);

        // The password is sent in both cases, whether the account is identified by user_name or
        // openid.
        params.put("user_passwd", user_pwd);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.refreshToken(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<RefreshTokenBean>(baseView, true) {
            @Override
            public void onNext(RefreshTokenBean refeshToken) {
                String token = refeshToken.getToken();
                Log.d("ThreeFragment", "refreshToken received");
                String expire_in = refeshToken.getExpire_in();
                // Both values are persisted before setToken, so the stored token is already
                // current when the view reacts.
                SPUtils.put(MyApplication.mContext, "token", token);
                SPUtils.put(MyApplication.mContext, "expire_in", expire_in);
                baseView.setToken(token);
            }
        }));
    }

    @Override
    public void tixina(String aid, String money, String account_type) {
        Map params = new HashMap();
        params.put("aid", aid);
        params.put("money", money);
        // All three values are sent as the caller's strings. TixianPresenter.user, by contrast,
        // sends Integers and a fixed account_type.
        params.put("account_type", account_type);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.tixian(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView, true) {
            @Override
            public void onNext(String str) {
                baseView.setTixina(str);
            }
        }));
    }
}
