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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
