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
     * tixina's third argument is extra here, while WebContract.tixina takes phone in that slot.
     */
    interface Presenter extends BasePresenter<IView> {
        /**
         * No input. The new token reaches the view as a String through setToken.
         */
        void refeshToken();

        /**
         * 提现
         * @param name
         * @param server
         * @param extra
         */
        void tixina(String name, String server, String extra);
    }

}
