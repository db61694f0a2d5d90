/*
 * Read-only message record of four strings. add_time stays text, so formatting it is up to the
 * caller.
 */
package com.yq008.tinghua.databean;

/**
 * Message list item (SettingMessageAct).
 */
public class DataAlertBean {

    private String title;
    private String content;
    private String add_time;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIcon() {
        return icon;
    }
}
