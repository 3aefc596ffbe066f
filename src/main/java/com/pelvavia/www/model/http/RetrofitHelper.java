/*
 * Implements HttpHelper by forwarding each call to the injected HttpApi and returning its Flowable
 * unchanged, so this layer adds no threading, retries, caching or error mapping. Every request
 * takes the app's own bean RequestBody rather than the OkHttp type. A few methods also pass a
 * String info argument through as the first parameter. The single HttpApi instance is the only
 * state; injection sets it once and all methods share it. Adding an endpoint means adding it to
 * HttpHelper and HttpApi and writing one more forwarding method here.
 */
package com.pelvavia.www.model.http;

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
import com.pelvavia.www.model.http.api.HttpApi;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * No network work happens in this class; when a request runs and on which thread depends on the
 * Flowable HttpApi returns and on whoever subscribes to it.
 */
public class RetrofitHelper implements HttpHelper {

    /**
     * Set only by the constructor and read by every method; a null passed in would surface as a
     * NullPointerException on the first call, not at construction.
     */
    private HttpApi httpApi;

    /**
     * The constructor is package-private, so code outside this package gets instances through the
     * dependency graph or RetrofitHelper_Factory.
     */
    @Inject
    RetrofitHelper(HttpApi service) {
        this.httpApi = service;
    }

