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
     * report takes eight values. report_lat and report_lng are boxed Float, so the type admits
     * null, and loadstart is a long.
     */
    interface Presenter extends BasePresenter<IView> {

        void getUserInfo(String type);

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
         * @param report_uid
         * @param report_name
         * @param report_lat
         * @param report_lng
         * @param loadstart
         * @param report_result
         * @param anliStr
         * @param report_remark
         */
        void report(String report_uid, String report_name, Float report_lat, Float report_lng, long loadstart, int report_result, String anliStr, String report_remark);

        /**
         * 是否关注
         */
        void isGz();
    }

}
