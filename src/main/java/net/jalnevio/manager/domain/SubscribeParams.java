/*
 * Collects request filters and flattens them into a string map, adding a combined "parameter"
 * entry that repeats several of the filters as one braced text.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 请求参数
 *
 */
public class SubscribeParams implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String mobile;
	private String shopCode;
	private String startTime;
	private String endTime;
	private String employeeCode;
	private String arragemoney;
	private String type;
	//实体卡类型
	private String cardType;
	/**
	 * 满意度
	 */
	private String satisfaction;
	
	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	private String reportName;

	/**
	 * Sets only these five values; employeeCode, arragemoney, type, cardType and satisfaction stay
	 * null until their setters are called.
	 */
	public SubscribeParams(String reportName, String mobile, String shopCode,
			String startTime, String endTime) {
		super();
		this.mobile = mobile;
		this.shopCode = shopCode;
		this.startTime = startTime;
		this.endTime = endTime;
		this.reportName = reportName;
	}

	/**
	 * Each non-null field is put in the map, some under other keys: mobile as sender, shopCode as
	 * both target and shopCode, and cardType as changeTypeName. Satisfaction goes only into the
	 * text. A null employeeCode or type is replaced by "" on this object itself, so later calls
	 * see the empty string. Example: with shopCode S1 and startTime t1 and nothing else set,
	 * parameter becomes {shopCode=S1;starttime=t1;employeeCode=;type=}.
	 */
	public HashMap<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Keys in this text are written as starttime, endtime and arrageMoney, which differ in
		// case from the matching map keys.
		StringBuilder sb = new StringBuilder("{");
		if (null != mobile) {
			params.put("sender", mobile);
		}
		if (null != shopCode) {
			params.put("target", shopCode);
			params.put("shopCode", shopCode);
			sb.append("shopCode=").append(shopCode);
		}
		if (null != startTime) {
			params.put("startTime", startTime);
			sb.append(";starttime=").append(startTime);
		}
		if (null != endTime) {
			params.put("endTime", endTime);
			sb.append(";endtime=").append(endTime);
		}
		if (null != reportName) {
			params.put("reportName", reportName);
		}
		if (null == employeeCode) {
			employeeCode = "";
		}
		params.put("employeeCode", employeeCode);
		sb.append(";employeeCode=").append(employeeCode);
		if (null != arragemoney) {
			params.put("arragemoney", arragemoney);
			sb.append(";arrageMoney=").append(arragemoney);
		}
		
		if (null != satisfaction) {
			sb.append(";satisfaction=").append(satisfaction);
		}

		if (null == type) {
			type = "";
		}
		params.put("type", type);
		// os is always android, whatever the fields hold.
		params.put("os", "android");
		sb.append(";type=").append(type);
		
		if (null != cardType) {
			params.put("changeTypeName", cardType);
			sb.append(";changeTypeName=").append(cardType);
		}

		sb.append("}");
		params.put("parameter", sb.toString());
		return params;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
