/*
 * Stores push notifications in the managerMessage table and counts them there or in
 * managerMessageCount, through one writable handle opened from MessageDao when the single instance
 * is built. insert works as an upsert keyed on the code column: getPushMsgBodyByCode checks for an
 * existing row, updatePushMsgBody rewrites rows with that code, and otherwise a new row is added;
 * insertAll repeats this in one transaction. Reads build WHERE clauses from fixed fragments plus
 * bound arguments and turn rows into PushMsgBody objects, through query with partly positional
 * columns or through getMsgInfo with named ones. Deletions select by ticket number, by type or the
 * whole table.
 */
package net.jalnevio.manager.dao;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.domain.PushMsgBody;

public class MessageDaoImpl extends DaoUtil<PushMsgBody> {
	/**
	 * Opened once in the constructor and used for all database work for the life of the singleton.
	 */
	private SQLiteDatabase msgDataBase;
	private static MessageDaoImpl msgDbUtil = null;
	private static final String TABLE_NAME = "managerMessage";
	/** 消息计数表 */
	private static final String TABLE_NAME_COUNT = "managerMessageCount";

	/**
	 * 消息通知表所有列名
	 */
	private static final String COLUMN_TYPE_NAME = "type"; // 类型
	private static final String COLUMN_MESSAGE_NAME = "message"; // 消息内容
	private static final String COLUMN_DATETIME_NAME = "dateTime"; // 消息时间
	private static final String COLUMN_MESSAGE_NUMBER_NAME = "messageNumber";
	private static final String COLUMN_ISREAD_NAME = "isRead"; // 是否已读
	private static final String COLUMN_MESSAGETITLE_NAME = "messageTitle"; // 消息标题
	private static final String COLUMN_MSG_TITLE = "title";
	private static final String COLUMN_MSG_IS_HINDLE = "isHandle";
	private static final String COLUMN_MSG_CONTENTS = "contents";
	private static final String COLUMN_MSG_RESULT = "result";
	private static final String COLUMN_BACK_DATE_TIME = "backDateTime";
	private static final String COLUMN_MSG_MOBILE = "mobile"; // 手机号
	private static final String COLUMN_MSG_CODE = "code"; // 員工工號
	/**
	 * 消息通知表中的列的索引
	 */
	private static final int COLUMN_TYPE_INDEX = 1;
	private static final int COLUMN_MESSAGE_INDEX = 2;
	private static final int COLUMN_DATETIME_INDEX = 3;
	private static final int COLUMN_MESSAGE_NUMBER_INDEX = 4;

	private MessageDaoImpl(Context context) {
		super(context);
		msgDataBase = new MessageDao(context).getWritableDatabase();
	}

	/**
	 * 返回实例
	 * 
	 * @param context
	 * @return
	 */
	public static MessageDaoImpl getInstance(Context context) {
		// The first Context passed creates the instance; later calls return it unchanged whatever
		// Context they pass.
		if (msgDbUtil == null) {
			synchronized (context) {
				if (msgDbUtil == null) {
					msgDbUtil = new MessageDaoImpl(context);
				}
			}
		}
		return msgDbUtil;
	}

	@Override
	public PushMsgBody insert(PushMsgBody msg) {
		// An existing row with the same code is rewritten rather than duplicated; messageNumber
		// takes the ticket code and messageTitle takes getData().
		if (getPushMsgBodyByCode(msg.getCode()))
			updatePushMsgBody(msg);
		else {
			ContentValues values = new ContentValues();

			values.put(COLUMN_TYPE_NAME, msg.getType());
			values.put(COLUMN_MESSAGE_NAME, msg.getMessage());
			values.put(COLUMN_DATETIME_NAME, msg.getDateTime());
			values.put(COLUMN_MESSAGE_NUMBER_NAME, msg.getTicketCode());
			values.put(COLUMN_MESSAGETITLE_NAME, msg.getData());
			values.put("title", msg.getTitle());
			values.put(COLUMN_MSG_IS_HINDLE, msg.getIsHandle());
			values.put(COLUMN_MSG_CONTENTS, msg.getContents());
			values.put(COLUMN_MSG_RESULT, msg.getResult());
			values.put(COLUMN_MSG_MOBILE, msg.getMobile());
			values.put(COLUMN_MSG_CODE, msg.getCode());
			values.put(COLUMN_BACK_DATE_TIME, msg.getBackDateTime());
			msgDataBase.insert(TABLE_NAME, null, values);
		}

		return msg;
	}

