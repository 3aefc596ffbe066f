/*
 * Loads a page of MyMsgBean messages for a PageMsgFragmentContract view. getData places type and
 * page in a map, serializes it with GsonUtil into a RequestBody and calls DataHelper.getMyMsg. The
 * result passes through MyRxUtils.handResult(), and onNext forwards the list to baseView.setData.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageMsgFragmentContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.MyMsgBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PageMsgFragmentPresenter extends BaseMvpPresenter<PageMsgFragmentContract.IView> implements PageMsgFragmentContract.Presenter {

    /**
     * Fetched from the application component when the presenter is constructed, which requires
     * that component to be ready by then.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PageMsgFragmentPresenter (){

    }

    @Override
    public void getData(int type, int page) {
        HashMap<String, Object> params = new HashMap<>();
        // The arguments arrive as type first, then page, the reverse of PageTiFragmentPresenter's
        // order.
        params.put("type", type);
        params.put("page", page);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getMyMsg(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<List<MyMsgBean>>(baseView) {
                    @Override
                    public void onNext(List<MyMsgBean> myMsgBeans) {
                        baseView.setData(myMsgBeans);
                    }
                }));
    }
}
