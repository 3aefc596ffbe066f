/*
 * Declares the view and presenter pair for login, with code, account and register requests on the
 * presenter and String or LoginBean results on the view.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.LoginBean;

public interface LoginContract {

    interface IView extends BaseView {

        /**
         * Takes a plain String, while loginSuccess and registerResult take a LoginBean.
         */
        void setLogin_common(String result);

        /**
         * 登录成功
         * @param result
         */
        void loginSuccess(LoginBean result);

        /**
         * 设置验证码
         * @param code
         */
        void setCode(String code);

        /**
         * 注册
         */
        void registerResult(LoginBean result);
    }

    interface Presenter extends BasePresenter<IView> {

        void login(String mobile, String code);

        /**
         * 注册
         */
        void login_common(String account, String password, String type);

        /**
         * 未注册账号登录
         */
        void register(String mobile, String code, String wx_id);
        /**
         * 验证码
         * @param mobile
         * @param shenfen
         */
        void  getCode(String mobile,int shenfen);

        /**
         * Takes one String, unlike the other requests here, which take two or three arguments.
         */
        void wxLogin(String wxcode);

    }

}
