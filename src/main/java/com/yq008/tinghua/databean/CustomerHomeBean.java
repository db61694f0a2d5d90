/*
 * Parsed customer home response: an int type and a url, plus three lists for top audio, columns
 * and adverts. ColumnBean nests more audio inside one column entry.
 */
package com.yq008.tinghua.databean;

import com.yq008.tinghua.ui.fragment.controller.DataBanner;

import java.util.List;

/**
 * 客户首页 (customerIndex): type 2 shows the page at url; otherwise top audio, columns and banners.
 */
public class CustomerHomeBean {

    private int type;
    private String url;
    /**
     * The lists are null until filled, because no empty-list default is set here.
     */
    private List<DataPlayBase> topList;
    private List<ColumnBean> columnList;
    private List<DataBanner> advertList;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<DataPlayBase> getTopList() {
        return topList;
    }

    public List<ColumnBean> getColumnList() {
        return columnList;
    }

    public List<DataBanner> getAdvertList() {
        return advertList;
    }

    /**
     * A column of the customer: its id, name, logo and audio; also shown as a playable row.
     */
    public static class ColumnBean extends DataPlayBase {
        private String columnId;
        private String logo;
        private List<DataPlayBase> audioList;

        public String getColumnId() {
            return columnId;
        }

        public String getLogo() {
            return logo;
        }

        public List<DataPlayBase> getAudioList() {
            return audioList;
        }
    }
}
