/*
 * Collects file helpers. getSaveFile gives the fixed capture path in app-private storage,
 * getFilePathByUri turns content or file Uris into file-system paths, and two readers load a whole
 * file as text or as bytes. Content Uris go through getRealPathFromUriAboveApi19, which picks a
 * lookup by the document provider's authority and often ends by querying the _data column through
 * getDataColumn. That query swallows its own errors and returns null when no row is found.
 */
package com.dev.module_bdy_handwritting.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * 获取可以存放OCR中间文件的路径
     */
    public static String getSaveFile(Context context) {
                // Returns the same name on every call, so each capture overwrites the previous
                // photo.
                File file = new File(context.getFilesDir(), "pic.jpg");
        return file.getAbsolutePath();
    }

    /**
     * 根据Uri获取文件的绝对路径，解决Android4.4以上版本Uri转换
     */
    public static String getFilePathByUri(Context context, Uri imageUri) {
        String imagePath = null;
        // Schemes other than content and file give null.
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = getRealPathFromUriAboveApi19(context, imageUri);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        }
        return imagePath;
    }

    /**
     * 适配api19以上,根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    private static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            // Media document ids look like type:rowId. The part after the colon is the row queried
            // by _ID, and the part before picks the table: "image:42" queries images for row 42.
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                Uri contentUri = null;
                // A type other than image, video or audio leaves contentUri null, and the query
                // inside getDataColumn then fails and returns null.
                if ("image".equals(documentId.split(":")[0])) { // 图片
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(documentId.split(":")[0])) { // video
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(documentId.split(":")[0])) { // audio
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                filePath = getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // A numeric document id is a row of public_downloads. A "raw:" id holds the path
                // itself, and other forms give null.
                if (documentId.startsWith("raw:")) {
                    // Drops the four-character "raw:" prefix, so "raw:/sdcard/a.jpg" gives
                    // "/sdcard/a.jpg".
                    filePath = documentId.substring(4);
                } else if (documentId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                }
            } else if (isExternalStorageDocument(uri)) { // ExternalStorageProvider

                // External storage ids look like volume:relativePath, and only the primary volume
                // is mapped: "primary:DCIM/a.jpg" gives the external storage root plus
                // "/DCIM/a.jpg".
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/"
                            + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // File
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 适配 api19以下(不包括api19),根据uri获取图片的绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    private static String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        // No document handling here; the Uri is queried as is.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 获取数据库表中的_data列，返回Uri对应的文件路径
     *
     * @return 如果Uri对应的文件存在, 那么返回该文件的绝对路径, 否则返回null
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String filePath = null;
        // _data is the MediaStore column that holds the file path, and it is the only column
        // requested.
        String column = "_data";
        String[] projection = {column};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read. A null cursor or an empty result leaves filePath null.
            if (cursor != null && cursor.moveToFirst()) {
                int cindex = cursor.getColumnIndexOrThrow(column);
                filePath = cursor.getString(cindex);
            }
        } catch (Exception e) {
            // Eat it
        } finally {
            // The cursor is closed on every path, including after a caught query error.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri
                .getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri
                .getAuthority());
    }


    /**
     * 从给定路径（filePath）读取文件为字符串（String）
     *
     * @throws java.io.IOException if read error
     */
    public static String readFileAsString(String filePath)
            throws java.io.IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        long fileSize = file.length();
        // Files over 1 GiB (1,073,741,824 bytes) are refused, which also keeps the int cast of the
        // capacity below within range.
        if (fileSize > 1024L * 1024 * 1024) {
            throw new IOException("File is too large");
        }
        // The capacity equals the byte count, which is at least the char count for common charsets
        // such as UTF-8.
        StringBuilder fileData = new StringBuilder((int) fileSize);

        InputStreamReader in = new InputStreamReader(new FileInputStream(filePath));
        char[] buf = new char[10240];
        int numRead;
        // Stops at end of stream, when read returns -1.
        while ((numRead = in.read(buf)) > 0) {
            // The reader decodes with the platform default charset and keeps a character that
            // spans two reads whole.
            fileData.append(buf, 0, numRead);
        }
        in.close();
        return fileData.toString();
    }

    /**
     * 从给定路径（filePath）读取文件为字节数组（byte[]）
     *
     * @throws java.io.IOException if read error
     */
    public static byte[] readFileByBytes(String filePath)
            throws java.io.IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        } else {
            // The initial capacity is the file length, so a normal read fills the stream without
            // growing it. The int cast relies on the length staying under 2 GiB.
            ByteArrayOutputStream bos = new ByteArrayOutputStream(
                    (int) file.length());
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(file));
                int bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int len;
                // read may return fewer than 1024 bytes, so only len bytes are copied on each
                // pass.
                while (-1 != (len = in.read(buffer, 0, bufSize))) {
                    bos.write(buffer, 0, len);
                }
                // Returned from inside try, so the finally block still closes both streams.
                return bos.toByteArray();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    // A close failure is only logged, so it never replaces the returned bytes or a
                    // read exception.
                    e.printStackTrace();
                }
                bos.close();
            }
        }
    }

}
