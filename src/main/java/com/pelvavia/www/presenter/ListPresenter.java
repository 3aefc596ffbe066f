/*
 * Loads a hot list and a set of ads for a list view. hotList sends category, time type and page;
 * getAd sends an empty body under the "getRankTop" name. Each result is unwrapped by
 * MyRxUtils.handResult and handed to a view setter.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.ListContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ListPresenter extends BaseMvpPresenter<ListContract.IView> implements ListContract.Presenter {

    private DataHelper dataHelper= MyApplication.getAppComponent().getDataHelper();

    @Inject
    ListPresenter(){}

    @Override
    public void hotList(int id, String time, int page) {
         // Field types differ: cate_id is sent as a string and page as a number, e.g. hotList(3,
         // "day", 2) sends cate_id "3", timetype "day" and page 2.
         Map<String,Object> map=new HashMap<>();
         map.put("cate_id",""+id);
         map.put("timetype",time);
         map.put("page",page);
         String json=GsonUtil.parseMapToJson(map);
         RequestBody requestBody=new RequestBody(json);
         this.addSubscribe(dataHelper.hotList(requestBody)
         .compose(MyRxUtils.<List<NewTestBean>>handResult())
         .subscribeWith(new MySubscriber<List<NewTestBean>>() {
             @Override
             public void onNext(List<NewTestBean> newTestBeans) {
                 baseView.setHotList(newTestBeans);
             }
         }));

    }

    @Override
    public void getAd() {
        Map<String,Object> map=new HashMap<>();
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        // The first argument names the ad request; MePresenter.banner calls localAd the same way
        // with "getUserBanner".
        this.addSubscribe(dataHelper.localAd("getRankTop",requestBody)
        .compose(MyRxUtils.<List<SelfGuangBean>>handResult())
        .subscribeWith(new MySubscriber<List<SelfGuangBean>>() {
            @Override
            public void onNext(List<SelfGuangBean> selfGuangBeans) {
                baseView.setAd(selfGuangBeans);
            }
        }));
    }
}
