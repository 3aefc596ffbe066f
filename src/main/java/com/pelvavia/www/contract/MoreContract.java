package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.MoreInfoBean;

public interface MoreContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(String result);

        void setMoreInfo(MoreInfoBean result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * url, value and key are all Strings, sent in this order.
         */
        void more(String url,String value,String key);

        void getMoreInfo();
    }

}
