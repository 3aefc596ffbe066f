/*
 * Sends a font size change for a TSizeContract view. editSize serializes the size into a
 * RequestBody and posts it with the caller's url through DataHelper.user. The stream passes
 * through MyRxUtils.handResult(), and onNext passes the String reply to baseView.setData.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.TSizeContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class TSizePresenter extends BaseMvpPresenter<TSizeContract.IView> implements TSizeContract.Presenter {


    /**
     * Fetched from the application component during construction, so that component must already
     * be set up.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    TSizePresenter (){

    }

    @Override
    public void editSize(String url, int fontsize) {
        HashMap<String, Object> params = new HashMap<>();
        // Only fontsize goes in the body; the url argument travels separately as the first
        // argument to DataHelper.user.
        params.put("fontsize", fontsize);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        // The subscriber returned by subscribeWith is registered with addSubscribe.
        this.addSubscribe(dataHelper.user(url, requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String s) {
                        baseView.setData(s);
                    }
                }));
    }
}
