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
     * In report, name comes first and report_uid second, the reverse of NewsListContract.report.
     * lati and longti are boxed Float, so the type admits null. getTestList adds a trailing String
     * type that NewsListContract.getTestList lacks.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * @param getShow_header_id
         * @param i
         * @param type
         */
        void getTestList(String getShow_header_id, int i, String type);

        /**
         * 举报
         *
         * @param name
         * @param report_uid
         * @param lati
         * @param longti
         * @param load
         * @param reportPic
         * @param s
         * @param fanliStr
         */
        void report(String name, String report_uid, Float lati, Float longti, long load, int reportPic, String s, String fanliStr);
    }
}
