/*
 * Loads a page of HisBean items for a PageFragmentContract view. getData puts its three integers
 * in a map and serializes it with GsonUtil into a RequestBody. It sends this through
 * DataHelper.getHis and MyRxUtils.handResult(), then hands the resulting list to baseView.setData
 * from onNext.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageFragmentContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.HisBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PageFragmentPresenter extends BaseMvpPresenter<PageFragmentContract.IView> implements PageFragmentContract.Presenter {

    /**
     * Taken from the application component at construction, so that component must exist before
     * this presenter is created.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PageFragmentPresenter () {

    }


    @Override
    public void getData(int ctype, int page, int type) {
        HashMap<String, Object> params = new HashMap<>();
        // All three values are stored as Integers, so getData(1, 2, 0) sends ctype 1, page 2 and
        // type 0 as JSON numbers.
        params.put("ctype", ctype);
        params.put("page", page);
        params.put("type", type);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        // The subscriber that subscribeWith returns is passed to addSubscribe.
        this.addSubscribe(dataHelper.getHis(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<List<HisBean>>(baseView) {
                    @Override
                    public void onNext(List<HisBean> hisBeans) {
                        baseView.setData(hisBeans);
                    }
                }));
    }
}
