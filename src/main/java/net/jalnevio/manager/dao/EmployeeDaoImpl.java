/*
 * Keeps a local SQLite table named employee in step with employee records and reads it back as
 * Employee objects, single name or phone strings, or a JSON summary. getInstance builds one shared
 * instance and stores the latest Context for the shop code in the JSON output. Each method that
 * touches the table, except getEmployeeByCodes, re-reads the handle from the inherited gloryDb
 * into sqLiteDatabase first. getEmployeesByCursor turns rows into objects and getContentValues
 * turns objects into rows, both over the same nine columns.
 */
package net.jalnevio.manager.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeDaoImpl extends DaoUtil<Employee> {
	private static EmployeeDaoImpl employeeDb = null;
	/**
	 * Overwritten on every getInstance call, so getAllEmployeeJson reads the shop code through
	 * whichever Context was passed last.
	 */
	private static Context con;
	private SQLiteDatabase sqLiteDatabase = gloryDb.getWriteDatabase();
	private EmployeeDaoImpl(Context context) {
		super(context);
	}
	public static synchronized EmployeeDaoImpl getInstance(Context context) {
		if (employeeDb == null) {
			synchronized (context) {
				if (employeeDb == null) {
					employeeDb = new EmployeeDaoImpl(context);
				}
			}
		}
		con = context;
		return employeeDb;
	}
	@Override
	public Employee insert(Employee t) {
		return t;
	}
	@Override
	public Employee delete(Employee t) {
		return t;
	}
	@Override
	public Employee update(Employee t) {
		return t;
	}
	public ArrayList<Employee> queryAll(String selection, String[] selectionArgs) {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		// Null columns select every column, which getEmployeesByCursor needs because it looks each
		// one up by name; null selection and selectionArgs return the whole table.
		Cursor cursor = sqLiteDatabase.query("employee", null, selection, selectionArgs, null, null, null);
		ArrayList<Employee> empList = getEmployeesByCursor(cursor);
		cursor.close();
		return empList;
	}
	@Override
	public ArrayList<Employee> query() {
		return null;
		
	}
	public void clear(){
		sqLiteDatabase = gloryDb.getWriteDatabase();
		sqLiteDatabase.delete("employee", null, null);
	}
	/**
	 * 根据cursor获取Employee集合
	 * 
	 * @param cursor
	 * @return
	 */
	private ArrayList<Employee> getEmployeesByCursor(Cursor cursor) {
		// Walks the cursor from its current position to the end, making one Employee per row, with
		// the employeeId column filling the id field.
		ArrayList<Employee> employeeList = new ArrayList<Employee>();
		while (cursor.moveToNext()) {
			Employee employee = new Employee();
			employee.setId(cursor.getString(cursor.getColumnIndex("employeeId")));
			employee.setCode(cursor.getString(cursor.getColumnIndex("code")));
			employee.setJobName(cursor.getString(cursor.getColumnIndex("jobName")));
			employee.setLastModifiedTicket(cursor.getString(cursor.getColumnIndex("lastModifiedTicket")));
			employee.setName(cursor.getString(cursor.getColumnIndex("name")));
			employee.setPassword(cursor.getString(cursor.getColumnIndex("password")));
			employee.setIsRebate(cursor.getString(cursor.getColumnIndex("isRebate")));
			employee.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			employee.setJobCode(cursor.getString(cursor.getColumnIndex("jobCode")));
			employeeList.add(employee);
		}
		return employeeList;
	}
	public long insert(List<Employee> employeeList) {
		long nums = 0;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		// The delete and every insert share one transaction, so the table is replaced as a whole:
		// an exception before setTransactionSuccessful restores the previous rows, and a null list
		// commits an empty table.
		sqLiteDatabase.beginTransaction();
		try {
			sqLiteDatabase.delete("employee", null, null);
			for (int i = 0; employeeList != null && i < employeeList.size(); i++) {
				Employee employee = employeeList.get(i);
				ContentValues values = getContentValues(employee);
				// Adds the row ID that SQLiteDatabase.insert returns, or -1 for a failed row, so
				// the result is a sum of IDs; e.g. new rows 4, 5 and 6 give 15.
				nums += sqLiteDatabase.insert("employee", null, values);
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
		return nums;
	}

	public String getAllEmployeeJson() throws JSONException {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		// Only the id and last-modified ticket are read; each row becomes an object with keys id,
		// lastModify and shopCode, and putOpt leaves out any key whose value is null.
		Cursor cursor = sqLiteDatabase.query("employee", new String[] { "employeeId", "lastModifiedTicket" }, null, null, null, null, null);
		JSONArray jsonArray = new JSONArray();
		while (cursor.moveToNext()) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.putOpt("id", cursor.getString(cursor.getColumnIndex("employeeId")));
			jsonObj.putOpt("lastModify", cursor.getString(cursor.getColumnIndex("lastModifiedTicket")));
			jsonObj.putOpt("shopCode", AppConfig.getShopCode(con));
			jsonArray.put(jsonObj);
		}
		cursor.close();
		return jsonArray.toString();
	}

	public void update(List<Employee> updateList) {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		sqLiteDatabase.beginTransaction();
		try {
			// Every delete in the batch runs in one transaction, so the batch commits or rolls
			// back together; rows whose deleteState does not parse as a case-insensitive "true",
			// null included, go on to insert(Employee).
			for (Employee employee : updateList) {
				String[] selectionArgs = { employee.getId() };
				// 删除
				sqLiteDatabase.delete("employee", "employeeId=?", selectionArgs);
				// 添加
				if (!Boolean.parseBoolean(employee.getDeleteState()))
					insert(employee);
			}
			sqLiteDatabase.setTransactionSuccessful();
		} finally {
			sqLiteDatabase.endTransaction();
		}
	}

	/**
	 * 创建ContentValues
	 * 
	 * @param employee
	 * @return employee信息的ContentValues
	 */
	public ContentValues getContentValues(Employee employee) {
		ContentValues values = new ContentValues();
		values.put("employeeId", employee.getId());
		values.put("code", employee.getCode());
		// A null password is stored as a single space; every other field is written as given.
		values.put("password", employee.getPassword() == null ? " " : employee.getPassword());
		values.put("name", employee.getName());
		values.put("jobName", employee.getJobName());
		values.put("lastModifiedTicket", employee.getLastModifiedTicket());
		values.put("isRebate", employee.getIsRebate());
		values.put("phone", employee.getPhone());
		values.put("jobCode", employee.getJobCode());
		return values;
	}

	public String getNameByCode(String code) {
		String employeeName = null;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query("employee", new String[] { "name" }, "code=?", new String[] { code }, null, null, null);
		// Only the first matching row is read, and null is returned when no employee has that
		// code.
		if (cursor.moveToFirst())
			employeeName = cursor.getString(0);
		cursor.close();
		return employeeName;
	}

	public String getNameByMobile(String phone) {
		String employeeName = null;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query("employee", new String[] { "name" }, "phone=?", new String[] { phone }, null, null, null);
		if (cursor.moveToFirst()) {
			employeeName = cursor.getString(0);
		}
		cursor.close();
		return employeeName;
	}

	public String getMobileByCode(String code) {
		String employeeMobile = null;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query("employee", new String[] { "phone" }, "code=?", new String[] { code }, null, null, null);
		if (cursor.moveToFirst())
			employeeMobile = cursor.getString(0);
		cursor.close();
		return employeeMobile;
	}

	public ArrayList<Employee> getEmployeeByCodes(String[] codes) {
		// 每个工号一个占位符，工号作为参数绑定
		StringBuilder placeholders = new StringBuilder();
		// Builds one placeholder per code, e.g. three codes give "?,?,?" and the clause code in
		// (?,?,?), with the codes bound in the same order.
		for (int i = 0; codes != null && i < codes.length; i++) {
			if (i > 0)
				placeholders.append(",");
			placeholders.append("?");
		}
		String sql = "select * from employee where code in (" + placeholders + ")";
		Cursor cursor = sqLiteDatabase.rawQuery(sql, codes);
		return getEmployeesByCursor(cursor);
	}
}
