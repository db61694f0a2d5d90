package com.yq008.tinghua.databean;

/**
 * Live entry of the home page (DataHomeBean.liveInfo).
 */
public class HomeLiveInfo {

    private String logo;
    private String title;
    private String summary;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