	public int updatePushMsgBody(PushMsgBody msg) {

		ContentValues values = new ContentValues();
		values.put(COLUMN_TYPE_NAME, msg.getType());
		values.put(COLUMN_MESSAGE_NAME, msg.getMessage());
		values.put(COLUMN_DATETIME_NAME, msg.getDateTime());
		values.put(COLUMN_MESSAGE_NUMBER_NAME, msg.getTicketCode());
		values.put(COLUMN_MESSAGETITLE_NAME, msg.getData());
		values.put(COLUMN_MSG_TITLE, msg.getTitle());
		values.put(COLUMN_MSG_IS_HINDLE, msg.getIsHandle());
		values.put(COLUMN_MSG_CONTENTS, msg.getContents());
		values.put(COLUMN_MSG_RESULT, msg.getResult());
		values.put(COLUMN_MSG_MOBILE, msg.getMobile());
		values.put(COLUMN_MSG_CODE, msg.getCode());
		values.put(COLUMN_BACK_DATE_TIME, msg.getBackDateTime());
		// Every row whose code matches gets all twelve fields overwritten while isRead keeps its
		// value; the return is the number of rows changed.
		return msgDataBase.update(TABLE_NAME, values, COLUMN_MSG_CODE + " = ?", new String[] { msg.getCode() });
	}

	public int insertAll(List<PushMsgBody> list) {
		int i = 0;
		int nums = 0;
		// All upserts share one transaction, so a failure part-way rolls back every message in the
		// list.
		msgDataBase.beginTransaction();
		try {
			while (list != null && i < list.size()) {
				insert(list.get(i));
				nums = i;
				i++;
			}
			msgDataBase.setTransactionSuccessful();
		} finally {
			msgDataBase.endTransaction();
		}
		// nums holds the last index reached, so a list of three messages returns 2 + 1 = 3.
		return nums + 1;
	}

	public void setMessageSumCount(int num, String title, String isHandle) {
	}

	public int getMessageSumCount(String type, String date, String title, String isHandle) {
		return getMessageSumNum(type, date, title, isHandle);
	}

	/**
	 * 获取推送消息数
	 * 
	 * @param type
	 *            消息种类
	 * @param dateTime
	 *            消息创建日期
	 * @param title
	 *            消息标题
	 * @param isHandle
	 *            是否处理
	 * @return 消息总数
	 */
	@SuppressLint("NewApi")
	private int getMessageSumNum(String type, String dateTime, String title, String isHandle) {
		// Counts rows of the count table, not managerMessage, matching type, title and isHandle
		// exactly and dateTime by substring; e.g. a date string D becomes the pattern %D%.
		return (int) DatabaseUtils.queryNumEntries(msgDataBase, TABLE_NAME_COUNT, COLUMN_TYPE_NAME + " = ? and " + COLUMN_MSG_TITLE + " = ? and " + COLUMN_MSG_IS_HINDLE + " = ? and " + COLUMN_DATETIME_NAME
				+ " like ?", new String[] { type, title, isHandle, "%" + dateTime + "%" });
	}

	@Override
	public PushMsgBody delete(PushMsgBody msg) {
		// Removes every message whose messageNumber equals the ticket code, not matching on code,
		// and returns the argument unchanged.
		msgDataBase.delete(TABLE_NAME, COLUMN_MESSAGE_NUMBER_NAME + "=?", new String[] { msg.getTicketCode() });
		return msg;
	}

	@Override
	public PushMsgBody update(PushMsgBody t) {
		return t;
	}

