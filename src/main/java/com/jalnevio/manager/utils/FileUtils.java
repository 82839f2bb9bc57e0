/*
 * Resolves a file path in the app's cache area, preferring the external cache and falling back to
 * the internal cache when external storage is unavailable; the file itself is not created.
 */
package com.jalnevio.manager.utils;

import android.content.Context;

import java.io.File;

/**
 * 注释：文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 缓存目录下的临时文件（有外部存储时放在外部缓存目录，供相机写入）
     */
    public static File getTempFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
