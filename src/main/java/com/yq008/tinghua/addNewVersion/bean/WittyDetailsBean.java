/*
 * Holds a parsed author and article plus two count strings. Unlike the parsed parts, the counts
 * have setters, so they can be set after parsing.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONObject;

/**
 * Witty detail page (author + article); count/count2 carry the audio counts of /Zhu/getVoiceCount.
 */
public class WittyDetailsBean {

    @JSONObject(object = AuthorBean.class, value = "author")
    private AuthorBean author;
    @JSONObject(object = ArticleBean.class, value = "article")
    private ArticleBean article;
    /**
     * null until setCount or parsing supplies a value.
     */
    private String count;
    private String count2;

    public AuthorBean getAuthor() {
        return author;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }
}
