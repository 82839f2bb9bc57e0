/*
 * Collects the filters for a report request in public and private fields and turns them into a
 * string map through getParams. Most values are copied under their own keys, some under other
 * names. They are also appended to one "{key=value;...}" string stored under "parameter". The
 * constructor sets five values, and the rest come from setters or direct field writes, which must
 * all happen before getParams is called.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.HashMap;

public class SubscribeParams implements Serializable {
	private static final long serialVersionUID = 1L;
	public String startTime;
	public String endTime;
	public String shopCode;
	public String satisfaction;
	public String employeeCode;
	/**
	 * The only private field among the request values; it is reachable solely through the
	 * constructor and goes out under the key "sender".
	 */
	private String mobile;
	public String reportName;
	public String arragemoney;
	public String type;
	public String cardType;

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public SubscribeParams(String reportName,String mobile,String shopCode,String startTime,String endTime){
		this.mobile=mobile;
		this.shopCode=shopCode;
		this.startTime=startTime;
		this.endTime=endTime;
		this.reportName=reportName;

	}
	/**
	 * Side effect: a null employeeCode or type is replaced with "" in the fields themselves, so
	 * after the first call they are no longer null. Example: shopCode "S1", startTime "a", endTime
	 * "b" and nothing else set give parameter
	 * "{shopCode=S1;starttime=a;endtime=b;employeeCode=;type=}".
	 */
	public  HashMap<String,String> getParams(){
		HashMap<String,String> params = new HashMap<String, String>();
		StringBuilder sBuilder =new StringBuilder();
		sBuilder.append("{");
		if (mobile!=null){
			params.put("sender",mobile);
		}
		if (shopCode!=null){
			params.put("target",shopCode);
			params.put("shopCode",shopCode);
			// No leading semicolon is written here, so when shopCode is null the parameter string
			// begins "{;starttime=..." or "{;employeeCode=...".
			sBuilder.append("shopCode="+shopCode);
		}
		if (startTime!=null){
			params.put("startTime",startTime);
			sBuilder.append(";starttime="+startTime);
		}
		if (endTime!=null){
			params.put("endTime",endTime);
			sBuilder.append(";endtime="+endTime);
		}
		if (reportName!=null){
			params.put("reportName",reportName);
		}
		if(employeeCode==null){
			employeeCode="";
		}
		params.put("employeeCode",employeeCode);
		sBuilder.append(";employeeCode="+employeeCode);
		if(arragemoney!=null){
			params.put("arragemoney",arragemoney);
			sBuilder.append(";arrageMoney="+arragemoney);
		}
		// satisfaction appears only inside the parameter string and never as its own map key.
		if (satisfaction!=null){
			sBuilder.append(";satisfaction="+satisfaction);
		}
		if(type==null){
			type = "";
		}
		params.put("type",type);
		params.put("os", "android");
		sBuilder.append(";type="+type);
		if(cardType!=null){
			// cardType is sent under the key "changeTypeName", both in the map and in the
			// parameter string.
			params.put("changeTypeName",cardType);
			sBuilder.append(";changeTypeName="+cardType);
		}
		sBuilder.append("}");
		params.put("parameter",sBuilder.toString());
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
