/*
 * Holds a result with version, result code and reason strings and a content node, which holds a
 * member number string and a list of code and value string pairs. Getters and setters only store
 * and return fields. Each toString prints its own fields and delegates to the next level, so
 * printing the top node prints the whole tree.
 */
package com.jalnevio.manager.entity;

import java.util.List;

public class CustomerArcTempEntity {

    private String version;
    private String resultCode;
    private String reason;
    /**
     * Null until set, so getContent must be tested before reading the member number or the element
     * list.
     */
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

    /**
     * Values are not quoted, so a null reason and the text null both print as reason=null.
     */
    @Override
    public String toString() {
        return "CustomerArcTempEntity [version=" + version + ", resultCode="
                + resultCode + ", reason=" + reason + ", content=" + content
                + "]";
    }



    public static class ContentEntity {

        private String memberNum;
        /**
         * Null until setElementList is called; the getter returns the stored list itself, so
         * callers that change it change this entity's data.
         */
        private List<ElementListEntity> elementList;

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public void setElementList(List<ElementListEntity> elementList) {
            this.elementList = elementList;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public List<ElementListEntity> getElementList() {
            return elementList;
        }

        @Override
        public String toString() {
            return "ContentEntity [memberNum=" + memberNum + ", elementList="
                    + elementList + "]";
        }

        /**
         * One pair of strings, an element code and its value, with the value kept as text whatever
         * it represents.
         */
        public static class ElementListEntity {

            private String elelmentCode;
            private String elementValue;

            @Override
            public String toString() {
                return "ElementListEntity [elelmentCode=" + elelmentCode
                        + ", elementValue=" + elementValue + "]";
            }

            public void setElelmentCode(String elelmentCode) {
                this.elelmentCode = elelmentCode;
            }

            public void setElementValue(String elementValue) {
                this.elementValue = elementValue;
            }

            public String getElelmentCode() {
                return elelmentCode;
            }

            public String getElementValue() {
                return elementValue;
            }


        }
    }
}
