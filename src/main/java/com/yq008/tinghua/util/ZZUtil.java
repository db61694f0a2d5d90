/*
 * Static helpers for logging, hiding the soft keyboard, toasts, the name of the top activity,
 * permission checks and splitting strings into lists. showToast keeps one Toast in a static field,
 * so each call reuses it instead of creating a new one. The split helpers return null, not an
 * empty list, for empty input.
 */
package com.yq008.tinghua.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ZZUtil {
    private static final String TAG = "zz";

    /**
     * Logs in 2000-character chunks, since logcat cuts long entries; a 4500-character string gives
     * length 2, so 0–2000 and 2000–4000 are logged, then the tail 4000–4500.
     */
    public static void log(String string) {
        int maxLength = 2000;
        int length = string.length() / maxLength;
        if (length > 0) {
            int start = 0;
            for (int i = 0; i < length; i++) {
                String substring = string.substring(start, start + maxLength);
                Log.e(TAG, substring);
                start += maxLength;
            }
            // When the length is an exact multiple of 2000, this tail is an empty string.
            String substring = string.substring(start, string.length());
            Log.e(TAG, substring);
        } else Log.e(TAG, string);
    }


    public static void closeInput(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view's window token tells the input method which window to hide the keyboard
            // for; a null view does nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private static Toast toast;

    public static void showToast(Context context, String s) {
        if (TextUtils.isEmpty(s)) return;
        if (toast == null) {
            // Built from the application context so the cached toast holds no reference to an
            // activity.
            toast = Toast.makeText(context.getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            // Later calls change the text of the same toast, so a new message replaces the old
            // one.
            toast.setText(s);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 获取当前显示活动页面
     *
     * @param activity .
     * @return .
     */
    public static @NonNull
    String getRunningActivityName(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the class name of the top activity in the most recent task and drops the package,
        // so "com.a.MainAct" becomes "MainAct".
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return runningActivity.substring(runningActivity.lastIndexOf(".") + 1);
    }

    /**
     * 检测是否拥有某些权限
     *
     * @param context    .
     * @param permission android.permission.XXXX.
     * @return .
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        // The check is made against this app's own package name.
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 字符串解析为list，分割符为','
     *
     * @param string "word1,word2,word3,word4,...".
     * @return list with word1 word2 word3 word4.
     */
    public static @Nullable
    List<String> string2ListWithSpit(String string) {
        if (TextUtils.isEmpty(string)) return null;
        List<String> list = new ArrayList<>();
        String[] split = string.split(",");
        for (String s : split) {
            s = s.trim();
            // Pieces holding spaces are split again on single spaces: "a, b c" gives [a, b, c],
            // while "b  c" gives an empty string between them.
            if (s.contains(" ")) {
                list.addAll(string2ListWithSpit(s, " "));
            } else {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * 字符串解析为list
     *
     * @param string .
     * @param regexs eg:String COMMA = ",";
     *               String SPACE = "\s+";
     * @return .
     */
    public static @Nullable
    List<String> string2ListWithSpits(String string, List<String> regexs) {
        if (TextUtils.isEmpty(string)) return null;
        List<String> list = new ArrayList<>();
        // The recursion ends here: if no remaining regex matches, the whole string is one element.
        if (!isContainsRegex(string, regexs)) {
            list.add(string);
            return list;
        }
        String regex = regexs.get(0);
        List<String> tmpList;
        String[] split = string.split(regex);
        for (String s : split) {
            // Splits by the first regex, then each piece by the rest; "a,b c" with [",", "\\s+"]
            // gives "a" and "b c", which becomes "b" and "c".
            tmpList = string2ListWithSpits(s, regexs.subList(1, regexs.size()));
            // Empty pieces return null and are skipped.
            if (tmpList != null) list.addAll(tmpList);
        }
        return list;
    }

    private static boolean isContainsRegex(String s, List<String> regexs) {
        if (TextUtils.isEmpty(s)) return false;
        if (regexs == null || regexs.size() == 0) return false;
        for (String regex : regexs) {
            // A match anywhere in the string counts, and each pattern is compiled again on every
            // call.
            if (Pattern.compile(regex).matcher(s).find()) {
                return true;
            }
        }
        return false;
    }

    public static @Nullable
    List<String> string2ListWithSpit(String string, String regex) {
        if (TextUtils.isEmpty(string)) return null;
        // String.split drops trailing empty strings but keeps empty ones between separators.
        String[] split = string.split(regex);
        List<String> list= new ArrayList<>();
        for (String s : split) {
            list.add(s);
        }
        return list;
    }

}
