/*
 * Gives each server call a named, typed entry point. Each method only forwards to WebApiProvider's
 * getRequest or postRequest, and the BaseCallback type parameter picks the bean the answer is
 * parsed into. Most methods take a finished URL; a few take a request bean plus a UrlConstants
 * address. Nothing is checked, retried or cached here, and results reach the caller only through
 * the callback's onSuccess or onFailure.
 */
package com.brivaro.global;

import com.brivaro.beans.request.AttentionR;
import com.brivaro.beans.request.CollectionReq;
import com.brivaro.beans.request.CommentReq;
import com.brivaro.beans.request.HomeFragDataR;
import com.brivaro.beans.request.RegisterR;
import com.brivaro.beans.request.SomeOneSpaceR;
import com.brivaro.beans.response.ActivityReviewResponse;
import com.brivaro.beans.response.AttentionRes.AttentionRes;
import com.brivaro.beans.response.BindPhoneNumRes;
import com.brivaro.beans.response.ChangePasswordQ;
import com.brivaro.beans.response.CheckIfIsUsefulNumQ;
import com.brivaro.beans.response.Collection.AddCollectionRes;
import com.brivaro.beans.response.Collection.CancelCollectionRes;
import com.brivaro.beans.response.ComfirmSignInResp;
import com.brivaro.beans.response.Comment.CommentRes;
import com.brivaro.beans.response.Comment.CommentsRes;
import com.brivaro.beans.response.CommentDataRes;
import com.brivaro.beans.response.DynamicAndCommonLoginQ;
import com.brivaro.beans.response.EveryDayTipRes;
import com.brivaro.beans.response.ExpApplyData.ExpApplyData;
import com.brivaro.beans.response.ExpDetailsData.ActivityDetailEntity;
import com.brivaro.beans.response.GetCheckCodeQ;
import com.brivaro.beans.response.Holder.HolderCommentRes;
import com.brivaro.beans.response.Holder.HolderMainRes;
import com.brivaro.beans.response.HolderRes;
import com.brivaro.beans.response.HomeData.ResultSCHUsers;
import com.brivaro.beans.response.HomeHolderRes;
import com.brivaro.beans.response.MainActivity2Res;
import com.brivaro.beans.response.MessageList.ChangePwdQ;
import com.brivaro.beans.response.MessageList.MessageListQ;
import com.brivaro.beans.response.MessageList.MessageListQ2;
import com.brivaro.beans.response.MessageList.MyAttentionQ;
import com.brivaro.beans.response.MessageList.MyOrganizationQ;
import com.brivaro.beans.response.MineSpaceDataQ;
import com.brivaro.beans.response.ReceivedTypeRes;
import com.brivaro.beans.response.RegisterQ;
import com.brivaro.beans.response.SignIn.CancelSignInRes;
import com.brivaro.beans.response.SignIn.SignInRes;
import com.brivaro.beans.response.SignInDetialResp;
import com.brivaro.beans.response.SortActivityResp;
import com.brivaro.beans.response.ThemeResp;
import com.brivaro.beans.response.WeixinPayBean;
import com.brivaro.callback.BaseCallback;

/**
 * The app's server calls. A String argument is the full URL (built by the caller, usually from
 * UrlConstants) and is fetched with GET. A request bean is sent as parameters named after its
 * fields, including the inherited accessToken.
 */
public class ApiProvider extends WebApiProvider {

    /** 密码登录 */
    public static void login(RegisterR req, BaseCallback<DynamicAndCommonLoginQ> cb) {
        // Password login and dynamic login send the same RegisterR bean and parse into the same
        // bean; only the address differs.
        getRequest(req, UrlConstants.COMMONLOGIN, cb);
    }

    /** 动态密码登录 */
    public static void dynamicLogin(RegisterR req, BaseCallback<DynamicAndCommonLoginQ> cb) {
        getRequest(req, UrlConstants.DYNAMICLOGIN, cb);
    }

    /** 修改个人资料 */
    public static void changeUserInfo(String url, BaseCallback<GetCheckCodeQ> cb) {
        // The URL already carries accessToken and the changed field as query text, as
        // SetBirthdayActivity builds it, so values must be URL-safe before they get here.
        getRequest(url, cb);
    }

    /** 取消消息 */
    public static void cancelMessage(String url, BaseCallback<ReceivedTypeRes> cb) {
        // Parsed into ReceivedTypeRes, the same bean the receive-type calls below use.
        getRequest(url, cb);
    }

    /** 检查手机号是否已注册 */
    public static void checkUserName(String url, BaseCallback<CheckIfIsUsefulNumQ> cb) {
        getRequest(url, cb);
    }

