package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.MyCommentBean;

import java.util.List;

public interface MyCommentContract {

    interface IView extends BaseView {

        /**
         * 我的评论数据
         *
         * @param result
         */
        void setMyCommentData(List<MyCommentBean> result);

        /**
         * 删除评论
         *
         * @param id 删掉的评论
         */
        void setdele(String id);

    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * page is an int, while deleComment takes its id as a String.
         */
        void getMyComment(int page);

        /**
         * 删除评论
         *
         * @param id
         */
        void deleComment(String id);
    }

}
