/*
 * Three display strings for a live entry. As a Serializable, it can be put whole into an Intent or
 * Bundle.
 */
package com.yq008.tinghua.databean;

import java.io.Serializable;

/**
 * Live entry of the home page (DataHomeBean.liveInfo).
 */
public class HomeLiveInfo implements Serializable {

    private String logo;
    private String title;
    private String summary;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
