/*
 * Holds one appointment, reached through data.appointment, with its patient, address, products and
 * photos. Status fields arrive as strings and are turned into AppointmentStatus and ActiveStatus
 * on each getter call. All other values are returned as Gson stored them, whichever constructor
 * built the bean.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import com.zenbetra.protectlovehomenurse.ui.login.model.ActiveStatus;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;

import java.io.Serializable;
import java.util.List;

/**
 * The nurse's nearest appointment. Also built from a ServiceDetailBean, so both load paths share
 * one shape.
 */
public class LatelyServeTimeBean {

    private DataBean data;

    /**
     * For Gson.
     */
    public LatelyServeTimeBean() {
    }

    /**
     * Wraps the detail's appointment. The code stays 0, i.e. "has an order".
     */
    public LatelyServeTimeBean(ServiceDetailBean serviceDetailBean) {
        data = new DataBean();
        // Assigns the detail's own object, so the appointment is shared rather than copied, and a
        // later change to it shows through both beans.
        data.appointment = serviceDetailBean.getData();
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when the key is absent; the field note gives -1 as the no-order value.
         */
        private int code;//int	-1 没有订单
        private AppointmentBean appointment;

        public int getCode() {
            return code;
        }

        /**
         * Null when the reply carries no appointment object.
         */
        public AppointmentBean getAppointment() {
            return appointment;
        }

        /**
         * Serializable, so it can travel in a Bundle; the nested types too.
         */
        public static class AppointmentBean implements Serializable {

            private String appointmentId;//String	订单id
            private String appointmentNo;//String	订单编号
            /**
             * Kept as the raw string, which is what Gson and Java serialization store;
             * getAppointmentStatus converts it on every call.
             */
            private String appointmentStatus;//String	AppointmentStatus
            private String patientPerfectStatus;//String	ActiveStatus
            private String productName;//String	服务名称
            private String productDescription;//String	服务描述
            private String createTime;//String	下单时间, shown as sent
            private String appointServiceTime;//String	预约服务时间, shown as sent
            private String patientName;//String	患者姓名
            private String patientMoblie;//String	患者手机号
            private String patientIdCard;//String	患者身份证号
            private String emergencyContact;//String	紧急联系人
            private String emergencyContactMobile;//String	紧急联系人电话
            private String serviceAddress;//String	服务地址
            /**
             * Doubles default to 0.0 when the JSON omits them, so a missing location reads as 0, 0
             * rather than null.
             */
            private double serviceAddressLatitude;//Number	服务地址纬度
            private double serviceAddressLongitude;//Number	服务地址经度
            private String diseaseDescription;//String	病情描述
            /**
             * Lists are null when the key is absent. The element types below are Serializable
             * because serializing the appointment throws NotSerializableException on any element
             * that is not.
             */
            private List<ProductsBean> products;
            private List<WasteBean> waste;//废弃物照片, an empty list when none
            private List<MedicalVoucherBean> medicalVoucher;//医疗凭证照片, two are read

            public String getAppointmentId() {
                return appointmentId;
            }

            public String getAppointmentNo() {
                return appointmentNo;
            }

            public AppointmentStatus getAppointmentStatus() {
                // Conversion is delegated to AppointmentStatus.getInstance with the raw text; what
                // an unknown value maps to is decided there.
                return AppointmentStatus.getInstance(appointmentStatus);
            }

            public ActiveStatus getPatientPerfectStatus() {
                // Same for the patient's profile status, through ActiveStatus.getInstance.
                return ActiveStatus.getInstance(patientPerfectStatus);
            }

            public String getProductName() {
                return productName;
            }

            public String getProductDescription() {
                return productDescription;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAppointServiceTime() {
                return appointServiceTime;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientMoblie() {
                return patientMoblie;
            }

            public String getPatientIdCard() {
                return patientIdCard;
            }

            public String getEmergencyContact() {
                return emergencyContact;
            }

            public String getEmergencyContactMobile() {
                return emergencyContactMobile;
            }

            public String getServiceAddress() {
                return serviceAddress;
            }

            public double getServiceAddressLatitude() {
                return serviceAddressLatitude;
            }

            public double getServiceAddressLongitude() {
                return serviceAddressLongitude;
            }

            public String getDiseaseDescription() {
                return diseaseDescription;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public List<WasteBean> getWaste() {
                return waste;
            }

            public List<MedicalVoucherBean> getMedicalVoucher() {
                return medicalVoucher;
            }

            /**
             * Name and description of one service item, both as text.
             */
            public static class ProductsBean implements Serializable {

                private String name;//String	服务项目名称
                private String description;//String	服务项目描述

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }
            }

            /**
             * One photo url. Waste photos and medical voucher photos have this same shape but are
             * separate types.
             */
            public static class WasteBean implements Serializable {

                private String url;//String	图片地址

                public String getUrl() {
                    return url;
                }
            }

            public static class MedicalVoucherBean implements Serializable {

                private String url;//String	图片地址

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
