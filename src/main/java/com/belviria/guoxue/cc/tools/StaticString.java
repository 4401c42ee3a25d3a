/*
 * Groups constant values in inner classes by purpose: login types by name, numeric account types,
 * string keys for phone and user data, verification-code request types, associated-user type codes
 * and upload file types. Nothing here holds shared state or runs logic.
 */
package com.belviria.guoxue.cc.tools;

public class StaticString {

    /**
     * The inner classes are not static, but their members are compile-time constants, so code
     * reads them as StaticString.Local_Login_Type.QQ without any instance.
     */
    public class Local_Login_Type {
        public static final String QQ = "QQ";
        public static final String Wechat = "Wechat";
        public static final String SinaWeibo = "SinaWeibo";
    }

    public class Net_Login {
        private String interFace = "getUsersInfo_byAccounts.do";
        //1表示手机登陆 2表示QQ 3表示微信邮箱 4表示Weibo 5表示快速登录
        public static final int ACCOUNTS_TYPE_TEL = 1;
        public static final int ACCOUNTS_TYPE_QQ = 2;
        public static final int ACCOUNTS_TYPE_WeiXin = 3;
        public static final int ACCOUNTS_TYPE_SinaWeibo = 4;
        public static final int ACCOUNTS_TYPE_Quick = 5;
    }

    /**
     * Some key strings differ from their constant names (URL is "headUrl", CURRENT_PHONE is
     * "newPhone"), so code must use the constants, not the names, for keys to match.
     */
    public class Local_Mobile_Infor {
        public static final String TYPE       = "type";
        public static final String PHONE      = "phone";
        public static final String CODE       = "code";
        public static final String PWD        = "pwd";
        public static final String BINDTEL    = "bindTel";
        public static final String URL        = "headUrl";
        public static final String OLD_PHONE  = "oldPhone";
        public static final String CURRENT_PHONE  = "newPhone";//当前手机
        public static final String JIE_CHU  = "jieChu";
    }


    public class Net_Mobile_Message_Check {

        /**
         * The register type is 1, while the phone binding, number change and password codes sit
         * apart at 102 to 104.
         */
        public static final int MOBILE_BIND_CHANGE_NUMBER =103;    //绑定更换手机-获取更换手机的验证码
        public static final int MOBILE_BIND_NUMBER        =102;    //绑定手机-获取手机验证码
        public static final int TYPE_REGISTER             =1;    //注册-获取注册验证码
        public static final int MOBILE_CHANGE_PASSWORLD   =104;    //找回密码
    }

    public class Local_ChooseRoleCativity {
        public static final String ID = "userId";
        public static final String NICK = "nick";
        public static final String BOY = "boy";

    }



    public class Net_GetAssociatedUsers{
        private String interFace = "/User/getAssociatedUsers.do";

        /**
         * Type codes here are strings, unlike the int account types in Net_Login.
         */
        public  static final String TYPE_1 = "1";//亲友
        public  static final String TYPE_2 = "2";//关注
    }

    public class Net_SearchAssociatedUsers{
        private String interFace = "/User/searchAssociatedUsers_nameLike.do";

        /**
         * Codes "1" and "2" match those in Net_GetAssociatedUsers; "3" exists only for search.
         */
        public static final String TYPE_1 = "1";//亲友
        public static final String TYPE_2 = "2";//关注
        public static final String TYPE_3 = "3";//同学
    }



    public class Local_UpFileType{
        public static final String PNG = "PNG";
        public static final String MP3 = "MP3";
    }



}
