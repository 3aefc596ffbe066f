package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;

import java.util.List;

/**
 * x and y in report are boxed Float, so the type admits null. time is a
 * long.
 */
public interface NewsListContract {

    /**
     * setData, setTestData and setAdData carry three different result types, so each list call has
     * its own callback.
     */
    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(NewsListBean result);

        /**
         * 设置图片频道，视频频道数据
         * @param result
         */
        void setTestData(List<NewTestBean> result);

        /**
         * 设置其他频道列表数据
         * @param result
         */
        void setAdData(List<ADBean> result);

        /**
         * 订阅频道
         * @param result
         */
        void setGuang(GuangBean result);


        /**
         * 获取邀请码
         * @param result
         */
        void setInvite(String result);


        /**
         * 举报结果
         * @param result
         */
        void setReport(String result);

    }

    /**
     * report lists area before ip, as VideoListContract.report does. A swap
     * still compiles because both are Strings.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 调用新闻频道列表接口
         * @param catId
         */
        void getNewsList(String catId,int page,String last_id);

        /**
         * 图片和视频频道列表接口
         * @param catId
         * @param page
         */
        void getTestList(String catId, int page);

        /**
         * 获取邀请码
         * @param code
         */
        void inviteCode(String code);

        /**
         * area and index are both Strings. The outcome reaches the view as a GuangBean
         * through setGuang.
         */
        void getGuang(String area,String index);

        /**
         * 举报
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
