/*
 * Fetches a page of the video list for one category and reports an ad event. Both methods put
 * their arguments into a map, mostly converted to strings. The map is serialized to JSON via
 * GsonUtil, wrapped in RequestBody, run through DataHelper and MyRxUtils.handResult(), and the
 * subscription is kept with addSubscribe. The decoded list goes to setTestData and the report
 * reply to setReport.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.VideoListContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VideoListPresenter extends BaseMvpPresenter<VideoListContract.IView> implements VideoListContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    VideoListPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getTestList(String cate_id, int page, String last_id) {
        Map params = new HashMap();
        // ctype is always "v" for this list.
        params.put("ctype","v");
        params.put("cate_id",cate_id);
        // page and last_id are sent as text. For example, page 2 becomes "2". A null last_id
        // becomes the text "null" through string concatenation rather than being left out.
        params.put("page",""+page);
        params.put("last_id",""+last_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getTestList(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<List<NewTestBean>>(baseView) {
            @Override
            public void onNext(List<NewTestBean> newTestBean) {
                baseView.setTestData(newTestBean);
            }
        }));
    }

    @Override
    public void report(String area, String ip, Float x, Float y, long time, int aid, String adtype, String title) {
        Map params = new HashMap();
        // Every value except ip and title is stringified by concatenation. For example, time 1500
        // becomes "1500", and a null Float x becomes "null". ip and title go in unchanged.
        params.put("area",""+area);
        params.put("ip",ip);
        params.put("time",""+time);
        params.put("x",""+x);
        params.put("y",""+y);
        params.put("title",title);
        params.put("aid",""+aid);
        params.put("adtype",""+adtype);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.reportAd(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView) {
            @Override
            public void onNext(String str) {
                baseView.setReport(str);
            }
        }));
    }
}
