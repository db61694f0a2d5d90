/*
 * Read-only course data: title, summary, cover and link, with getters and no setters, Serializable
 * so it can be carried in an Intent or Bundle.
 */
package com.yq008.tinghua.ui.course.bean;

import java.io.Serializable;

/**
 * Course item (DataHomeBean.lessonList, lessonList).
 */
public class LessonBean implements Serializable {

    private String title;
    private String summary;
    private String cover;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
