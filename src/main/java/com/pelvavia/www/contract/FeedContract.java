package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

public interface FeedContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(String result);

    }

    /**
     * pic is a single String, not a list. content and tel are plain Strings too.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 提交反馈
         * @param content
         * @param tel
         * @param pic
         */
        void submit(String content,String tel,String pic);

    }

}
