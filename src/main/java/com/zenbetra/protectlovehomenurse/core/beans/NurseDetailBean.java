package com.zenbetra.protectlovehomenurse.core.beans;

import com.zenbetra.protectlovehomenurse.ui.login.model.AuditStatus;

/**
 * Same fields as GetNurseInfoBean, read through getters. Also cached as JSON by CacheManager.
 */
public class NurseDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String auditStatus;//	String	护士证件认证状态
        private String department;//	String		科室
        private String executive;//	String		执业单位
        private String firstRegistTime;//	String		初次注册时间
        private String idCard;//	String		身份证号
        private String jobTitle;//	String		职称
        private String licenseNo;//	String		执业证号
        private String mobile;//	String		手机号码
        private String name;//	String		姓名
        private PicsBean pics;
        private String position;//	String		职务
        private String validityPeriodTime;//	String		有效期至
        private String nurseId;

        /**
         * Null or unrecognised text gives FAIL (see AuditStatus.getInstance).
         */
        public AuditStatus getAuditStatus() {
            return AuditStatus.getInstance(auditStatus);
        }

        public String getDepartment() {
            return department;
        }

        public String getExecutive() {
            return executive;
        }

        public String getFirstRegistTime() {
            return firstRegistTime;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public PicsBean getPics() {
            return pics;
        }

        public String getPosition() {
            return position;
        }

        public String getValidityPeriodTime() {
            return validityPeriodTime;
        }

        public String getNurseId() {
            return nurseId;
        }

        /**
         * One picture URL per kind. Each stays null when that picture is absent.
         */
        public static class PicsBean {

            private String FACE;//人脸照片
            private String ID_CARD_FACADE;
            private String ID_CARD_HANDHELD;
            private String ID_CARD_OBVERSE;
            private String PRACTICING_CERTIFICATE;//	String		执业证初次注册照片
            private String PRACTICING_CERTIFICATE_CHANGE;//	String		执业证单位变更照片
            private String PRACTICING_CERTIFICATE_RREGIST;//	String		执业证重新注册照片

            public String getFACE() {
                return FACE;
            }

            public String getID_CARD_FACADE() {
                return ID_CARD_FACADE;
            }

            public String getID_CARD_HANDHELD() {
                return ID_CARD_HANDHELD;
            }

            public String getID_CARD_OBVERSE() {
                return ID_CARD_OBVERSE;
            }

            public String getPRACTICING_CERTIFICATE() {
                return PRACTICING_CERTIFICATE;
            }

            public String getPRACTICING_CERTIFICATE_CHANGE() {
                return PRACTICING_CERTIFICATE_CHANGE;
            }

            public String getPRACTICING_CERTIFICATE_RREGIST() {
                return PRACTICING_CERTIFICATE_RREGIST;
            }
        }
    }
}
