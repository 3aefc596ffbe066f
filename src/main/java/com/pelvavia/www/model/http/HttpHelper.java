/*
 * Declares the app's server API as asynchronous calls, each taking the project's own
 * model.bean.RequestBody rather than OkHttp's RequestBody class. Each returns a Flowable of
 * HttpResult that carries a typed payload. Several calls (user, gps, task, localAd, submit,
 * login_common) also take a String path. Results fit a MySubscriber, a ResourceSubscriber whose
 * onError maps an ApiException code from HttpCode to a user message or a logout or login action.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers depend only on this contract, so the endpoint layer behind it can change without
 * touching them.
 */
public interface HttpHelper {
    //初始化
    Flowable<HttpResult<Devicebean>> device(RequestBody body);

    /**
     * Yields a LoginBean, the same payload type as login, register and bind.
     */
    Flowable<HttpResult<LoginBean>> wxLogin(RequestBody body);

    /**
     * One of the path-taking calls; its payload is a plain String rather than a bean.
     */
    Flowable<HttpResult<String>> user(String path, RequestBody body);


    /**
     * Payload is a single SpBean.
     */
    Flowable<HttpResult<SpBean>> getSp(RequestBody body);

    //初始化
    Flowable<HttpResult<InitBean>> init(RequestBody body);

    //请求验证码
    Flowable<HttpResult<String>> getCode(RequestBody body);

    //邀请码
    Flowable<HttpResult<String>> inviteCode(RequestBody body);

    //上传gps
    Flowable<HttpResult<String>> gps(String path,RequestBody body);

    // 登陆
    Flowable<HttpResult<LoginBean>> login(RequestBody body);

    //注册
    Flowable<HttpResult<LoginBean>> register(RequestBody body);

    //绑定
    Flowable<HttpResult<LoginBean>> bind(RequestBody body);

    // login_information
    Flowable<HttpResult<String>> phoneInfo(RequestBody body);

    //banner
    Flowable<HttpResult<List<BannerBean>>> banner(RequestBody body);

    //channel/post
    Flowable<HttpResult<ChannelBean>> channelEdit(RequestBody body);


    //user POST
    Flowable<HttpResult<UserBean>> getUserInfo(RequestBody body);


    /**
     * Emits a list of NewTestBean, the same item type as getTestList, getShiduan and search, so
     * one list handler can serve all four.
     */
    Flowable<HttpResult<List<NewTestBean>>> hotList(RequestBody body);

    /**
     * Same payload shape as hotList; only the request body tells the two apart.
     */
    Flowable<HttpResult<List<NewTestBean>>> getTestList(RequestBody body);

    /**
     * Also a NewTestBean list, like hotList and getTestList.
     */
    Flowable<HttpResult<List<NewTestBean>>> getShiduan(RequestBody body);


    /**
     * Payload is a single QdInfo object.
     */
    Flowable<HttpResult<QdInfo>> qd(RequestBody body);


    //获取新手任务奖励
    Flowable<HttpResult<NewTask>> newGift(RequestBody body);

    //分享赚钱
    Flowable<HttpResult<TaskBean>> shareMoney(RequestBody body);

    //任务
    Flowable<HttpResult<TaskBean>> task(String path, RequestBody body);

    /**
     * Unlike the NewTestBean calls, this yields one NewsListBean object rather than a List.
     */
    Flowable<HttpResult<NewsListBean>> getNewsList(RequestBody body);

    /**
     * ContentBean nests RecommendListBean, which is also the item type that moreRecommend returns
     * in a list.
     */
    Flowable<HttpResult<ContentBean>> getContent(RequestBody body);

    //更多推荐
    Flowable<HttpResult<List<ContentBean.RecommendListBean>>> moreRecommend(RequestBody body);


    //频道
    Flowable<HttpResult<ChannelBean>> getChannel(RequestBody body);

    /**
     * Payload is a single IncomeBean.
     */
    Flowable<HttpResult<IncomeBean>> income(RequestBody body);