    /** 获取验证码 */
    public static void getCheckCode(String url, BaseCallback<GetCheckCodeQ> cb) {
        getRequest(url, cb);
    }

    /** 注册 */
    public static void register(RegisterR req, BaseCallback<RegisterQ> cb) {
        // Registration and password recovery reuse RegisterR, so the same bean fields go to both
        // addresses.
        getRequest(req, UrlConstants.REGISTERNEW, cb);
    }

    /** 找回密码 */
    public static void changePassword(RegisterR req, BaseCallback<ChangePasswordQ> cb) {
        getRequest(req, UrlConstants.CHANGEPASSWORD, cb);
    }

    /** 修改密码 */
    public static void ChangePWD(String url, BaseCallback<ChangePwdQ> cb) {
        // ChangePwdQ also carries the new access token, and this method does not store it
        // anywhere.
        getRequest(url, cb);
    }

    /** 删除消息 */
    public static void DeleteMessages(String url, BaseCallback<GetCheckCodeQ> cb) {
        getRequest(url, cb);
    }

    /** 我的消息 */
    public static void seekMessages(HomeFragDataR req, BaseCallback<MessageListQ2> cb) {
        // Same endpoint and request bean as seekMessages1; only the parse target differs
        // (MessageListQ2 here, MessageListQ there), so choose by the bean the screen reads.
        getRequest(req, UrlConstants.MYMESSAGES, cb);
    }

    /** 我的消息 */
    public static void seekMessages1(HomeFragDataR req, BaseCallback<MessageListQ> cb) {
        getRequest(req, UrlConstants.MYMESSAGES, cb);
    }

    /** 首页数据 */
    public static void getHomeData(HomeFragDataR req, BaseCallback<MainActivity2Res> cb) {
        // HomeFragDataR sends the page index as text along with the token.
        getRequest(req, UrlConstants.HOMEDATA, cb);
    }

    /** 每日小知识 */
    public static void getEveryDayTip(String url, BaseCallback<EveryDayTipRes> cb) {
        getRequest(url, cb);
    }

    /** 专题 */
    public static void getThemeData(String url, BaseCallback<ThemeResp> cb) {
        getRequest(url, cb);
    }

    /** 主办方信息 */
    public static void getHostInfo(String url, BaseCallback<HolderRes> cb) {
        getRequest(url, cb);
    }

    /** 主办方主页 */
    public static void getHostMainInfo(String url, BaseCallback<HolderMainRes> cb) {
        getRequest(url, cb);
    }

    /** 主办方评价 */
    public static void getHostCommentInfo(String url, BaseCallback<HolderCommentRes> cb) {
        getRequest(url, cb);
    }

    /** 首页主办方列表 */
    public static void getHomeHolder(String url, BaseCallback<HomeHolderRes> cb) {
        getRequest(url, cb);
    }

    /** 关注主办方 */
    public static void addOrganizationAttention(String url, BaseCallback<AttentionRes> cb) {
        // Following an organizer parses into AttentionRes, while unfollowing, below, uses the
        // plain GetCheckCodeQ.
        getRequest(url, cb);
    }

    /** 取消关注主办方 */
    public static void cancelOrganizationAttention(String url, BaseCallback<GetCheckCodeQ> cb) {
        getRequest(url, cb);
    }

    /** 关注的主办方 */
    public static void GETMyOrganizationAttention(String url, BaseCallback<MyOrganizationQ> cb) {
        getRequest(url, cb);
    }

    /** 关注/粉丝列表 */
    public static void GETMyAttention(String url, BaseCallback<MyAttentionQ> cb) {
        // One call serves both the followed and the follower lists; the URL decides which one
        // comes back.
        getRequest(url, cb);
    }

    /** 关注用户 */
    public static void payAttention(AttentionR req, BaseCallback<GetCheckCodeQ> cb) {
        // payAttention and myPayAttention hit the same address with the same AttentionR and differ
        // only in the callback's bean, AttentionRes being a subclass of GetCheckCodeQ. The cancel
        // pair below follows the same pattern.
        getRequest(req, UrlConstants.PAYATTENTION, cb);
    }

    /** 关注用户 */
    public static void myPayAttention(AttentionR req, BaseCallback<AttentionRes> cb) {
        getRequest(req, UrlConstants.PAYATTENTION, cb);
    }

    /** 取消关注用户 */
    public static void cancelAttention(AttentionR req, BaseCallback<GetCheckCodeQ> cb) {
        getRequest(req, UrlConstants.CANCELATTENTION, cb);
    }

