/*
 * Holds a reply of service orders: data carries a record count and the list of orders. Each order
 * keeps all its fields as raw Strings. Four status getters turn the stored text into
 * AppointmentStatus, RefundStatus, UploadStatus and ActiveStatus on every call. All other getters
 * return their field unchanged.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import com.zenbetra.protectlovehomenurse.ui.login.model.ActiveStatus;
import com.zenbetra.protectlovehomenurse.ui.login.model.AppointmentStatus;
import com.zenbetra.protectlovehomenurse.ui.login.model.RefundStatus;
import com.zenbetra.protectlovehomenurse.ui.login.model.UploadStatus;

import java.util.List;

public class ServiceListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int recordCnt;//int	总条数
        private List<ListBean> list;

        /**
         * recordCnt is its own int, not derived from the list, so it need not equal
         * getList().size(); it reads 0 when absent.
         */
        public int getRecordCnt() {
            return recordCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The status fields arrive as enum names and are converted by each enum's getInstance.
         */
        public static class ListBean {

            private String id;//String	订单id
            private String appointmentNo;//String	订单编号
            private String name;//String	服务名称
            private String patientName;//String	患者姓名
            /**
             * The getter keeps the same spelling, patientMoblie, so both must change together.
             */
            private String patientMoblie;//String	患者手机号
            private String serviceAddress;//String	服务地址
            /**
             * Returned as raw text; nothing here parses it, so callers that need a date parse it
             * themselves.
             */
            private String appointServiceTime;//String	预约服务时间 yyyy-MM-dd HH:mm:ss
            private String appointmentStatus;//String	AppointmentStatus
            private String refundStatus;//String	RefundStatus
            private String recordingUploadStatus;//String	UploadStatus
            private String patientConditionPerfectStatus;//String	ActiveStatus

            public String getId() {
                return id;
            }

            public String getAppointmentNo() {
                return appointmentNo;
            }

            public String getName() {
                return name;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientMoblie() {
                return patientMoblie;
            }

            public String getServiceAddress() {
                return serviceAddress;
            }

            public String getAppointServiceTime() {
                return appointServiceTime;
            }

            /**
             * Converts the stored text afresh on each call; the String field itself is never
             * replaced, so two calls always start from the same text.
             */
            public AppointmentStatus getAppointmentStatus() {
                return AppointmentStatus.getInstance(appointmentStatus);
            }

            public RefundStatus getRefundStatus() {
                return RefundStatus.getInstance(refundStatus);
            }

            public UploadStatus getRecordingUploadStatus() {
                return UploadStatus.getInstance(recordingUploadStatus);
            }

            /**
             * This field goes through ActiveStatus, not a status type of its own, so it takes only
             * the values ActiveStatus knows.
             */
            public ActiveStatus getPatientConditionPerfectStatus() {
                return ActiveStatus.getInstance(patientConditionPerfectStatus);
            }
        }
    }
}