	public boolean getPushMsgBodyByCode(String code) {
		boolean flag = false;
		Cursor cursor = null;
		try {
			// Any matching row makes the result true; a query error is printed and counts as no
			// match, so insert then adds a new row.
			cursor = msgDataBase.query(TABLE_NAME, null, COLUMN_MSG_CODE + " = ?", new String[] { code }, null, null, null);
			if (cursor == null) {
				return flag;
			}
			if (cursor.getCount() >= 1) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return flag;
	}

	/**
	 * deleteAllExcludeType(根据消息类别删除消息:在包含之外).
	 * 
	 * @param excludeWhereArgs
	 * @return int
	 */
	public int deleteAllExcludeType(String excludeWhereArgs) {
		int count = 0;
		// The single placeholder binds the whole argument as one value, so this deletes rows whose
		// type differs from that exact string; e.g. "1,2" keeps only rows typed literally "1,2".
		count = msgDataBase.delete(TABLE_NAME, COLUMN_TYPE_NAME + " not in(" + "?" + ")", new String[] { excludeWhereArgs });
		return count;
	}

	/**
	 * deleteByType(根据消息类别来删除消息: 在包含之内).
	 * 
	 * @param includeWhereArgs
	 * @return int
	 */
	public int deleteByType(String includeWhereArgs) {
		int count = 0;
		count = msgDataBase.delete(TABLE_NAME, COLUMN_TYPE_NAME + "=?", new String[] { includeWhereArgs });
		return count;
	}

	/**
	 * 获取指定的消息表中的数据
	 */
	@Override
	public ArrayList<PushMsgBody> query() {
		ArrayList<PushMsgBody> msgList = new ArrayList<PushMsgBody>();
		Cursor cursor = msgDataBase.query(TABLE_NAME, null, null, null, null, null, "id desc", null);
		while (cursor.moveToNext()) {
			PushMsgBody msg = new PushMsgBody();
			// Positions 1 to 3 rely on the column order in MessageDao.onCreate (id, type, message,
			// dateTime); the other three fields are looked up by name, and code, contents and the
			// rest stay unset here.
			msg.setMessage(cursor.getString(COLUMN_MESSAGE_INDEX));
			msg.setDateTime(cursor.getString(COLUMN_DATETIME_INDEX));
			msg.setType(cursor.getString(COLUMN_TYPE_INDEX));
			msg.setTicketCode(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_NUMBER_NAME)));
			msg.setIsRead(cursor.getString(cursor.getColumnIndex(COLUMN_ISREAD_NAME)));
			msg.setData(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGETITLE_NAME)));
			msgList.add(msg);
		}
		cursor.close();
		return msgList;
	}

	/**
	 * 删除消息表中的所有数据
	 */
	public void deleteAll() {
		msgDataBase.delete(TABLE_NAME, null, null);
	}

	/**
	 * getMsgInfo(获取通知信息).
	 * 
	 * @param msgList
	 * @param cursor
	 */
	private void getMsgInfo(ArrayList<PushMsgBody> msgList, Cursor cursor) {
		// Reads nine named columns per row, so the cursor must cover all columns; messageNumber
		// and messageTitle are not copied, unlike query().
		while (cursor.moveToNext()) {
			PushMsgBody msg = new PushMsgBody();
			msg.setMessage(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_NAME)));
			msg.setDateTime(cursor.getString(cursor.getColumnIndex(COLUMN_DATETIME_NAME)));
			msg.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_NAME)));
			msg.setBackDateTime(cursor.getString(cursor.getColumnIndex(COLUMN_BACK_DATE_TIME)));
			msg.setContents(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_CONTENTS)));
			msg.setResult(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_RESULT)));
			msg.setIsHandle(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_IS_HINDLE)));
			msg.setCode(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_CODE)));
			msg.setIsRead(cursor.getString(cursor.getColumnIndex(COLUMN_ISREAD_NAME)));
			msgList.add(msg);
		}
	}

	/**
	 * 根据时间段查询
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public ArrayList<PushMsgBody> queryButweenDate(String startTime, String endTime) {

		ArrayList<PushMsgBody> msgList = new ArrayList<PushMsgBody>();
		// BETWEEN compares text, so each day string is widened to its first and last second and
		// matches only stored dateTime values in the same sortable text form; e.g. day D spans "D
		// 00:00:00" to "D 23:59:59".
		Cursor cursor = msgDataBase.query(TABLE_NAME, null, "dateTime between ? AND ?", new String[] { startTime + " 00:00:00", endTime + " 23:59:59" }, null, null, "id desc", null);
		if (cursor != null)
			getMsgInfo(msgList, cursor);
		return msgList;
	}

	/**
	 * updateByIsRead(已读标识).
	 * 
	 * @param code
	 */
	public void updateByIsRead(String code) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ISREAD_NAME, "true");
		// Only messages of type "10" with this code are marked read, and the count of updated rows
		// is discarded.
		msgDataBase.update(TABLE_NAME, values, COLUMN_TYPE_NAME + "=? and " + COLUMN_MSG_CODE + "=?", new String[] { "10", code });
	}

	/**
	 * getCount:(根据type,时间段模糊查询).
	 */
	@SuppressLint("NewApi")
	public String getCount(String type, String datetime, String title, String isHandle, String mobile) {
		StringBuffer strBuffer = new StringBuffer();
		long count = 0;
		ArrayList<String> queryList = new ArrayList<String>();
		// 消息类型
		strBuffer.append(COLUMN_TYPE_NAME + " = ? ");
		queryList.add(type);
		// 时间段
		strBuffer.append("and " + COLUMN_DATETIME_NAME + " like ? ");
		queryList.add("%" + datetime + "%");
		// An empty title switches to LIKE 'g1_', where _ matches any one character, while a null
		// title drops the title condition altogether.
		if ("".equals(title)) {
			strBuffer.append("and " + COLUMN_MSG_TITLE + " like ? ");
			queryList.add("g1_");
		} else {
			if (title != null) {
				strBuffer.append("and " + COLUMN_MSG_TITLE + " = ? ");
				queryList.add(title);
			}
		}
		// A null isHandle and an empty or null mobile each drop their condition; type and the
		// dateTime substring are always applied.
		if (isHandle != null) {
			strBuffer.append("and " + COLUMN_MSG_IS_HINDLE + " = ? ");
			queryList.add(isHandle);
		}
		if (!TextUtils.isEmpty(mobile)) {
			strBuffer.append("and " + COLUMN_MSG_MOBILE + " = ?");
			queryList.add(mobile);
		}
		// Counts matching managerMessage rows and returns the number as a string, e.g. "0" when
		// none match.
		count = DatabaseUtils.queryNumEntries(msgDataBase, TABLE_NAME, strBuffer.toString(), queryList.toArray(new String[queryList.size()]));
		return count + "";
	}

	public String getCount(String type, String datetime, String title, String isHandle) {
		return getCount(type, datetime, title, isHandle, "");
	}

	/**
	 * getTaskingInfo(按条件查询通知信息).
	 * 
	 * @param type
	 *            类型
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 * @param isHandle
	 *            是否处理
	 * @param result
	 *            处理结果
	 * @return
	 */
	public ArrayList<PushMsgBody> getTaskingInfo(String type, String startDate, String endDate, String isHandle, String result, String title, String mobile) {
		ArrayList<PushMsgBody> msgList = new ArrayList<PushMsgBody>();
		StringBuffer strBuffer = new StringBuffer();
		ArrayList<String> queryList = new ArrayList<String>();

		// The date range applies only when both dates are non-empty, each widened to whole days as
		// in queryButweenDate.
		if (!"".equals(startDate) && !"".equals(endDate)) {
			strBuffer.append(COLUMN_DATETIME_NAME + " between ? and ?");
			queryList.add(startDate + " 00:00:00");
			queryList.add(endDate + " 23:59:59");
		} else {
			// 后续条件都以 "and" 开头
			strBuffer.append("1 = 1 ");
		}
		// When isHandle or result equals the literal compared here, that filter is skipped; any
		// other value must match exactly.
		if (!"\u5168\u90e8".equals(isHandle)) {
			strBuffer.append("and " + COLUMN_MSG_IS_HINDLE + " = ? ");
			queryList.add(isHandle);
		}
		if (!"\u5168\u90e8".equals(result)) {
			strBuffer.append("and " + COLUMN_MSG_RESULT + " = ?");
			queryList.add(result);
		}
		// Type is always required; title is filtered only when non-null and mobile only when
		// non-empty.
		strBuffer.append("and " + COLUMN_TYPE_NAME + " = ? ");
		queryList.add(type);
		if (title != null) {
			strBuffer.append("and " + COLUMN_MSG_TITLE + " = ? ");
			queryList.add(title);
		}
		if (!TextUtils.isEmpty(mobile)) {
			strBuffer.append("and " + COLUMN_MSG_MOBILE + " = ?");
			queryList.add(mobile);
		}
		// Rows come back newest first by id and are filled through getMsgInfo.
		Cursor cursor = msgDataBase.query(TABLE_NAME, null, strBuffer.toString(), queryList.toArray(new String[queryList.size()]), null, null, "id desc", null);
		if (cursor != null)
			getMsgInfo(msgList, cursor);

		return msgList;
	}

	/**
	 * 获取通知的消息根据开始时间，结束时间和标题
	 * 
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param title
	 *            消息的标题
	 * @return 消息列表
	 */
	public ArrayList<PushMsgBody> queryButweenDateAndTitle(String startTime, String endTime, String title) {
		ArrayList<PushMsgBody> msgList = new ArrayList<PushMsgBody>();
		Cursor cursor;
		// With both dates empty only type "10" and the exact title apply; otherwise the whole-day
		// range is added to the same conditions.
		if ("".equals(startTime) && "".equals(endTime)) {
			cursor = msgDataBase.query(TABLE_NAME, null, COLUMN_TYPE_NAME + "=? And " + COLUMN_MSG_TITLE + " = ?", new String[] { "10", title }, null, null, "id desc", null);
		} else {
			cursor = msgDataBase.query(TABLE_NAME, null, COLUMN_DATETIME_NAME + " between ? AND ? AND " + COLUMN_TYPE_NAME + "=? And " + COLUMN_MSG_TITLE + " = ?", new String[] {
					startTime + " 00:00:00", endTime + " 23:59:59", "10", title }, null, null, "id desc", null);
		}
		if (cursor != null)
			getMsgInfo(msgList, cursor);
		return msgList;
	}
}
