package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.BandInfoBean;

public interface InfoContract {

    /**
     * Two result kinds arrive: a plain String and a BandInfoBean.
     */
    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(String result);

        /**
         * 设置绑定账户信息
         * @param result
         */
        void setBandData(BandInfoBean result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * value is sent as a String, like url and key.
         */
        void user(String url, String key, String value);

        void getBandInfo();


    }

}
