/*
 * Measures a file, or a whole directory tree, in bytes and converts the total into the unit the
 * caller picks; it also builds random file names that keep the original extension.
 */
package com.syvara.core.utils;

import java.io.File;
import java.util.Random;

/**
 * 描述: 文件工具
 */
public class FileUtils {
    /**
     * 大小单位: 1 B, 2 KB, 3 MB, 4 GB
     */
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹(含子文件)的大小, in the unit sizeType; 0 for a missing path
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A missing path is not a directory and File.length returns 0 for it, which gives the 0
        // result.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                // Units are powers of 1024: 1536 bytes in KB gives 1.5; an unknown unit code
                // returns plain bytes.
                return size / 1024d;
            case SIZETYPE_MB:
                return size / (1024d * 1024);
            case SIZETYPE_GB:
                return size / (1024d * 1024 * 1024);
            case SIZETYPE_B:
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.length();
    }

    /**
     * 随机文件名 (time + random number), keeping the extension of fileName
     */
    public static String getRandomFileName(String fileName) {
        String extension = "";
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                extension = fileName.substring(dot);
            }
        }
        // nextInt(9000) + 1000 yields a four-digit number from 1000 to 9999; for "a.b.jpg" the
        // suffix is ".jpg", and a name without a dot gets no suffix.
        return System.currentTimeMillis() + "" + (new Random().nextInt(9000) + 1000) + extension;
    }
}
