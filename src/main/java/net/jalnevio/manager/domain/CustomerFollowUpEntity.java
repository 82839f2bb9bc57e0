/*
 * Models a server reply: version, result code and reason strings, plus a content object that holds
 * a list of members. Each member has a name, code, mobile, zjm, memo and sortLetters for
 * alphabetical grouping. The nested classes are static, so they can be built without an outer
 * instance. Their toString methods call one another to print the whole tree.
 */
package net.jalnevio.manager.domain;

import java.util.List;

/**
 * 
 *  请求回来的数据格式
 */
public class CustomerFollowUpEntity {

	private String version;
	/**
	 * Kept as a string, so callers compare text rather than numbers.
	 */
	private String resultCode;
	private String reason;
	private ContentEntity content;
	public void setVersion(String version) {
		this.version = version;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setContent(ContentEntity content) {
		this.content = content;
	}
	public String getVersion() {
		return version;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getReason() {
		return reason;
	}
	public ContentEntity getContent() {
		return content;
	}
	
	
	@Override
	public String toString() {
		// Content is printed through ContentEntity.toString, and null prints as "null".
		return "CustomerFollowUpEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	/**
	 * Holder for the member list; a missing list stays null.
	 */
	public static class ContentEntity {
		private List<MemberListEntity> memberList;

		public void setMemberList(List<MemberListEntity> memberList) {
			this.memberList = memberList;
		}

		public List<MemberListEntity> getMemberList() {
			return memberList;
		}
		
		
		@Override
		public String toString() {
			return "ContentEntity [memberList=" + memberList + "]";
		}


		public static class MemberListEntity {
			private String name;//姓名

			private String code;//编码

			private String mobile;//手机号码
			private String zjm;//拼音简码
			private String memo;//备注
			
			/**
			 * Set separately from name; nothing here derives it.
			 */
			private String sortLetters;  //显示拼音的首字母 
			
			public String getSortLetters() {
				return sortLetters;
			}
			public void setSortLetters(String sortLetters) {
				this.sortLetters = sortLetters;
			}
			
			public void setName(String name) {
				this.name = name;
			}
			public void setCode(String code) {
				this.code = code;
			}
			public void setMobile(String mobile) {
				this.mobile = mobile;
			}
			public void setZjm(String zjm) {
				this.zjm = zjm;
			}
			public void setMemo(String memo) {
				this.memo = memo;
			}
			public String getName() {
				return name;
			}
			public String getCode() {
				return code;
			}
			public String getMobile() {
				return mobile;
			}
			public String getZjm() {
				return zjm;
			}
			public String getMemo() {
				return memo;
			}
			
			
			/**
			 * Leaves out sortLetters, so two entries can print the same while grouping
			 * differently.
			 */
			@Override
			public String toString() {
				return "MemberListEntity [name=" + name + ", code=" + code + ", mobile=" + mobile + ", zjm=" + zjm
						+ ", memo=" + memo + "]";
			}
			
			
		}
	}
}
