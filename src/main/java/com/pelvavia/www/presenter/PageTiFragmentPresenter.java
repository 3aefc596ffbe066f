/*
 * Loads a page of MyTiBean items for a PageTiFragmentContract view. getData serializes ctype and
 * page with GsonUtil into a RequestBody and calls DataHelper.getTi. The reply passes through
 * MyRxUtils.handResult(), and onNext hands the list to baseView.setData.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageTiFragmentContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.MyTiBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PageTiFragmentPresenter extends BaseMvpPresenter<PageTiFragmentContract.IView> implements PageTiFragmentContract.Presenter {

    /**
     * Obtained from the application component at construction time, so that component must already
     * be set up.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PageTiFragmentPresenter () {

    }

    @Override
    public void getData(String ctype, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // ctype is a String here, so it is serialized as a JSON string, while page stays numeric.
        params.put("ctype", ctype);
        params.put("page", page);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getTi(requestBody)
        .compose(MyRxUtils.handResult())
        .subscribeWith(new MySubscriber<List<MyTiBean>>(baseView) {
            @Override
            public void onNext(List<MyTiBean> myTiBeans) {
                baseView.setData(myTiBeans);
            }
        }));
    }
}