    @Override
    public Flowable<HttpResult<InitBean>> init(RequestBody body) {
        return httpApi.init(body);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> login(RequestBody body) {
        return httpApi.login(body);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> register(RequestBody body) {
        return httpApi.register(body);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> wxLogin(RequestBody body) {
        return httpApi.wxLogin(body);
    }

    @Override
    public Flowable<HttpResult<UserBean>> getUserInfo(RequestBody body) {
        return httpApi.getUserInfo(body);
    }

    @Override
    public Flowable<HttpResult<String>> getCode(RequestBody body) {
        return httpApi.getCode(body);
    }

    @Override
    public Flowable<HttpResult<ChannelBean>> getCate(RequestBody body) {
        return httpApi.getCate(body);
    }

    @Override
    public Flowable<HttpResult<NewsListBean>> getNewsList(RequestBody body) {
        return httpApi.getNewsList(body);
    }

    @Override
    public Flowable<HttpResult<List<Type>>> getAdList(RequestBody body) {
        return httpApi.getAdList(body);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> getTestList(RequestBody body) {
        return httpApi.getTestList(body);
    }

    @Override
    public Flowable<HttpResult<ContentBean>> getContent(RequestBody body) {
        return httpApi.getContent(body);
    }

    @Override
    public Flowable<HttpResult<CommentBean>> getCommentList(RequestBody body) {
        return httpApi.getCommentList(body);
    }

    @Override
    public Flowable<HttpResult<AddCommentBean>> getAddComment(RequestBody body) {
        return httpApi.getAddComment(body);
    }

    @Override
    public Flowable<HttpResult<String>> upvote(RequestBody body) {
        return httpApi.upvote(body);
    }

    @Override
    public Flowable<HttpResult<String>> cancelUpvote(RequestBody body) {
        return httpApi.cancelUpvote(body);
    }

    @Override
    public Flowable<HttpResult<String>> logout(RequestBody body) {
        return httpApi.logout(body);
    }

    @Override
    public Flowable<HttpResult<LoginBean>> bind(RequestBody body) {
        // bind forwards to HttpApi.BindPhone; the names differ between the two interfaces, so a
        // search for one will not find the other.
        return httpApi.BindPhone(body);
    }

    @Override
    public Flowable<HttpResult<ChannelBean>> getChannel(RequestBody body) {
        return httpApi.getChannel(body);
    }

    @Override
    public Flowable<HttpResult<String>> collect(RequestBody body) {
        return httpApi.collect(body);
    }

    @Override
    public Flowable<HttpResult<String>> delCollect(RequestBody body) {
        return httpApi.delCollect(body);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> search(RequestBody body) {
        return httpApi.search(body);
    }

    @Override
    public Flowable<HttpResult<String>> user(String info, RequestBody body) {
        // The info string goes to HttpApi as the first argument, ahead of the body; login_common,
        // task, submit, localAd and gps follow the same pattern.
        return httpApi.user(info, body);
    }

    @Override
    public Flowable<HttpResult<String>> login_common(String info, RequestBody body) {
        return httpApi.login_common(info, body);
    }

    @Override
    public Flowable<HttpResult<TaskBean>> task(String info, RequestBody body) {
        return httpApi.task(info, body);
    }


    @Override
    public Flowable<HttpResult<List<BannerBean>>> banner(RequestBody body) {
        return httpApi.banner(body);
    }

    @Override
    public Flowable<HttpResult<String>> inviteCode(RequestBody body) {
        return httpApi.inviteCode(body);
    }

    @Override
    public Flowable<HttpResult<String>> submit(String info, RequestBody body) {
        return httpApi.submit(info, body);
    }

    @Override
    public Flowable<HttpResult<KeyBean>> hotkey(RequestBody body) {
        // hotkey here forwards to hotKey on HttpApi; only the letter case differs.
        return httpApi.hotKey(body);
    }

    @Override
    public Flowable<HttpResult<NewTask>> newGift(RequestBody body) {
        return httpApi.newGift(body);
    }

    @Override
    public Flowable<HttpResult<IncomeBean>> income(RequestBody body) {
        return httpApi.income(body);
    }

    @Override
    public Flowable<HttpResult<String>> tixian(RequestBody body) {
        return httpApi.tixian(body);
    }

    @Override
    public Flowable<HttpResult<ShareBean>> getShare(RequestBody body) {
        return httpApi.getShare(body);
    }

    @Override
    public Flowable<HttpResult<TaskBean>> shareMoney(RequestBody body) {
        return httpApi.shareMoney(body);
    }

    @Override
    public Flowable<HttpResult<Devicebean>> device(RequestBody body) {
        return httpApi.device(body);
    }

    @Override
    public Flowable<HttpResult<RefreshTokenBean>> refreshToken(RequestBody body) {
        // This refreshToken returns an asynchronous Flowable with a typed RefreshTokenBean, unlike
        // the blocking refresh MyTokenInterceptor makes through HttpApiS with a JsonElement body.
        return httpApi.refreshToken(body);
    }

    @Override
    public Flowable<HttpResult<List<ContentBean.RecommendListBean>>> moreRecommend(RequestBody body) {
        // The result is the nested ContentBean.RecommendListBean type, the same element type a
        // ContentBean carries for recommendations.
        return httpApi.moreRecommend(body);
    }

    @Override
    public Flowable<HttpResult<GuangBean>> getGuang(RequestBody body) {
        return httpApi.getGuang(body);
    }

    @Override
    public Flowable<HttpResult<String>> postLink(RequestBody body) {
        return httpApi.postLink(body);
    }

    @Override
    public Flowable<HttpResult<List<ADBean>>> getAd(RequestBody body) {
        return httpApi.getAd(body);
    }

    @Override
    public Flowable<HttpResult<List<MyType>>> getNewAd(RequestBody body) {
        return httpApi.getNewAd(body);
    }

    @Override
    public Flowable<HttpResult<List<SelfGuangBean>>> localAd(String info, RequestBody body) {
        return httpApi.localAd(info, body);
    }


    @Override
    public Flowable<HttpResult<List<NewTestBean>>> getShiduan(RequestBody body) {
        return httpApi.getShiduan(body);
    }

    @Override
    public Flowable<HttpResult<String>> reportAd(RequestBody body) {
        return httpApi.reportAd(body);
    }

    @Override
    public Flowable<HttpResult<List<NewTestBean>>> hotList(RequestBody body) {
        return httpApi.hotList(body);
    }

    @Override
    public Flowable<HttpResult<QdInfo>> qd(RequestBody body) {
        return httpApi.qd(body);
    }

    @Override
    public Flowable<HttpResult<String>> phoneInfo(RequestBody body) {
        return httpApi.phoneInfo(body);
    }


    @Override
    public Flowable<HttpResult<String>> gps(String info, RequestBody body) {
        return httpApi.gps(info, body);
    }

    @Override
    public Flowable<HttpResult<MoreInfoBean>> moreInfo(RequestBody body) {
        return httpApi.moreInfo(body);
    }

    @Override
    public Flowable<HttpResult<List<HisBean>>> getHis(RequestBody body) {
        return httpApi.getHis(body);
    }

    @Override
    public Flowable<HttpResult<String>> noMore(RequestBody body) {
        return httpApi.noMore(body);
    }

    @Override
    public Flowable<HttpResult<String>> dele(RequestBody body) {
        return httpApi.dele(body);
    }

    @Override
    public Flowable<HttpResult<ChannelBean>> channelEdit(RequestBody body) {
        return httpApi.channelEdit(body);
    }

    @Override
    public Flowable<HttpResult<BandAccBean>> bindAcc(RequestBody body) {
        // bindAcc forwards to bandAcc on HttpApi, and its result type is BandAccBean, so the
        // interface and API names do not match.
        return httpApi.bandAcc(body);
    }

    @Override
    public Flowable<HttpResult<List<MyCommentBean>>> getMyComment(RequestBody body) {
        return httpApi.getMyComment(body);
    }

    @Override
    public Flowable<HttpResult<String>> deleComment(RequestBody body) {
        return httpApi.deleComment(body);
    }

    @Override
    public Flowable<HttpResult<List<MyMsgBean>>> getMyMsg(RequestBody body) {
        return httpApi.getMyMsg(body);
    }

    @Override
    public Flowable<HttpResult<List<MyTiBean>>> getTi(RequestBody body) {
        return httpApi.getTi(body);
    }

    @Override
    public Flowable<HttpResult<PackageBean>> getPackage(RequestBody body) {
        return httpApi.getPackage(body);
    }

    @Override
    public Flowable<HttpResult<TixianBean>> getTixianData(RequestBody body) {
        return httpApi.getTixianData(body);
    }

    @Override
    public Flowable<HttpResult<BandInfoBean>> getBandData(RequestBody body) {
        // getBandData forwards to getBandInfo on HttpApi and returns BandInfoBean.
        return httpApi.getBandInfo(body);
    }

    @Override
    public Flowable<HttpResult<SpBean>> getSp(RequestBody body) {
        return httpApi.getSp(body);
    }

    @Override
    public Flowable<HttpResult<IsGzBean>> isGz(RequestBody body) {
        return httpApi.isGz(body);
    }

    @Override
    public Flowable<HttpResult<UserTixianBean>> userTi(RequestBody body) {
        return httpApi.userTi(body);
    }

    @Override
    public Flowable<HttpResult<ArrayList<String>>> adAc(RequestBody body) {
        // This is the only method whose result type is a concrete ArrayList rather than a List.
        return httpApi.adAc(body);
    }



}
