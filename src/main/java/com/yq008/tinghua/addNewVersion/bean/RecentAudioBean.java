/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.yq008.tinghua.addNewVersion.bean;

public class RecentAudioBean {
}
