package com.yq008.tinghua.ui.course.bean;

/**
 * Course item (DataHomeBean.lessonList, lessonList).
 */
public class LessonBean {

    private String title;
    private String summary;
    private String cover;
    private String link;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
