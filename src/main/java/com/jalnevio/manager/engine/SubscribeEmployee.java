/*
 * Keeps one employee's code, name and list of report subscriptions, and is Serializable with the
 * Context held as transient so it is never written out. The subscription list stays null until
 * setSubscribes is called, and the lookup and removal methods treat a null list as empty. Equality
 * and toJSON use only the code and the name.
 */
package com.jalnevio.manager.engine;

import android.content.Context;

import com.jalnevio.manager.utils.SubscribeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 定购员工，记录某个员工所订阅的营业日报  营业日报设置的实体
 * 员工编号
 * 员工姓名
 * 订阅关系的集合
 */
public class SubscribeEmployee implements Serializable {

	private static final long serialVersionUID = 1L;
	//订阅关系表的集合
	private ArrayList<SubscribeUtils> subscribes;
	//记录员工姓名
	private String employeeName;
	//记录员工编号
	private String employeeCode;

	//上下文
	private transient Context context;

	/**
	 * The context is transient, so an instance read back from serialized form has a null context.
	 */
	public SubscribeEmployee(Context context) {
		this.context = context;
	}

	private SubscribeEmployee() {
		super();
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public ArrayList<SubscribeUtils> getSubscribes() {
		return subscribes;
	}

	/**
	 * The caller's list is stored as the same reference, so later changes through either side show
	 * in getSubscribes and removeSubscribe.
	 */
	public void setSubscribes(ArrayList<SubscribeUtils> suscribes) {
		this.subscribes = suscribes;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SubscribeEmployee other = (SubscribeEmployee) obj;
		if (employeeCode == null) {
			if (other.employeeCode != null)
				return false;
		} else if (!employeeCode.equals(other.employeeCode))
			return false;
		if (employeeName == null) {
			if (other.employeeName != null)
				return false;
		} else if (!employeeName.equals(other.employeeName))
			return false;
		return true;
	}

	/**
	 * 传入JSON对象，转换为JSONObject
	 */
	public JSONObject toJSON(JSONObject jsonObj) {
		try {
			// putOpt adds nothing when the value is null, so a missing code or name leaves no key.
			// The same object passed in is returned, and any exception is dropped.
			jsonObj.putOpt("employeeCode", this.employeeCode);
			jsonObj.putOpt("employeeName", this.employeeName);
		} catch (Exception e) {
			// 不用处理异常
		}
		return jsonObj;
	}

	/**
	 * 根据时段索引返回公共日报订阅实体
	 * @param index
	 * @return
	 */
	public SubscribeUtils getSubscribeByTimeBucketIndex(Context context, int index) {
		// Returns the first entry, in list order, whose isHasTimeBucket accepts the index. It uses
		// the context parameter, not the field, and returns null when the list is null or nothing
		// matches.
		if(subscribes != null) {
			for(SubscribeUtils s : subscribes) {
				if(s.isHasTimeBucket(index, context)) {
					return s;
				}
			}
		}
		return null;
	}
	
	public boolean removeSubscribe(SubscribeUtils subscribe) {
		boolean isSuccess = false;
		// Both contains and remove compare with SubscribeUtils.equals, and only the first matching
		// element is taken out. The result is false when the list is null or holds no match.
		if(subscribes != null && subscribes.contains(subscribe)) {
			subscribes.remove(subscribe);
			isSuccess = true;
		}
		return isSuccess;
	}

	@Override
	public String toString() {
		// The count after "---" is 0 when the list is null.
		return "SubscribeEmployee [subscribes=" + subscribes + ", employeeName=" + employeeName + ", employeeCode="
				+ employeeCode + ", context=" + context + "]"+"---"+(subscribes == null ? 0 : subscribes.size()) ;
	}
	
}
