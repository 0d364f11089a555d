/*
 * Writes UTF-8 text to device storage and reports the result as a boolean, logging failures
 * instead of throwing. saveTxt2Public chooses its route by API level. On Android 10 (Q) and up it
 * inserts a row into the MediaStore Downloads collection and streams into the returned Uri. Below
 * that it resolves the public directory and delegates to writeTxtToFile. Both routes close their
 * stream through closeQuietly in a finally block.
 */
package com.zaltabex.module_user.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 把文本写到手机存储：Android 10 及以上经 MediaStore 写入公共目录，以下直接写文件。
 */
public class FileUtils {

    /**
     * Fixed name that getFilepath joins onto the external storage root.
     */
    public static final String USER_INFO_FILE_NAME = "个人信息副本.txt";

    /**
     * Only static helpers; never instantiated.
     */
    private FileUtils() {
    }

    /**
     * 保存文本到公共目录 dirType（如 Environment.DIRECTORY_DOWNLOADS）下的 fileName。
     *
     * @return 是否写入成功
     */
    public static boolean saveTxt2Public(Context context, String fileName, String content, String dirType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
            // The same dirType value serves as the relative path here and as the public directory
            // type on the pre-Q route.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType);
            // A null Uri means the provider refused the row, and nothing has been written yet.
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                LogUtils.e("saveTxt2Public: insert failed, " + fileName);
                return false;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(uri);
                // openOutputStream can return null; that is treated as a failed write.
                if (out == null) {
                    LogUtils.e("saveTxt2Public: no output stream, " + uri);
                    return false;
                }
                out.write(content.getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                LogUtils.e("saveTxt2Public: " + e.getMessage());
                return false;
            } finally {
                // Runs on every exit, including the returns inside the try, and tolerates a null
                // stream.
                closeQuietly(out);
            }
        } else {
            // The pre-Q route writes straight to a file path under the public directory.
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            return writeTxtToFile(content, new File(dir, fileName).getAbsolutePath());
        }
    }

    /**
     * 以 UTF-8 写入（覆盖）filePath，父目录不存在时先创建。
     *
     * @return 是否写入成功
     */
    public static boolean writeTxtToFile(String content, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // mkdirs is tried only when the parent is missing, and a false result fails the write. A
        // bare file name has a null parent, so this check is skipped.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUtils.e("writeTxtToFile: cannot create " + parent);
            return false;
        }
        FileOutputStream out = null;
        try {
            // append is false, so an existing file is truncated and a second save replaces the
            // text rather than adding to it.
            out = new FileOutputStream(file, false);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("writeTxtToFile: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 个人信息副本的保存路径（Android 10 以下）
     */
    public static String getFilepath() {
        // Directly under the storage root, not inside a public subdirectory.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + USER_INFO_FILE_NAME;
    }

    /**
     * Close errors are swallowed, so a write already judged successful still returns true.
     */
    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
