/*
 * Holds the string constants used to build server requests: base addresses, action names in Method
 * and request field names in Params. The address constants are built by joining strings when the
 * class loads, so HOST_HOME, HOST_RECORD, HOST_WEB, HOST_READ and LOGO_URL all follow any change
 * to HOST, and PRESENT_FRIEND follows HOST_WEB in turn. The share constants repeat the host text
 * literally instead of deriving from HOST, so each must be edited on its own. Several constants
 * end in a path separator or an '=' so that a caller can append an id directly.
 */
package com.yq008.tinghua.bean;

public class API {
    /**
     * Each share prefix ends with 'uid/' or '?aid=', so the caller appends the user or item id
     * with no separator of its own.
     */
    public static final String HOST_SHARE = "http://p1.service.example/Home/Web/shareApp/uid/";
    public static final String HOST_SHARE_COURSE = "http://p1.service.example/Home/Web/course?aid=";
    public static final String HOST_SHARE_VIP = "http://p1.service.example/Home/Web/share?aid=";
    public static final String HOST_SHARE_AUDIO = "http://p1.service.example/Home/Web/PalyFree?aid=";
    public static final String HOST = "http://p1.service.example/";

    /**
     * These are static final joins of compile-time constants, so Java folds them into constants
     * and inlines them into calling classes; after changing HOST, those callers must be recompiled
     * too.
     */
    public static final String HOST_HOME = HOST + "Home/User/";
    public static final String HOST_RECORD = HOST + "Home/Web/userInfo/uid/";

    public static final String HOST_WEB = HOST + "Home/Web/";
    public static final String HOST_READ = HOST + "Home/Web/share/";

    /**
     * Expands to HOST + 'Home/Web/' + 'SendVip?id=', and the id is appended by the caller.
     */
    public static final String PRESENT_FRIEND = HOST_WEB + "SendVip?id=";


    public static final String LOGO_URL = HOST+"public/Home/img/log.png";


    /**
     * Action names, one string per server action. Most are not final, so they are not compile-time
     * constants and can be reassigned at run time. Only EXTEND_CODE, customerList, customer and
     * homeAds are final and get inlined into callers.
     */
    public static class Method {
        public static String userLogin = "login";                                  //登陆
        public static String verCode = "verCode";                                  //获取验证码
        public static String uRegister = "uRegister";                              //注册
        public static String uForgetPass = "uForgetPass";                          //忘记密码
        public static String agreeLink = "agreeLink";                                  //用户协议页面
        public static String uploadImg = "uploadImg";
        public static final String EXTEND_CODE = "checkInviter";                            //填写推广系们
        public static final String customerList = "customerColumn";                        //客户系列列表
        public static final String customer = "customerIndex";                             //客户系列首页
        public static String editInfo = "editInfo";                                  //更新头像



        public static String HOME_DATA = "home";                             // 首页列表
        public static String LIKE_DATA = "love";                             // 最近喜欢

        public static String LIST_COLUMN = "columnList";                 // 所有栏目
        public static String LIST_SUB = "subList";                         // 抖哪里列表


        public static String SHOVE = "shove";                               // 抖哪里列表

        public static String ONLINE_AUDIO = "details";                               // 详情页面
        public static String GET_MESSAGE = "getMessage";                               // 获取登录用户留言列表
        public static String SEND_MESSAGE = "userMessage";                               // 用户留言

        public static String GET_SHARE = "getShare";

        public static String COLLECT = "collect";
        public static String CANCEL_COLLECT = "cancelCollect";
        public static String BIND_PHONE = "bind_phone";

        public static String SHARE_SUCC = "succShare";
        public static String RECORD_LEARN = "recordLearnTime";

        public static String CLASS_INFO = "classInfo";
        public static String USER_PAY ="azPayVip" ;
        public static String EXCHANGE_CODE = "exchange";
        public static String SELECT_COLUM = "selectColumn";
        public static String SUBSCRIBE = "subscribe";
        public static String SEARCH_HOT_KEY = "getKeyWords";
        public static String SEARCH = "search";

        public static String GET_READ = "getRead";
        public static String GET_COLLECT = "getUserCollect";
        public static String GET_USER_INFO = "getUserInfo";
        public static String GET_USER_MEMBER = "getUserMenber";
        public static String LISTEN_ANY = "listen";
        public static String COIN_DETAILS = "getMoneyDetail";
        public static String COIN_WITHDRAW = "getWithdrawal";
        public static String COIN_EXCHANGE = "moneyExchange";
        public static String GET_BANK_LIST = "getUserBank";
        public static String ADD_BANK = "addUserBank";
        public static String GET_BANK_INFO = "getBankInfo";
        public static String WITHDRAW = "userWithdrawal";
        public static String GET_CONFIG = "getConfig";
        public static String GET_SYSTEM_MSG = "getSystemMsg";
        public static String BIND_OTHER_ACCOUNT = "bindingOtherLogin";
        public static final String homeAds = "advertPopup";
        public static String COMMIT_FEED = "feedback";
        public static String POP_ADS = "getPushMsg";
        public static String GET_MUSIC_LIST = "getArticleList" ;

    }

    /**
     * Request field names. The string values are the keys sent to the server and differ from the
     * Java names, for example pass maps to 'u_pswd' and EXTENSION to 'inviterMobile'.
     */
    public static class Params {
        public static String phone = "u_phone";
        public static String pass = "u_pswd";
        public static String codenum = "codenum";
        public static String head_pic = "head_pic";
        public static String user_id = "user_id";
        public static String type = "type";
        public static String EXTENSION = "inviterMobile";
    }
}
