/*
 * Declares the main screen's view and presenter pair, with four presenter requests and three view
 * setters. Only phoneInfo takes an argument, a String token, a call that SplashContract.Presenter
 * also declares.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.NewTask;
import com.pelvavia.www.model.bean.TaskBean;

public interface MainContract {

    /**
     * Each setter takes a different bean type: InitBean, NewTask and TaskBean.
     */
    interface IView extends BaseView {

        /**
         * 初始化数据
         * @param result
         */
        void setData(InitBean result);

        /**
         * 设置新人福利数据
         * @param result
         */
        void setNewGift(NewTask result);

        /**
         * 打开app 领取任务
         * @param result
         */
        void setTask(TaskBean result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * 获取初始化数据
         */
        void loadData();

        /**
         * 获取新人福利
         */
        void getNewGift();

        /**
         * 上报手机信息
         */
        void phoneInfo(String token);

        /**
         * 打开APP
         */
        void task();
    }

}
