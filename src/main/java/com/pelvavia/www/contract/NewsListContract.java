package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;

import java.util.List;

/**
 * report_lat and report_lng in report are boxed Float, so the type admits null. loadstart is a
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
     * report lists report_uid before report_name, the reverse of VideoListContract.report. A swap
     * still compiles because both are Strings.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 调用新闻频道列表接口
         * @param channel_id
         */
        void getNewsList(String channel_id,int now,String status);

        /**
         * 图片和视频频道列表接口
         * @param cid
         * @param i
         */
        void getTestList(String cid, int i);

        /**
         * 获取邀请码
         * @param type
         */
        void inviteCode(String type);

        /**
         * content_cate and operate are both Strings. The outcome reaches the view as a GuangBean
         * through setGuang.
         */
        void getGuang(String content_cate,String operate);

        /**
         * 举报
         * @param report_uid 举报频道id
         * @param report_name  名称
         * @param report_lat 纬度
         * @param report_lng 经度
         * @param loadstart  停留时间
         * @param report_pic 记录图片
         * @param anliStr
         * @param report_remark 地址
         */
        void report(String report_uid, String report_name, Float report_lat, Float report_lng, long loadstart, int report_pic, String anliStr, String report_remark);
    }

}
