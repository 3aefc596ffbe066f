package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.KeyBean;
import com.pelvavia.www.model.bean.NewTestBean;

import java.util.List;

public interface SearchContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(List<NewTestBean> result);


        /**
         * 设置热词
         * @param hotKey
         */
        void setHotKey(KeyBean hotKey);
    }

    /**
     * ctype and keywords are Strings and page is an int. hotKey takes no input and its result arrives as
     * a KeyBean.
     */
    interface Presenter extends BasePresenter<IView> {

        /**
         * 搜索
         * @param ctype
         * @param keywords
         * @param page
         */
        void search(String ctype, String keywords,int page);

        /**
         * 热词
         */
        void hotKey();

    }

}
