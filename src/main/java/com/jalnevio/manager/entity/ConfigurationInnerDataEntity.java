/*
 * Holds a result tree made only of public fields: version, result code and reason strings, and a
 * content node with three result nodes and a long lastModifieTicket. Each result node pairs an
 * isChange flag with a payload.
 */
package com.jalnevio.manager.entity;

import java.util.List;

public class ConfigurationInnerDataEntity {



    public String version;
    public String resultCode;
    public String reason;
    public ContentBean content;

    public static class ContentBean {

        public BussinessDateResultBean bussinessDateResult;
        public MemberTypeResultBean memberTypeResult;
        public UnitResultBean unitResult;
        public long lastModifieTicket;

        public static class BussinessDateResultBean {

            public boolean isChange;
            public BussinessDateBean bussinessDate;

            public static class BussinessDateBean {

                /**
                 * Both bounds are Strings; nothing parses them or checks their order.
                 */
                public String startTimeIndex;
                public String endTimeIndex;
            }
        }

        public static class MemberTypeResultBean {

            public boolean isChange;
            public List<MemberTypeListBean> memberTypeList;

            public static class MemberTypeListBean {

                public String code;
                public String name;
                public String typeCode;

                /**
                 * Prints values without quotes, so code A, name B and typeCode C give {code=A,
                 * name=B, typeCode=C}, and a null field shows as null.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "code=" + code +
                            ", name=" + name +
                            ", typeCode=" + typeCode +
                            '}';
                }
            }
        }

        public static class UnitResultBean {

            public boolean isChange;
            public List<ProjectEntity.PorjectContentBean> unitList;

        }
    }
}
