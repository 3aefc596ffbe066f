/*
 * Fetches a list of strings for the view. adAc sends type as the only JSON field through
 * DataHelper.adAc and MyRxUtils.handResult, and the ArrayList<String> result is passed to setAd
 * unchanged.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.HudongContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HudongPresenter extends BaseMvpPresenter<HudongContract.IView> implements HudongContract.Presenter {
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    HudongPresenter() {
    }

    @Override
    public void adAc(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // MySubscriber gets false as its second argument, where BindWxPresenter and FeedPresenter
        // pass true; only onNext is overridden, so failures follow MySubscriber's handling.
        addSubscribe(dataHelper.adAc(requestBody)
                .compose(MyRxUtils.<ArrayList<String>>handResult())
                .subscribeWith(new MySubscriber<ArrayList<String>>(baseView, false) {

                    @Override
                    public void onNext(ArrayList<String> bean) {
                        baseView.setAd(bean);
                    }
                }));
    }
}
