/*
 * Maps the numeric error codes used by the request layer to user-facing texts and supplies the
 * codes the base table asks for. The constructor fills descTable once from string resources.
 * getResponseErrorCode turns HTTP statuses into local codes. getCodeDescription(Response) prefers
 * the server's message, with its backslash-u escapes undone by decode, and only then looks up the
 * response's code in the table. Codes missing from the table fall back to the unknown-error text.
 */
package com.yq008.tinghua.addNewVersion.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alnelin.common.requests.BaseCodeTable;
import com.alnelin.common.utils.Response;
import com.yq008.tinghua.R;

/**
 * 代码码表功能
 */
public class CodeTable extends BaseCodeTable {
    /**返回码成功*/
    public static final int CODE_SUCCESS = 0;
    /** 未登录错误码 */
    public static final int ERROR_NOT_LOGIN = -999;
    /** 空数据错误码*/
    public static final int ERROR_EMPTY_DATA = 20008;
    /** 需要绑定电话号码错误码*/
    public static final int ERROR_NEED_BIND_PHONE_NUMBER = 20041;

    // 本项目自定义的错误码
    /** 无网络 */
    private static final int ERROR_NO_NET_WORK = -1006;

    /** 错误的响应码*/
    private static final int ERROR_RESP_CODE_NOT_FOUND = -1010;

    /** 分析错误 */
    private static final int ERROR_CAN_NOT_PARSE_DATA = -10005;

    /** 服务器异常 */
    private static final int ERROR_SERVER_RESPONDED_ERR = -1007;

    /** 未知错误 */
    private static final int ERROR_UNKNOWN_ERROR = -1008;

    /** 内部服务器错误 */
    private static final int ERROR_RESP_CODE_INTERNAL_ERR = -1009;

    /**
     * 网络异常
     */
    private static final int ERROR_NETWORK_EXCEPTION = -10004;

    /**
     * 用户自行取消异常
     */
    private static final int ERROR_USER_CANCELED_CODE = -10002;

    /** 上下文*/
    private final Context mContext;

    /** 码表*/
    private final SparseArray<String> descTable = new SparseArray<>();

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CodeTable(Context context) {
        // Keeps the application context when one exists, so the table does not hold on to a
        // shorter-lived context such as an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The texts are read only here, in the locale current when the table is built.
        initDescPool();
    }

    /**
     * 初始化码表
     */
    private void initDescPool() {
        // 解析错误
        descTable.put(ERROR_CAN_NOT_PARSE_DATA, mContext.getString(R.string.noting_to_show));
        // 未知错误
        descTable.put(ERROR_UNKNOWN_ERROR, mContext.getString(R.string.unknown_error));
        // 网络异常
        descTable.put(ERROR_NETWORK_EXCEPTION, mContext.getString(R.string.network_exception));
        // 无网络
        descTable.put(ERROR_NO_NET_WORK, mContext.getString(R.string.network_unavailable));
        // 错误的响应码
        descTable.put(ERROR_RESP_CODE_NOT_FOUND, mContext.getString(R.string.page_not_found));
        // Codes with no entry here, such as ERROR_SERVER_RESPONDED_ERR, ERROR_NOT_LOGIN or the
        // cancel code, get the unknown-error text from getCodeDescription.
        descTable.put(ERROR_RESP_CODE_INTERNAL_ERR, mContext.getString(R.string.server_internal_err));
        // 空数据
        descTable.put(ERROR_EMPTY_DATA, mContext.getString(R.string.noting_to_show));

    }

    /**
     * 获取无网络的错误码
     *
     * @return 返回无网络的错误码
     */
    @Override
    public int getNoNetWorkErrorCode() {
        return ERROR_NO_NET_WORK;
    }

    /**
     * 获取未知错误码
     *
     * @return 返回未知错误码
     */
    @Override
    public int getUnknownErrorCode() {
        return ERROR_UNKNOWN_ERROR;
    }

