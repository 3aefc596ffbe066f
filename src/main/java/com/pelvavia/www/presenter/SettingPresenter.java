/*
 * Logs the user out for a SettingContract view. logout sends a fixed JSON body through
 * DataHelper.logout and MyRxUtils.handResult(), then passes the String reply to baseView.setout.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.SettingContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;

import javax.inject.Inject;

public class SettingPresenter extends BaseMvpPresenter<SettingContract.IView> implements SettingContract.Presenter {


    /**
     * Resolved from the application component at construction time, so that component must exist
     * before this presenter is created.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    SettingPresenter (){

    }

    @Override
    public void logout() {
        // The body is a literal JSON object with no fields, written directly instead of going
        // through GsonUtil.
        String json = "{}";
        RequestBody requestBody = new RequestBody(json);
        // Unlike most subscribers here, this MySubscriber receives true as its second constructor
        // argument.
        this.addSubscribe(dataHelper.logout(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<String>(baseView, true) {
                    @Override
                    public void onNext(String s) {
                        baseView.setout(s);
                    }
                }));
    }
}
