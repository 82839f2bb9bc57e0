/*
 * Describes a response carrying templates: a list of ContentEntity, each pairing a templateCode
 * with a TemplateDataEntity that names the template and holds a list of ItemlistEntity items. Each
 * item is five plain strings, text, tag, type, pattern and option, which this code stores but
 * never interprets. None of the classes has persistence annotations, and the nested classes are
 * Serializable while the outer response is not.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerTemplateEntity {
	private String version;
	private String resultCode;
	private String reason;
	/**
	 * Null until setContent is called; the getter returns the very list that was set.
	 */
	private List<ContentEntity>	content;

	@Override
	public String toString() {
		// Each toString nests the inner one through the lists, so printing the response prints
		// every template and each item's five strings.
		return "CustomerTemplateEntity [version=" + version + ", resultCode=" + resultCode + ", reason=" + reason
				+ ", content=" + content + "]";
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setContent(List<ContentEntity> content) {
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

	public List<ContentEntity> getContent() {
		return content;
	}

	/**
	 * @description 列表实体
	 */
	public static class ContentEntity implements Serializable {
		private String	templateCode;
		/**
		 * A single nested object rather than a list, so each template code has at most one data
		 * block.
		 */
		private TemplateDataEntity	templateData;

		@Override
		public String toString() {
			return "ContentEntity [templateCode=" + templateCode + ", templateData=" + templateData + "]";
		}

		public void setTemplateCode(String templateCode) {
			this.templateCode = templateCode;
		}

		public void setTemplateData(TemplateDataEntity templateData) {
			this.templateData = templateData;
		}

		public String getTemplateCode() {
			return templateCode;
		}

		public TemplateDataEntity getTemplateData() {
			return templateData;
		}

		/**
		 * @description 模版DATA
		 */
		public static class TemplateDataEntity implements Serializable{
			private String	templateName;
			/**
			 * Returned as set, so item order is the order of the list passed in.
			 */
			private List<ItemlistEntity>	itemlist;

			@Override
			public String toString() {
				return "TemplateDataEntity [templateName=" + templateName + ", itemlist=" + itemlist + "]";
			}

			public void setTemplateName(String templateName) {
				this.templateName = templateName;
			}

			public void setItemlist(List<ItemlistEntity> itemlist) {
				this.itemlist = itemlist;
			}

			public String getTemplateName() {
				return templateName;
			}

			public List<ItemlistEntity> getItemlist() {
				return itemlist;
			}

			/**
			 * One entry in a template's item list.
			 */
			public static class ItemlistEntity implements Serializable {
				private String	text;
				private String	tag;
				private String	type;
				/**
				 * pattern and option are kept as given; no matching or parsing happens here.
				 */
				private String	pattern;
				private String	option;

				@Override
				public String toString() {
					return "ItemlistEntity [text=" + text + ", tag=" + tag + ", type=" + type + ", pattern=" + pattern
							+ ", option=" + option + "]";
				}

				public void setText(String text) {
					this.text = text;
				}

				public void setTag(String tag) {
					this.tag = tag;
				}

				public void setType(String type) {
					this.type = type;
				}

				public void setPattern(String pattern) {
					this.pattern = pattern;
				}

				public void setOption(String option) {
					this.option = option;
				}

				public String getText() {
					return text;
				}

				public String getTag() {
					return tag;
				}

				public String getType() {
					return type;
				}

				public String getPattern() {
					return pattern;
				}

				public String getOption() {
					return option;
				}
			}
		}
	}
}
