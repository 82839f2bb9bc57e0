/*
 * Keeps a local SQLite copy of customer records and looks up employee names, codes and records in
 * a separate employee table, all through one shared instance from getInstance. Customer rows go in
 * through the two insert methods and come back through getAllCustomer. The column keys written by
 * getContentValues are the same names the cursor mapper reads back. Every query except
 * getEmployeeByCodes first refreshes the shared database handle from the helper.
 */
package net.jalnevio.manager.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.jalnevio.manager.entity.CustomerFollowUpEntity.ContentEntity.MemberListEntity;
import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.util.StringUtil;

public class CustomerDaoImpl {

	/**
	 * The single shared instance, created on the first getInstance call and returned to every
	 * later caller.
	 */
	private static CustomerDaoImpl employeeDb;
	private DBHelper gloryDb;
	/**
	 * Reassigned from gloryDb.getWriteDatabase() at the start of most methods; getEmployeeByCodes
	 * uses it as last assigned.
	 */
	private SQLiteDatabase sqLiteDatabase;
	private Context context;

	private CustomerDaoImpl(Context context) {
		super();
		this.gloryDb = DBHelper.getInstance(context);
		this.sqLiteDatabase = gloryDb.getWritableDatabase();
		this.context = context;
	}
	/**
	 * The method is synchronized on the class, so the inner block also runs under that lock; later
	 * calls return the first instance whatever context they pass.
	 */
	public static synchronized CustomerDaoImpl getInstance(Context context) {
		if (employeeDb == null) {
			synchronized (context) {
				if (employeeDb == null) {
					employeeDb = new CustomerDaoImpl(context);
				}
			}
		}
		return employeeDb;
	}

	/**
	 * Replaces the whole customer table with the given list. The result is the sum of the row IDs
	 * SQLite returns, not a count, and a failed row adds -1; rows given IDs 4 and 5 return 9.
	 */
	public long insert(List<MemberListEntity> employeeList) {
        long nums=0;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		sqLiteDatabase.beginTransaction();
		try {
			sqLiteDatabase.delete(DBHelper.CUSTOMER_TABLE_NAME, null, null);
			// A null list skips the loop, so the table is just cleared and 0 is returned.
			for (int i = 0; employeeList != null && i < employeeList.size(); i++) {
				MemberListEntity employee = employeeList.get(i);
				ContentValues values = getContentValues(employee);
				  nums += sqLiteDatabase.insert(DBHelper.CUSTOMER_TABLE_NAME,
						null, values);
				
			}
			Log.i("QueryCustomerActivity", "插入完成");
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			// Returning here skips setTransactionSuccessful, so endTransaction in finally rolls
			// back the delete and the old rows stay, though nums still holds the partial sum.
			return nums;
		} finally {
			sqLiteDatabase.endTransaction();	
		}
		return nums;
	}

	/**
	 * Appends one row without clearing the table and returns its new row ID, or -1 on failure.
	 */
	public long insert(MemberListEntity t) {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		long a = sqLiteDatabase.insert(DBHelper.CUSTOMER_TABLE_NAME, null,
				getContentValues(t));
		return a;
	}

	public ArrayList<MemberListEntity> getAllCustomer() {
		ArrayList<MemberListEntity> res;
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query(DBHelper.CUSTOMER_TABLE_NAME, null,
				null, null, null, null, null);
		res = getEmployeeEntitysByCursor(cursor);
		return res;
	}
	/**
	 * Reads the five columns getContentValues writes, looking each up by name so the table's
	 * column order does not matter.
	 */
	private ArrayList<MemberListEntity> getEmployeeEntitysByCursor(
			Cursor cursor) {
		ArrayList<MemberListEntity> employeeList = new ArrayList<MemberListEntity>();
		while (cursor.moveToNext()) {
			MemberListEntity employee = new MemberListEntity();
			employee.setCode(cursor.getString(cursor.getColumnIndex("code")));
			employee.setMemo(cursor.getString(cursor.getColumnIndex("memo")));
			employee.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			employee.setName(cursor.getString(cursor.getColumnIndex("name")));
			employee.setZjm(cursor.getString(cursor.getColumnIndex("zjm")));
			employeeList.add(employee);
		}
		return employeeList;
	}

