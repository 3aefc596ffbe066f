/*
 * Fetches channel data. getChannel sends type as the only JSON field through DataHelper.getChannel
 * and MyRxUtils.handResult, then passes the ChannelBean to the view's setChannel. addSubscribe
 * keeps the subscription in the base presenter.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.ChannelContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChannelPresenter extends BaseMvpPresenter<ChannelContract.IView> implements ChannelContract.Presenter {
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    ChannelPresenter() {
    }

    @Override
    public void getChannel(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // setChannel runs only from onNext; a failed request goes down MySubscriber's own error
        // path, and the view receives no ChannelBean.
        addSubscribe(dataHelper.getChannel(requestBody)
                .compose(MyRxUtils.<ChannelBean>handResult())
                .subscribeWith(new MySubscriber<ChannelBean>(baseView) {
                    @Override
                    public void onNext(ChannelBean bean) {
                        baseView.setChannel(bean);
                    }
                }));
    }
}
