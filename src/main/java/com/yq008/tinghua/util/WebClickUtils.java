/*
 * Interprets links clicked in a web page: tel: links open a view intent, and links starting with
 * tinghua are parsed by ZZScheme.stringToMap into parameters. The "action" parameter picks the
 * effect: opening screens, a web view or the browser, showing a toast or dialog, playing audio, or
 * calling back the host through OtherUIEvent. The boolean result tells the caller whether the link
 * was consumed; false means it was left unhandled.
 */
package com.yq008.tinghua.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yq008.basepro.applib.AppActivity;
import com.yq008.basepro.applib.widget.dialog.MyDialog;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.widget.dialog.DialogClickListener;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.ui.activity.ZZWebActivity;
import com.yq008.tinghua.ui.login.LoginRegistAct;
import com.yq008.tinghua.ui.setting.SettingJoinAct;

import java.util.HashMap;
import java.util.Map;

/**
 * webview点击事件
 */
public class WebClickUtils {

    /**
     * Delegates with an empty title for the opened web view.
     */
    public static boolean dealWebEvent(AppActivity context, String uri, OtherUIEvent event) {
        return dealWebEvent(context, uri, "", event);
    }

    /**
     * 处理 tel: 与 tinghua 协议链接，已处理返回 true
     */
    public static boolean dealWebEvent(AppActivity context, String uri, String title, OtherUIEvent event) {
        // A null context counts as handled, so the link is swallowed without any action.
        if (context == null) return true;
        if (uri.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            context.startActivity(intent);
        } else if (uri.startsWith("tinghua")) {
            Map<String, String> map = ZZScheme.stringToMap(uri);
            ZZUtil.log("map = " + map.toString());
            // A tinghua link without an action returns false, but one whose action matches no case
            // still falls through the switch and returns true.
            if (!map.containsKey("action")) return false;
            switch (map.get("action")) {
                case "openView":
                    openView(context, map);
                    break;
                case "openWebView":
                    if (map.containsKey("target")) {
                        String target = map.get("target").trim();
                        // The trimmed target is opened in the app's own web screen under the given
                        // title.
                        ZZWebActivity.startActivity(context, title, target, "");
                    }
                    break;
                case "openBrowser":
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");//Intent.ACTION_VIEW
                    if (map.containsKey("target")) {
                        String target = map.get("target").trim();
                        // A blank target is treated as handled and nothing is launched.
                        if ("".equals(target)) return true;
                        Uri contentUrl = Uri.parse(target);
                        intent.setData(contentUrl);
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            MyToast.showError("未找到浏览器");
                        }
                    }
                    break;
                case "toast":
                    MyToast.showOk(map.get("message"));
                    break;
                case "alert":
                    MyDialog dialog = new MyDialog(context);
                    // The button listener does nothing, so this dialog only shows the title and
                    // message from the link.
                    dialog.showCancleAndSure(map.get("title"), map.get("message"), "取消", "确定", new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case "openAudioView":
                    PlayDataUtils.openActivity(context, map.get("audioId"));
                    break;
                case "quit":
                    // When the host passes no event, quit and refresh are ignored yet the link is
                    // still reported as handled.
                    if (event != null) event.quit();
                    break;
                case "refresh":
                    if (event != null) event.refresh();
                    break;
                case "openAddVipView":
                    // AppActivity.openActivity launches the membership screen directly.
                    context.openActivity(SettingJoinAct.class);
                    break;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Opens app screens by the "target" parameter; a link without target, or with an unknown one,
     * does nothing.
     */
    private static void openView(Context context, Map<String, String> params) {
        if (params.containsKey("target")) {
            switch (params.get("target")) {
                default:
                    break;
                case "coachDetail": {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "");
                    map.put("subject", "");

                    HashMap<String, Object> coachDetail = new HashMap<>();
                    // The coach id falls back to "0" when the link omits it.
                    coachDetail.put("coachId", params.containsKey("coachId") ? params.get("coachId") : "0");
                    map.put("coachDetail", coachDetail);
                } break;
                case "signUp":
                    context.startActivity(new Intent(context, LoginRegistAct.class));
                    break;
                case "signIn":
                    User.loginOut(context);
                    break;
                case "signOut":
                    MyDialog dialog = new MyDialog(context);
                    dialog.showCancleAndSure("提示", "您确定要退出当前账号吗？", "取消", "退出", new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The log-out runs with the clicked view's context only if the user
                            // confirms.
                            User.loginOut(v.getContext());
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Implemented by the screen hosting the web view so links can close or reload it; callers may
     * pass null.
     */
    public interface OtherUIEvent {
        /**
         * 退出界面
         */
        void quit();

        /**
         * 刷新界面
         */
        void refresh();
    }
}
