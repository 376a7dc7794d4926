package com.dev.module_picture_select.config;

/**
 * The settings of media selection.
 */
public class PhotoConfig {
    private static final PhotoConfig INSTANCE = new PhotoConfig();

    /**
     * Which media the gallery offers.
     */
    public enum Mode {
        ALL, PHOTO, VIDEO, GIF
    }

    private int maxCount = 9;

    public static PhotoConfig getInstance() {
        return INSTANCE;
    }

    /**
     * How many items may be selected at most.
     */
    public int getMaxCount() {
        return maxCount;
    }
}
