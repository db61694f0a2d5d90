/*
 * Keeps the current User in the shared AppApplication.data map, keyed by the User class name.
 * getUser restores it from a Bundle when the map has no usable copy, and saveUser writes it into a
 * Bundle. updateUser and deleteUser change the map and the UserDao store together.
 */
package com.yq008.tinghua.util;

import android.os.Bundle;
import android.util.Log;

import com.yq008.basepro.applib.AppApplication;
import com.yq008.tinghua.MyApp;
import com.yq008.tinghua.db.bean.User;
import com.yq008.tinghua.db.dao.UserDao;

/**
 * 用户信息
 */

public class UserDataHelper {
    private UserDataHelper() {
    }

    /**
     * 利用单例模式获得UserDataHelper的实例
     */
    public static UserDataHelper getInstance() {
        // The JVM creates the single instance once, when MyObjectHandler is first loaded by this
        // call.
        return MyObjectHandler.singleOne;
    }

    /**
     * 内部类中实例化UserDataHelper
     */
    private static class MyObjectHandler {
        private static UserDataHelper singleOne = new UserDataHelper();
    }

    /**
     * 获取用户信息
     */
    public User getUser(Bundle bundle) {

        User user = (User) AppApplication.data.get(User.class.getName());
        if(bundle != null ) {
            // The bundle is read only when the cached user is missing or has no u_id; the restored
            // value is then cached, so later calls skip the bundle.
            if(user == null || user.u_id == null) {

                user = bundle.getParcelable(User.class.getName());
                AppApplication.data.put(User.class.getName(), user);
            }
        }
        return user;
    }

    /**
     * 保存用户信息
     */
    public void saveUser(Bundle bundle, User user) {

        if (user != null) {
            bundle.putParcelable(User.class.getName(), user);
        }
    }

    public void deleteUser() {

        UserDao dao = new UserDao();
        dao.deleteAll();
        // The key is not removed: an empty User replaces the entry, after every stored record is
        // deleted.
        MyApp.data.put(User.class.getName(), new User());
    }

    public void updateUser(User user) {

        Log.i("tag", "updateUser: ---------->");
        // The in-memory entry is updated before the record is saved through UserDao.
        MyApp.data.put(User.class.getName(), user);

        UserDao dao = new UserDao();
        dao.save(user);
    }
}
