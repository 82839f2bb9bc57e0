/*
 * Serializable reply for customer-visit data, with public fields and no accessors: version, result
 * code, reason and a list of visit entries.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;
import java.util.List;

public class CustomerVisitingBean implements Serializable {
	
	public String version;
	public String resultCode;
	public String reason;
	public List<ContentEntity> content;
	
	/**
	 * One visit, with planned and actual employee, date and content, stored as raw strings.
	 */
	public static class ContentEntity implements Serializable {
		public String memberName;
		public String memberMobile;
		public String predictVisitEmploy;
		public String predictVisitDate;
		public String predictVisitContent;
		public String realVisitEmployCode;
		public String realVisitEmploy;
		public String realVisitDate ;
		public String realVisitContent;
		public String isVisit;
		public String returnVisitCode;
		public String VisitEmployCode;
	}
}
