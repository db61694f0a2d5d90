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

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }
}
