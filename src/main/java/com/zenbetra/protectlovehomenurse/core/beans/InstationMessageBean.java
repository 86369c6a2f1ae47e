/*
 * Read-only shape of a batch of in-app messages. recordCnt is the server's total, reported apart
 * from list, so it need not equal the list's size. Each entry holds a title, a send time and
 * content, all as text.
 */
package com.zenbetra.protectlovehomenurse.core.beans;

import java.util.List;

public class InstationMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int recordCnt;//int	总条数
        private List<ListBean> list;

        public int getRecordCnt() {
            return recordCnt;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;//String	标题
            private String sendTime;//String	发送时间, shown as sent
            private String content;//String	内容

            public String getTitle() {
                return title;
            }

            public String getSendTime() {
                return sendTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
