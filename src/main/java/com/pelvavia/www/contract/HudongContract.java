/*
 * Pairs an ad request keyed by a String type with a view setter that receives an ArrayList of
 * Strings.
 */
package com.pelvavia.www.contract;

import com.pelvavia.www.base.BasePresenter;
import com.pelvavia.www.base.BaseView;

import java.util.ArrayList;

public interface HudongContract {

    interface IView extends BaseView {
        /**
         *
         * @param result
         */
        void setAd(ArrayList<String> result);

    }

    interface Presenter extends BasePresenter<IView> {

        void adAc(String type);
    }

}
