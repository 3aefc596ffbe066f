/*
 * Sends a dele request for a PageContract view and reports the server's string reply. dele
 * serializes the ctype into a RequestBody, calls DataHelper.dele and passes the stream through
 * MyRxUtils.handResult(). It then forwards the String from onNext to baseView.setDele.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class PagePresenter extends BaseMvpPresenter<PageContract.IView> implements PageContract.Presenter {

    /**
     * Resolved from the application component during construction, so the component must exist
     * first.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PagePresenter (){

    }

    @Override
    public void dele(int ctype) {
        HashMap<String,Object> params = new HashMap<>();
        // ctype is the only field sent, as an integer.
        params.put("ctype", ctype);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        // The subscriber is kept through addSubscribe.
        this.addSubscribe(dataHelper.dele(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String s) {
                        baseView.setDele(s);
                    }
                }));
    }
}
