/*
 * Sends the app's content and interaction calls to a backend and turns the JSON replies into
 * beans. Each public method makes one call to the inherited process, passing a result callback, an
 * endpoint path, the caller's what code, and the request parameters as alternating name and value
 * arguments. The callbacks put their parsed bean, bean list or string in res.obj, and most do so
 * only when res.isSuccessful is true. Paged methods also record the caller's page index in
 * res.addtional before the request goes out, and most methods read the current user id from
 * Preferences at call time rather than keeping any state of their own.
 */
package com.yq008.tinghua.addNewVersion.request;

import android.os.Handler;

import com.alnelin.common.requests.impl.HandlerRequestImpl;
import com.alnelin.common.utils.ALog;
import com.alnelin.common.utils.Response;
import com.alnelin.jsonparser.model.JSONObject;
import com.yq008.tinghua.addNewVersion.bean.AudioListBean;
import com.yq008.tinghua.addNewVersion.bean.AudioPlayBean;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseBean;
import com.yq008.tinghua.addNewVersion.bean.BlackHorseDetailsBean;
import com.yq008.tinghua.addNewVersion.bean.CustomBean;
import com.yq008.tinghua.addNewVersion.bean.CustomIcon;
import com.yq008.tinghua.addNewVersion.bean.KangMeiBean;
import com.yq008.tinghua.addNewVersion.bean.LeaderDetailsBean;
import com.yq008.tinghua.addNewVersion.bean.LeaderShowBean;
import com.yq008.tinghua.addNewVersion.bean.NewBannerBean;
import com.yq008.tinghua.addNewVersion.bean.NewCustomHomeBean;
import com.yq008.tinghua.addNewVersion.bean.SelectMessageBean;
import com.yq008.tinghua.addNewVersion.bean.ShareBean;
import com.yq008.tinghua.addNewVersion.bean.ShowFamilyBean;
import com.yq008.tinghua.addNewVersion.bean.TuWenBean;
import com.yq008.tinghua.addNewVersion.bean.WittyDetailsBean;
import com.yq008.tinghua.databean.AudioBean;
import com.yq008.tinghua.music.utils.Preferences;

import okhttp3.OkHttpClient;

/**
 * Holds no fields, and every method is a thin wrapper over process from BaseRequest, so calls can
 * be made in any order and each one stands alone.
 */
public class CustomRequest extends BaseRequest {
    /**
     * The Handler goes straight to BaseRequest; this class never uses it directly.
     */
    public CustomRequest(Handler handler) {
        super(handler);
    }