    /** 取消关注用户 */
    public static void myCancelAttention(AttentionR req, BaseCallback<AttentionRes> cb) {
        getRequest(req, UrlConstants.CANCELATTENTION, cb);
    }

    /** 个人资料 */
    public static void getMineData(SomeOneSpaceR req, BaseCallback<MineSpaceDataQ> cb) {
        // Profile data is requested with a SomeOneSpaceR bean and parsed into MineSpaceDataQ.
        getRequest(req, UrlConstants.SOMEONESPACE, cb);
    }

    /** 已报名的用户 */
    public static void GetAllAppliedUsers(String url, BaseCallback<ResultSCHUsers> cb) {
        getRequest(url, cb);
    }

    /** 评论消息 */
    public static void getCommentData(String url, BaseCallback<CommentDataRes> cb) {
        // The comment calls take finished URLs and parse into different beans; commentFirst,
        // addMyComment and commentHolder share CommentRes.
        getRequest(url, cb);
    }

    /** 回复评论 */
    public static void commentFirst(String url, BaseCallback<CommentRes> cb) {
        getRequest(url, cb);
    }

    /** 评论活动 */
    public static void addMyComment(CommentReq req, BaseCallback<CommentRes> cb) {
        // One of only two POSTs here; the URL is derived from the bean's eaiId, so eaiId must be
        // set before the call.
        postRequest(req, UrlConstants.COMMENT(req.getEaiId()), cb);
    }

    /** 活动评论列表 */
    public static void getComments(String url, BaseCallback<CommentsRes> cb) {
        getRequest(url, cb);
    }

    /** 评价主办方 */
    public static void commentHolder(String url, BaseCallback<CommentRes> cb) {
        getRequest(url, cb);
    }

    /** 体验详情 */
    public static void getApplyDetails(String url, BaseCallback<ExpApplyData> cb) {
        getRequest(url, cb);
    }

    /** 活动详情 */
    public static void getActivityDetailById(String url, BaseCallback<ActivityDetailEntity> cb) {
        getRequest(url, cb);
    }

    /** 活动回顾 */
    public static void getActivityReviewById(String url, BaseCallback<ActivityReviewResponse> cb) {
        getRequest(url, cb);
    }

    /** 收藏活动 */
    public static void addCollection(CollectionReq req, BaseCallback<AddCollectionRes> cb) {
        // A POST whose address comes from activityId: new CollectionReq(12, token) posts to
        // ADDCOLLECTION(12), with activityId and accessToken as parameters, while a bean from the
        // empty constructor targets id 0.
        postRequest(req, UrlConstants.ADDCOLLECTION(req.getActivityId()), cb);
    }

    /** 取消收藏 */
    public static void cancelCollection(String url, BaseCallback<CancelCollectionRes> cb) {
        // Cancelling a collection is a GET on a finished URL, unlike adding one, which posts a
        // bean.
        getRequest(url, cb);
    }

    /** 取消报名 */
    public static void cancelSignIn(String url, BaseCallback<CancelSignInRes> cb) {
        getRequest(url, cb);
    }

    /** 报名 */
    public static void signIn(String url, BaseCallback<SignInRes> cb) {
        // Sign-up and its cancellation are plain GETs; the URL holds everything the server
        // receives.
        getRequest(url, cb);
    }

    /** 报名详情 */
    public static void getSignInDetail(String url, BaseCallback<SignInDetialResp> cb) {
        // SignInSuccessActivity calls this with UrlConstants.getSignInDetailUrl(easId).
        getRequest(url, cb);
    }

    /** 确认报名信息 */
    public static void getComfirmSignInInfo(String url, BaseCallback<ComfirmSignInResp> cb) {
        getRequest(url, cb);
    }

    /** 微信支付 */
    public static void weixinPay(String url, BaseCallback<WeixinPayBean> cb) {
        // Only fetches the payment parameters into WeixinPayBean; this method does nothing further
        // with them.
        getRequest(url, cb);
    }

    /** 分类活动列表 */
    public static void getSortActivities(String url, BaseCallback<SortActivityResp> cb) {
        getRequest(url, cb);
    }

    /** 绑定手机号 */
    public static void bindPhoneNum(String url, BaseCallback<BindPhoneNumRes> cb) {
        getRequest(url, cb);
    }

    /** 消息接收方式 */
    public static void getReceivedType(String url, BaseCallback<ReceivedTypeRes> cb) {
        getRequest(url, cb);
    }

    /** 修改消息接收方式 */
    public static void modifyReceivedType(String url, BaseCallback<ReceivedTypeRes> cb) {
        // Reading and changing the setting share one bean, so the answer to a change can be
        // handled the same way as the stored value.
        getRequest(url, cb);
    }
}
