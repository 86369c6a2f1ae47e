/*
 * Read-only shape of the course list reply. Each entry carries an id, a name and a file type as
 * text, and a missing list leaves getData null.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class CourseListBean {

    /**
     * The courses themselves, with no paging wrapper.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;//String	课时id
        private String name;//String	课程名称
        private String fileType;//String	文件类型 PDF/VIDEO

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
