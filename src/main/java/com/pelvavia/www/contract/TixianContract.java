package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.model.bean.TixianBean;
import com.pelvavia.www.model.bean.UserTixianBean;

public interface TixianContract {

    interface IView extends BaseView {
        /**
         * 设置数据
         * @param result
         */
        void setData(TixianBean result);

        /**
         * 设置用户信息
         * @param result
         */
        void setUser(UserTixianBean result);
    }

    interface Presenter extends BasePresenter<IView> {

        /**
         * 提现数据接口
         */
        void getTixianData();

        /**
         * All three arguments are ints, passed in the order aid, money, sid.
         */
        void user(int aid,int money, int sid);
    }

}
