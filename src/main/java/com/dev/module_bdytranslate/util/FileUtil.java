/*
 * Reads a whole file into memory, either as text decoded with the platform default charset or as
 * raw bytes. Both methods throw FileNotFoundException when the path does not exist.
 */
package com.dev.module_bdytranslate.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {

    public static String readFileAsString(String filepath) throws java.io.IOException {
        StringBuffer fileData = new StringBuffer();
        File file = new File(filepath);
        if(!file.exists()){
            throw new java.io.FileNotFoundException(filepath);
        }
        // Files over 1073741824 bytes (2^30) are refused, which also keeps the int cast of the
        // length below from overflowing.
        if(file.length() > 1073741824L){
            throw new java.io.IOException("File is too large");
        }
        // The starting capacity is the length in bytes. The buffer still grows if decoding yields
        // more chars.
        fileData = new StringBuffer((int)file.length());

        InputStreamReader in = new InputStreamReader(new FileInputStream(filepath));
        char[] buf = new char[10240];

        String s;

        int bytesRead;
        // read returns -1 at end of stream, which ends the loop.
        while ((bytesRead = in.read(buf)) > 0) {
            // The reader decodes with the platform default charset, so a character split between
            // two reads stays whole.
            s =  new String(buf, 0, bytesRead);
            fileData.append(s);
        }
        in.close();
        return fileData.toString();
    }


    public static byte[] readFileByBytes(String filepath) throws IOException {
        File file = new File(filepath);
        if(!file.exists()){
            throw new java.io.FileNotFoundException(filepath);
        }
        // The output buffer starts at the file size, so a full read normally needs no regrowth.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int)file.length());
        BufferedInputStream in = null;

        try {
            in = new BufferedInputStream(new FileInputStream(file));

            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // Each pass copies up to 1024 bytes, and the loop stops when read returns -1 at end of
            // stream.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            // A failure to close the input is printed rather than thrown, so the array already
            // built is still returned.
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }


}
