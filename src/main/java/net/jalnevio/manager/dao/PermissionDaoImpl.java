/*
 * Keeps permission records in the local SQLite table "permission" and answers lookups by
 * permission code. One cached instance opens a writable database once, and every method that
 * touches the table reuses that handle. insert(List) replaces the whole table, building each row
 * with getContentValues. hasPermission, getEmployeeCodesByPermission and getEmployeeCodesStr read
 * the first row whose code matches. getMaxlastModifiedTicks reads the newest timestamp and gives 0
 * when the table is empty.
 */
package net.jalnevio.manager.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.domain.Permission;

public class PermissionDaoImpl extends DaoUtil<Permission> {

	/**
	 * Created on the first getInstance call, so the context passed then decides which database is
	 * opened; contexts passed in later calls are ignored.
	 */
	private static PermissionDaoImpl permissionDaoImpl;
	private SQLiteDatabase sqlDb;

	public static PermissionDaoImpl getInstance(Context context) {
		if (permissionDaoImpl == null) {
			permissionDaoImpl = new PermissionDaoImpl(context);
		}
		return permissionDaoImpl;
	}
	
	private PermissionDaoImpl(Context context) {
		super(context);
		// The database handle is opened here once and kept for the life of the object.
		sqlDb = DBHelper.getInstance(context).getWritableDatabase();
	}

	@Override
	public Permission insert(Permission t) {
		// The row id returned by SQLite is not used; the same object passed in is returned
		// unchanged.
		sqlDb.insert("permission", null, getContentValues(t));
		return t;
	}

	@Override
	public Permission delete(Permission t) {
		return null;
	}

	@Override
	public Permission update(Permission t) {
		return null;
	}

	@Override
	public ArrayList<Permission> query() {
		return null;
	}

	public void insert(List<Permission> permissionList) {
		if (permissionList != null) {
			// Clearing before inserting makes the list replace the table rather than add to it. A
			// null list leaves the table as it is, while an empty list clears it.
			this.sqlDb.delete("permission", null, null);
			int size = permissionList.size();
			for (int i = 0; i < size; i++) {
				this.insert(permissionList.get(i));
			}
		}
	}

	/**
	 * 描述：封装数据
	 * @param permission
	 * @return
	 */
	public ContentValues getContentValues(Permission permission) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("id", permission.getId());
		contentValues.put("code", permission.getCode());
		contentValues.put("value1", permission.getValue1());
		contentValues.put("value2", permission.getValue2());
		contentValues.put("isPurview", permission.getIsPurview());
		contentValues.put("type", permission.getType());
		contentValues.put("introduce", permission.getIntroduce());
		contentValues.put("lastModifiedTicks", permission.getLastModifiedTicks());
		contentValues.put("shopCode", permission.getShopCode());
		contentValues.put("employeeCode", permission.getEmployeeCode());
		contentValues.put("mobile", permission.getMobile());
		contentValues.put("shopName", permission.getShopName());
		contentValues.put("employeeName", permission.getEmployeeName());
		contentValues.put("checkCode", permission.getCheckCode());
		contentValues.put("sID", permission.getsID());
		return contentValues;
	}

	/**
	 * 描述：判断是否具有权限
	 * @param code 权限编码
	 * @return
	 */
	public boolean hasPermission(String code) {
		boolean isPurview = false;
		// Only the first matching row is read if several rows share the code.
		Cursor cursor = this.sqlDb.query("permission", new String[] { "isPurview" }, "code=?", new String[] { code }, null, null, null);
		if (cursor.moveToFirst()) {
			String value = cursor.getString(cursor.getColumnIndex("isPurview"));
			// parseBoolean gives true only for the text "true" in any letter case, so a missing
			// row, null or any other text yields false.
			isPurview = Boolean.parseBoolean(value);
		}
		return isPurview;
	}

	/**
	 * 描述：返回具有权限的雇员编码数组
	 * @param code 权限编码
	 * @return
	 */
	public String[] getEmployeeCodesByPermission(String code) {
		// Stays null when no row has the code.
		String[] employeeCodes = null;
		Cursor cursor = this.sqlDb.query("permission", new String[] { "value1" }, "code=?", new String[] { code }, null, null, null);
		if (cursor.moveToFirst()) {
			String value1 = cursor.getString(cursor.getColumnIndex("value1"));
			// For example "E01,E02" becomes {"E01", "E02"}, and trailing empty parts such as in
			// "E01,," are dropped.
			employeeCodes = value1.split(",");
		}
		return employeeCodes;
	}
	
	/**
	 * 描述：具有权限的雇员编码字符串
	 * @param code 权限编码
	 * @return
	 */
	public String getEmployeeCodesStr(String code) {
		String employeeCodes = null;
		Cursor cursor = this.sqlDb.query("permission", new String[] { "value1" }, "code=?", new String[] { code }, null, null, null);
		if (cursor.moveToFirst()) {
			employeeCodes = cursor.getString(cursor.getColumnIndex("value1"));
		}
		return employeeCodes;
	}

	/**
	 * 获取当前权限数据库中最大的最后修改日期时间戳
	 * @return 最大时间戳
	 */
	public long getMaxlastModifiedTicks() {
		long maxId = 0;
		// Sorted by lastModifiedTicks descending with limit "0,1" (skip 0, take 1), so only the
		// highest value comes back; with no rows maxId stays 0.
		Cursor cursor = this.sqlDb.query("permission", 
				new String[] { "lastModifiedTicks" }, 
				null, null, null, null, 
				"lastModifiedTicks desc",
				"0,1");
		if (cursor.moveToNext()) {
			String value = cursor.getString(cursor.getColumnIndex("lastModifiedTicks"));
			maxId = Long.parseLong(value);
		}
		return maxId;
	}

	/**
	 * 删除本地权限相关所有内容
	 */
	public void deleteAll() {
		this.sqlDb.delete("permission", null, null);
	}

}
