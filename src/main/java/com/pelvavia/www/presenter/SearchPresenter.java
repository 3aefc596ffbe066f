/*
 * Runs keyword searches and fetches hot keys for a SearchContract view. Both methods build a map
 * and serialize it with GsonUtil into a RequestBody, then call the matching DataHelper request and
 * pass the stream through MyRxUtils.handResult(). search delivers a List of NewTestBean to
 * baseView.setData, and hotKey delivers a KeyBean to baseView.setHotKey. Each subscriber returned
 * by subscribeWith is registered with addSubscribe.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.SearchContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.KeyBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BaseMvpPresenter<SearchContract.IView> implements SearchContract.Presenter {

    /**
     * Taken from the application component when the presenter is constructed, so that component
     * must be available before then.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    SearchPresenter (){

    }

    @Override
    public void search(String ctype, String keywords, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctype", ctype);
        params.put("keywords", keywords);
        // page is turned into a String before it goes in the map, so search("1", "abc", 2) sends
        // page as the JSON string "2" rather than the number 2.
        params.put("page", "" + page);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.search(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<List<NewTestBean>>(baseView) {
                    @Override
                    public void onNext(List<NewTestBean> searchBeans) {
                        baseView.setData(searchBeans);
                    }
                }));
    }

    @Override
    public void hotKey() {
        // Hot keys need no parameters, so the map stays empty.
        HashMap<String, Object> params = new HashMap<>();
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.hotkey(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<KeyBean>(baseView) {
                    @Override
                    public void onNext(KeyBean keyBean) {
                        baseView.setHotKey(keyBean);
                    }
                }));
    }
}
