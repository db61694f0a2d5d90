/*
 * Read-only author data: every field is a String with only a getter, and nothing in the class sets
 * any of them.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Author part of a detail page ("author" key).
 */
public class AuthorBean {

    private String id;
    private String name;
    private String headimg;
    private String bannerimg;
    /**
     * desc and fulldesc are separate fields; nothing here derives one from the other.
     */
    private String desc;
    private String fulldesc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public String getDesc() {
        return desc;
    }

    public String getFulldesc() {
        return fulldesc;
    }
}
