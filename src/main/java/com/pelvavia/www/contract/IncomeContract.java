/*
 * Declares the view and presenter pair for the income screen. Of the presenter's three requests,
 * only income takes an argument, a String type. The view has setters for an IncomeBean, a TaskBean
 * and a Bitmap.
 */
package com.pelvavia.www.contract;

import android.graphics.Bitmap;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.TaskBean;

public interface IncomeContract {

    interface IView extends BaseView {
        /**
         * 首页数据
         * @param result
         */
        void setData(IncomeBean result);

        /**
         * 获取任务
         * @param result
         */
        void setTaskbean(TaskBean result);

        /**
         * 下载图片
         * @param result
         */
        void setDownload(Bitmap result);

    }

    interface Presenter extends BasePresenter<IView> {

        /**
         *  获取首页数据
         */
        void income(String type);

        /**
         * 获取转发赚钱任务
         */
        void shareMoney();

        /**
         * 下载图片
         */
        void download();

    }

}
