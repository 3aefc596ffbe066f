/*
 * Drives the video detail screen. It loads content, comments, recommendations, share data and
 * local ads. It also sends the user's actions: comment, collect, upvote, task, share reward and ad
 * report. Every method follows one pattern. A parameter map is serialized to JSON via GsonUtil and
 * wrapped in RequestBody. The matching DataHelper observable goes through MyRxUtils.handResult(),
 * and the subscription is registered with addSubscribe. Each decoded reply reaches the bound
 * VideoContract view through a MySubscriber onNext callback. Some callbacks are shared: collect
 * and delCollect both use setCollectResult, and task and shareMoney both use setTask.
 */
package com.pelvavia.www.presenter;

import com.pelvavia.www.base.BaseMvpPresenter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.VideoContract;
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
import com.pelvavia.www.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VideoPresenter extends BaseMvpPresenter<VideoContract.IView> implements VideoContract.Presenter {

    /**
     * Obtained once from the application component in the constructor and used by all requests
     * below.
     */
    private DataHelper dataHelper;

    @Inject
    VideoPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getData(String content_id) {
        Map params = new HashMap();
        // Only content_id is sent, and the whole ContentBean goes to setData.
        params.put("content_id", content_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getContent(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<ContentBean>(baseView) {
            @Override
            public void onNext(ContentBean contentBean) {
                baseView.setData(contentBean);
            }
        }));
    }

    @Override
    public void getCommentData(String content_id, String comment_id, int page) {
        Map params = new HashMap();
        params.put("content_id", content_id);
        params.put("comment_id", comment_id);
        // page is sent as text here. For example, 3 becomes "3".
        params.put("page", ""+page);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getCommentList(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<CommentBean>(baseView) {
            @Override
            public void onNext(CommentBean commentBean) {
                baseView.setCommentData(commentBean);
            }
        }));
    }

    @Override
    public void getAddComment(String content_id, String comment_id, String comment) {
        Map params = new HashMap();
        params.put("content_id", content_id);
        params.put("comment_id", comment_id);
        // content_id and comment_id are passed as given alongside the comment text, and the
        // AddCommentBean reply goes to setCommentResult.
        params.put("comment", comment);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getAddComment(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<AddCommentBean>(baseView) {
            @Override
            public void onNext(AddCommentBean addCommentBean) {
                baseView.setCommentResult(addCommentBean);
            }
        }));
    }

    @Override
    public void collect(String content_id) {
        Map params = new HashMap();
        params.put("content_id", content_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.collect(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView) {
            @Override
            public void onNext(String str) {
                baseView.setCollectResult(str);
            }
        }));
    }

    @Override
    public void delCollect(String cid) {
        Map params = new HashMap();
        // The cid argument is sent under the same "content_id" key that collect uses.
        params.put("content_id", cid);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.delCollect(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView) {
            @Override
            public void onNext(String str) {
                // The reply shares setCollectResult with collect, so the view gets both outcomes
                // through one callback.
                baseView.setCollectResult(str);
            }
        }));
    }

    @Override
    public void upvote(String content_id, String comment_id) {
        // Upvote and cancel send identical content_id/comment_id maps and differ only in the
        // DataHelper call and the view callback.
        Map params = new HashMap();
        params.put("content_id", content_id);
        params.put("comment_id", comment_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.upvote(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView) {
            @Override
            public void onNext(String str) {
                baseView.setUpvoteResult(str);
            }
        }));
    }

    @Override
    public void cancelUpvote(String content_id, String comment_id) {
        Map params = new HashMap();
        params.put("content_id", content_id);
        params.put("comment_id", comment_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.cancelUpvote(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<String>(baseView) {
            @Override
            public void onNext(String str) {
                // Routed to setcancelUpvoteResult, separate from setUpvoteResult.
                baseView.setcancelUpvoteResult(str);
            }
        }));
    }

    @Override
    public void getShare(String ctype, String content_id,String type, String toppic_type, String toppic_id) {
        Map params = new HashMap();
        // Only three values are sent. type goes as "type", toppic_type as "totype" and toppic_id
        // as "cid".
        params.put("type", type);
        params.put("totype", toppic_type);
        params.put("cid", toppic_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        addSubscribe(dataHelper.getShare(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<ShareBean>(baseView) {
            @Override
            public void onNext(ShareBean shareBean) {
                baseView.setShare(shareBean);
            }
        }));
    }

    @Override
    public void task(String ctype, String content_id, String type) {
        Map params = new HashMap();
        params.put("content_id", content_id);
        params.put("ctype", ctype);
        params.put("type", type);

        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        // The literal "usertime" is passed to DataHelper.task alongside the body of content_id,
        // ctype and type.
        addSubscribe(dataHelper.task("usertime", requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<TaskBean>(baseView) {
            @Override
            public void onNext(TaskBean taskBean) {
                baseView.setTask(taskBean);

            }
        }));
    }

    @Override
    public void shareMoney(String content_id) {
        Map params = new HashMap();
        params.put("content_id",content_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        // The reply is decoded as a TaskBean and delivered through setTask, the same callback task
        // uses.
        addSubscribe(dataHelper.shareMoney(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<TaskBean>(baseView) {
            @Override
            public void onNext(TaskBean taskBean) {
            baseView.setTask(taskBean);
            }
        }));
    }

    @Override
    public void moreRecommend(int page, String content_id) {
        Map params = new HashMap();
        // page goes in as an Integer here, unlike the text page in getCommentData.
        params.put("page",page);
        params.put("content_id",content_id);
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody(json);
        addSubscribe(dataHelper.moreRecommend(requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<List<ContentBean.RecommendListBean>>(baseView){
            @Override
            public void onNext(List<ContentBean.RecommendListBean> recommendListBeans) {
                baseView.setMoreRecommend(recommendListBeans);
            }
        }));
    }

    @Override
    public void getLocalAd() {
        Map params = new HashMap();
        String json = GsonUtil.parseMapToJson(params);
        RequestBody requestBody = new RequestBody<>(json);
        // The literal "getVideoDetail" is passed to localAd with a body that has no fields, and
        // the SelfGuangBean list goes to setLocalAd.
        addSubscribe(dataHelper.localAd("getVideoDetail",requestBody).compose(MyRxUtils.handResult()).subscribeWith(new MySubscriber<List<SelfGuangBean>>(baseView) {
            @Override
            public void onNext(List<SelfGuangBean> selfGuangBeans) {
                baseView.setLocalAd(selfGuangBeans);
            }
        }));
    }

    @Override
    public void report(String area, String ip, Float x, Float y, long time, int aid, String adtype, String title) {
        Map params = new HashMap();
        // The fields and string conversion match VideoListPresenter.report, but here onNext hands
        // the reply to no view callback.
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
            }
        }));
    }
}
