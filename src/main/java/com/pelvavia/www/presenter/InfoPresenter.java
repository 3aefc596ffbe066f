/*
 * Sends two kinds of request for a view and reports each result back to it. user sends one
 * caller-chosen field to a caller-chosen url and forwards the unwrapped String to setData;
 * getBandInfo sends an empty body and forwards a BandInfoBean to setBandData. Both build JSON from
 * a map, wrap it in a RequestBody, pass DataHelper's observable through MyRxUtils.handResult and
 * register the MySubscriber via addSubscribe.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.InfoContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.BandInfoBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class InfoPresenter  extends BaseMvpPresenter<InfoContract.IView>  implements InfoContract.Presenter {

    /**
     * Resolved from the application component when the presenter is constructed.
     */
    private DataHelper dataHelper= MyApplication.getAppComponent().getDataHelper();

    @Inject
    InfoPresenter(){}

    @Override
    public void user(String url, String key,String value) {
        Map<String,Object> map=new HashMap<>();
        // The caller picks the field name: key becomes the key and value its value, e.g. ("name",
        // "x") gives {"name":"x"}; url goes to dataHelper.user separately.
        map.put(key,value);
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        this.addSubscribe(dataHelper.user(url,requestBody)
        .compose(MyRxUtils.<String>handResult())
        .subscribeWith(new MySubscriber<String>(baseView) {
            // Only onNext is overridden here, so errors are left to MySubscriber, which is given
            // baseView.
            @Override
            public void onNext(String s) {
                baseView.setData(s);
            }
        }));
    }



    @Override
    public void getBandInfo() {
        // The body is the JSON of an empty map.
        Map<String,Object> map=new HashMap<>();
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        this.addSubscribe(dataHelper.getBandData(requestBody)
        .compose(MyRxUtils.<BandInfoBean>handResult())
        .subscribeWith(new MySubscriber<BandInfoBean>(baseView) {
            @Override
            public void onNext(BandInfoBean bandInfoBean) {
                baseView.setBandData(bandInfoBean);
            }
        }));
    }
}
