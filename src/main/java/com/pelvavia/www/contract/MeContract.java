package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.UserBean;

import java.util.List;

public interface MeContract {

    /**
     * setIsGz takes the same IsGzBean type that the PackageContract and WebContract views receive.
     */
    interface IView extends BaseView {
        /**
         * 设置用户信息
         *
         * @param result
         */
        void setUserInfo(UserBean result);

        /**
         * 任务列表
         *
         * @param result
         */
        void setTask(TaskBean result);

        /**
         * 设置轮播图
         * @param ad
         */
        void setBanner(List<SelfGuangBean> ad);

        /**
         * 是否关注
         * @param ad
         */
        void setIsGz(IsGzBean ad);
    }

    /**
     * report takes eight values. x and y are boxed Float, so the type admits
     * null, and time is a long.
     */
    interface Presenter extends BasePresenter<IView> {

        void getUserInfo(String token);

        /**
         * task takes no arguments here, unlike the three task overloads in ThreeContract.
         */
        void task();

        /**
         * 获取轮播
         */
        void banner();

        /**
         * 举报
         *
         * @param area
         * @param ip
         * @param x
         * @param y
         * @param time
         * @param aid
         * @param adtype
         * @param title
         */
        void report(String area, String ip, Float x, Float y, long time, int aid, String adtype, String title);

        /**
         * 是否关注
         */
        void isGz();
    }

}
