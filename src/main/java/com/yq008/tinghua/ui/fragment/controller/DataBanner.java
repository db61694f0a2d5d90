/*
 * Read-only banner data for BannerLayout: title, logo, link and linkType, exposed through getters
 * with no setters.
 */
package com.yq008.tinghua.ui.fragment.controller;

import com.yq008.tinghua.widget.BannerLayout;

/**
 * Banner of the customer pages; linkType is "url", "html" or "schema".
 */
public class DataBanner implements BannerLayout.Banner {

    private String title;
    private String logo;
    private String link;
    private String linkType;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }
}
