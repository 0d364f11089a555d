/*
 * Empties the internal and external cache directories of the app. It deletes their contents depth
 * first and keeps the directories themselves.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理：删除应用内部和外部缓存目录下的内容。
 */
public class CacheDataManager {

    public static void clearAllCache(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** 删除目录下的所有文件和子目录，保留目录本身 */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and the directory is then skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    private static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. Failed
        // deletes are ignored.
        if (file.isDirectory()) {
            deleteContents(file);
        }
        file.delete();
    }
}
