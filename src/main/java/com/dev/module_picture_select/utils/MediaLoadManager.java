/*
 * Reads image and video rows from the MediaStore Files table on the external volume and turns each
 * into a SelectMediaEntity. loadAllMediaData chooses the projection by API level, builds the WHERE
 * clause from PhotoConfig.Mode with one of two condition builders, binds matching media_type
 * arguments from getSelectionArgs, and orders rows by _ID descending. Each row is read in its own
 * try block, so one bad row is logged and skipped while the rest still load. A failing query is
 * logged too, the list collected so far is returned, and the cursor is always closed. The class
 * holds no mutable state; everything is static and constant.
 */
package com.dev.module_picture_select.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.dev.module_picture_select.config.PhotoConfig;
import com.dev.module_picture_select.constants.MediaType;
import com.dev.module_picture_select.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据加载
 */
public class MediaLoadManager {


    /**
     * Projection used from API 29 upward; it adds RELATIVE_PATH as index 12, a column the older
     * PROJECTION lacks.
     */
    private static final String[] Q_PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.RELATIVE_PATH};

    /**
     * Pre-API-29 projection; its indices 0 to 11 match Q_PROJECTION, so both branches read the
     * same positions.
     */
    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME};

    private static final String NOT_GIF = "!='image/gif' AND mime_type!='image/*'";
    private static final String GIF_SEL = "mime_type=='image/gif'";
    private static final String NOT_GIF_UNKNOWN = "!='image/*'";
    private static final String HAVE_GIF = "mime_type!='image/*'";

    /**
     * Order matters: in the combined condition the first ? is the image clause and the second the
     * video clause, so image must come first.
     */
    private static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
    };
    private static final String[] SELECTION_VIDEO_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };
    private static final String[] SELECTION_IMAGE_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    };

    /**
     * Builds the WHERE clause when GIFs are excluded; every branch also requires size > 0, and
     * video clauses require duration >= 500, i.e. at least half a second since MediaStore stores
     * milliseconds.
     */
    private static String getSelectionArgsForAllMediaCondition(PhotoConfig.Mode type) {
        String condition;
        if (type == PhotoConfig.Mode.PHOTO) {
            // PHOTO mode: images only, excluding GIFs and the generic image type; its single ? is
            // bound by SELECTION_IMAGE_ARGS.
            condition = "(media_type=? AND " + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF + ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        } else if (type == PhotoConfig.Mode.GIF) {
            condition = "(media_type=? AND " + GIF_SEL + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
        } else if (type == PhotoConfig.Mode.VIDEO) {
            // 只有视频
            condition = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.DURATION + ">=500 ) "
                    + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        } else {
            // Default mode: non-GIF images OR videos of at least 500 ms, both limited to non-empty
            // files; it has two placeholders, filled by SELECTION_ALL_ARGS.
            condition = "((" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF + ") OR "
                    + " (" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.DURATION + ">=500 ) " + ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        }
        return condition;
    }

    /**
     * Same structure as getSelectionArgsForAllMediaCondition, but PHOTO mode keeps GIFs and only
     * rejects the generic image MIME type; the GIF and VIDEO branches are identical in both
     * builders.
     */
    private static String getSelectionArgsForAllMediaConditionContainsGif(PhotoConfig.Mode type) {
        String condition;
        if (type == PhotoConfig.Mode.PHOTO) {
            condition = "(media_type=? AND " + HAVE_GIF + ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        } else if (type == PhotoConfig.Mode.GIF) {
            condition = "(media_type=? AND " + GIF_SEL + ") AND " + MediaStore.MediaColumns.SIZE + ">0";
        } else if (type == PhotoConfig.Mode.VIDEO) {
            // 只有视频
            condition = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.DURATION + ">=500 ) "
                    + " AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        } else {
            condition = "((" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.MIME_TYPE + NOT_GIF_UNKNOWN + ") OR "
                    + " (" + MediaStore.Files.FileColumns.MEDIA_TYPE
                    + "=? AND "
                    + MediaStore.MediaColumns.DURATION + ">=500 ) " + ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0";
        }
        return condition;
    }

    /**
     * Returns arguments whose count matches the placeholders in the chosen condition: one image
     * value for PHOTO and GIF, one video value for VIDEO, and both for any other mode.
     */
    private static String[] getSelectionArgs(PhotoConfig.Mode type) {
        String[] args;
        if (type == PhotoConfig.Mode.PHOTO) {
            args = SELECTION_IMAGE_ARGS;
        } else if (type == PhotoConfig.Mode.GIF) {
            args = SELECTION_IMAGE_ARGS;
        } else if (type == PhotoConfig.Mode.VIDEO) {
            args = SELECTION_VIDEO_ARGS;
        } else {
            args = SELECTION_ALL_ARGS;
        }
        return args;
    }

    private static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static List<SelectMediaEntity> loadAllMediaData(Context context, final PhotoConfig.Mode type) {
        return loadAllMediaData(context, false, type);
    }

    /**
     * Returns a new list, empty when the query finds nothing or fails; entities appear in
     * descending _ID order, usually newest first.
     */
    public static List<SelectMediaEntity> loadAllMediaData(Context context, boolean containsGif, final PhotoConfig.Mode type) {
        Cursor data = null;
        List<SelectMediaEntity> videoResultMedia = new ArrayList<>();
        try {
            // containsGif only switches the condition builder; projection, arguments and sort
            // order are shared by both paths.
            data = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), (isAndroidQ() ? Q_PROJECTION : PROJECTION), containsGif ? getSelectionArgsForAllMediaConditionContainsGif(type) : getSelectionArgsForAllMediaCondition(type), getSelectionArgs(type), MediaStore.Files.FileColumns._ID + " DESC");
            if (data != null) {
                int index_path;
                int index_name;
                int index_duration;
                int index_file_mime_type;
                int index_file_width;
                int index_file_height;
                int index_file_size;
                int index_file_id;
                int index_file_date_added;
                int index_file_date_modified;
                int index_bucket_id;
                int index_bucket_name;
                // Stays -1 before API 29, which later makes each row fall back to the DATA path.
                int index_relative_path = -1;

                if (isAndroidQ()) {
                    index_path = data.getColumnIndexOrThrow(Q_PROJECTION[0]);
                    index_duration = data.getColumnIndexOrThrow(Q_PROJECTION[1]);
                    index_name = data.getColumnIndexOrThrow(Q_PROJECTION[2]);
                    index_file_mime_type = data.getColumnIndexOrThrow(Q_PROJECTION[3]);
                    index_file_width = data.getColumnIndexOrThrow(Q_PROJECTION[4]);
                    index_file_height = data.getColumnIndexOrThrow(Q_PROJECTION[5]);
                    index_file_size = data.getColumnIndexOrThrow(Q_PROJECTION[6]);
                    index_file_id = data.getColumnIndexOrThrow(Q_PROJECTION[7]);
                    index_file_date_added = data.getColumnIndexOrThrow(Q_PROJECTION[8]);
                    index_file_date_modified = data.getColumnIndexOrThrow(Q_PROJECTION[9]);
                    index_bucket_id = data.getColumnIndexOrThrow(Q_PROJECTION[10]);
                    index_bucket_name = data.getColumnIndexOrThrow(Q_PROJECTION[11]);
                    // Always true inside this branch since isAndroidQ already checked the same
                    // level; it records where RELATIVE_PATH sits.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        index_relative_path = data.getColumnIndexOrThrow(Q_PROJECTION[12]);
                } else {
                    index_path = data.getColumnIndexOrThrow(PROJECTION[0]);
                    index_duration = data.getColumnIndexOrThrow(PROJECTION[1]);
                    index_name = data.getColumnIndexOrThrow(PROJECTION[2]);
                    index_file_mime_type = data.getColumnIndexOrThrow(PROJECTION[3]);
                    index_file_width = data.getColumnIndexOrThrow(PROJECTION[4]);
                    index_file_height = data.getColumnIndexOrThrow(PROJECTION[5]);
                    index_file_size = data.getColumnIndexOrThrow(PROJECTION[6]);
                    index_file_id = data.getColumnIndexOrThrow(PROJECTION[7]);
                    index_file_date_added = data.getColumnIndexOrThrow(PROJECTION[8]);
                    index_file_date_modified = data.getColumnIndexOrThrow(PROJECTION[9]);
                    index_bucket_id = data.getColumnIndexOrThrow(PROJECTION[10]);
                    index_bucket_name = data.getColumnIndexOrThrow(PROJECTION[11]);
                }

                // An empty cursor skips the loop and the empty list is returned.
                while (data.moveToNext()) {
                    try {
                        String filePathColumn = data.getString(index_path);
                        String title = data.getString(index_name);
                        long duration = data.getLong(index_duration);
                        // Android Q 及以上使用相对路径，否则使用文件路径
                        String relativePath = filePathColumn;
                        // On API 29+ the relative folder replaces the absolute path; older devices
                        // keep the DATA value in both fields.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && index_relative_path != -1) {
                            relativePath = data.getString(index_relative_path);
                        }
                        String mime = data.getString(index_file_mime_type);
                        int w = data.getInt(index_file_width);
                        int h = data.getInt(index_file_height);
                        long size = data.getLong(index_file_size);
                        int fileId = data.getInt(index_file_id);
                        long addTime = data.getLong(index_file_date_added);
                        long modifyTime = data.getLong(index_file_date_modified);
                        // Placeholder album name for rows whose bucket display name is null or
                        // empty.
                        String albumName = "未知";
                        if (index_bucket_name != -1) {
                            String bucketName = data.getString(index_bucket_name);
                            if (!TextUtils.isEmpty(bucketName)) {
                                albumName = bucketName;
                            }
                        }
                        // -9999 is the bucket id kept when no bucket column index is available.
                        int bucketId = -9999;
                        if (index_bucket_id != -1) {
                            bucketId = data.getInt(index_bucket_id);
                        }
                        Uri withAppendedId;
                        SelectMediaEntity cacheMediaEntity = null;
                        // A MIME type beginning with "video" is built against the video
                        // collection; everything else is treated as an image, e.g. id 42 gives the
                        // images EXTERNAL_CONTENT_URI with "/42" appended.
                        if (mime.startsWith("video")) {
                            withAppendedId = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileId);
                            cacheMediaEntity = new SelectMediaEntity(withAppendedId.toString(),
                                    relativePath, filePathColumn, mime, duration, title, size, w, h);
                            cacheMediaEntity.setType(MediaType.Type.VIDEO);
                        } else {
                            withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileId);
                            cacheMediaEntity = new SelectMediaEntity(withAppendedId.toString(),
                                    relativePath, filePathColumn, mime, duration, title, size, w, h);
                            cacheMediaEntity.setType(MediaType.Type.IMAGE);
                        }
                        // Bucket, album and timestamps are set through setters after construction,
                        // identically for both media types.
                        cacheMediaEntity.setBucketId(bucketId);
                        cacheMediaEntity.setAlbumName(albumName);
                        cacheMediaEntity.setAddTime(addTime);
                        cacheMediaEntity.setModifyTime(modifyTime);
                        videoResultMedia.add(cacheMediaEntity);
                    } catch (Exception e) {
                        // Any exception while reading one row, such as a null MIME type reaching
                        // startsWith, drops only that row and moves on to the next one.
                        LogUtils.e("读取cursor失败：" + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A failure of the query or of a column lookup ends loading; rows already added are
            // still returned.
            LogUtils.e("扫描异常：" + e.toString());
        } finally {
            // The cursor is closed on success and on every failure path.
            if (data != null) {
                data.close();
            }
        }
        return videoResultMedia;
    }


}
