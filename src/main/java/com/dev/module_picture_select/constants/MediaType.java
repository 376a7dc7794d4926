/*
 * Tells whether a media item is an image or a video.
 */
package com.dev.module_picture_select.constants;

public class MediaType {
    public enum Type {
        IMAGE, VIDEO
    }
}
