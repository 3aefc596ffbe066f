/*
 * Pairs the splash screen's startup requests, loadData and phoneInfo, with one view setter that
 * receives an SpBean.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.SpBean;

public interface SplashContract {

    interface IView extends BaseView {
        void setData(SpBean data);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * 获取启动数据
         */
        void loadData();

        /**
         * 上报手机信息
         */
        void phoneInfo(String token);
    }

}
