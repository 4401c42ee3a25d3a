/*
 * Holds, as constants grouped by feature, the server paths and fixed settings the app's network
 * code refers to. Most entries are paths beginning with '/', which Retrofit resolves against the
 * host root of the base URL. The qq group holds full URLs instead, and the WeiBo group holds scope
 * names, a relative authorize path and numeric error codes. StatusCode lists the string codes
 * found in the server's JSON 'code' field, and the response converter compares against two of
 * them.
 */
package com.belviria.guoxue.api;

public class APIs {

    /**
     * Read once at class load from the 'guoxue.api' system property, falling back to the default
     * given; setting the property after the class has loaded has no effect.
     */
    public static final String BASE_URL = System.getProperty("guoxue.api", "http://203.0.113.9");
    /**
     * Reads the same property with the same default, so it always equals BASE_URL.
     */
    public static final String BASE_URL2 = System.getProperty("guoxue.api", "http://203.0.113.9");

    /**
     * Paths that return upload tokens for audio and image files.
     */
    public static class TestCode {

        //上传音频
        public static final String UP_AUDIO = "/getTokenForAudio.do";
        //上传图片
        public static final String UP_IMAGE = "/getTokenForImage.do";

    }
    /**
     * These are compared with the string 'code' field of server JSON, so they are strings, not
     * ints. The converter keeps "200" and "401" replies whole and reduces any other code to code
     * plus message.
     */
    public static class StatusCode {
        public static String STATUS_OK="200";//成功操作
        public static String STATUS_EXITS="300";//已经存在
        public static String STATUS_NOT_COMPLETE="401";//参数不完整
        public  static  String STATUS_ERRPR="502";//错误
        public  static  String STATUS_ERRPR400="400";
        public  static  String STATUS_ERRPR402="402";
    }

    /**
     * 用户接口
     */
    public static final class User {
        /**
         * Account paths for login, SMS, password change, registration and third-party account
         * creation.
         */
        public static final String login = "/User/login.do";
        public static final String sendSMS = "/User/sendMessage.do";
        public static final String modifyPassword = "/User/modifyPassword.do";
        public static final String register = "/User/createUserByTel.do";
        public static final String thirdPartLogin = "/User/createUserByAccount.do";
        public static final String modifyUserName = "/User/createUserName.do";
        //发送短信,登录前调用
        public static final String sendSmsBeforeLogin = "/User/sendSmsBeforeLogin.do";
        //发送短信,登录后调用
        public static final String sendSmsAfterLogin = "/User/sendSmsAfterLogin.do";
        public static final String jieChu = "/User/modifyTel.do?";
    }

    public static final class Chant {
        /**
         * Reading-plan paths, plus an advertisement list path that lives under /advertisement.
         */
        public static final String postProgress = "/Read/planCommit.do";
        public static final String getChantProgress = "/Read/getProgress.do";
        public static final String getPlans = "/Read/getPlans.do";
        public static final String adavertsement = "/advertisement/getAdvertisementList.do";

    }

    /**
     * 阿里OSS接口
     */
    public static final class AliOSS {
        /**
         * getOSSKey and getOSSToken are server paths for storage credentials, while endpoint and
         * bucketName describe the storage service itself and are not server paths.
         */
        public static final String getOSSKey = "/getTokenForUrl.do";
        //用于生成OSS token
        public static final String getOSSToken = "/getToken.do";

        /**
         * Can be overridden by the 'guoxue.oss' system property, which is read once at class load.
         */
        public static final String endpoint = System.getProperty("guoxue.oss", "http://oss-cn-hangzhou.aliyuncs.com");


        public static final String bucketName = "example-oss-bucket";

        /**
         * Sits under /Util rather than with the token paths, yet is grouped here with the OSS
         * settings.
         */
        public static final String getKey = "/Util/getKey.do";
    }

    /**
     * 公共接口
     */
    public static final class Common {
        //检查更新接口
        public static final String checkUpdate = "/publish/checkForUpdate.do";
        //更新包下载接口
        public static final String getUpdateList = "/publish/downloadForUpdate.do";
    }

    /**
     * 支付接口
     */
    public static final class Pay {

        //获取订单信息
        public static final String getOrderInfo = "/pay/getOrderInfo.do";
        //支付宝回调地址
        public static final String callBackAliPay = "/pay/callBackAliPay";

    }

    /**
     * 我的作品
     */
    public static final class Works {

        /**
         * Reuses the user-info path instead of a works-specific one.
         */
        public static final String getMyWorks = "/User/getUserInfo.do";
    }

    /**
     * 活动模块
     */
    public static final class Campaign {
        /**
         * Stage configuration, plus the shop's buy and list paths.
         */
        public static final String getStageConf = "/Stage/getStageConf.do";
        public static final String buyGoods = "/shop/buyShopGoods.do";
        public static final String getMall = "/shop/getPropertyConfigList.do";
    }

