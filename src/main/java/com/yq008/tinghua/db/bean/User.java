/*
 * Holds one app user's profile in three forms: an ORMLite row in table "user", a Gson target for
 * server JSON, and an Android Parcelable. setLoginData replaces the stored user with the one
 * parsed from a login response, records login and VIP state in Preferences, and passes the user to
 * UserDataHelper. loginOut clears that state and opens the login screen. Only fields marked
 * @DatabaseField are written to the table; the rest live only in memory and in parcels.
 */
package com.yq008.tinghua.db.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yq008.basepro.applib.bean.DataString;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.util.MD5Helper;
import com.yq008.tinghua.db.dao.UserDao;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.UserDataHelper;

import org.json.JSONException;

@DatabaseTable(tableName = "user")
public class User extends DataString implements Parcelable {

    @DatabaseField(generatedId = true)
    private int userId;

    @DatabaseField
    public String u_id;
    @DatabaseField
    public String u_head;
    @DatabaseField
    public String u_name;
    @DatabaseField
    public String u_phone;
    /**
     * Not annotated, so it is not stored in the table; it only comes from JSON or from a parcel.
     */
    public String u_money;
    @DatabaseField
    public boolean isLogin;

    /**
     * Digest of the app's package name followed by pwd. getPassword uses a different prefix, so
     * the two methods give different digests for the same pwd.
     */
    public static String MD5Pwd(Context context, String pwd) {
        return MD5Helper.getInstance().convertToMD5(context.getPackageName() + pwd);
    }

    public static void setLoginData(Context context, MyJsonObject jObj, boolean isLogin) throws JSONException {
        UserDao userDao = new UserDao();
        // Clears every stored user first, so right after a login the table holds just this one
        // row.
        userDao.deleteAll();
        // Gson fills fields by matching JSON keys to field names; keys missing from the response
        // leave the fields null or zero.
        User user = new Gson().fromJson(jObj.getJsonDataString(), User.class);
        //设置登陆状态
        Preferences.setLoginState(isLogin, user.is_vip(), user.getU_id());
        // Set after parsing so the caller's flag overrides any isLogin value in the JSON.
        user.isLogin = isLogin;
        userDao.save(user);
        //刷新用户信息
        UserDataHelper.getInstance().updateUser(user);
    }

    /**
     * <p>Description: 退出登录,跳转到登陆页面</p>
     *
     * @param activity 当前上下文
     */
    public static void loginOut(Context activity) {
        // Resets the push alias to an empty string, with null tags, before the local login state
        // is cleared.
        JPushInterface.setAliasAndTags(activity, "", null, null);
        // Logged out, not VIP, empty id: the logged-out counterpart of the values setLoginData
        // passes.
        Preferences.setLoginState(false, false, "");
        UserDataHelper.getInstance().deleteUser();
        activity.startActivity(new Intent(activity, LoginIndexAct.class));
    }

    public boolean is_vip() {
        // The emptiness check runs first, so a null u_vip never reaches equals. For example, "1"
        // gives true, while null, "" or "0" give false.
        return !StringUtils.isEmpty(u_vip) && u_vip.equals("1");
    }

