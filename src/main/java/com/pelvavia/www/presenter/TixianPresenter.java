/*
 * Loads the withdrawal screen's data and submits a user withdrawal, passing each decoded reply to
 * the bound view. Both methods follow the same path. A parameter map is turned into JSON by
 * GsonUtil and wrapped in RequestBody. The DataHelper observable then goes through
 * MyRxUtils.handResult(), and the subscription is registered with addSubscribe so the base
 * presenter holds it. Replies reach the view only through the MySubscriber onNext callbacks, which
 * use baseView.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.TixianContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.TixianBean;
import com.pelvavia.www.model.bean.UserTixianBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TixianPresenter extends BaseMvpPresenter<TixianContract.IView> implements TixianContract.Presenter {

    /**
     * Taken once from the application component in the constructor and shared by every request
     * this presenter sends.
     */
    private DataHelper dataHelper;

    @Inject
    TixianPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getTixianData() {
        // No parameters are put in, so the request carries no fields of its own.
        Map params = new HashMap();
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getTixianData(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<TixianBean>(baseView) {
            @Override
            public void onNext(TixianBean cateBean) {
                baseView.setData(cateBean);
            }
        }));
    }

    @Override
    public void user(int aid, int money, int sid) {
        // aid, money and sid go in as Integers, not as text.
        Map params =new HashMap();
        params.put("aid",aid);
        params.put("money",money);
        // account_type is always the string "1" here, whatever the caller passes.
        params.put("account_type","1");
        params.put("sid",sid);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.userTi(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<UserTixianBean>(baseView,true) {
            @Override
            public void onNext(UserTixianBean userTixianBean) {
                baseView.setUser(userTixianBean);
            }
        }));
    }
}
