/*
 * Holds the server host, port, web application path and the endpoint paths the app calls, and
 * hands the first three to BaseURLConst through its overrides. Endpoint constants are relative
 * paths starting with "/", some with a query string already attached such as "?code=home", and are
 * joined to the base address by concatAction. The SHOW_SHARE_* constants are instead full
 * addresses ending in "id=" or "aid=", to which an id is appended to form a link for sharing.
 */
package com.yq008.tinghua.addNewVersion.request;

import com.alnelin.common.requests.BaseURLConst;

public class URLConst extends BaseURLConst {

    /**
     * 请求的域名,服务号、端口号
     */
    private static final String GET_DOMAIN = "media.sample-app.example";
    /**
     * Port returned by getPort, alongside GET_DOMAIN from getDomain and APP_NAME from
     * getApplicationName.
     */
    private static final int GET_PORT = 81;

    /**
     * Relative upload path with its query string already included; getImageUploadUrl returns it
     * unchanged.
     */
    private static final String UPLOAD_IMG_ACTION = "/app/users/uploadPic?dir=users&isTumb=1";
    /**
     * web访问的服务名称
     */
    private static final String APP_NAME = "index.php/APP";
    /**
     * 获取首页音频列表信息
     */
    public static final String GET_AUDIO_PAGE_LIST = "/Player2/getList";

    /**
     * 记录音频点击次数
     */
    public static final String ADD_CLICK_RECORD = "/Player/addClick";

    /**
     * 获取音频详情信息
     */
    public static final String GET_AUDIO_DETIALS_URL = "/Player/get";

    /**
     * 添加收藏
     */
    public static final String COLLECT_URL = "/Collect/add";

    /**
     * 添加下载记录
     */
    public static final String DOWN_LOAD_RECORD_URL = "/Download/add";

    /*********************************************************** 首页的请求地址 ****************************************************************************/
    /**
     * 获取首页综合列表信息
     */
    public static final String GET_HOME_ALL_DATA_URL = "/Index/getIndexAll";

    /*********************************************************** 接口文档中的地址 ****************************************************************************/
    /**
     * 获取轮播图
     */
    public static final String GET_COMMON_BANNER_URL = "/Banner/getlist";

    /**
     * 获取黑马列表信息
     */
    public static final String GET_BLACK_HORSE_URL = "/Horse/getList";

    /**
     * 获取kang专辑列表信息
     */
    public static final String GET_KANGMEI_LIST_URL = "/Kang/getList";

    /**
     * 获取kang列表更多信息
     */
    public static final String GET_KANGMEI_MORE_LIST_URL = "/Kang/getCategoryList";

    /**
     * 获取接龙详情信息
     */
    public static final String GET_LEADER_DETAILS_URL = "/Lead/getLead";
    /**
     * 获取黑马详情信息
     */
    public static final String GET_BLACK_HORSE_DETAILS_URL = "/Horse/getHorse";
    /**
     * 获取留言文章详情
     */
    public static final String GET_MESSAGE_ARTICLE_URL = "/Message/get";
    /**
     * Same path as GET_MESSAGE_ARTICLE_URL, so both names reach one endpoint.
     */
    public static final String GET_MESSAGE_INFO_URL = "/Message/get";
    /**
     * 获取幽默详情的音频列表
     */
    public static final String GET_WITTY_AUDIO_URL = "/Zhu/getVoicePageList";
    /**
     * 获取幽默详情的图文
     */
    public static final String GET_WITTY_TUWEN_URL = "/Zhu/getArticlePageList";
    /**
     * 得到幽默详情的信息
     */
    public static final String GET_WITTY_DETAILS_URL = "/Zhu/getArticleDetail";
    /**
     * 留言的点赞请求
     */
    public static final String MESSAGE_PRESS_LIKE_URL = "/Message/agree";
    /**
     * 获取幽默音频详情
     */
    public static final String GET_WITTY_AUDIO_DETAILS_URL = "/Zhu/getVoiceDetail";
    /**
     * 分享楼层信息
     */
    public static final String SHARE_INFO_URL = "/Share/get";
    /**
     * 恭贺信息默认显示的数据,别传参数就得到的是默认的
     */
    public static final String GET_LEADER_SHOW_DATA_URL = "/Lead/getNewVoicePageList";
    /**
     * 获取全部的恭贺的分类信息
     */
    public static final String GET_LEADER_SHOW_MORE_DATA_URL = "/Lead/getAllLeadPageList";
    /**
     * 得到黑马的更多信息全部
     */
    public static final String GET_BLACK_HORSE_MORE_URL = "/Horse/getAll";

