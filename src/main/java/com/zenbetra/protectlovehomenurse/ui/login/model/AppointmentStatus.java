/*
 * Models the steps of a service appointment, each with two display labels and a position used for
 * selection. getInstance turns a status string into a constant, and the two static checks tell
 * whether a finished appointment still lacks an active health record or an uploaded record.
 */
package com.zenbetra.protectlovehomenurse.ui.login.model;

import android.text.TextUtils;

public enum AppointmentStatus {

    /**
     * WAITING and RECEIVED share labels and position 0, and ARRIVED and CREATED_PATIENT_FILES
     * share position 2, so getSelectionPosition cannot tell those pairs apart.
     */
    WAITING("领取耗材", 0, "取耗材"),
    RECEIVED("领取耗材", 0, "取耗材"),
    RECEIVED_MEDIKIT("到达服务地点", 1, "到达服务地点"),
    ARRIVED("开始服务", 2, "开始服务"),
    IN_SERVICE("结束服务", 3, "结束服务"),
    CREATED_PATIENT_FILES("开始服务", 2, "开始服务"),
    END_SERVICE("废弃物处理", 4, "废弃物处理"),
    WASTE_DISPOSAL("返回主页", 5, "已完成");

    final String appointmentName;
    final String orderStatusName;
    final int selectionPosition;

    AppointmentStatus(String appointmentName, int selectionPosition, String orderStatusName) {
        this.appointmentName = appointmentName;
        this.orderStatusName = orderStatusName;
        this.selectionPosition = selectionPosition;
    }

    public int getSelectionPosition() {
        return selectionPosition;
    }

    /**
     * Exact, case-sensitive match on the constant name; null or unknown text falls back to
     * WAITING, e.g. "arrived" gives WAITING with position 0.
     */
    public static AppointmentStatus getInstance(String appointmentStatus) {
        return TextUtils.equals(appointmentStatus, WAITING.name()) ? WAITING
                : TextUtils.equals(appointmentStatus, RECEIVED.name()) ? RECEIVED
                : TextUtils.equals(appointmentStatus, RECEIVED_MEDIKIT.name()) ? RECEIVED_MEDIKIT
                : TextUtils.equals(appointmentStatus, IN_SERVICE.name()) ? IN_SERVICE
                : TextUtils.equals(appointmentStatus, CREATED_PATIENT_FILES.name()) ? CREATED_PATIENT_FILES
                : TextUtils.equals(appointmentStatus, END_SERVICE.name()) ? END_SERVICE
                : TextUtils.equals(appointmentStatus, ARRIVED.name()) ? ARRIVED
                : TextUtils.equals(appointmentStatus, WASTE_DISPOSAL.name()) ? WASTE_DISPOSAL : WAITING;
    }

    public String getAppointmentName() {
        return appointmentName == null ? "" : appointmentName;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    /**
     * True only when the appointment is WASTE_DISPOSAL and the activity status is IN_ACTIVE; a
     * null for either gives false.
     */
    public static boolean isNotDoneHealthInfo(AppointmentStatus appointmentStatus, ActiveStatus activeStatus) {
        return AppointmentStatus.WASTE_DISPOSAL.equals(appointmentStatus) && ActiveStatus.IN_ACTIVE.equals(activeStatus);
    }

    public static boolean isNotDoneUploadRecord(AppointmentStatus appointmentStatus, UploadStatus uploadStatus) {
        return AppointmentStatus.WASTE_DISPOSAL.equals(appointmentStatus) && UploadStatus.NOT_UPLOAD.equals(uploadStatus);
    }

}
