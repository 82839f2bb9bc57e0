/*
 * Singleton SQLite helper for the "PriceListDb" database at schema version 1004. getInstance
 * creates the one helper; the framework calls onCreate for a fresh database and onUpgrade when the
 * stored version is lower, and both paths end in the same table-creation code. getWriteDatabase
 * opens one writable connection and caches it in a static field so every caller shares it.
 */
package net.jalnevio.manager.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Single instance shared by all callers, including each DaoUtil subclass through its
	 * constructor.
	 */
	private static DBHelper gloryDb;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, passing
	 * their stored version as oldVersion.
	 */
	private static final int VERSION_CODE = 1004;
	private static SQLiteDatabase database ;
	public static final String EMPLOYEE_TABLE_NAME = "employee";
	public static final String SERIES_TABLE_NAME = "series";
	public static final String PROJECT_TABLE_NAME = "project";
	public static final String GOODS_TABLE_NAME = "goods";
	public static final String BRAND_TABLE_NAME = "brand";
	public static final String PERMISSION_TABLE_NAME = "permission";
	public static final String CUSTOMER_TABLE_NAME = "customer";
	public static final String CONSULT_ONLINE_TABLE_NAME = "onlineConsult";
	private Context con;

	// 构造函数
	private DBHelper(Context context) {
		// The helper is built only once, so contexts passed to later getInstance calls are
		// ignored.
		super(context, "PriceListDb", null, VERSION_CODE);
		this.con = context;
	}

	// 提供外部调用获取数据库实例
	public static DBHelper getInstance(Context context) {
		// Checked again inside the lock so two threads that both saw null still create only one
		// helper.
		if (gloryDb == null) {
			synchronized (context) {
				if (gloryDb == null) {
					gloryDb = new DBHelper(context);
				}
			}
		}
		return gloryDb;
	}

	// 重写onCreate方法，创建数据库
	@Override
	public void onCreate(SQLiteDatabase db) {

		// SQLite accepts these type names as written: by its affinity rules any name containing
		// CHAR gets text affinity and BIGINT gets integer affinity.
		String sq = "CREATE TABLE IF NOT EXISTS ViewPagerBackDtailsDb (id integer primary key autoincrement,imagePath invarchar(200),detailsPath invarchar(200))";
		String employeeTable = "CREATE TABLE IF NOT EXISTS " + EMPLOYEE_TABLE_NAME + " (id integer primary key autoincrement,employeeId integer not null,"
				+ "code invarchar(50) not null,password invarchar(50)," + "name invarchar(50) not null,jobName invarchar(50),jobCode  invarchar(50),"
				+"isRebate invarchar(10),phone invarchar(50),lastModifiedTicket BIGINT NOT NULL)";
		String seriesTable = "CREATE TABLE IF NOT EXISTS " + SERIES_TABLE_NAME + " ( id integer primary key autoincrement, code invarchar(50) not null, "
				+ "name invarchar(50) not null,seriesId integer not null,lastModifiedTicket BIGINT NOT NULL)";
		
		String brandTable = "CREATE TABLE IF NOT EXISTS " + BRAND_TABLE_NAME + " (id integer primary key autoincrement, code invarchar(50) not null, "
				+ "name invarchar(50) not null,brandId integer not null,lastModifiedTicket BIGINT NOT NULL)";
		String projectTable = "CREATE TABLE IF NOT EXISTS " + PROJECT_TABLE_NAME + "" 
		+ " (id integer primary key autoincrement, "
		+"projectId integer not null,"
		+"code invarchar(20) not null,"
		+"name invarchar(50) not null,"
		+"price invarchar(50) not null,"
		+"unitSeriesCode invarchar(20) not null,"
		+"unitSeriesName invarchar(50) not null,"
		+"lastModifiedTicks bigint not null)";
		String goodsTable = "CREATE TABLE IF NOT EXISTS " + GOODS_TABLE_NAME + "" 
		+ " (id integer primary key autoincrement, "
		+"goodsId integer not null,"
		+"code invarchar(20) not null,"
		+"name invarchar(50) not null,"
		+"price invarchar(50) not null,"
		+"brandCode invarchar(20) not null,"
		+"brandName invarchar(50) not null,"
		+"lastModifiedTicks bigint not null)";
		

		// Unlike the other tables, the key is the caller-supplied text sID rather than an
		// autoincrement id, so inserting a duplicate sID fails the primary key constraint.
		String permissionTable = "CREATE TABLE IF NOT EXISTS "+PERMISSION_TABLE_NAME+" (sID invarchar(50) primary key,id integer,code invarchar(50) not null,value1 invarchar(50)," +
				"value2 invarchar(50),isPurview invarchar(10),type invarchar(20),introduce invarchar(50),lastModifiedTicks invarchar(100) not null,shopCode invarchar(50)," +
				"employeeCode invarchar(50),mobile invarchar(20) not null,shopName invarchar(100),employeeName invarchar(20),checkCode invarchar(20))";
		String customerTable = "CREATE TABLE IF NOT EXISTS "+CUSTOMER_TABLE_NAME+" (id integer primary key autoincrement," +
				"name invarchar(50) not null,code invarchar(50) not null,mobile invarchar(50) not null,zjm invarchar(50) not null," +
				"memo invarchar(50))";
		// All eight statements run in one transaction: if any throws, setTransactionSuccessful is
		// skipped, endTransaction rolls everything back, and the exception propagates to the
		// caller.
		db.beginTransaction();
		try {
			db.execSQL(goodsTable); // 创建数据库表
			db.execSQL(sq); // 创建数据库表
			db.execSQL(employeeTable);
			db.execSQL(brandTable);
			db.execSQL(seriesTable);
			db.execSQL(projectTable);
			db.execSQL(permissionTable);
			db.execSQL(customerTable);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: from version 1002 or lower the phone column is added to employee first, while
		// from 1003 this step is skipped. Either way onCreate then runs, and because every
		// statement uses IF NOT EXISTS only missing tables are created, while existing ones keep
		// their columns and rows.
		if (oldVersion<=1002) {
			String update = "ALTER TABLE " + EMPLOYEE_TABLE_NAME + " ADD COLUMN phone invarchar(50) ";
			db.execSQL(update);
		}
		onCreate(db);
	}

	public SQLiteDatabase getWriteDatabase() {
		// Double-checked on the context kept at construction; the connection is stored in a static
		// field and returned again by later calls.
		if (database == null) {
			synchronized (con) {

				if (database == null) {

					database = getWritableDatabase();

				}

			}

		}

		return database;

	}

}
