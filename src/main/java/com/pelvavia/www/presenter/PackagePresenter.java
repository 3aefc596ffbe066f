/*
 * Requests package data and the isGz result for a PackageContract view. Each method serializes a
 * parameter map to JSON with GsonUtil and wraps it in a RequestBody. It then calls the matching
 * DataHelper request and passes the stream through MyRxUtils.handResult(). The subscriber returned
 * by subscribeWith is registered through addSubscribe, and its onNext hands the decoded value to
 * baseView as it is at delivery time.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PackageContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.PackageBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class PackagePresenter extends BaseMvpPresenter<PackageContract.IView> implements PackageContract.Presenter {

    /**
     * Looked up from the application component while the presenter is being constructed, so that
     * component must already be available at that point.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PackagePresenter (){

    }

    @Override
    public void getData(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the page number is sent; getData(3) sends page 3 as a JSON number.
        params.put("page", page);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getPackage(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<PackageBean>(baseView) {
                    @Override
                    public void onNext(PackageBean packageBean) {
                        baseView.setData(packageBean);
                    }
                }));
    }

    @Override
    public void isGz() {
        HashMap<String, Object> params = new HashMap<>();
        // The map is left empty, so the request carries no fields.
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.isGz(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<IsGzBean>(baseView) {
                    @Override
                    public void onNext(IsGzBean isGzBean) {
                        baseView.setIsGz(isGzBean);
                    }
                }));
    }
}
