package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.BandAccBean;

/**
 * Binding result here is a BandAccBean, not the LoginBean that BindContract.IView receives.
 */
public interface BindWxContract {

    interface IView extends BaseView {
        /**
         * 绑定手机
         * @param result
         */
        void setBind(BandAccBean result);


    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * openid and wechat_unionid are separate parameters, so both must be passed. Order is
         * fixed, ending with mobile and sms_code.
         */
        void bindWx(String openid, String nickname, String avatar, String wechat_unionid, String mobile, String sms_code);

    }

}
