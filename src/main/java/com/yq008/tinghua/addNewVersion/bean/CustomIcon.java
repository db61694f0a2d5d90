/*
 * Read-only pair of strings, a module name and its image, with no setters or logic.
 */
package com.yq008.tinghua.addNewVersion.bean;

/**
 * Module icon of the custom home page ("module" key).
 */
public class CustomIcon {

    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