    /**
     * 我的模块
     */
    public static final class My {
        /**
         * Largest group: profile data, tapes, comments, photos, follows, collections, recharge,
         * gifts and account changes, all under /User, /Read, /shop or /pay.
         */
        public static final String getBasicInfo = "/User/getPersonalInfo.do";
        public static final String getMyCount = "/User/getMyCount.do";
        public static final String tapesCommit = "/Read/tapesCommit.do";
        public static final String getTapesDetails = "/User/getTapes.do";
        public static final String gaiSign = "/User/modifyPersionSignature.do";
        public static final String pingLunList = "/User/getTapesComment.do";
        public static final String pingLun = "/User/upComment.do";
        public static final String zhiDing = "/User/tapesTop.do";
        public static final String getOtherFriends = "/User/getUsersInfo_byAccounts.do";
        public static final String laHei = "/User/addBlacker.do";
        public static final String juBao = "/User/tapesReport.do";
        public static final String uploadPhotoKey = "/User/uploadPhotos.do";
        public static final String getPhotoList = "/User/getPhotosList.do";
        public static final String changePhoto = "/User/changePhotoStatus.do";
        public static final String delUserTapes = "/User/delUserTapes.do";


        /**
         * cancelFollowed points at the cancelFriend path, not a follow-specific one.
         */
        public static final String checkFollowed = "/User/checkFollowed.do";
        public static final String cancelFollowed = "/User/cancelFriend.do";


        /**
         * Commit, delete and list paths for collect-and-transfer entries.
         */
        public static final String collectAndTransferCommit = "/User/collectAndTransferCommit.do";
        public static final String deleteCollectAndTransfer = "/User/deleteCollectAndTransfer.do";
        public static final String getCollect = "/User/collectAndTransferList.do";
        /**
         * The coin list and getWXpay sit in this group, not with Pay.getOrderInfo.
         */
        public static final String getRecharge = "/shop/getCoinsList.do";
        public static final String getWXpay = "/pay/getWXOrderInfo.do";
        public static final String bindTel = "/User/bindTel.do";
        public static final String bindAccount = "/User/bindAccount.do";
        public static final String giveGives = "/shop/giveAway.do";
        public static final String getGiftList = "/shop/giveAwayUidList.do";
        public static final String getMyPack = "/shop/getInventoryList.do";
        public static final String getDetails = "/shop/giveAwayList.do";

        /**
         * Path for cancelling the account.
         */
        public static final String cancelAccount = "/User/cancelAccount.do";

        public static final String getNickName = "/User/getUsersInfo_byIds.do";

        public static final String changeSex = "/User/modifySex.do";

        public static final String changeNickName = "/User/modifyNickName.do";

        public static final String changeDistrict = "/User/modifyDistrict.do";

        public static final String getUserTapesInfo = "/User/getUserTapesInfo.do";

        public static final String searchUser = "/User/searchAssociatedUsers_nameLike.do";

        public static final String changePass = "/User/changePass.do";

        public static final String feedBack = "/User/feedBack.do";

    }

    /**
     * 聊天模块
     */
    public static final class Chat {
        /**
         * Blacklist, follow, search and friend-list paths; follow shares the addFriend path.
         */
        public static final String getBlack = "/User/getBlackUsers.do";
        public static final String follow = "/User/addFriend.do";
        public static final String searchFriend = "/Util/searchFromApp.do";
        public static final String cancelBlack = "/User/cancelBlacker.do";
        public static final String getFriendList = "/User/getAssociatedUsers.do";

    }

    /**
     * 测试
     */
    public static final class Test {
        /**
         * Repeats My.getMyCount's path under a separate name.
         */
        public static final String getMyCount = "/User/getMyCount.do";

    }
    /**
     * Full URLs on the QQ graph host rather than paths; used as a Retrofit path, a full URL
     * replaces the base URL entirely.
     */
    public static final class qq {
        public static final String getOpenid       ="https://graph.qq.com/oauth2.0/me";
        public static final String getAccessToken ="https://graph.qq.com/oauth2.0/authorize";
        /**
         * Permission scope name, not a path.
         */
        public static final String email ="email";
    }
    public static final class Master {
        //获取经典阅读书籍列表
        public static final String getGoodBookList = "/Read/getGoodBookList.do";
        //获取书籍详情
        public static final String getGoodBook = "/Read/getGoodBook.do";
        //获取经典书籍章节列表
        public static final String getGoodBookChapterList = "/Read/getGoodBookChapterList.do";
        //确认用户使用书籍
        public static final String getBookRecordCommit = "/Read/GoodBookRecordCommit.do";
        //获取书籍模糊查询条件
        public static final String getGoodBookListSearch = "/Read/getGoodBookListSearch.do";
        //个人地区排名查询
        public static  final  String getLocalRank ="/Util/getLocalRank.do";
        //个人总排名查询
        public static  final  String getTolalRank="/Util/getTotalRank.do";

    }
    /**
     * Permission scope names, an authorize path and error codes.
     */
    public static final class WeiBo {
        public static final String direct_messages_read ="direct_messages_read";
        public static final String friendships_groups_read ="friendships_groups_read";
        public static final String friendships_groups_write ="friendships_groups_write";
        public static final String direct_messages_write ="direct_messages_write";
        public static final String invitation_write ="invitation_write";
        public static final String statuses_to_me_read ="statuses_to_me_read";
        public static final String   email ="email";
        /**
         * Relative, so it needs the Weibo host as its base, such as the one retrofitWeibo sets.
         */
        public static final String authorize="/oauth2/authorize";
        /**
         * Ints, unlike StatusCode's strings; the numbers are kept exactly as given.
         */
        public static final class Error_code{
            public static final int Insufficient_app_permissions=10014;
            public static final int access_denied =10032;
        }
    }
    /**
     * Path that fetches the user's own push messages.
     */
    public static final class Push {
        //个人推送信息
        public static final String getPersonPush = "/User/getPersonPush.do";
    }

}
