/*
 * Subscribes to API Flowables and drives a BaseView's loading indicator and messages. onStart
 * shows a loader when a view was given and showLoading is true. onComplete hides it, and onError
 * hides it and then turns an HTTP 504 or an ApiException code from HttpCode into a tip, a logout
 * or a jump to login. Without a BaseView every callback leaves the UI alone.
 */
package com.pelvavia.www.model.http;

import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.utils.SPUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.HttpException;

public class MySubscriber<T> extends ResourceSubscriber<T> {

    /**
     * Nullable; when null, onStart, onError and onComplete make no UI calls.
     */
    private BaseView baseView;
    /**
     * Defaults to false, so the one-argument constructors never show a loader.
     */
    private boolean showLoading;
    /**
     * Selects the loader variant; 1 picks showWxLoading, any other value picks showLoading.
     */
    private int type;


    public MySubscriber() {

    }


    public MySubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    public MySubscriber(BaseView baseView, boolean showLoading) {
        this.baseView = baseView;
        this.showLoading = showLoading;
    }

    public MySubscriber(BaseView baseView, boolean showLoading, int type) {
        this.baseView = baseView;
        this.showLoading = showLoading;
        this.type = type;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both conditions are needed, so new MySubscriber(view) with showLoading false shows
        // nothing.
        if (baseView != null && showLoading) {
            if (type == 1) {
                baseView.showWxLoading();
            } else {
                baseView.showLoading();
            }
        }
    }

    /**
     * Ignores each item here; a subscriber that needs the data has to handle onNext itself.
     */
    @Override
    public void onNext(T data) {
    }

    @Override
    public void onError(Throwable e) {
        if (baseView == null) {
            return;
        }
        // Hiding first means the loader goes away for every error type, even ones the switch
        // leaves silent.
        baseView.hideLoading();
        if (e instanceof HttpException) {

            // A 504 also comes back when CacheInterceptor forces the cache offline and nothing is
            // cached, so it is reported as a network problem.
            if (((HttpException) e).code() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                baseView.showTipMsg("网络连接异常,请检查网络");
                baseView.hideLoading();
            }
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Codes are compared as Strings, so "40006" matches ACCOUNT_BANNED, but an
            // integer-looking "0" would not match SUCCESS ("00000").
            switch (apiException.getCode()) {
                case HttpCode.SUCCESS:
                    baseView.showTipMsg("成功");
                    break;
                case HttpCode.ACCOUNT_BANNED:
                    // Posts the logout event before SPUtils clears the stored preferences, then
                    // tells the user the account is banned.
                    EventBus.getDefault().post(new SizeMessage("logout"));
                    SPUtils.clear(MyApplication.mContext);
                    baseView.showTipMsg("账号已被封禁,无法登陆");
                    break;
                case HttpCode.NO_PARAMETER:
                case HttpCode.ACCOUNT_F:
                    baseView.showTipMsg("参数为空");
                    break;
                case HttpCode.LACK_PARAMETER:
                // Like LACK_PARAMETER, shows the server's own message instead of a fixed text.
                case "10004":
                    baseView.showTipMsg(apiException.getMsg());
                    break;
                case HttpCode.SERVER_ERR:
                    baseView.showTipMsg("服务器错误");
                    break;
                case HttpCode.PHONE_ERR:
                    baseView.showTipMsg("手机号码错误,或者手机号码为空");
                    break;
                case HttpCode.CODE_ERR:
                    baseView.showTipMsg("短信验证码错误");
                    break;
                case HttpCode.PSD_SHORT:
                    baseView.showTipMsg("密码长度最少6位");
                    break;
                case HttpCode.CODE_TIMEOUT:
                    baseView.showTipMsg("验证码超时");
                    break;
                case HttpCode.ACCOUNT_ERR:
                    baseView.showTipMsg("账号或者密码错误");
                    break;
                case HttpCode.NO_ACCOUNT:
                    baseView.showTipMsg("账号不存在");
                    break;
                case HttpCode.PSD_ERR:
                    baseView.showTipMsg("密码错误");
                    break;
                case HttpCode.EMPTY:
                    baseView.showTipMsg("账号或者密码不可以为空");
                    break;
                case HttpCode.ACCOUNT_REGISTRATION:
                    baseView.showTipMsg("设备以注册,无法注册新账号");
                    break;
                case HttpCode.ACCOUNT_EXISTED:
                    baseView.showTipMsg("账号已存在,无法重新注册");
                    break;
                case HttpCode.ACCOUNT_FAILURE:
                    baseView.showTipMsg("账号或密码错误无法获取");
                    break;
                case HttpCode.LOGIN_TW:
                    baseView.showTipMsg("设备注册唯一性错误 ");
                    break;
                case HttpCode.API_ERR:
                    baseView.showTipMsg("服务器异常");
                    break;
                // These header, POST and signature codes are deliberately silent: the loader is
                // hidden but no tip appears.
                case HttpCode.HEAD_APPTYPE_ERR:
                    break;
                case HttpCode.HEAD_DEVICE_ERR:
                    break;
                case HttpCode.NO_POST:
                    break;
                case HttpCode.MSR_ERR:
                    baseView.showTipMsg("请不要重复获取验证码");
                    break;
                case HttpCode.SIGN_ERR:
                    break;

                case HttpCode.TOKEN_ERR:
                    // Sends the user to login without a tip, while TOKEN_OVERDUE only shows one.
                    baseView.goLogin(MyApplication.mContext);
                    break;
                case HttpCode.TOKEN_OVERDUE:
                    baseView.showTipMsg("登录过期");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onComplete() {
        // Completion hides the loader only when a view exists, mirroring onStart.
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

}
