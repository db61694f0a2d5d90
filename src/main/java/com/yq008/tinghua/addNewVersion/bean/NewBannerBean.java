/*
 * Read-only banner record filled by parsing. type is its only numeric field and the rest are
 * strings.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSON;

/**
 * Banner of the new custom pages; type selects what a tap opens, url is its link.
 */
public class NewBannerBean {

    private int type;
    private String url;
    private String img;
    @JSON("modulename")
    private String moduleName;
    private String desc;
    private String click;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getDesc() {
        return desc;
    }

    public String getClick() {
        return click;
    }
}
