/*
 * Sends the main screen's requests through the application's DataHelper and hands each single
 * result to the matching MainContract.IView setter. Every request has the same shape: a
 * RequestBody, then MyRxUtils.handResult, then a MySubscriber, with addSubscribe registering the
 * subscription on the base presenter. phoneInfo reuses SplashPresenter.phoneInfoBody, so both
 * screens report the same fields. Its subscriber gets no view and overrides no onNext, so the
 * reply never reaches the screen.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MainContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.NewTask;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;

import javax.inject.Inject;

public class MainPresenter extends BaseMvpPresenter<MainContract.IView> implements MainContract.Presenter {

    /**
     * Read from the application component when the presenter is built, not injected, so that
     * component must already exist when Dagger creates this presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    /**
     * Package-private, so it is built for injection by MainPresenter_Factory in the same package.
     */
    @Inject
    MainPresenter() {
    }

    @Override
    public void loadData() {
        // These endpoints take no parameters, so the body only wraps an empty JSON object "{}".
        RequestBody requestBody = new RequestBody<String>("{}");
        addSubscribe(dataHelper.init(requestBody)
                .compose(MyRxUtils.<InitBean>handResult())
                .subscribeWith(new MySubscriber<InitBean>(baseView) {
                    @Override
                    public void onNext(InitBean bean) {
                        baseView.setData(bean);
                    }
                }));
    }

    @Override
    public void getNewGift() {
        RequestBody requestBody = new RequestBody<String>("{}");
        addSubscribe(dataHelper.newGift(requestBody)
                .compose(MyRxUtils.<NewTask>handResult())
                .subscribeWith(new MySubscriber<NewTask>(baseView) {
                    @Override
                    public void onNext(NewTask bean) {
                        baseView.setNewGift(bean);
                    }
                }));
    }

    @Override
    public void phoneInfo(String token) {
        addSubscribe(dataHelper.phoneInfo(SplashPresenter.phoneInfoBody(token))
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>()));
    }

    /**
     * The open-app task: its coins reach the view through setTask.
     */
    @Override
    public void task() {
        RequestBody requestBody = new RequestBody<String>("{}");
        addSubscribe(dataHelper.task("openApp", requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean bean) {
                        baseView.setTask(bean);
                    }
                }));
    }
}
