package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.ChannelBean;

public interface TwoContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(ChannelBean result);

        /**
         * 设置频道
         * @param result
         */
        void setChannel(ChannelBean result);

    }

    /**
     * getVideoCate takes no input. editChannel takes ctype and cate_id as Strings. Both
     * results arrive as a ChannelBean.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         *  获取视频频道
         */
        void getVideoCate();

        /**
         * 根据选中id获取频道
         * @param ctype
         */
        void editChannel(String ctype,String cate_id);
    }

}
