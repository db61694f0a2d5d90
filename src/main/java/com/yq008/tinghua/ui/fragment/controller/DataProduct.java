/*
 * Mutable holder for one product row: plain getters and setters over name, companyUrl and columnId
 * with no checks, so any field may be null until set.
 */
package com.yq008.tinghua.ui.fragment.controller;

/**
 * Product row built from a CustomerHomeBean.ColumnBean: name, logo, column id.
 */
public class DataProduct {

    private String name;
    private String companyUrl;
    private String columnId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
