package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

public interface WebBridgeContract {

    interface IView extends BaseView {

        /**
         * 刷新token
         */
        void setToken(String bean);

        /**
         * 提现
         * @param bean
         */
        void setTixina(String bean);
    }

    /**
     * tixina takes the same aid, money and account_type as WebContract.tixina.
     */
    interface Presenter extends BasePresenter<IView> {
        /**
         * No input. The new token reaches the view as a String through setToken.
         */
        void refeshToken();

        /**
         * 提现
         * @param aid
         * @param money
         * @param account_type
         */
        void tixina(String aid, String money, String account_type);
    }

}
