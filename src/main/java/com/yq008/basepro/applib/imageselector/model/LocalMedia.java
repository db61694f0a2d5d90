/*
 * Mutable entry of the upload grid. setPath swaps a local path for the server URL after upload,
 * and resId is read only for the add tile.
 */
package com.yq008.basepro.applib.imageselector.model;

/**
 * One picture of a picker list: a local path or a server URL, or, for the add tile, a marker path
 * and the resource shown for it.
 */
public class LocalMedia {
    private String path;
    private int resId;

    public LocalMedia(String path, int resId) {
        this.path = path;
        this.resId = resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getResId() {
        return resId;
    }
}
