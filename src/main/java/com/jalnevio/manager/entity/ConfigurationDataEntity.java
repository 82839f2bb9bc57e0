/*
 * Holds a result tree built only from public fields with no methods: version, result code and
 * reason strings plus a content node that groups seven result nodes and a long named
 * lastModifieTicket. Each result node pairs a boolean isChange with its payload, which is either a
 * list of entity types defined elsewhere or a small holder of strings.
 */
package com.jalnevio.manager.entity;

import java.util.List;

public class ConfigurationDataEntity {



    public String version;
    public String resultCode;
    public String reason;
    public ContentBean content;

    public static class ContentBean {

        /**
         * Every isChange flag defaults to false and every payload to null; nothing here ties a
         * flag to whether its payload is set, so readers must check both.
         */
        public MemberResultBean  memberResult;
        public ShopContactResutlBean shopContactResutl;
        public MobilePurviewResultBean mobilePurviewResult;
        public WorkHandleResultBean workHandleResult;
        public EmployeeResultBean employeeResult;
        public ArchiverTemplateResultBean archiverTemplateResult;
        public LoginEmployeeResultBean loginEmployeeResult;
        /**
         * Primitive long, so it reads 0 when absent.
         */
        public long lastModifieTicket;

        public static class MemberResultBean {

            public boolean isChange;
            public List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> memberList;

        }

        public static class ShopContactResutlBean {

            public boolean isChange;
            public ShopContactBean shopContact;

            public static class ShopContactBean {

                public String mobile;
                public String address;
            }
        }

        public static class MobilePurviewResultBean {

            public boolean isChange;
            public List<PermissionEntity.ContentBean.PurviewcontentBean> mobilePurviewList;

        }

        public static class WorkHandleResultBean {

            public boolean isChange;
            public List<HandleResultEntity.ContentBean> workResult;

        }

        public static class EmployeeResultBean {

            public boolean isChange;
            public List<EmployeeAllBean.ContentEntity.EmployelistEntity> employeList;

        }

        public static class ArchiverTemplateResultBean {

            public boolean isChange;
            public List<CustomerTemplateEntity.ContentEntity> archiverTemplateList;

        }

        public static class LoginEmployeeResultBean {

            public boolean isChange;
            public LoginEmployeeBean loginEmployee;

            public static class LoginEmployeeBean {

                public String employeeName;
                public String shopName;
            }
        }
    }
}