    //获取首页数据
    public void getHomeAllData(int what) {
        // Loads the whole home screen payload in one call and maps the data object to a single
        // NewCustomHomeBean. Unlike most methods here, it sets res.obj without first checking
        // res.isSuccessful.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                // Logs the full JSON reply at error level, so the payload shows up in the logs
                // even on a normal reply.
                ALog.e("获取首页的整体数据----------------》" + result);
                res.obj = result.getJSONObject("data").createObject(NewCustomHomeBean.class);

            }

        }, "/Index/getIndexAll", what, "uid", Preferences.getUserId());
    }

    // 发送播放记录
    public void addClick(String id, int what) {
        // Fire-and-forget call: EmptyProcessResult parses nothing, so this class never fills
        // res.obj, and the caller learns only what process reports under the what code.
        process(new HandlerRequestImpl.EmptyProcessResult(), "/Player/addClick", what, "uid", Preferences.getUserId(), "id", id);
    }

    // 获取音频数量
    public void getAudioNumUrl(int what) {
        // Fetches two counters from the Zhu section and packs them into a WittyDetailsBean, which
        // serves here only as a carrier and is not built by createObject.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                // On an unsuccessful reply nothing is read from result, so a reply without a data
                // object never reaches getJSONObject.
                if (res.isSuccessful) {
                    // Both counts are read as strings from the same data object and stored
                    // unchanged; no numeric parsing happens here.
                    String count = result.getJSONObject("data").getString("count");
                    String count2 = result.getJSONObject("data").getString("count2");
                    WittyDetailsBean bean = new WittyDetailsBean();
                    bean.setCount(count);
                    bean.setCount2(count2);
                    res.obj = bean;
                    ALog.e("获取音频数量----------------》" + result);
                }
            }

        }, "/Zhu/getVoiceCount", what, "uid", Preferences.getUserId());
    }

    //音频详情
    public void getAudioDetails(String aid, String userId, int what) {
        // Unlike most methods, the user id comes from the userId argument rather than Preferences,
        // so the caller chooses whose view of the audio item is fetched.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", " 获取音频详情  添加到播放页面----------->" + result);
                    res.obj = result.getJSONObject("data").createObject(AudioPlayBean.class);
                }
            }
        }, "/Player/get", what, "id", aid, "userId", userId);
    }

    //收藏
    public void collectAudioUrl(String userId, String aid, int what) {
        // The reply's data.result value goes into res.obj as a plain string for the caller to
        // interpret. The user id is the argument, and the audio id is sent under the name
        // articleId.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                ALog.e("收藏接口----------------》" + result);
                res.obj = result.getJSONObject("data").getString("result");
            }
        }, "/Collect/add", what, "userId", userId, "articleId", aid);
    }


    /**
     * 语音首页 获取分页列表
     *
     * @param currentIndex 当前页
     * @param what
     */
    public void getWittyAudioUrl(int currentIndex, int what) {
        // The server page is one-based while currentIndex is zero-based. With currentIndex 0 the
        // request carries page 1, and res.addtional keeps 0 so the caller can tell a first page
        // from a later one.
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取音频分页列表---------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(AudioBean.class);
                }
            }

            // onRequestBefore runs through the ProcessResultExtension hook before the call is
            // sent. Storing the index on this Response ties it to this request, so the value is
            // still there when the result arrives.
            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Zhu/getVoicePageList", what, "userId", Preferences.getUserId(), "page", currentIndex + 1);
    }

    /**
     * 获取分页列表
     *
     * @param page 当前页
     * @param what
     */
    public void getAudioPageList(String id, int page, int what) {
        // Here page is sent as given, with no plus one, and res.addtional holds the same number,
        // so callers must pass the server's own page number rather than a zero-based index. The
        // data field is an array, so res.obj becomes a list of AudioListBean.
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取音频列表页面的列表数据---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(AudioListBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                // Keeping the same number that the request carries lets the caller match a reply
                // to the page it asked for.
                res.addtional = page;
            }
        }, "/Player2/getList", what, "uid", Preferences.getUserId(), "page", page, "id", id);
    }

    /**
     * Fetches one Zhu article by id and maps data to a WittyDetailsBean; the parameter p is always
     * sent as the constant 1.
     */
    public void getWittyDetailsUrl(String id, int what) {
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", " 妙语连珠详情  图文--------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(WittyDetailsBean.class);
                }
            }

        }, "/Zhu/getArticleDetail", what, "uid", Preferences.getUserId(), "id", id, "p", 1);
    }

    /**
     * Same shape as getWittyDetailsUrl but against the voice detail path. Both results use
     * WittyDetailsBean, so the caller tells them apart by its what code.
     */
    public void getWittyAudioDetailsUrl(String id, int what) {
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "妙语连珠详情  音频--------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(WittyDetailsBean.class);
                }
            }

        }, "/Zhu/getVoiceDetail", what, "uid", Preferences.getUserId(), "id", id, "p", 1);
    }

    /**
     * Pages the Zhu article list. As with the other zero-based pagers, currentIndex 2 requests
     * page 3 and leaves 2 in res.addtional. data is an object and is mapped to one TuWenBean
     * rather than a list.
     */
    public void getWittyTuwenUrl(int currentIndex, int what) {
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取图文分页列表---------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(TuWenBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Zhu/getArticlePageList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1);
    }

    // 公共 banner
    public void getCommonBannerUrl(String code, int what) {
        // The code argument chooses the banner slot; data is an array turned into NewBannerBean
        // items.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取 公共 banner------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(NewBannerBean.class);
                }
            }

        }, "/Banner/getlist", what, "uid", Preferences.getUserId(), "code", code);
    }

    // 妙语连珠获取banner
    public void getWittyHomeUrl(int what) {
        // Same endpoint as getCommonBannerUrl, but the code is fixed inside the path as a query
        // string, while uid is passed to process as a separate parameter.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取妙语连珠的首页数据------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(NewBannerBean.class);
                }
            }

        }, "/Banner/getlist?code=zhu", what, "uid", Preferences.getUserId());
    }

    /**
     * 首页回显接口
     *
     * @param what
     */
    public void getCustomHomeUrl(int what) {
        // Fetches the top block of the customised home page and maps data to a single CustomBean.
        // The log line runs after the mapping, so a mapping exception skips it.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    res.obj = result.getJSONObject("data").createObject(CustomBean.class);
                    ALog.e("BaseRequest", "获取定制首页的数据--------------------->" + result);
                }
            }

        }, "/Index/getIndexTopList", what, "uid", Preferences.getUserId());
    }


    /**
     * Pages the leader voice list. currentIndex is zero-based and sent plus one, the raw index
     * goes into res.addtional, and data is read as an array of LeaderShowBean.
     */
    public void getLeaderShowData(int currentIndex, int what) {
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取领袖风采的数据---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(LeaderShowBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Lead/getNewVoicePageList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1);
    }

    /**
     * 获取领袖风采栅栏的数据
     *
     * @param currentIndex
     * @param what
     */
    public void getLeaderShowMoreUrl(int currentIndex, int what) {
        // Same bean type and paging rule as getLeaderShowData but a different endpoint, so the
        // caller can handle both lists with the same code.
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取领袖风采栅栏的数据---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(LeaderShowBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Lead/getAllLeadPageList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1);
    }

    /**
     * 定制首页 banner
     *
     * @param what
     */
    public void getCustomHomeBannerUrl(int what) {
        // Banner for the customised home page, with its code fixed in the path in the same way as
        // getWittyHomeUrl.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "定制页面  banner------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(NewBannerBean.class);
                }
            }

        }, "/Banner/getlist?code=home", what, "uid", Preferences.getUserId());
    }

    /**
     * 定制首页的分类图标
     *
     * @param what
     */
    public void getCustomHomeCenterIconUrl(int what) {
        // Loads the category icon row; each element of the data array becomes a CustomIcon.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "定制页面  分类icon------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(CustomIcon.class);
                }
            }

        }, "/Module/getlist", what, "uid", Preferences.getUserId());
    }

    // 定制中间列表
    public void getCustomHomeCenterListUrl(int what) {
        // Maps an array to a list of CustomBean, whereas getCustomHomeUrl maps an object to a
        // single CustomBean. Callers must cast res.obj according to which method they called.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "定制页面  中间的列表------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(CustomBean.class);
                }
            }

        }, "/Index/getTopList", what, "uid", Preferences.getUserId());
    }

    /**
     * Fetches one leader entry by id, with p fixed at 1, and maps data to a LeaderDetailsBean.
     */
    public void getLeaderDetailsUrl(String id, int what) {
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取领袖详情页------------>" + result);
                    res.obj = result.getJSONObject("data").createObject(LeaderDetailsBean.class);
                }
            }

        }, "/Lead/getLead", what, "uid", Preferences.getUserId(), "id", id, "p", 1);
    }

    /**
     * 康美：
     */
    public void getKangMeiList(int what) {
        // Unpaged list: no page parameter is sent, and data is read as an array of KangMeiBean.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取康美页面的数据------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(KangMeiBean.class);
                }
            }

        }, "/Kang/getList", what, "uid", Preferences.getUserId());
    }

    /**
     * 获取康美的子列表
     */
    public void getKangMeiMoreListUrl(String id, int currentIndex, int what) {
        // Paged sublist for one category id. The reply's data is an object mapped to a single
        // KangMeiBean rather than a list, so the page's entries are carried inside that bean. Page
        // numbers follow the zero-based index plus one rule.
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取康美子列表---------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(KangMeiBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Kang/getCategoryList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1, "id", id);
    }

    /**
     * 获取家人秀的列表
     *
     * @param what
     */
    public void getFamilyShowList(int what) {
        // Unpaged list of ShowFamilyBean, built the same way as getKangMeiList.
        process(new HandlerRequestImpl.ProcessResult() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取家人秀的数据------------>" + result);
                    res.obj = result.getJSONArray("data").createObjects(ShowFamilyBean.class);
                }
            }
        }, "/Family/getList", what, "uid", Preferences.getUserId());
    }

    /**
     * 获取家人秀的子列表
     *
     * @param currentIndex 当前页
     * @param what
     */
    public void getShowFamilyMoreListUrl(String id, int currentIndex, int what) {
        // Same structure as getKangMeiMoreListUrl for the Family section: currentIndex 0 sends
        // page 1, and data is an object mapped to one ShowFamilyBean.
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取家人秀子列表---------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(ShowFamilyBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Family/getCategoryList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1, "id", id);
    }

    /**
     * 获取黑马营地的列表
     *
     * @param currentIndex 当前页
     * @param what
     */
    public void getBlackHorseUrl(int currentIndex, int what) {
        // Pages the Horse list. data is an array of BlackHorseBean, and the zero-based index is
        // kept in res.addtional.
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取黑马营地  列表---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(BlackHorseBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Horse/getList", what, "uid", Preferences.getUserId(), "page", currentIndex + 1);
    }

    /**
     * 获取黑马营地栅栏的列表
     *
     * @param currentIndex 当前页
     * @param what
     */
    public void getBlackHorseMoreUrl(int currentIndex, int what) {
        // Same as getBlackHorseUrl but against the getAll path, and it returns the same bean type.
        process(new HandlerRequestImpl.ProcessResultExtension() {
            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取黑马营地栅栏  列表---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(BlackHorseBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Horse/getAll", what, "uid", Preferences.getUserId(), "page", currentIndex + 1);
    }

    /**
     * 编写图文类的留言
     */
    public void WriteMessageArticleUrl(String back_book, String id, String userId, int what) {
        // Posts a comment on an article. The callback only logs, so this class leaves res.obj
        // unset. Two values go under the name userId, the stored user id first and the userId
        // argument second; how a repeated name is read is up to the server.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                ALog.e("BaseRequest", "编写留言Article ------------ >" + result);
            }

        }, "/Message/pub", what, "userId", Preferences.getUserId(), "userId", userId, "articleId", id, "message",
                back_book);
    }

    /**
     * 编写课程类的留言
     */
    public void WriteMessageCourseUrl(String back_book, String id, String userId, int what) {
        // Same post as WriteMessageArticleUrl, but keyed by courseId and using EmptyProcessResult
        // instead of a logging callback. The repeated userId name is sent the same way.
        process(new HandlerRequestImpl.EmptyProcessResult(), "/Message/pub", what, "userId", Preferences.getUserId(),
                "userId", userId, "courseId", id, "message", back_book);
    }

    /**
     * 获取分享单篇文章的用户
     *
     * @param id
     * @param currentIndex
     * @param what
     */
    public void getShareArticleUrl(String id, int currentIndex, String userId, int what) {
        // Pages the users who shared one article. The stored user id is sent twice, once as userId
        // and once as uid, with the article id as articleId.
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取分享的会员  Article---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(ShareBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Share/get", what, "userId", Preferences.getUserId(),
                "uid", Preferences.getUserId(), "page", currentIndex + 1, "articleId", id);
    }

    /**
     * 查询消息
     *
     * @param id           文章id
     * @param currentIndex 当前页数
     * @param what
     */
    public void getMessageArticleUrl(String id, int currentIndex, String userId, int status, int what) {
        // Pages comments on an article, filtered by status, which is sent as type. The stored user
        // id and the userId argument both go under userId. currentIndex 1 sends page 2 and stores
        // 1 in res.addtional.
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取图文类的留言信息  Article---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(SelectMessageBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Message/get", what, "userId", Preferences.getUserId(),
                "page", currentIndex + 1, "articleId", id, "userId", userId, "type", status);
    }

    /**
     * 查询消息
     *
     * @param id           课程id
     * @param currentIndex 当前页数
     * @param what
     */
    public void getMessageCourseUrl(String id, int currentIndex, String userId, int status, int what) {
        // Mirrors getMessageArticleUrl with courseId in place of articleId. Both produce a list of
        // SelectMessageBean, so one list view can serve either.
        process(new HandlerRequestImpl.ProcessResultExtension() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "获取留言列表---------------------->" + result);
                    res.obj = result.getJSONArray("data").createObjects(SelectMessageBean.class);
                }
            }

            @Override
            public void onRequestBefore(Response res, OkHttpClient client) {
                res.addtional = currentIndex;
            }
        }, "/Message/get", what, "userId", Preferences.getUserId(), "page",
                currentIndex + 1, "courseId", id, "userId", userId, "type", status);
    }

    /**
     * 点赞
     */
    public void messagePressLikeUrl(String id, String userId, int what) {
        // Sends a like for one comment. The user id is the argument rather than Preferences, and
        // data.result comes back as a string in res.obj.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", "留言点赞------------>" + result);
                    res.obj = result.getJSONObject("data").getString("result");
                }
            }

        }, "/Message/agree", what, "userId", userId,
                "id", id);
    }

    /**
     * 下载记录
     *
     * @param userId
     * @param id
     * @param what
     */
    public void downLoadRecord(String userId, String id, int what) {
        // Records a download through EmptyProcessResult, so there is nothing to parse. userId is
        // the argument, and the item is sent as articleId.
        process(new HandlerRequestImpl.EmptyProcessResult(), "/Download/add", what, "userId", userId, "articleId", id);
    }

    /**
     * 分享记录
     *
     * @param userId
     * @param id
     * @param what
     */
    public void shareRecord(String userId, String id, int what) {
        // Records a share. The stored user id goes as uid and the userId argument as userId, so
        // the server receives both ids.
        process(new HandlerRequestImpl.EmptyProcessResult(), "/Share/add", what, "uid",
                Preferences.getUserId(), "userId", userId, "articleId", id);
    }

    /**
     * 黑马营地详情
     *
     * @param id
     * @param what
     */
    public void getBlackHorseDetailsUrl(String id, int what) {
        // Fetches one Horse entry by id, with p fixed at 1, and maps data to a
        // BlackHorseDetailsBean.
        process(new HandlerRequestImpl.ProcessResult() {

            @Override
            public void onResult(Response res, JSONObject result) throws Exception {
                if (res.isSuccessful) {
                    ALog.e("BaseRequest", " 黑马详情详情 --------------------->" + result);
                    res.obj = result.getJSONObject("data").createObject(BlackHorseDetailsBean.class);
                }
            }

        }, "/Horse/getHorse", what, "uid", Preferences.getUserId(), "id", id, "p", 1);
    }
}
