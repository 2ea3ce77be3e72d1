/*
 * Builds the addresses the client sends to its backend, as string constants and static helper
 * methods that join a path and query onto a shared root. The root comes from the brivaro.server
 * system property or a fallback. Most paths sit under an extra "eft08/" segment held in SURL,
 * while the review page and the two payment addresses hang directly off the root. Constants ending
 * in "?" or "=" are prefixes that callers finish with their own query text, whereas the methods
 * return complete addresses. Methods that call BaseApplication.getAccessToken read the token on
 * every call, so each address carries the token current at that moment.
 */
package com.brivaro.global;

import android.net.Uri;

public class UrlConstants {
        // 主服务器地址
        // 服务器根地址，系统属性 brivaro.server 可指向别的服务器
        private static final String SSURL = System.getProperty("brivaro.server", "http://www.app-backend.example/");
        private static final String SURL = SSURL + "eft08/";
        private static final String SURL_SHARE = SSURL + "eft08/";//分享的地址单独配置
        /**
         * 获取最新版本信息
         */
        public static final String SURL_UPDATE = SSURL + "download/version.xml";
        /**
         * 登录
         */
        public static final String COMMONLOGIN = SURL + "user/login?";
        public static final String HOMEDATA = SURL + "index/queryIndex?";
        /**
         * 动态密码登录
         */
        public static final String DYNAMICLOGIN = SURL + "user/captchasLogin?";
        /**
         * 获取验证码
         */
        public static final String GETCHECKCODE = SURL + "user/accessLoginCode?phone=";
        /**
         * 注册
         */
        public static final String REGISTERNEW = SURL + "user/register?";
        /**
         * 用户退出
         */
        public static final String LOGINOUT = SURL + "user/loginOut";
        /**
         * 活动
         */
        public static final String ACTLIST = SURL + "activity/list?";
        /**
         * 活动申请
         */
        public static String EXPAPPLY(String eaiId) {
            // The id becomes a path segment, not a query parameter: EXPAPPLY("7") yields SURL +
            // "activity/7", the same path that GETACTIVITYDETAILSBYID builds before adding the
            // token as a query.
            return SURL + "activity/" + eaiId;
        }
        public static final String EXPDETAILS = SURL + "experience/queryExperienceDetail?";
        /**
         * 活动报名 取消报名
         */
        public static final String SIGNUP = SURL + "sch/list?";
        /**
         * 删除报名
         */
        public static final String DSIGNUP = SURL + "sch/changeActivityScheduled?";
        public static final String CHANGEPASSWORD = SURL + "user/changePassword?";
        public static final String BAIDUSTATICMAP = "http://api.map.baidu.com/staticimage?";
        /**
         * 修改用户信息,需要的参数放在url后面，最好先将参数用utf8加密
         */
        public static String changeUserInfo(String params) {
            // params is inserted verbatim after the "?", so the caller supplies the whole query
            // already joined with "&", for example "accessToken=t&nickname=x".
            return SURL + "user/changeUserInfo?" + params;
        }	
        		
