/*
 * Loads data for the home screen: each method builds a request body, fetches through DataHelper,
 * unwraps the envelope with MyRxUtils.handResult and passes the payload to one view callback on
 * the main thread. Every Disposable goes to addSubscribe from BaseMvpPresenter, and errors fall to
 * MySubscriber's own onError, since none of these subscribers override it.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.HomeContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomePresenter extends BaseMvpPresenter<HomeContract.IView> implements HomeContract.Presenter {

    /**
     * Taken from the application component when the presenter is constructed, not injected, so
     * that component must exist before Dagger builds this presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    HomePresenter() {
    }

    /**
     * The news channels: at start they reach setData; after a login (isOpenApp true) they
     * reach setLoginData, which rebuilds the pages.
     */
    @Override
    public void getContentCate(final boolean isOpenApp) {
        // The map becomes a JSON string through GsonUtil.parseMapToJson and is wrapped in the
        // RequestBody bean that HttpApi posts.
        Map<String, String> map = new HashMap<>();
        map.put("ctype", "a");
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        // addSubscribe receives the Disposable that subscribeWith returns, so the request is tied
        // to this presenter's subscriptions.
        addSubscribe(dataHelper.getCate(requestBody)
                .compose(MyRxUtils.<ChannelBean>handResult())
                .subscribeWith(new MySubscriber<ChannelBean>(baseView) {
                    @Override
                    public void onNext(ChannelBean bean) {
                        if (isOpenApp) {
                            baseView.setLoginData(bean);
                        } else {
                            baseView.setData(bean);
                        }
                    }
                }));
    }

    @Override
    public void newChannel(String type, String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ctype", "a");
        // ids goes into the body as given; the channels that come back reach setChannelData, not
        // setData.
        map.put("channel", ids);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.channelEdit(requestBody)
                .compose(MyRxUtils.<ChannelBean>handResult())
                .subscribeWith(new MySubscriber<ChannelBean>(baseView) {
                    @Override
                    public void onNext(ChannelBean bean) {
                        baseView.setChannelData(bean);
                    }
                }));
    }

    @Override
    public void getShiduan() {
        // The literal "{}" sends an empty JSON object, since this call needs no fields.
        RequestBody requestBody = new RequestBody<String>("{}");
        addSubscribe(dataHelper.getShiduan(requestBody)
                .compose(MyRxUtils.<List<NewTestBean>>handResult())
                .subscribeWith(new MySubscriber<List<NewTestBean>>(baseView) {
                    @Override
                    public void onNext(List<NewTestBean> list) {
                        // The list reaches setShiDuan as parsed, and may be empty.
                        baseView.setShiDuan(list);
                    }
                }));
    }

    @Override
    public void task(String task_caid) {
        RequestBody requestBody = new RequestBody<String>("{}");
        // task_caid fills the {info} segment of the TASK path; the body is empty.
        addSubscribe(dataHelper.task(task_caid, requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean bean) {
                        baseView.setTask(bean);
                    }
                }));
    }

    @Override
    public void getShare(String id, String url, String u) {
        Map<String, String> map = new HashMap<>();
        // Keys and parameters differ: id goes out as type, url as totype and u as cid.
        map.put("type", id);
        map.put("totype", url);
        map.put("cid", u);
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.getShare(requestBody)
                .compose(MyRxUtils.<ShareBean>handResult())
                .subscribeWith(new MySubscriber<ShareBean>(baseView, true, 1) {
                    @Override
                    public void onNext(ShareBean bean) {
                        baseView.setShareUrl(bean);
                    }
                }));
    }

    @Override
    public void inviteCode(int type) {
        Map<String, String> map = new HashMap<>();
        // Concatenation turns the int into text, so type 2 is sent as "2".
        map.put("type", type + "");
        RequestBody requestBody = new RequestBody<String>(GsonUtil.parseMapToJson(map));
        addSubscribe(dataHelper.inviteCode(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String result) {
                        baseView.setInvite(result);
                    }
                }));
    }
}