    /**
     * Uses no instance fields. It returns the digest of "YQ" followed by pwd.
     */
    public String getPassword(String pwd) {
        //对密码进行MD5
        return MD5Helper.getInstance().convertToMD5("YQ" + pwd);
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Coordinates are not table columns; they only carry over through parcels.
     */
    public double latitude;
    public double longitude;
    @DatabaseField
    public String u_address;
    @DatabaseField
    public String u_openid;
    public String u_qqid;
    @DatabaseField
    public String u_sex;
    @DatabaseField
    public String u_birthday;
    @DatabaseField
    public String u_truename;
    public String u_company; //公司
    public String u_position; // 职务


    public String u_freeze;
    @DatabaseField
    public String u_vip;
    public String u_vip_status;
    public String u_vip_open;
    public String u_vip_expire;
    public String u_push;
    public String u_status;
    //个人说明
    public String u_sign;
    public String u_plat;
    public String u_push_code;
    public String u_learn;
    @DatabaseField
    public String u_add_time;
    public String u_login_time;

    public User() {
    }

    /**
     * Lists only the server profile fields. userId, isLogin, latitude and longitude are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{u_id:" + u_id).append(",u_head:" + u_head).append(",u_name:" + u_name)
                .append(",u_openid:" + u_openid).append(",u_qqid:" + u_qqid).append(",u_sex:" + u_sex)
                .append(",u_birthday:" + u_birthday).append(",u_truename:" + u_truename).append(",u_phone:" + u_phone)
                .append(",u_address:" + u_address).append(",u_company:" + u_company).append(",u_position:" + u_position)
                .append(",u_money:" + u_money).append(",u_freeze:" + u_freeze).append(",u_vip:" + u_vip)
                .append(",u_vip_status:" + u_vip_status).append(",u_vip_open:" + u_vip_open).append(",u_vip_expire:" + u_vip_expire)
                .append(",u_push:" + u_push).append(",u_status:" + u_status).append(",u_sign:" + u_sign)
                .append(",u_plat:" + u_plat).append(",u_push_code:" + u_push_code).append(",u_learn:" + u_learn)
                .append(",u_add_time:" + u_add_time).append(",u_login_time:" + u_login_time + "}");
        return sb.toString();
    }


    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in User(Parcel) exactly. A new field must be
        // added at the same position in both methods, or every later value is read into the wrong
        // field.
        dest.writeInt(this.userId);
        dest.writeString(this.u_id);
        dest.writeString(this.u_head);
        dest.writeString(this.u_name);
        dest.writeString(this.u_phone);
        dest.writeString(this.u_money);
        // isLogin is written as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isLogin ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.u_address);
        dest.writeString(this.u_openid);
        dest.writeString(this.u_qqid);
        dest.writeString(this.u_sex);
        dest.writeString(this.u_birthday);
        dest.writeString(this.u_truename);
        dest.writeString(this.u_company);
        dest.writeString(this.u_position);
        dest.writeString(this.u_freeze);
        dest.writeString(this.u_vip);
        dest.writeString(this.u_vip_status);
        dest.writeString(this.u_vip_open);
        dest.writeString(this.u_vip_expire);
        dest.writeString(this.u_push);
        dest.writeString(this.u_status);
        dest.writeString(this.u_sign);
        dest.writeString(this.u_plat);
        dest.writeString(this.u_push_code);
        dest.writeString(this.u_learn);
        dest.writeString(this.u_add_time);
        dest.writeString(this.u_login_time);
    }

    /**
     * Reads in the same order writeToParcel wrote. Any nonzero byte is read back as logged in.
     */
    protected User(Parcel in) {
        this.userId = in.readInt();
        this.u_id = in.readString();
        this.u_head = in.readString();
        this.u_name = in.readString();
        this.u_phone = in.readString();
        this.u_money = in.readString();
        this.isLogin = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.u_address = in.readString();
        this.u_openid = in.readString();
        this.u_qqid = in.readString();
        this.u_sex = in.readString();
        this.u_birthday = in.readString();
        this.u_truename = in.readString();
        this.u_company = in.readString();
        this.u_position = in.readString();
        this.u_freeze = in.readString();
        this.u_vip = in.readString();
        this.u_vip_status = in.readString();
        this.u_vip_open = in.readString();
        this.u_vip_expire = in.readString();
        this.u_push = in.readString();
        this.u_status = in.readString();
        this.u_sign = in.readString();
        this.u_plat = in.readString();
        this.u_push_code = in.readString();
        this.u_learn = in.readString();
        this.u_add_time = in.readString();
        this.u_login_time = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild User objects and arrays from a parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
