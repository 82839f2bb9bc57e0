/*
 * Opens the MessageDb SQLite database at version 102 and defines its two tables, managerMessage
 * for individual notifications and managerMessageCount for counts. A fresh install creates both in
 * onCreate, while an upgrade adds only the count table, which IF NOT EXISTS leaves untouched when
 * present.
 */
package net.jalnevio.manager.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 消息通知数据库
 */
public class MessageDao extends SQLiteOpenHelper {
	/** 消息计数表建表语句 */
	public static final String SQL_2 = "CREATE TABLE IF NOT EXISTS managerMessageCount(id integer primary key autoincrement,title varchar(30),sum varchar(30),isHandle varchar(30),type varchar(30),dateTime varchar(50))";
	private static final int VERSION_CODE = 102;

	public MessageDao(Context context) {
		super(context, "MessageDb", null, VERSION_CODE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql1 = "CREATE TABLE IF NOT EXISTS managerMessage (" + "id integer primary key autoincrement," + "type invarchar(50) not null,"
				+ "message invarchar(50) not null," + "dateTime invarchar(50) not null," + "messageNumber invarchar(50) not null," + "isRead invarchar(50),"
				+ "messageTitle invarchar(50)," + "title varchar(50)," + "isHandle varchar(50)," + "contents varchar(200)," + "result varchar(200),"
				+ "backDateTime varcher(50),mobile varchar(50),code varchar(50)" + ")";
		db.execSQL(sql1);
		db.execSQL(SQL_2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("mydata", oldVersion + "---" + newVersion);
		// Only a target version of 102 does anything, so raising VERSION_CODE without extending
		// this branch runs no schema change on upgrade.
		if (newVersion == 102) {
			db.execSQL(SQL_2);
		}
	}

}
