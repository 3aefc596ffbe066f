/*
 * Wraps another HttpHelper and forwards each call unchanged to it, returning the delegate's
 * Flowable as it is. DataHelper adds no caching, retry, threading or mapping of its own, so any
 * such behaviour comes from the object passed to the constructor. Because it implements HttpHelper
 * itself, callers can hold it wherever an HttpHelper is expected. A different source can be used
 * by building it with another delegate. Its only state is that one delegate reference, which every
 * method reads.
 */
package com.pelvavia.www.model;

import com.pelvavia.www.Devicebean;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.AddCommentBean;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.BandInfoBean;
import com.pelvavia.www.model.bean.BannerBean;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.CommentBean;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.HisBean;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.KeyBean;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.MoreInfoBean;
import com.pelvavia.www.model.bean.MyCommentBean;
import com.pelvavia.www.model.bean.MyMsgBean;
import com.pelvavia.www.model.bean.MyTiBean;
import com.pelvavia.www.model.bean.MyType;
import com.pelvavia.www.model.bean.NewTask;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.model.bean.PackageBean;
import com.pelvavia.www.model.bean.QdInfo;
import com.pelvavia.www.model.bean.RefreshTokenBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.SpBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.TixianBean;
import com.pelvavia.www.model.bean.Type;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.bean.UserTixianBean;
import com.pelvavia.www.model.http.HttpHelper;
import com.pelvavia.www.model.http.HttpResult;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DataHelper implements HttpHelper {

    /**
     * The sole delegate, assigned only in the constructor; if it is null, any forwarded call
     * throws NullPointerException when it dereferences this field.
     */
    private HttpHelper http;

    /**
     * Stores the reference without copying it, so any state inside that object is shared with
     * every other holder of it.
     */
    public DataHelper(HttpHelper http) {
        this.http = http;
    }


    /**
     * Each override returns exactly what the delegate returns. DataHelper never subscribes, so
     * when a request starts depends on the delegate's Flowable and on the caller's subscription.
     */
    @Override
    public Flowable<HttpResult<InitBean>> init(RequestBody requestBody) {
        return http.init(requestBody);
    }

    /**
     * login, register and wxLogin, and bind further down, all yield HttpResult<LoginBean>, so one
     * consumer type can handle all four responses.
     */
    @Override
    public Flowable<HttpResult<LoginBean>> login(RequestBody requestBody) {
        return http.login(requestBody);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> register(RequestBody requestBody) {
        return http.register(requestBody);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> wxLogin(RequestBody requestBody) {
        return http.wxLogin(requestBody);
    }

    @Override
    public Flowable<HttpResult<UserBean>> getUserInfo(RequestBody requestBody) {
        return http.getUserInfo(requestBody);
    }

    /**
     * The payload is a raw String, so this class offers no typed view of it; the same holds for
     * every String-typed call here.
     */
    @Override
    public Flowable<HttpResult<String>> getCode(RequestBody requestBody) {
        return http.getCode(requestBody);
    }

    /**
     * getCate, getChannel and channelEdit share the ChannelBean result type but reach separate
     * delegate methods, so changing one here does not affect the others.
     */
    @Override
    public Flowable<HttpResult<ChannelBean>> getCate(RequestBody requestBody) {
        return http.getCate(requestBody);
    }

    @Override
    public Flowable<HttpResult<NewsListBean>> getNewsList(RequestBody requestBody) {
        return http.getNewsList(requestBody);
    }

    /**
     * getAdList, getAd, getNewAd and localAd each carry a different element type (Type, ADBean,
     * MyType, SelfGuangBean), so their lists are not interchangeable.
     */
    @Override
    public Flowable<HttpResult<List<Type>>> getAdList(RequestBody requestBody) {
        return http.getAdList(requestBody);
    }

    /**
     * getTestList, search, getShiduan and hotList all produce HttpResult<List<NewTestBean>>, so
     * one list consumer can serve any of them.
     */
    @Override
    public Flowable<HttpResult<List<NewTestBean>>> getTestList(RequestBody requestBody) {
        return http.getTestList(requestBody);
    }

    @Override
    public Flowable<HttpResult<ContentBean>> getContent(RequestBody requestBody) {
        return http.getContent(requestBody);
    }

    /**
     * Returns a single CommentBean, whereas getMyComment returns a List<MyCommentBean>; the two
     * results have separate shapes.
     */
    @Override
    public Flowable<HttpResult<CommentBean>> getCommentList(RequestBody requestBody) {
        return http.getCommentList(requestBody);
    }

    @Override
    public Flowable<HttpResult<AddCommentBean>> getAddComment(RequestBody requestBody) {
        return http.getAddComment(requestBody);
    }

    /**
     * upvote and cancelUpvote are independent calls, and no vote state is kept here, so the effect
     * of their order or of a repeated call depends only on the delegate.
     */
    @Override
    public Flowable<HttpResult<String>> upvote(RequestBody requestBody) {
        return http.upvote(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> cancelUpvote(RequestBody requestBody) {
        return http.cancelUpvote(requestBody);
    }


    @Override
    public Flowable<HttpResult<String>> logout(RequestBody requestBody) {
        return http.logout(requestBody);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> bind(RequestBody requestBody) {
        return http.bind(requestBody);
    }

    @Override
    public Flowable<HttpResult<ChannelBean>> getChannel(RequestBody requestBody) {
        return http.getChannel(requestBody);
    }

    /**
     * collect and delCollect keep no local record either; each call is forwarded as made, even
     * when repeated.
     */
    @Override
    public Flowable<HttpResult<String>> collect(RequestBody requestBody) {
        return http.collect(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> delCollect(RequestBody requestBody) {
        return http.delCollect(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> search(RequestBody requestBody) {
        return http.search(requestBody);
    }

    /**
     * user, login_common, task, submit, localAd and gps take a url ahead of the body and pass it
     * through untouched. The caller chooses the target, and a bad value shows up only through the
     * delegate.
     */
    @Override
    public Flowable<HttpResult<String>> user(String url, RequestBody requestBody) {
        return http.user(url, requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> login_common(String url, RequestBody requestBody) {
        return http.login_common(url, requestBody);
    }

    /**
     * Shares the TaskBean result type with shareMoney, so code that reads one can read the other.
     */
    @Override
    public Flowable<HttpResult<TaskBean>> task(String url, RequestBody requestBody) {
        return http.task(url, requestBody);
    }

    /**
     * Returns a list of BannerBean; an empty list is forwarded as it is, with no default added.
     */
    @Override
    public Flowable<HttpResult<List<BannerBean>>> banner(RequestBody requestBody) {
        return http.banner(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> inviteCode(RequestBody requestBody) {
        return http.inviteCode(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> submit(String url, RequestBody requestBody) {
        return http.submit(url, requestBody);
    }

    @Override
    public Flowable<HttpResult<KeyBean>> hotkey(RequestBody requestBody) {
        return http.hotkey(requestBody);
    }

    @Override
    public Flowable<HttpResult<NewTask>> newGift(RequestBody requestBody) {
        return http.newGift(requestBody);
    }

    @Override
    public Flowable<HttpResult<IncomeBean>> income(RequestBody requestBody) {
        return http.income(requestBody);
    }

    /**
     * tixian yields only a String, whereas getTixianData and userTi return the structured
     * TixianBean and UserTixianBean.
     */
    @Override
    public Flowable<HttpResult<String>> tixian(RequestBody requestBody) {
        return http.tixian(requestBody);
    }

    @Override
    public Flowable<HttpResult<ShareBean>> getShare(RequestBody requestBody) {
        return http.getShare(requestBody);
    }

    @Override
    public Flowable<HttpResult<TaskBean>> shareMoney(RequestBody requestBody) {
        return http.shareMoney(requestBody);
    }

    @Override
    public Flowable<HttpResult<Devicebean>> device(RequestBody requestBody) {
        return http.device(requestBody);
    }

    /**
     * The RefreshTokenBean is not stored here, so whoever subscribes must keep the result.
     */
    @Override
    public Flowable<HttpResult<RefreshTokenBean>> refreshToken(RequestBody requestBody) {
        return http.refreshToken(requestBody);
    }

    /**
     * The element type is ContentBean's nested RecommendListBean, so these items share a type with
     * the recommendations inside a ContentBean.
     */
    @Override
    public Flowable<HttpResult<List<ContentBean.RecommendListBean>>> moreRecommend(RequestBody requestBody) {
        return http.moreRecommend(requestBody);
    }

    @Override
    public Flowable<HttpResult<GuangBean>> getGuang(RequestBody requestBody) {
        return http.getGuang(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> postLink(RequestBody requestBody) {
        return http.postLink(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<ADBean>>> getAd(RequestBody requestBody) {
        return http.getAd(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<MyType>>> getNewAd(RequestBody requestBody) {
        return http.getNewAd(requestBody);
    }

    /**
     * Unlike getAd and getNewAd, this call takes a caller-supplied url as well as the body.
     */
    @Override
    public Flowable<HttpResult<List<SelfGuangBean>>> localAd(String url,RequestBody requestBody) {
        return http.localAd(url,requestBody);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> getShiduan(RequestBody requestBody) {
        return http.getShiduan(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> reportAd(RequestBody requestBody) {
        return http.reportAd(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> hotList(RequestBody requestBody) {
        return http.hotList(requestBody);
    }

    @Override
    public Flowable<HttpResult<QdInfo>> qd(RequestBody requestBody) {
        return http.qd(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> phoneInfo(RequestBody requestBody) {
        return http.phoneInfo(requestBody);
    }

    /**
     * The url and body are forwarded in the same order they arrive; nothing here checks or builds
     * either one.
     */
    @Override
    public Flowable<HttpResult<String>> gps(String url, RequestBody requestBody) {
        return http.gps(url, requestBody);
    }

    @Override
    public Flowable<HttpResult<MoreInfoBean>> moreInfo(RequestBody requestBody) {
        return http.moreInfo(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<HisBean>>> getHis(RequestBody requestBody) {
        return http.getHis(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> noMore(RequestBody requestBody) {
        return http.noMore(requestBody);
    }

    @Override
    public Flowable<HttpResult<String>> dele(RequestBody requestBody) {
        return http.dele(requestBody);
    }

    @Override
    public Flowable<HttpResult<ChannelBean>> channelEdit(RequestBody requestBody) {
        return http.channelEdit(requestBody);
    }

    /**
     * bindAcc returns BandAccBean, while getBandData returns BandInfoBean; the two are distinct
     * types and are not mixed.
     */
    @Override
    public Flowable<HttpResult<BandAccBean>> bindAcc(RequestBody requestBody) {
        return http.bindAcc(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<MyCommentBean>>> getMyComment(RequestBody requestBody) {
        return http.getMyComment(requestBody);
    }

    /**
     * deleComment and dele are separate delegate calls with String payloads; one does not trigger
     * the other.
     */
    @Override
    public Flowable<HttpResult<String>> deleComment(RequestBody requestBody) {
        return http.deleComment(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<MyMsgBean>>> getMyMsg(RequestBody requestBody) {
        return http.getMyMsg(requestBody);
    }

    @Override
    public Flowable<HttpResult<List<MyTiBean>>> getTi(RequestBody requestBody) {
        return http.getTi(requestBody);
    }

    /**
     * Returns a single PackageBean; DataHelper passes through any error the delegate signals,
     * without catching it.
     */
    @Override
    public Flowable<HttpResult<PackageBean>> getPackage(RequestBody requestBody) {
        return http.getPackage(requestBody);
    }

    @Override
    public Flowable<HttpResult<TixianBean>> getTixianData(RequestBody requestBody) {
        return http.getTixianData(requestBody);
    }

    @Override
    public Flowable<HttpResult<BandInfoBean>> getBandData(RequestBody requestBody) {
        return http.getBandData(requestBody);
    }

    @Override
    public Flowable<HttpResult<SpBean>> getSp(RequestBody requestBody) {
        return http.getSp(requestBody);
    }

    @Override
    public Flowable<HttpResult<IsGzBean>> isGz(RequestBody requestBody) {
        return http.isGz(requestBody);
    }

    @Override
    public Flowable<HttpResult<UserTixianBean>> userTi(RequestBody requestBody) {
        return http.userTi(requestBody);
    }

    /**
     * Declared with the concrete ArrayList<String>, so the HttpHelper declaration must use that
     * same generic type; changing it to List would require changing both.
     */
    @Override
    public Flowable<HttpResult<ArrayList<String>>> adAc(RequestBody body) {
        return http.adAc(body);
    }
}
