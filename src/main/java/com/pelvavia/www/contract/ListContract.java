package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.SelfGuangBean;

import java.util.List;

public interface ListContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setHotList(List<NewTestBean> result);

        /**
         * 广告数据
         * @param result
         */
        void setAd(List<SelfGuangBean> result);

    }

    /**
     * hotList has time as a String between the two ints id and page, so swapping
     * arguments still compiles.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 视断列表接口
         * @param id
         * @param time
         * @param page
         */
        void hotList(int id, String time, int page);

        /**
         * 广告
         */
        void getAd();
    }

}
