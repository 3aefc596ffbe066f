/*
 * Fetches a UserBean, banner ads, a task result and an IsGzBean for a view, and reports ad
 * interactions. Every method turns a map into a JSON RequestBody, calls DataHelper, unwraps the
 * reply with MyRxUtils.handResult and registers a MySubscriber via addSubscribe. banner and task
 * name their request with a string passed to DataHelper. report is the only method whose result is
 * not handed to the view.
 */
package com.pelvavia.www.presenter;

import android.util.Log;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MeContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MePresenter extends BaseMvpPresenter<MeContract.IView> implements MeContract.Presenter {

    private DataHelper dataHelper= MyApplication.getAppComponent().getDataHelper();

    @Inject
    MePresenter(){}
    @Override
    public void getUserInfo(String token) {
        Map<String,Object> map=new HashMap<>();
        String s=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(s);
        this.addSubscribe(dataHelper.getUserInfo(requestBody)
        .compose(MyRxUtils.<UserBean>handResult())
        .subscribeWith(new MySubscriber<UserBean>(baseView,false) {
            @Override
            public void onNext(UserBean userBean) {
                Log.d("nextq","onNext: "+userBean.toString());
                baseView.setUserInfo(userBean);
            }
        }));
    }

    @Override
    public void banner() {
        Map<String,Object> map=new HashMap<>();
        String s=GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(s);
        // The string names which local ad request to make; ListPresenter.getAd uses the same call
        // with "getRankTop".
        this.addSubscribe(dataHelper.localAd("getUserBanner",requestBody)
        .compose(MyRxUtils.<List<SelfGuangBean>>handResult())
        .subscribeWith(new MySubscriber<List<SelfGuangBean>>(baseView,true) {
            @Override
            public void onNext(List<SelfGuangBean> selfGuangBeans) {
                baseView.setBanner(selfGuangBeans);
            }
        }));

    }

    @Override
    public void task() {
        Map<String,Object> map=new HashMap<>();
        String json= GsonUtil.parseMapToJson(map);
        RequestBody requestBody=new RequestBody(json);
        // task is called with the fixed name "signAdd", and the TaskBean it returns goes to
        // setTask.
        this.addSubscribe(dataHelper.task("signAdd",requestBody)
        .compose(MyRxUtils.<TaskBean>handResult())
        .subscribeWith(new MySubscriber<TaskBean>(baseView,true) {
            @Override
            public void onNext(TaskBean taskBean) {
                baseView.setTask(taskBean);
            }
        }));
    }

    @Override
    public void report(String area, String ip, Float x, Float y, long time, int aid, String adType,String title) {
        Map<String, Object> map = new HashMap<>();
        // Every field except ip and title is turned into a string by concatenation. A null area,
        // x, y or adType becomes the text "null", x = 1.5f is sent as "1.5", and time and aid go
        // out as decimal text such as "42".
        map.put("area",""+area);
        map.put("ip", ip);
        map.put("time",""+time);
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
                    // The reply is not used, and only MySubscriber with baseView sees failures.
                    // NewsListPresenter.report sends the same fields and forwards its reply to
                    // setReport.
                    @Override
                    public void onNext(String result) {

                    }
                }));
    }

    @Override
    public void isGz() {
        // Sends an empty body and passes the resulting IsGzBean to setIsGz.
        Map<String, Object> map = new HashMap<>();

        String json = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.isGz(requestBody)
                .compose(MyRxUtils.<IsGzBean>handResult())
                .subscribeWith(new MySubscriber<IsGzBean>(baseView) {
                    @Override
                    public void onNext(IsGzBean isGzBean) {
                        baseView.setIsGz(isGzBean);
                    }
                }));
    }




}
