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
         * openid and unionid are separate parameters, so both must be passed. Order is
         * fixed, ending with unionid and wxname.
         */
        void bindWx(String user_id, String name, String idcard, String openid, String unionid, String wxname);

    }

}