        /**
         * 修改头像，headSrc参数为头像的路径
         */
        public static final String ChANGEHEADPHOTO(String headSrc) {
            // This and CHANGE_LOCATION hit the same changeUserInfo endpoint as
            // changeUserInfo(String), differing only in which single field follows the token;
            // headSrc is appended as given.
            return SURL + "user/changeUserInfo?" + "accessToken=" + BaseApplication.getAccessToken() + "&headSrc="
                    + headSrc;
        }
        /**
         * 修改位置信息，参数为区县，需要utf8编码
         * @param areaid
         * @return
         */
        public static final String CHANGE_LOCATION(String areaid) {
            return SURL + "user/changeUserInfo?" + "accessToken=" + BaseApplication.getAccessToken() + "&areaid="
                    + areaid;
        }
        /**
         * 获取所有省份列表
         */
        public static final String GET_ALL_PROVINCE = SURL + "province/all";
        /**
         * 获取省下面的所有市
         * 
         * @param provinceid
         * @return
         */
        public static final String GET_ALL_CITIES(String provinceid) {
            return SURL + "province/findByProvinceid?provinceid=" + provinceid;
        }
        /**
         * 
         * 获取市下面的所有区县
         * 
         * @param cityid
         * @return
         */
        public static String GET_CITY_AREA(String cityid) {
            return SURL + "province/findByCityid?cityid=" + cityid;
        }
        public static final String MYMESSAGES = SURL + "user/queryUserMessage?";
        public static final String PAYATTENTION = SURL + "attention/attention?";
        public static final String SOMEONESPACE = SURL + "user/queryUserInfo?";
        /**
         * 个人空间第一个参数为页索引
         */
        public static final String MYSPACE(int type, String accessToken) {
            // MYSPACE(2, "t") gives SURL + "user/queryUserInfoOwn?indexPage=2&accessToken=t".
            return SURL + "user/queryUserInfoOwn?indexPage=" + type + "&accessToken=" + accessToken;
        }
        public static final String OTHERSPACE(String senderUsername, int type, String accessToken) {
            // Only the username goes through Uri.encode, so an "&", a space or Chinese text in it
            // stays inside one parameter; the page and token are inserted as they are.
            return SURL + "user/queryUserInfo?username=" + Uri.encode(senderUsername) + "&indexPage=" + type + "&accessToken="
                    + accessToken;
        }
        public static final String CANCELATTENTION = SURL + "attention/removeAttention?";
        public static final String UPLOADHEADICON = SURL + "file/up";
        /**
         * 删除所有的消息，需要加上accessToken参数
         */
        public static final String DeleteMESSAGES = SURL + "user/deleteUserMessage?accessToken=";
        public static final String BAOMING = SURL + "sch/insertScheduled?accessToken=";
        public static final String GETALLAPPLIEDUSERS(long type, int eaiId) {
            // The long first argument fills pageIndex: GETALLAPPLIEDUSERS(1, 42) gives SURL +
            // "sch/querySCHUserInfo?pageIndex=1&eaiId=42&accessToken=" followed by the current
            // token.
            return SURL + "sch/querySCHUserInfo?pageIndex=" + type + "&eaiId=" + eaiId + "&accessToken="
                    + BaseApplication.getAccessToken();
        }
        public static final String GETACTIVITYDETAILSBYID(int id, String accessToken) {
            return SURL + "activity/" + id + "?accessToken=" + accessToken;
        }
        public static String GETACTIVITYREVIEWBYID(int eaiId) {
            return SURL + "activity/findActivityReviewDetails?eaiId=" + eaiId;
        }
        public static final String ADDCOLLECTION(int activityId) {
            // The activity id is a path segment and no token is added here, unlike
            // CANCELCOLLECTION, which carries both the token and the id as query parameters.
            return SURL + "user/" + activityId + "/collection";
        }
        public static final String CANCELCOLLECTION(int activityId, String accessToken) {
            return SURL + "user/removeCollection?accessToken=" + accessToken + "&eaiId=" + activityId;
        }
        public static final String COMMENT(int eaiId) {
            return SURL + "activity/" + eaiId + "/comment";
        }
        /**
         * The caller appends the username directly; nothing here encodes it.
         */
        public static final String CHECKPHONE = SURL + "user/findByUsername?username=";
        public static final String ChangPWD = SURL + "user/changeUserPassword?";
        /**
         * 第三方登录接口 token：第三方返回的token值 headUrl:用户头像链接
         * nickname:昵称，需要进行中文打包成16进制再传过去 type:类型，微信为1，qq为2，微博为3
         */
        public static String OTHER_LOGIN_USER(String Uid, String Token, String HeadUrl, String NickName, int Type) {
            // Every argument is joined as given, in the order uid, token, headUrl, nickname, type;
            // the trailing "" adds nothing to the result.
            return SURL + "user/otheLoginUser?uid=" + Uid + "&token=" + Token + "&headUrl=" + HeadUrl + "&nickname="
                    + NickName + "&type=" + Type + "";
        }
        /**
         * 活动达人列表接口
         * 
         * @param issuerId:活动发布者的ID
         * @param issuerType:发布者类型
         * @param pageIndex:页数
         * @param issuerUn:发布者姓名
         * @return
         */
        public static String queryHolderInfo(int issuerId, int issuerType, int pageIndex, String issuerUn) {
            // The parameter order is issuerId, issuerType, the token read at call time, pageIndex,
            // then issuerUn as given.
            return SURL + "activity/queryAuthentication?issuerId=" + issuerId + "&issuerType=" + issuerType + ""
                    + "&accessToken=" + BaseApplication.getAccessToken() + "&pageIndex=" + pageIndex + "&issuerUn="
                    + issuerUn;
        }
        public static String getSURL() {
            return SURL;
        }
        public static String getSSURL() {
            return SSURL;
        }
        public static String getShareSURL() {
            // Returns its own field, which is built the same way as SURL.
            return SURL_SHARE;
        };
        /**
         * bindPhoneNum:绑定手机的时候拼接
         * @param phoneNum
         * @return
         */
        public static String bindPhoneNum(String phoneNum){
        	return UrlConstants.getSURL()+"user/changeBindPhone?accessToken="+BaseApplication.getAccessToken()+"&phone="+phoneNum;
        }
        /**
         * getCommentToMe 拼接收到回复的列表的url
         * @param pageIndex
         * @return
         */
        public static String getCommentToMe(int pageIndex){
        	// getCommentToMe, getCommentFromMe and getCommentAttentioned differ only in the
        	// endpoint; each puts the token first and the page number as indexPage.
        	return getSURL()+"user/queryResCommentList?accessToken="+BaseApplication.getAccessToken()+"&indexPage="+pageIndex;
        }
        /**
         *  getCommentFromMe：拼接已回复评论列表的url
         * @param pageIndex
         * @return
         */
        public static String getCommentFromMe(int pageIndex){
        	return getSURL()+"user/queryResMyCommentList?accessToken="+BaseApplication.getAccessToken()+"&indexPage="+pageIndex;
        }
        
