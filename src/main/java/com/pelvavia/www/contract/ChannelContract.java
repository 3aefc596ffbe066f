/*
 * Pairs a channel request with a view callback: getChannel takes a String type and setChannel
 * receives a ChannelBean.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.ChannelBean;

public interface ChannelContract {

    interface IView extends BaseView {
        /**
         * 设置频道
         * @param result
         */
        void setChannel(ChannelBean result);
    }

    /**
     * Typed to this file's IView through BasePresenter.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 获取频道
         * @param type
         */
        void getChannel(String type);

    }

}
