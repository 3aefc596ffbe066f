/*
 * Loads news and test lists by category and page, checks an invite code, fetches ads for an area
 * and index, and reports ad events, passing each result to a view setter. Each method builds a
 * map, serializes it with GsonUtil into a RequestBody and calls the matching DataHelper method.
 * The observable then goes through MyRxUtils.handResult before a MySubscriber bound to baseView
 * receives it. Every numeric field here is sent as a string, unlike ListPresenter and
 * MyCommentPresenter, which send page as a number.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.NewsListContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NewsListPresenter extends BaseMvpPresenter<NewsListContract.IView> implements NewsListContract.Presenter {

    private DataHelper dataHelper=MyApplication.getAppComponent().getDataHelper();

    @Inject
    NewsListPresenter(){}

    @Override
    public void getNewsList(String catId, int page,String last_id) {
        Map<String, Object> map = new HashMap<>();
        // ctype is always "a" for both list requests.
        map.put("ctype", "a");
        map.put("cate_id", catId);
        // Concatenation makes page a string, so 2 becomes "2". last_id is concatenated too, so a
        // null last_id is sent as the text "null".
        map.put("page", page+"");
        map.put("last_id",last_id+"");
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getNewsList(requestBody)
                .compose(MyRxUtils.<NewsListBean>handResult())
                .subscribeWith(new MySubscriber<NewsListBean>(baseView) {
                    @Override
                    public void onNext(NewsListBean newsListBeanList) {
                        baseView.setData(newsListBeanList);
                    }
                }));
    }

    @Override
    public void getTestList(String catId, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctype", "a");
        map.put("cate_id", catId);
        map.put("page", page+"");
        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.getTestList(requestBody)
                .compose(MyRxUtils.<List<NewTestBean>>handResult())
                .subscribeWith(new MySubscriber<List<NewTestBean>>(baseView) {
                    @Override
                    public void onNext(List<NewTestBean> newTestBeanList) {
                        baseView.setTestData(newTestBeanList);
                    }
                }));
    }

    @Override
    public void inviteCode(String code) {
        Map<String, Object> map = new HashMap<>();
        // A null code likewise becomes the text "null".
        map.put("code", code+"");
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(s);
        this.addSubscribe(dataHelper.inviteCode(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String invitebean) {
                        baseView.setInvite(invitebean);
                    }
                }));
    }

    @Override
    public void getGuang(String area, String index) {
        Map<String,Object> map=new HashMap<>();
        // ""+area and ""+index turn null into "null" as well, and the resulting list of ADBean
        // goes to setAdData.
        map.put("area", ""+area);
        map.put("index", ""+index);
        String json=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        this.addSubscribe(dataHelper.getAd(requestBody)
        .compose(MyRxUtils.<List<ADBean>>handResult())
        .subscribeWith(new MySubscriber<List<ADBean>>(baseView) {
            @Override
            public void onNext(List<ADBean> adBeans) {
                baseView.setAdData(adBeans);
            }
        }));
    }

    @Override
    public void report(String area, String ip, Float x, Float y, long time, int aid, String adType, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("area",""+area);
        map.put("ip", ip);
        map.put("time",""+time);
        // x and y are boxed Floats, so ""+x yields "0.5" for 0.5f and "null" for a null argument.
        map.put("x", ""+x);
        map.put("y", ""+y);
        map.put("title",title);
        map.put("aid", "" +aid);
        map.put("adtype", "" +adType);

        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.reportAd(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {
                    @Override
                    public void onNext(String result) {
                        baseView.setReport(result);
                    }
                }));
    }
}
