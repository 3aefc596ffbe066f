/*
 * Drives task, income, token-refresh and qd requests for a ThreeContract view. Every method builds
 * a parameter map, serializes it with GsonUtil into a RequestBody and calls a DataHelper request.
 * The stream passes through MyRxUtils.handResult(), and the subscriber from subscribeWith is
 * registered with addSubscribe. Each onNext forwards the decoded value to a matching baseView
 * setter. refreshToken also reads stored credentials from SPUtils and writes the new token and
 * expiry back to SPUtils.
 */
package com.pelvavia.www.presenter;

import android.util.Log;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.ThreeContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.QdInfo;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import java.util.HashMap;

import javax.inject.Inject;

public class ThreePresenter extends BaseMvpPresenter<ThreeContract.IView> implements ThreeContract.Presenter {

    /**
     * Looked up from the application component when the presenter is constructed, so that
     * component must exist before this presenter is created.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    ThreePresenter (){

    }

    @Override
    public void task(String taskId, long nowTime) {
        HashMap<String, Object> params = new HashMap<>();
        // This overload sends the timestamp under the key nowtime as a JSON number; the other task
        // overloads post to the same DataHelper.task endpoint with a different body.
        params.put("nowtime", nowTime);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.task(taskId, requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        baseView.setTask(taskBean);
                    }
                }));
    }

    @Override
    public void task(String taskId, String code) {
        HashMap<String, Object> params = new HashMap<>();
        // This overload sends a String code instead of a timestamp; the taskId, endpoint and
        // result handling are the same as above.
        params.put("code", code);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.task(taskId, requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        baseView.setTask(taskBean);
                    }
                }));
    }

    @Override
    public void task(String taskId) {
        // This overload sends no fields. It also passes false as the second argument to
        // MySubscriber, where the other task overloads use its one-argument constructor.
        HashMap<String, Object> params = new HashMap<>();
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.task(taskId, requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView, false) {
                    @Override
                    public void onNext(TaskBean taskBean) {
                        baseView.setTask(taskBean);
                    }
                }));
    }

    @Override
    public void income(String type) {
        //对服务器传数据
        HashMap<String, Object> params = new HashMap<>();
        // type is the only field sent, as a String, and this subscriber passes true as
        // MySubscriber's second argument.
        params.put("type", type);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.income(requestBody)
        .compose(MyRxUtils.handResult())
        .subscribeWith(new MySubscriber<IncomeBean>(baseView, true) {
            @Override
            public void onNext(IncomeBean incomeBean) {
                baseView.setIncome(incomeBean);
            }
        }));
    }

    @Override
    public void refreshToken() {
        HashMap<String, Object> params = new HashMap<>();

        // Each stored value defaults to an empty string when nothing has been saved under its key.
        String passwd = (String) SPUtils.get(MyApplication.mContext, "user_passwd", "");
        String userName = (String) SPUtils.get(MyApplication.mContext, "user_name", "");
        Log.d("ThreeFragment", "user_name: "+userName);
        String openid = (String) SPUtils.get(MyApplication.mContext, "openid", "");
        // Which identifier is sent depends on the stored user name. With no user name, the stored
        // openid is sent instead. With user_name "amy", only user_name is sent and openid is left
        // out.
        if ("".equals(userName)){
            params.put("openid",openid);
        } else {
            params.put("user_name",userName);
        }
        // The stored password is sent in both cases, even when it is the empty default.
        params.put("user_passwd",passwd);

        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        this.addSubscribe(dataHelper.refreshToken(requestBody)
                .compose(MyRxUtils.handResult())
        .subscribeWith(new MySubscriber<RefreshTokenBean>(baseView, true) {
            @Override
            public void onNext(RefreshTokenBean refreshTokenBean) {
                // Both values are read from the response before anything is stored.
                String token = refreshTokenBean.getToken();
                String expire_in = refreshTokenBean.getExpire_in();
                //更新本地token时间函数
                SPUtils.put(MyApplication.mContext, "token", token);
                // The token and its expiry are saved before the view is notified. Anything the
                // view then reads from SPUtils already sees the new token.
                SPUtils.put(MyApplication.mContext, "expire_in", expire_in);
                baseView.setNewToken(token);
            }
        }));
    }

    @Override
    public void QdInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // No parameters are needed, so an empty map is serialized inline, and the reply goes to
        // baseView.setQd.
        RequestBody requestBody = new RequestBody(GsonUtil.parseMapToJson(params));
        this.addSubscribe(dataHelper.qd(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<QdInfo>(baseView, true) {
                    @Override
                    public void onNext(QdInfo qdInfo) {
                        baseView.setQd(qdInfo);
                    }
                }));
    }

    @Override
    public void adAc(String s) {

    }
}
