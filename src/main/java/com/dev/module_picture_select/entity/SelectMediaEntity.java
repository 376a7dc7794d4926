/*
 * Holds one media item for the pickers. The constructor fixes what the store reports about the
 * file, while the type, album, times and selection flag are filled in later through setters.
 */
package com.dev.module_picture_select.entity;

import com.dev.module_picture_select.constants.MediaType;

/**
 * One image or video of the device's media store: its content uri, paths, mime type, duration (ms),
 * name, size, dimensions, album and times, and whether the user selected it.
 */
public class SelectMediaEntity {
    private final String uri;
    private final String relativePath;
    private final String path;
    private final String mimeType;
    private final long duration;
    private final String title;
    private final long size;
    private final int width;
    private final int height;
    /**
     * Null until setType runs. PreviewMaterialAdapter compares it with VIDEO, so an item with no
     * type set is shown as an image with no play button.
     */
    private MediaType.Type type;
    private int bucketId;
    private String albumName;
    private long addTime;
    private long modifyTime;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;

    public SelectMediaEntity(String uri, String relativePath, String path, String mimeType, long duration,
                             String title, long size, int width, int height) {
        this.uri = uri;
        this.relativePath = relativePath;
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.title = title;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    /**
     * The content uri as a string. PreviewMaterialAdapter parses it with Uri.parse both for Glide
     * and for the VideoView.
     */
    public String getUri() {
        return uri;
    }

    public MediaType.Type getType() {
        return type;
    }

    public void setType(MediaType.Type type) {
        this.type = type;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