	public void update(List<Employee> updateList) {

	}

	public ContentValues getContentValues(MemberListEntity customer) {
		ContentValues values = new ContentValues();
		values.put("name", customer.getName());
		values.put("code", customer.getCode());
		values.put("mobile", customer.getMobile());
		values.put("zjm", customer.getZjm());
		values.put("memo", customer.getMemo());
		return values;
	}

	/**
	 * Searches the employee table, not the customer table, and returns the name from the first row
	 * whose code matches exactly, or null.
	 */
	public String getNameByCode(String code) {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query(DBHelper.EMPLOYEE_TABLE_NAME,
				new String[] { "name" }, "code=?", new String[] { code }, null,
				null, null);
		if (cursor.moveToFirst()) {
			return cursor.getString(0);
		}
		return null;
	}

	/**
	 * Maps each row to an Employee by column name, then logs the count and every employee before
	 * returning.
	 */
	private ArrayList<Employee> getEmployeesByCursor(Cursor cursor) {
		ArrayList<Employee> employeeList = new ArrayList<Employee>();
		while (cursor.moveToNext()) {
			Employee employee = new Employee();
			employee.setId(cursor.getString(cursor.getColumnIndex("employeeId")));
			employee.setCode(cursor.getString(cursor.getColumnIndex("code")));
			employee.setJobName(cursor.getString(cursor
					.getColumnIndex("jobName")));
			employee.setLastModifiedTicket(cursor.getString(cursor
					.getColumnIndex("lastModifiedTicket")));
			employee.setName(cursor.getString(cursor.getColumnIndex("name")));
			employee.setPassword(cursor.getString(cursor
					.getColumnIndex("password")));
			employee.setIsRebate(cursor.getString(cursor.getColumnIndex("isRebate")));
			employee.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			employeeList.add(employee);
		}
		Log.i("mydata",
				"开始输出"
						+ (employeeList == null ? "null" : employeeList.size()
								+ ""));
		for (Employee employee : employeeList) {
			Log.i("mydata", employee.toString());
		}
		return employeeList;
	}

	/**
	 * 查询员工：
	 * 
	 * @param codes
	 * @return
	 */
	public ArrayList<Employee> getEmployeeByCodes(String codes[]) {
		ArrayList<Employee> employeeList;
		// The text built from codes is placed straight inside the IN clause's parentheses, so it
		// must already form a valid SQL value list.
		String args = StringUtil.argsArrayToString(codes);

		String sqlSelect = "select * from " + DBHelper.EMPLOYEE_TABLE_NAME
				+ " where code in " + "(" + args + ")";
		Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, null);
		employeeList = getEmployeesByCursor(cursor);
		return employeeList;
	}

	/**
	 * 查询员工编号：
	 * 
	 * @param mobile
	 * @return
	 */
	public String getEmpCodeByMobile(String mobile) {
		// Starts as the empty string, so a phone with no matching employee gives "" rather than
		// null; only the first match is used.
		String res="";
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query(DBHelper.EMPLOYEE_TABLE_NAME,
				new String[] { "code" }, "phone=?", new String[] { mobile }, null,
				null, null);
		if(cursor.moveToNext())
		res = cursor.getString(cursor.getColumnIndex("code"));
		return res;
	}
	
	/**
	 * 查询员工姓名：
	 * 
	 * @param mobile
	 * @return
	 */
	public String getNameByMobile(String mobile) {
		sqLiteDatabase = gloryDb.getWriteDatabase();
		Cursor cursor = sqLiteDatabase.query(DBHelper.EMPLOYEE_TABLE_NAME,
				new String[] { "name" }, "phone=?", new String[] { mobile }, null,
				null, null);
		if (cursor.moveToFirst()) {
			return cursor.getString(0);
		}
		cursor.close();
		return null;
	}
	
}
