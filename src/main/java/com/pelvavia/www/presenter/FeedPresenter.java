/*
 * Submits content, tel and pic. submit packs them into a JSON-string RequestBody and posts it
 * through DataHelper.submit, with the ProtocolHttp.SUBMIT constant as the first argument, and
 * MyRxUtils.handResult. The returned string goes to the view's setData.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.FeedContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.model.http.ProtocolHttp;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedPresenter extends BaseMvpPresenter<FeedContract.IView> implements FeedContract.Presenter {
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    FeedPresenter() {
    }

    @Override
    public void submit(String content, String tel, String pic) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("tel", tel);
        map.put("pic", pic);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // MySubscriber is given true as a second argument, as in BindWxPresenter, rather than the
        // single-argument form.
        addSubscribe(dataHelper.submit(ProtocolHttp.SUBMIT, requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView, true) {
                    // This s is the server's string result; it shadows the request JSON held in
                    // the outer s.
                    @Override
                    public void onNext(String s) {
                        baseView.setData(s);
                    }
                }));
    }
}
