/*
 * Holds one parsed response made of an author object and an article object. The JSON parser fills
 * author from the author key and article from the article key, and the accessors read or replace
 * either field without copying it.
 */
package com.yq008.tinghua.addNewVersion.bean;

import com.alnelin.jsonparser.annotations.JSONObject;

public class BlackHorseDetailsBean {

    @JSONObject(object = AuthorBean.class, value = "author")
    private AuthorBean author;

    @JSONObject(object = ArticleBean.class, value = "article")
    private ArticleBean article;

    public BlackHorseDetailsBean(AuthorBean author, ArticleBean article) {
        this.author = author;
        this.article = article;
    }

    public BlackHorseDetailsBean() {
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    @Override
    public String toString() {
        return "BlackHorseDetailsBean{" +
                "author=" + author +
                ", article=" + article +
                '}';
    }
}
