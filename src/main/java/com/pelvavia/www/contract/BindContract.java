/*
 * Declares the view and presenter pair for binding a phone: bindPhone and getCode requests, with a
 * LoginBean and a String code coming back to the view.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.LoginBean;

public interface BindContract {

    interface IView extends BaseView {
        /**
         * 绑定手机
         * @param result
         */
        void setBind(LoginBean result);

        /**
         * 获取验证码
         * @param result
         */
        void setCode(String result);
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * All three arguments are Strings, so a swap still compiles.
         */
        void bindPhone(String mobile, String user_passwd,String code);

        /**
         * 验证码
         * @param mobile
         * @param shenfen
         */
        void  getCode(String mobile,String shenfen);
    }

}
