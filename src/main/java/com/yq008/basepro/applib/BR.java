/*
 * Table of int constants, one per property name, numbered consecutively from 0 to 61. Names are
 * listed in character order, with underscore-prefixed names first, and each id is one position in
 * that list. Code refers to a property by its constant, so any two names that share a value cannot
 * be told apart.
 */
package com.yq008.basepro.applib;

/**
 * Only static constants, so nothing needs an instance and the class holds no state.
 */
public class BR {
    /**
     * Underscore sorts before lowercase letters, so the four underscore names take ids 0 to 3 and
     * a_content follows at 4.
     */
    public static final int _all = 0;
    public static final int _checked = 1;
    public static final int _loaded = 2;
    public static final int _playing = 3;
    public static final int a_content = 4;
    public static final int a_cover = 5;
    public static final int a_describe = 6;
    public static final int a_duration = 7;
    public static final int a_edit_time = 8;
    public static final int a_id = 9;
    public static final int a_reading = 10;
    public static final int a_size = 11;
    public static final int a_title = 12;
    public static final int act = 13;
    public static final int add_time = 14;
    public static final int am_add_time = 15;
    public static final int am_content = 16;
    public static final int am_id = 17;
    public static final int balance = 18;
    public static final int bank = 19;
    public static final int branch = 20;
    public static final int cardNumber = 21;
    /**
     * Uppercase letters sort before lowercase ones, so cardNumber (21) and cardViewBgColor (22)
     * come before cardtype (23).
     */
    public static final int cardViewBgColor = 22;
    public static final int cardtype = 23;
    public static final int checked = 24;
    public static final int collect = 25;
    public static final int content = 26;
    public static final int ct_id = 27;
    public static final int ct_name = 28;
    public static final int ct_pid = 29;
    public static final int ct_pname = 30;
    /**
     * Only an int id; it has no tie to the App.data map.
     */
    public static final int data = 31;
    public static final int demoPermissionAct = 32;
    public static final int describe = 33;
    public static final int downloadPro = 34;
    public static final int duration_format = 35;
    public static final int hasRead = 36;
    public static final int head = 37;
    public static final int icon = 38;
    public static final int icon_type = 39;
    public static final int id = 40;
    public static final int index = 41;
    public static final int is_collect = 42;
    public static final int is_show = 43;
    public static final int m_id = 44;
    public static final int msg = 45;
    public static final int name = 46;
    public static final int presenter = 47;
    public static final int pro_text = 48;
    public static final int progress = 49;
    public static final int status = 50;
    public static final int subscribe = 51;
    public static final int time = 52;
    public static final int time_format = 53;
    public static final int title = 54;
    public static final int truename = 55;
    public static final int u_head = 56;
    public static final int u_name = 57;
    public static final int ub_id = 58;
    public static final int user_id = 59;
    public static final int view = 60;
    /**
     * vip holds the largest id, 61, which gives 62 constants in all.
     */
    public static final int vip = 61;
}
