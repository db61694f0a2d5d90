/*
 * Read-only article data: it has only getters, and every field is a String, including duration,
 * size and addtime, so callers convert numbers and times themselves.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Article part of a detail page ("article" key): text, picture and its audio.
 */
public class ArticleBean {

    private String id;
    private String title;
    private String img;
    private String content;
    private String voice;
    private String duration;
    private String size;
    private String addtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getVoice() {
        return voice;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    public String getAddtime() {
        return addtime;
    }
}