    //提现信息
    Flowable<HttpResult<TixianBean>> getTixianData(RequestBody body);
    //绑定账户
    Flowable<HttpResult<BandAccBean>> bindAcc(RequestBody body);
    //绑定信息
    Flowable<HttpResult<BandInfoBean>> getBandData(RequestBody body);

    //提现
    Flowable<HttpResult<String>> tixian(RequestBody body);

    //个人信息
    Flowable<HttpResult<MoreInfoBean>> moreInfo(RequestBody body);
    //热门搜索
    Flowable<HttpResult<KeyBean>> hotkey(RequestBody body);
    //搜索
    Flowable<HttpResult<List<NewTestBean>>> search(RequestBody body);

    //我的评论
    Flowable<HttpResult<List<MyCommentBean>>> getMyComment(RequestBody body);


    //删除评论
    Flowable<HttpResult<String>> deleComment(RequestBody body);

    //点赞
    Flowable<HttpResult<String>> upvote(RequestBody body);

    //取消点赞
    Flowable<HttpResult<String>> cancelUpvote(RequestBody body);

    //评论列表
    Flowable<HttpResult<CommentBean>> getCommentList(RequestBody body);

    //评论
    Flowable<HttpResult<AddCommentBean>> getAddComment(RequestBody body);

    //请求屏蔽关键词  新
    Flowable<HttpResult<List<MyType>>> getNewAd(RequestBody body);

    //请求评论的关键词  旧
    Flowable<HttpResult<List<Type>>> getAdList(RequestBody body);


    /**
     * Returns a list of ADBean, a different type from getNewAd (MyType) and getAdList (Type).
     */
    Flowable<HttpResult<List<ADBean>>> getAd(RequestBody body);

    //屏蔽评论的关键词
    Flowable<HttpResult<ArrayList<String>>> adAc(RequestBody body);

    /**
     * Takes a path as well as a body and yields a list of SelfGuangBean, whereas getGuang yields
     * one GuangBean.
     */
    Flowable<HttpResult<List<SelfGuangBean>>> localAd(String path, RequestBody body);

    //屏蔽举报的关键词
    Flowable<HttpResult<String>> reportAd(RequestBody body);


    //收藏
    Flowable<HttpResult<String>> collect(RequestBody body);

    //取消收藏
    Flowable<HttpResult<String>> delCollect(RequestBody body);



    //删除
    Flowable<HttpResult<String>> dele(RequestBody body);

    /**
     * Payload is a list of HisBean.
     */
    Flowable<HttpResult<List<HisBean>>> getHis(RequestBody body);

    //积分  钥匙
    Flowable<HttpResult<PackageBean>> getPackage(RequestBody body);

    //消息通知主界面
    Flowable<HttpResult<List<MyMsgBean>>> getMyMsg(RequestBody body);

    /**
     * A single GuangBean, as opposed to the SelfGuangBean list from localAd.
     */
    Flowable<HttpResult<GuangBean>> getGuang(RequestBody body);


    //获取参考信息
    Flowable<HttpResult<List<MyTiBean>>> getTi(RequestBody body);

    //提现参考信息
    Flowable<HttpResult<UserTixianBean>> userTi(RequestBody body);

    /**
     * Yields a ChannelBean, the same type as getChannel and channelEdit.
     */
    Flowable<HttpResult<ChannelBean>> getCate(RequestBody body);

    //分享参数
    Flowable<HttpResult<ShareBean>> getShare(RequestBody body);

    //添加链接
    Flowable<HttpResult<String>> postLink(RequestBody body);

    //登出
    Flowable<HttpResult<String>> logout(RequestBody body);

    //不再推送
    Flowable<HttpResult<String>> noMore(RequestBody body);

    //是否关注
    Flowable<HttpResult<IsGzBean>> isGz(RequestBody body);

    /**
     * Path-taking call whose payload is only a String.
     */
    Flowable<HttpResult<String>> submit(String path, RequestBody body);

    /**
     * Takes a path and yields a String payload, whereas login, register, bind and wxLogin yield a
     * LoginBean.
     */
    Flowable<HttpResult<String>> login_common(String path, RequestBody body);


    //刷新token
    Flowable<HttpResult<RefreshTokenBean>> refreshToken(RequestBody body);

}
