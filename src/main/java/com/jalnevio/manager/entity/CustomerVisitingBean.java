/*
 * Holds a visit-list response with public fields instead of accessors; each ContentEntity can be
 * converted into the stored CustomerReturnEntity.ContentEntity row through reveseTo.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is ContentEntity, so an instance can be passed whole wherever Java
 * serialization is used.
 */
public class CustomerVisitingBean implements Serializable {
	/** 数据格式版本 */
	public String				version;
	/** 请求的结果 */
	public String				resultCode;
	/** 请求失败时，具体的失败信息 */
	public String				reason;
	/** 成功时，返回的具体数据 */
	public List<ContentEntity>	content;

	@Override
	public String toString() {
		return "CustomerVisitingBean [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	/**
	 * @description 返回的数据实体
	 */
	public static class ContentEntity implements Serializable {
		/** 会员姓名 */
		public String	memberName;
		/** 会员电话 */
		public String	memberMobile;
		/** 回访代码 */
		public String	returnVisitCode;
		/** 预计来访日期* */
		public String	predictVisitDate;
		/** 预计回访内容 */
		public String	predictVisitContent;
		/** 预计回访人员 */
		public String	predictVisitEmploy;
		/** 是否已回访 */
		public String	isVisit;
		/** 实际回访时间* */
		public String	realVisitDate;
		/** 实际回访内容 */
		public String	realVisitContent;
		/** 实际回访人员 */
		public String	realVisitEmploy;
		/** 回访人员CODE */
		public String	visitEmployCode;
		/** 实际回访人员CODE */
		public String	realVisitEmployCode;
		/**
		 * Not printed by toString, so it does not show in logged rows.
		 */
		public String deleteState;

		@Override
		public String toString() {
			return "ContentEntity [memberName=" + memberName + ", memberMobile=" + memberMobile + ", returnVisitCode="
					+ returnVisitCode + ", predictVisitDate=" + predictVisitDate + ", predictVisitContent="
					+ predictVisitContent + ", predictVisitEmploy=" + predictVisitEmploy + ", isVisit=" + isVisit
					+ ", realVisitDate=" + realVisitDate + ", realVisitContent=" + realVisitContent
					+ ", realVisitEmploy=" + realVisitEmploy + ", visitEmployCode=" + visitEmployCode
					+ ", realVisitEmployCode=" + realVisitEmployCode + "]";
		}

		/**
		 * Returns a new row on each call, passing the ten shared fields by position into the
		 * twelve-argument constructor with empty strings for addDate and sex; visitEmployCode,
		 * realVisitEmployCode and deleteState are not carried over.
		 */
		public CustomerReturnEntity.ContentEntity reveseTo(){
			CustomerReturnEntity.ContentEntity entity = new CustomerReturnEntity.ContentEntity("",memberName,memberMobile,
					returnVisitCode,predictVisitDate,predictVisitContent,predictVisitEmploy,isVisit,realVisitDate,realVisitContent,
			realVisitEmploy,"");
			return entity;
		}
	}
}