    /**
     * 获取首页的轮播信息
     */
    public static final String GET_CUSTOM_HOME_BANNER_URL = "/Banner/getlist?code=home";

    /**
     * 得到首页的中间部分的图标信息
     */
    public static final String GET_CUSTOM_HOME_CENTER_ICON_URL = "/Module/getlist";

    /**
     * 得到首页的中间部分的列表信息
     */
    public static final String GET_CUSTOM_HOME_CENTER_LIST_URL = "/Index/getTopList";

    public static final String GET_CUSTOM_HOME_URL = "/Index/getIndexTopList";

    /**
     * 获取首页的轮播信息
     */
    public static final String GET_CUSTON_BANNER_URL = "/Banner/getlist?code=home";

    /**
     * 获取首页展示黑马列表信息
     */
    public static final String GET_CUSTON_BLACK_URL = "/Index/getHorseTopList";

    /**
     * 获取首页展示家族姓列表信息
     */
    public static final String GET_CUSTON_FAMILY_URL = "/Index/getFamilyTopList";

    /**
     * 获取首页展示kang列表信息
     */
    public static final String GET_CUSTON_KANGMEI_URL = "/Index/getKangTopList";

    /**
     * 获取首页展示leader列表信息
     */
    public static final String GET_CUSTON_LEADER_URL = "/Index/getLeadTopList";

    /**
     * 获取首页展示witty列表信息
     */
    public static final String GET_CUSTON_WITTY_URL = "/Index/getZhuTopList";

    /**
     * 获取幽默的轮播信息
     */
    public static final String GET_WITTY_HOME_URL = "/Banner/getlist?code=zhu";

    /**
     * 获取家族姓的分类列表信息
     */
    public static final String GET_SHOW_FAMILY_MORE_LIST_URL = "/Family/getCategoryList";
    /**
     * 获取家族姓列表信息
     */
    public static final String GET_FAMILY_SHOW_LIST = "/Family/getList";
    /**
     * 用于把文章分享出去
     * 此处仅仅是提供类似于下面的地址,并不是一个get或者post请求地址
     */
    public static final String SHOW_SHARE_URL = "http://media.sample-app.example/index.php/SHARE/Index/index?id=";

    /**
     * 记录分享次数
     */
    public static final String SHARE_RECORD_URL = "/Share/add";

    /**
     * 分享连续音频
     */
    public static final String SHOW_SHARE_AUDIO_PLAY_URL = "http://media.sample-app.example/index.php/APP/PlayShot/PlayShot?aid=";

    /**
     * 获得音频的个数总数
     */
    public static final String GET_AUDIO_NUM_URL = "/Zhu/getVoiceCount";

    /**
     * 分享恭贺的信息
     */
    public static final String SHOW_SHARE_LEADER_URL = "http://media.sample-app.example/index.php/SHARE/Index/linxiu?id=";

    /**
     * These three overrides only return the constants above; concatAction obtains the combined
     * base through getBaseURL.
     */
    @Override
    public String getApplicationName() {
        return APP_NAME;
    }

    @Override
    public String getDomain() {
        return GET_DOMAIN;
    }

    @Override
    public int getPort() {
        return GET_PORT;
    }

    /**
     * 拼接基础地址和接口路径,保证两者之间只有一个斜杠
     */
    @Override
    public String concatAction(String action) {
        // Joins the base and the action with exactly one slash between them, whichever side
        // carries it. For example, "APP/" + "/Player/get" and "APP" + "Player/get" both give
        // "APP/Player/get". A null action throws at startsWith.
        StringBuilder sb;
        String base = getBaseURL();
        if (action.startsWith("/")) {
            if (base.endsWith("/")) {
                // Both sides carry a slash, so the action's leading one is dropped to avoid "//".
                action = action.substring(1, action.length());
                sb = new StringBuilder(base + action);
            } else {
                sb = new StringBuilder((base + action));
            }
        } else if (base.endsWith("/")) {
            sb = new StringBuilder(base + action);
        } else {
            // Neither side carries a slash, so one is inserted; an empty action yields the base
            // plus "/".
            sb = new StringBuilder(base + "/" + action);
        }
        return sb.toString();
    }

    @Override
    public String getImageUploadUrl() {
        return UPLOAD_IMG_ACTION;
    }

    @Override
    public String getAudioUploadUrl() {
        return null;
    }
}
