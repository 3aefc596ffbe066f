/*
 * Serves its view's content requests. Most methods put their arguments into a map, serialize it
 * with GsonUtil into a RequestBody and call one DataHelper endpoint. The result is unwrapped with
 * MyRxUtils.handResult and forwarded to a view callback inside a MySubscriber registered by
 * addSubscribe. Some calls share endpoints or callbacks: task and shareMoney both go through
 * dataHelper.task with different action strings and report to setTask, and collect and delCollect
 * both report to setCollectResult. downloadPic is the exception: it builds its own Retrofit client
 * and handles the raw image bytes itself.
 */
package com.pelvavia.www.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.ContentContract;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.model.http.MySubscriber;
import com.pelvavia.www.ui.activity.HttpApiS;
import com.pelvavia.www.utils.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContentPresenter extends BaseMvpPresenter<ContentContract.IView> implements ContentContract.Presenter {
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    ContentPresenter() {
    }

    /**
     * Loads the main content by content_id and passes the ContentBean to setData; comments,
     * recommendations and ads are each fetched by separate calls.
     */
    @Override
    public void getData(String content_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.getContent(requestBody)
                .compose(MyRxUtils.<ContentBean>handResult())
                .subscribeWith(new MySubscriber<ContentBean>(baseView) {
                    @Override
                    public void onNext(ContentBean bean) {
                        baseView.setData(bean);
                    }
                }));
    }

    @Override
    public void getCommentData(String content_id, String comment_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("comment_id", comment_id);
        // page is sent as its decimal string, so page 3 becomes "3", whereas moreRecommend puts
        // the number itself into its map.
        map.put("page", "" + page);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.getCommentList(requestBody)
                .compose(MyRxUtils.<CommentBean>handResult())
                .subscribeWith(new MySubscriber<CommentBean>(baseView) {

                    @Override
                    public void onNext(CommentBean bean) {
                        baseView.setCommentData(bean);
                    }
                }));
    }

    /**
     * The AddCommentBean result goes to setCommentResult, a callback no other method here uses.
     */
    @Override
    public void getAddComment(String content_id, String comment_id, String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("comment_id", comment_id);
        map.put("comment", comment);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.getAddComment(requestBody)
                .compose(MyRxUtils.<AddCommentBean>handResult())
                .subscribeWith(new MySubscriber<AddCommentBean>(baseView) {

                    @Override
                    public void onNext(AddCommentBean bean) {
                        baseView.setCommentResult(bean);
                    }
                }));
    }

    /**
     * upvote and cancelUpvote send the same two fields and differ only in the DataHelper endpoint
     * and the view callback they report to.
     */
    @Override
    public void upvote(String content_id, String comment_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("comment_id", comment_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.upvote(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    @Override
                    public void onNext(String bean) {
                        baseView.setUpvoteResult(bean);
                    }
                }));
    }

    @Override
    public void cancelUpvote(String content_id, String comment_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("comment_id", comment_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.cancelUpvote(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    @Override
                    public void onNext(String bean) {
                        baseView.setcancelUpvoteResult(bean);
                    }
                }));
    }

    /**
     * collect and delCollect both report to setCollectResult, so the callback alone does not tell
     * the view which of the two requests finished.
     */
    @Override
    public void collect(String content_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.collect(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    @Override
                    public void onNext(String bean) {
                        baseView.setCollectResult(bean);
                    }
                }));
    }

    @Override
    public void delCollect(String content_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.delCollect(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    @Override
                    public void onNext(String bean) {
                        baseView.setCollectResult(bean);
                    }
                }));
    }

    @Override
    public void task(String ctype, String content_id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("ctype", ctype);
        map.put("type", type);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // The "usertime" string is passed to dataHelper.task ahead of the body. shareMoney makes
        // the same call with "shareaward" and also reports to setTask, so setTask can be reached
        // from either path.
        addSubscribe(dataHelper.task("usertime", requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {

                    @Override
                    public void onNext(TaskBean bean) {
                        baseView.setTask(bean);
                    }
                }));
    }

    @Override
    public void getShare(String type, String totype, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("totype", totype);
        map.put("cid", cid);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // MySubscriber gets two extra arguments here, true and 1, which no other call in this
        // class passes; the ShareBean goes to setShareUrl.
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
    public void shareMoney(String content_id) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // Only content_id is sent, and the TaskBean lands in the same setTask callback that task
        // uses.
        addSubscribe(dataHelper.task("shareaward", requestBody)
                .compose(MyRxUtils.<TaskBean>handResult())
                .subscribeWith(new MySubscriber<TaskBean>(baseView) {
                    @Override
                    public void onNext(TaskBean bean) {
                        baseView.setTask(bean);
                    }
                }));
    }

    /**
     * Bypasses DataHelper and MyRxUtils. The image comes back as a raw ResponseBody with no
     * HttpResult envelope check, so threading and error handling are all set up here.
     */
    @Override
    public void downloadPic(String url) {
        // Retrofit.Builder refuses to build without a base URL, so a fixed one is set, while the
        // image address itself goes to downLoadImg. A new client is built on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.baidu.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        HttpApiS apis = retrofit.create(HttpApiS.class);
        Observable observable = apis.downLoadImg(url);
        // Fetched on the io scheduler and answered on the main thread; detachView disposes it.
        addSubscribe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            // bytes() reads the whole body into memory, so the full image is held
                            // at once before decoding.
                            byte[] bytes = responseBody.bytes();
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, and that null is passed on to setBit as is.
                            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            baseView.setBit(bmp);
                        } catch (IOException e) {
                            // A read failure shows the same download-failed tip as the error
                            // consumer below.
                            e.printStackTrace();
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only UnknownHostException gets the no-network tip; any other throwable,
                        // including HTTP errors raised by the RxJava call adapter, gets the
                        // download-failed tip.
                        if (throwable instanceof UnknownHostException) {
                            // 无网络连接
                            baseView.showTipMsg("没有网络连接");
                        } else {
                            baseView.showTipMsg("图片下载失败");
                        }
                    }
                }));
    }

    @Override
    public void moreRecommend(int page, String content_id) {
        Map<String, Object> map = new HashMap<>();
        // page goes in as an Integer in a Map<String, Object>, so, unlike in getCommentData, it is
        // not turned into a string first.
        map.put("page", page);
        map.put("content_id", content_id);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        // handResult is called without a type witness here; its type is inferred from the
        // subscriber's List<ContentBean.RecommendListBean>.
        addSubscribe(dataHelper.moreRecommend(requestBody)
                .compose(MyRxUtils.handResult())
                .subscribeWith(new MySubscriber<List<ContentBean.RecommendListBean>>(baseView) {
                    @Override
                    public void onNext(List<ContentBean.RecommendListBean> listBeans) {
                        baseView.setMoreRecommend(listBeans);
                    }
                }));
    }

    @Override
    public void getLocalAd() {
        Map<String, String> map = new HashMap<>();
        // The map stays empty, so no fields are added; the request is told apart only by the
        // "getArticleDetail" argument to localAd.
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.localAd("getArticleDetail", requestBody)
                .compose(MyRxUtils.<List<SelfGuangBean>>handResult())
                .subscribeWith(new MySubscriber<List<SelfGuangBean>>(baseView) {
                    @Override
                    public void onNext(List<SelfGuangBean> listBeans) {
                        baseView.setLocalAd(listBeans);
                    }
                }));
    }

    @Override
    public void report(String area, String ip, Float x, Float y, long time, int aid, String adtype, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("area", area + "");
        map.put("ip", ip);
        // time is written as its decimal digits, so 1500L becomes "1500".
        map.put("time", "" + time);
        // x + "" turns 12.5f into "12.5" and a null Float into the text "null", unlike ip and
        // title above, which are stored as given, so a null there stays null.
        map.put("x", x + "");
        map.put("y", y + "");
        map.put("title", title);
        map.put("aid", aid + "");
        map.put("adtype", adtype + "");
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.reportAd(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    // onNext discards the result, so the view gets no callback when the report
                    // succeeds.
                    @Override
                    public void onNext(String bean) {
                    }
                }));
    }

    @Override
    public void noMore(String contentId) {
        Map<String, String> map = new HashMap<>();
        // ctype is always "1" here, whatever content id is passed.
        map.put("ctype","1");
        map.put("content_id",contentId);
        String s = GsonUtil.parseMapToJson(map);
        RequestBody requestBody = new RequestBody<String>(s);
        addSubscribe(dataHelper.noMore(requestBody)
                .compose(MyRxUtils.<String>handResult())
                .subscribeWith(new MySubscriber<String>(baseView) {

                    @Override
                    public void onNext(String bean) {
                        baseView.setNoMore(bean);
                    }
                }));
    }
}
