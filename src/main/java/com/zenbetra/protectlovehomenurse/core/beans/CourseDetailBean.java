/*
 * Read-only shape of one course's detail, filled by Gson from fields named like the JSON keys.
 * fileType is a plain string, PDF or VIDEO per its note, and is not turned into an enum here.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

public class CourseDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;//String	课程名称
        private String lecturer;//String	讲师
        private String lecturerInstructor;//String	讲师简介
        private String fileUrl;//String	课程文件地址
        private String fileType;//String	文件类型 PDF/VIDEO

        public String getName() {
            return name;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getLecturerInstructor() {
            return lecturerInstructor;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
