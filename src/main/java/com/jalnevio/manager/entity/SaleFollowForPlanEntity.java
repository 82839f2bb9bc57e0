/*
 * Models a result envelope whose content is one sales plan (code, id, name and a status code)
 * together with the list of follow-up records attached to that plan. The three classes nest from
 * the outside in: envelope, then ContentBean, then SalesFollowListBean, and each toString prints
 * its children, so printing the envelope prints the whole tree. A follow-up record can also turn
 * itself into a JSON string by reflecting over its own declared fields, writing one key per field
 * and logging each field as it goes. Setters do no checks, so any value, including null, is stored
 * as given.
 */
package com.jalnevio.manager.entity;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Serializable, so the nested ContentBean and its SalesFollowListBean records travel along with
 * the envelope when it is serialized.
 */
public class SaleFollowForPlanEntity implements Serializable {

    private String version;
    private String resultCode;
    private String reason;
    private ContentBean content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    @Override
	public String toString() {
		// Embeds content through ContentBean.toString, which in turn lists every follow-up record,
		// so the result grows with the number of records; a null content prints as "null".
		return "SaleFollowForPlanEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	/**
	 * Pins serialVersionUID, so a serialized ContentBean can still be read back after its fields
	 * change, as long as the changes are compatible.
	 */
	public static class ContentBean implements Serializable{

		private static final long serialVersionUID = 1L;

        private String SalesPlanCode;
        private int SalesPlanId;
        private String SalesPlanName;
        /**
         * Any int is accepted; the existing comment lists 0, 1 and 2, but nothing here rejects
         * other values.
         */
        private int sP_StatusCode;//0：未执行，计划；1：已离店，过程执行；2：已关闭，结果
        private List<SalesFollowListBean> salesFollowList;

        public int getSP_StatusCode() {
			return sP_StatusCode;
		}

		public void setSP_StatusCode(int sP_StatusCode) {
			this.sP_StatusCode = sP_StatusCode;
		}

		public int getSalesPlanId() {
			return SalesPlanId;
		}

		/**
		 * The field is capitalised and the parameter is not; because Java is case-sensitive, the
		 * assignment reaches the field without needing this.
		 */
		public void setSalesPlanId(int salesPlanId) {
			SalesPlanId = salesPlanId;
		}

		public String getSalesPlanCode() {
            return SalesPlanCode;
        }

        public void setSalesPlanCode(String SalesPlanCode) {
            this.SalesPlanCode = SalesPlanCode;
        }

        public String getSalesPlanName() {
            return SalesPlanName;
        }

        public void setSalesPlanName(String SalesPlanName) {
            this.SalesPlanName = SalesPlanName;
        }

        /**
         * Returns the stored list itself, or null if none was set; changes made through it show up
         * in this ContentBean.
         */
        public List<SalesFollowListBean> getSalesFollowList() {
            return salesFollowList;
        }

        public void setSalesFollowList(List<SalesFollowListBean> salesFollowList) {
            this.salesFollowList = salesFollowList;
        }

        @Override
		public String toString() {
			// salesFollowList is printed through List.toString, which calls
			// SalesFollowListBean.toString on each element, so every field of every record appears
			// in the output.
			return "ContentBean [SalesPlanCode=" + SalesPlanCode + ", SalesPlanId=" + SalesPlanId + ", SalesPlanName="
					+ SalesPlanName + ", sP_StatusCode=" + sP_StatusCode + ", salesFollowList=" + salesFollowList + "]";
		}

		/**
		 * One follow-up entry; it pins its own serialVersionUID, and its toJSONString output uses
		 * the Java field names as keys.
		 */
		public static class SalesFollowListBean implements Serializable{

			private static final long serialVersionUID = 1L;

            private int fid;
            private String code;
            private String followContent;
            private int customerId;//会员id
            private String customerCode;//会员代码
            private String customerName;//会员名称
            private int planId;//服务计划id
            private String planCode;//服务计划代码
            private String planName;//服务计划名称
            private String serviceTime;
            private int serviceEmployeeId;
            private String serviceEmployeeCode;
            private String serviceEmployeeName;
            private int createPersonId;
            private String createPersonCode;
            private String createPersonName;

            /**
             * Holds a voice note as a URL string plus a separate length and id; the three are set
             * one by one and are not checked against each other.
             */
            private String followVoiceUrl;//语音url
            private int followVoiceLenth;//语音长度
            private String followVoiceId;
            private String addDate;
            /**
             * Stored as a long with no unit applied here; in JSON it appears under the key
             * lastModifiedTicket.
             */
            private long lastModifiedTicket ;      //最后修改时间
            private boolean deleteState;            //是否已删除
            private String shopCode;                //店面代码
            private String shopName;                //店面名称
            /**
             * Read and written by two accessor pairs, isActive/setActive and
             * isIsActive/setIsActive; both touch this one field, so either pair can be used.
             */
            private boolean isActive;
            private String updateTime;

            private int lastmodifierId;           //最后修改操作员id
			private String lastmodifierCode;     //最后修改操作员代码
			private String lastmodifierName;     //最后修改操作员名称

            public boolean isActive() {
				return isActive;
			}

			public void setActive(boolean isActive) {
				this.isActive = isActive;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getFollowContent() {
                return followContent;
            }

            public void setFollowContent(String followContent) {
                this.followContent = followContent;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getCustomerCode() {
                return customerCode;
            }

            public void setCustomerCode(String customerCode) {
                this.customerCode = customerCode;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public int getPlanId() {
                return planId;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public String getPlanCode() {
                return planCode;
            }

            public void setPlanCode(String planCode) {
                this.planCode = planCode;
            }

            public String getPlanName() {
                return planName;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public String getServiceTime() {
                return serviceTime;
            }

            public void setServiceTime(String serviceTime) {
                this.serviceTime = serviceTime;
            }

            public int getServiceEmployeeId() {
                return serviceEmployeeId;
            }

            public void setServiceEmployeeId(int serviceEmployeeId) {
                this.serviceEmployeeId = serviceEmployeeId;
            }

            public String getServiceEmployeeCode() {
                return serviceEmployeeCode;
            }

            public void setServiceEmployeeCode(String serviceEmployeeCode) {
                this.serviceEmployeeCode = serviceEmployeeCode;
            }

            public String getServiceEmployeeName() {
                return serviceEmployeeName;
            }

            public void setServiceEmployeeName(String serviceEmployeeName) {
                this.serviceEmployeeName = serviceEmployeeName;
            }

            public int getCreatePersonId() {
                return createPersonId;
            }

            public void setCreatePersonId(int createPersonId) {
                this.createPersonId = createPersonId;
            }

            public String getCreatePersonCode() {
                return createPersonCode;
            }

            public void setCreatePersonCode(String createPersonCode) {
                this.createPersonCode = createPersonCode;
            }

            public String getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(String createPersonName) {
                this.createPersonName = createPersonName;
            }

            public String getFollowVoiceUrl() {
                return followVoiceUrl;
            }

            public void setFollowVoiceUrl(String followVoiceUrl) {
                this.followVoiceUrl = followVoiceUrl;
            }

            public int getFollowVoiceLenth() {
                return followVoiceLenth;
            }

            public void setFollowVoiceLenth(int followVoiceLenth) {
                this.followVoiceLenth = followVoiceLenth;
            }

            public String getFollowVoiceId() {
                return followVoiceId;
            }

            public void setFollowVoiceId(String followVoiceId) {
                this.followVoiceId = followVoiceId;
            }

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public long getLastModifiedTicket() {
                return lastModifiedTicket;
            }

            public void setLastModifiedTicket(long lastModifiedTicket) {
                this.lastModifiedTicket = lastModifiedTicket;
            }

            public boolean isDeleteState() {
                return deleteState;
            }

            public void setDeleteState(boolean deleteState) {
                this.deleteState = deleteState;
            }

            public String getShopCode() {
                return shopCode;
            }

            public void setShopCode(String shopCode) {
                this.shopCode = shopCode;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * Second getter for the same isActive field as isActive() above, so both always return
             * the same value.
             */
            public boolean isIsActive() {
				return isActive;
			}

			public void setIsActive(boolean isActive) {
				this.isActive = isActive;
			}

			public int getLastmodifierId() {
				return lastmodifierId;
			}

			public void setLastmodifierId(int lastmodifierId) {
				this.lastmodifierId = lastmodifierId;
			}

			public String getLastmodifierCode() {
				return lastmodifierCode;
			}

			public void setLastmodifierCode(String lastmodifierCode) {
				this.lastmodifierCode = lastmodifierCode;
			}

			public String getLastmodifierName() {
				return lastmodifierName;
			}

			public void setLastmodifierName(String lastmodifierName) {
				this.lastmodifierName = lastmodifierName;
			}

			@Override
			public String toString() {
				// Lists every instance field, including updateTime at the end, and omits the
				// static serialVersionUID.
				return "SalesFollowListBean [fid=" + fid + ", code=" + code + ", followContent=" + followContent
						+ ", customerId=" + customerId + ", customerCode=" + customerCode + ", customerName="
						+ customerName + ", planId=" + planId + ", planCode=" + planCode + ", planName=" + planName
						+ ", serviceTime=" + serviceTime + ", serviceEmployeeId=" + serviceEmployeeId
						+ ", serviceEmployeeCode=" + serviceEmployeeCode + ", serviceEmployeeName="
						+ serviceEmployeeName + ", createPersonId=" + createPersonId + ", createPersonCode="
						+ createPersonCode + ", createPersonName=" + createPersonName + ", followVoiceUrl="
						+ followVoiceUrl + ", followVoiceLenth=" + followVoiceLenth + ", followVoiceId="
						+ followVoiceId + ", addDate=" + addDate + ", lastModifiedTicket=" + lastModifiedTicket
						+ ", deleteState=" + deleteState + ", shopCode=" + shopCode + ", shopName=" + shopName
						+ ", isActive=" + isActive + ", lastmodifierId=" + lastmodifierId + ", lastmodifierCode="
						+ lastmodifierCode + ", lastmodifierName=" + lastmodifierName + ", updateTime=" + updateTime
						+ "]";
			}

			 // Builds a JSON object from all declared fields via reflection; null values become ""
			 public String toJSONString() {
		            // Filled field by field below; if an exception stops the loop early, the
		            // fields already added stay in the result.
		            JSONObject jsonObject = new JSONObject();
		            try {
		            	// Reads the runtime class, and getDeclaredFields returns only the fields
		            	// declared on that exact class, so on a subclass instance the fields
		            	// declared here would not be included.
		            	Class<? extends SalesFollowListBean> clazz=getClass();
		            	 // Includes static fields too, so serialVersionUID is also written as a
		            	 // key with the value 1 next to the instance fields.
		            	 Field[] declaredFields = clazz.getDeclaredFields();
		            	 for (Field field : declaredFields) {
		                     // Needed because every field is private; without it field.get throws
		                     // IllegalAccessException, the catch below is reached and the JSON
		                     // comes out empty.
		                     field.setAccessible(true);
		                     // Primitive fields come back boxed (int to Integer, long to Long,
		                     // boolean to Boolean) and are written to JSON as numbers or booleans;
		                     // String fields may be null.
		                     Object object = field.get(this);
		                     // Writes every field's name and value, including customer names, to
		                     // the log under the tag mydata.
		                     Log.i("mydata","生成json --- >"+field.getName()+"---"+object);
		                     // org.json's put with a null value removes the key, so mapping null
		                     // to "" keeps every field present in the output; for example, a null
		                     // followVoiceUrl is written as "followVoiceUrl":"".
		                     if (object == null) {
		                         object = "";
		                     }

		                     // The key is the raw Java field name, such as sP_StatusCode style
		                     // casing or isActive, not a getter-derived property name.
		                     jsonObject.put(field.getName(), object);
		                 }
		            } catch (Exception e) {
		                // Any failure, such as a reflection or JSON error, is only printed; the
		                // method still returns whatever was built so far.
		                e.printStackTrace();
		            }
		            // Returns the compact JSON text; an object that failed before its first put
		            // comes back as {}.
		            return jsonObject.toString();
		        }

        }
    }
}