        /**
         * 评论的关注url
         * @param pageIndex
         * @return
         */
        public static String getCommentAttentioned(int pageIndex){
        	return getSURL()+"user/queryResMyAttenionCommentList?accessToken="+BaseApplication.getAccessToken()+"&indexPage="+pageIndex;
        }
        /**
         * getReceivedType 获得接收消息的方式
         * @return
         */
        public static String getReceivedType(){
        	return getSURL()+"user/queryUserReceiveType?accessToken="+BaseApplication.getAccessToken();
        }
        /**
         * modifyReceivedType 修改接受评论消息的方式
         * @param type
         * @return
         */
        public static String modifyReceivedType(int type){
        	// The type number is sent unchecked as receiveType; getReceivedType reads the current
        	// setting from the same user path.
        	return getSURL()+"user/modifyUserReceiveType?accessToken="+BaseApplication.getAccessToken()+"&receiveType="+type;
        }
        /**
         * cancelMessage 取消已关注评论信息
         * @param eacId
         * @param eclId
         * @return
         */
        public static String cancelMessage(int eacId,int eclId){
        	return getSURL()+"user/deleteComment?accessToken="+BaseApplication.getAccessToken()+"&eacId="+eacId+"&eclId="+eclId;
        }
        /**
         * 获取主题的url
         * @param etoid
         * @return
         */
        public static String getThemeUrl(long etoid){
        	// Unlike most builders here, this one adds no token and takes a long id, sent as
        	// etoId.
        	return getSURL()+"theme/queryTheme?etoId="+etoid;
        }
        /**
         * getSignInDetailUrl 获得报名详情页的url
         * @param easId 报名的唯一id
         * @return
         */
        public static String getSignInDetailUrl(int easId){
        	return getSURL()+"sch/querySchDetails?accessToken="+BaseApplication.getAccessToken()+"&easId="+easId;
        }
        /**
         * 确认报名信息页面的URL
         * @param easId
         * @return
         */
        public static String comfirmSignInInfoUrl(int easId){
        	return getSURL()+"sch/querySchPayInfo?accessToken="+BaseApplication.getAccessToken()+"&easId="+easId;
        }
        /**
         * 回顾页面的url
         * @param id
         * @return
         */
        public static String reviewFragmentUrl(int id){
        	// Built on SSURL, so it skips the "eft08/" segment, and the query sits after "#", in
        	// the fragment, which is not sent to the server: reviewFragmentUrl(3) ends in
        	// "wap_page/review.html#?id=3".
        	return SSURL+"wap_page/review.html#?id="+id;
        }
        /**
         * 支付宝支付url
         * @param easId
         * @return
         */
        public static String alipayUrl(int easId){
        	// Like weixinPayUrl, this uses the root SSURL rather than SURL, with easId first and
        	// the token second.
        	return SSURL+"alipay/startWapAlipay?easId="+easId+"&accessToken="+BaseApplication.getAccessToken();
        }
        /**
         * 微信支付url
         * @param easId
         * @return
         */
        public static String weixinPayUrl(int easId){
        	return SSURL+"wxpay/getWxPayPackage?easId="+easId+"&accessToken="+BaseApplication.getAccessToken();
        }
}
