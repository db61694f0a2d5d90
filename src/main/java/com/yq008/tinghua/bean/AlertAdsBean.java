/*
 * Two parsed pop-up configs, each a title and an HTML link; hasCustom tells whether one should be
 * shown.
 */
package com.yq008.tinghua.bean;

/**
 * 弹窗广告 (advertPopup): one pop-up for the home page, one for the customer page.
 */
public class AlertAdsBean {

    private PopupBean customerHomePopup;
    private PopupBean homePopupList;

    public PopupBean getCustomerHomePopup() {
        return customerHomePopup;
    }

    public PopupBean getHomePopupList() {
        return homePopupList;
    }

    public static class PopupBean {
        private String title;
        /**
         * The pop-up's page (HTML) shown by AdsDialog.
         */
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        /**
         * Whether a pop-up is configured: it has a page to show.
         */
        public boolean hasCustom() {
            // Null, empty or whitespace-only links count as not configured. For example, "  "
            // trims to "" and gives false.
            return link != null && link.trim().length() > 0;
        }
    }
}