    /**
     * 根据响应码获取错误码
     *
     * @param responseCode 响应码
     * @return 返回错误码
     */
    @Override
    public int getResponseErrorCode(int responseCode) {
        // Example: 404 gives -1010 and the page-not-found text, and 500 gives -1009. 403 gives
        // -1007, which has no table entry and so shows the unknown-error text.
        switch (responseCode) {
            case 404:
                return ERROR_RESP_CODE_NOT_FOUND;//错误的响应码
            case 500:
                return ERROR_RESP_CODE_INTERNAL_ERR;//内部服务器错误
            default:
                return ERROR_SERVER_RESPONDED_ERR;//其他错误
        }
    }

    /**
     * 获取错误码，错误码描述
     *
     * @param code 错误码
     */
    @Override
    public @NonNull
    String getCodeDescription(int code) {
        // A code with no entry falls back to the unknown-error text.
        return descTable.get(code, descTable.get(ERROR_UNKNOWN_ERROR));
    }

    /**
     * 获取错误码 错误描述
     *
     * @param response 响应码
     * @return 返回错误描述
     */
    @Override
    public String getCodeDescription(Response response) {
        // A server message that is null or empty after decoding falls back to the text for
        // response.errorCode. Any non-empty message wins, even when the code has a table entry.
        String desc = decode(response.errorMsg);
        if (TextUtils.isEmpty(desc)) {
            desc = getCodeDescription(response.errorCode);
        }
        return desc;
    }



    /**
     * 将字符串中的\\uXXXX转义序列还原为对应字符
     */
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                // The i < maxLoop - 5 check guarantees four characters after the 'u', so
                // substring(i + 2, i + 6) stays in range; a backslash near the end is copied as
                // is.
                if ((i < maxLoop - 5) && (unicodeStr.charAt(i + 1) == 'u' || unicodeStr.charAt(i + 1) == 'U'))
                    try {
                        // Example: for a, backslash, u0041, b, the escape starts at i = 1. Parsing
                        // "0041" in base 16 gives 65, which is appended as 'A'. Then i += 5 plus
                        // the loop's i++ lands on 'b', giving "aAb".
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        // When the four characters are not hex, only the backslash is copied and
                        // the loop continues at the 'u', so the text stays as written.
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }

    /**
     * 根据异常获取错误码
     *
     * @param e 异常
     * @return 返回错误码
     */
    @Override
    public int getParseExceptionErrorCode(Exception e) {
        // Every parse exception maps to this one code, whose text is the noting_to_show string.
        return ERROR_CAN_NOT_PARSE_DATA;
    }

    /**
     * 网络异常
     * @return 网络异常
     */
    @Override
    public int getNetWorkExceptionCode() {
        return ERROR_NETWORK_EXCEPTION;
    }

    /**
     *
     * @return 获取成功返回码
     */
    @Override
    public int getSuccessfulCode() {
        return CODE_SUCCESS;
    }

    /**
     * 获取极光标签错误返回码
     * @return 获取极光标签错误返回码
     */
    @Override
    public int getJPushTagExceptionCode() {
        // Returns 0, the same value as CODE_SUCCESS; getClearUserDataFailureCode does likewise.
        return 0;
    }

    /**
     * 用户删除用户数据失败返回码
     * @return 用户删除用户数据失败返回码
     */
    @Override
    public int getClearUserDataFailureCode() {
        return 0;
    }

    /**
     * 用户没有登陆返回码
     * @return 用户没有登陆返回码
     */
    @Override
    public int getNotLoginCode() {
        return ERROR_NOT_LOGIN;
    }

    /**
     * 获取空数据返回码
     * @return 获取空数据返回码
     */
    @Override
    public int getEmptyDataCode() {
        // ERROR_EMPTY_DATA shares its text with the parse error code.
        return ERROR_EMPTY_DATA;
    }

    /**
     * 取消异常
     * @return 取消异常
     */
    @Override
    public int getCanceledExceptionCode() {
        return ERROR_USER_CANCELED_CODE;
    }

    /**
     * 没有绑定手机号
     * @return 没有绑定手机号
     */
    @Override
    public int getNotBindPhoneCode() {
        return ERROR_NEED_BIND_PHONE_NUMBER;
    }
}
