/*
 * Loads the video category channels and saves the user's edited channel choice. Each method builds
 * a parameter map, serializes it to JSON with GsonUtil, wraps it in RequestBody, and passes the
 * DataHelper observable through MyRxUtils.handResult(). The subscription is held via addSubscribe.
 * Both requests decode a ChannelBean. The category load reaches the view through setData, and the
 * edit result through setChannel.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.TwoContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TwoPresenter extends BaseMvpPresenter<TwoContract.IView> implements TwoContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    TwoPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getVideoCate() {
        Map params = new HashMap();
        // ctype is fixed to "v" for this load, whereas editChannel takes it from the caller.
        params.put("ctype","v");
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getCate(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<ChannelBean>(baseView) {
            @Override
            public void onNext(ChannelBean cateBean) {
                baseView.setData(cateBean);
            }
        }));
    }

    @Override
    public void editChannel(String ctype, String cate_id) {
        Map params = new HashMap();
        params.put("ctype",ctype);
        // The cate_id argument is sent under the key "channel", not "cate_id".
        params.put("channel",cate_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.channelEdit(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<ChannelBean>(baseView) {
            @Override
            public void onNext(ChannelBean channelBean) {
                baseView.setChannel(channelBean);
            }
        }));
    }
}
