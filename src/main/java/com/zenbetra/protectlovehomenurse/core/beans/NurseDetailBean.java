/*
 * Holds the nurse detail reply: a data object with the nurse's identity, licence and employment
 * fields, plus a nested PicsBean holding one string per picture. Only the audit status is
 * converted, through AuditStatus.getInstance, each time its getter is called. Every other getter
 * returns its field unchanged, and since all fields are also public, callers may read or overwrite
 * them directly.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import com.zenbetra.protectlovehomenurse.ui.login.model.AuditStatus;

public class NurseDetailBean {

    /**
     * Public and writable, so the getter adds nothing; the field is null until something assigns
     * it.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every field here is a String, including dates such as firstRegistTime and
         * validityPeriodTime, and nothing is parsed.
         */
        public String auditStatus;//	String	护士证件认证状态
        public String department;//	String		科室
        public String executive;//	String		执业单位
        public String firstRegistTime;//	String		初次注册时间
        /**
         * Kept as a String, so leading zeros or letters in the number survive, which an int or
         * long would not keep.
         */
        public String idCard;//	String		身份证号
        public String jobTitle;//	String		职称
        public String licenseNo;//	String		执业证号
        public String mobile;//	String		手机号码
        public String name;//	String		姓名
        /**
         * Null until assigned; getPics returns it as it is, so check it before reading any picture
         * field.
         */
        public PicsBean pics;
        public String position;//	String		职务
        public String validityPeriodTime;//	String		有效期至
        public String nurseId;

        /**
         * Null or unrecognised text gives FAIL (see AuditStatus.getInstance).
         */
        public AuditStatus getAuditStatus() {
            // The lookup runs again on every call and the raw string is never replaced, so
            // changing auditStatus changes what later calls return.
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
         * There is one String per picture kind. Each stays null when that picture is absent.
         */
        public static class PicsBean {

            /**
             * The field names are upper case, so the getters below are named getFACE and so on,
             * not in camel case.
             */
            public String FACE;//人脸照片
            public String ID_CARD_FACADE;
            public String ID_CARD_HANDHELD;
            public String ID_CARD_OBVERSE;
            public String PRACTICING_CERTIFICATE;//	String		执业证初次注册照片
            public String PRACTICING_CERTIFICATE_CHANGE;//	String		执业证单位变更照片
            /**
             * The getter copies this name letter for letter, so a rename must change both places.
             */
            public String PRACTICING_CERTIFICATE_RREGIST;//	String		执业证重新注册照片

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
