/*
 * Static helpers that read and write string, boolean and int values in one private
 * SharedPreferences file. Each call looks the file up again from the given Context, and each write
 * is committed synchronously on the calling thread. A null Context makes every write do nothing.
 * In that case string reads return an empty string and boolean or int reads return the caller's
 * default.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedpreferencesUtil {

	private SharedpreferencesUtil() {

	}

	/**
	 * Every method uses this one file, so keys written by any caller are visible to all others,
	 * and clearAll wipes all of them together.
	 */
	private static final String SP_NAME = "manager_config";

	public static void putString(Context mContext, String key, String value) {
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			// The boolean result of commit is not passed back, so the caller cannot tell whether
			// the value reached disk.
			sf.edit().putString(key, value).commit();
		}
	}

	public static String getString(Context mContext, String key) {
		if (mContext == null) {
			return "";
		}
		SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		// A missing key also yields the empty string, so callers cannot tell an absent key from a
		// stored empty value.
		return sf.getString(key, "");
	}

	public static boolean clearAll(Context mContext) {
		boolean result = false;
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sf.edit();
			editor.clear();
			// Unlike the put methods, this one returns the commit result; it is false when the
			// Context is null.
			result = editor.commit();
		}
		return result;
	}

	public static boolean getBoolean(Context mContext, String key,
			boolean defValue) {
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			defValue = sf.getBoolean(key, defValue);
		}
		return defValue;
	}

	public static int getInt(Context mContext, String key, int defValue) {
		int nInt = defValue;
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			nInt = sf.getInt(key, defValue);
		}
		return nInt;
	}

	public static void putBoolean(Context mContext, String key, boolean value) {
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			sf.edit().putBoolean(key, value).commit();
		}
	}

	public static void putInt(Context mContext, String key, int value) {
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			sf.edit().putInt(key, value).commit();
		}
	}

	public static void deleteData(Context mContext, String key) {
		if (mContext != null) {
			SharedPreferences sf = mContext.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sf.edit();
			// Removing a key that is not stored leaves the file unchanged.
			editor.remove(key).commit();
		}
	}
}
