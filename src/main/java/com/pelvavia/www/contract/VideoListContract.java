package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;

import java.util.List;

public interface VideoListContract {

    /**
     * setData and setTestData take different types, a single NewsListBean versus a list of
     * NewTestBean.
     */
    interface IView extends BaseView {
        /**
         * 设置数据
         *
         * @param result
         */
        void setData(NewsListBean result);

        /**
         * 设置数据
         *
         * @param result
         */
        void setTestData(List<NewTestBean> result);

        /**
         * 举报结果
         *
         * @param result
         */
        void setReport(String result);

    }

    /**
     * report takes the same values in the same order as NewsListContract.report.
     * x and y are boxed Float, so the type admits null. getTestList adds a trailing String
     * last_id that NewsListContract.getTestList lacks.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * @param cate_id
         * @param page
         * @param last_id
         */
        void getTestList(String cate_id, int page, String last_id);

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
    }
}
