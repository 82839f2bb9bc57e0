/*
 * Returns the external storage directory path when storage is mounted, and null otherwise.
 */
package net.jalnevio.manager.util;

import android.os.Environment;

import java.io.File;

/**
 * SDCard工具类
 *
 */
public class SDCardUtils {

	/**
	 * 获取Sdcard路径
	 * 
	 * @return
	 */
	public static String getSDCardPath() {
		File sdcard_filepath = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcard_filepath = Environment.getExternalStorageDirectory();
		}
		// Read-only or removed storage also gives null, so callers must check for it.
		return sdcard_filepath == null ? null : sdcard_filepath.toString();
	}
}
