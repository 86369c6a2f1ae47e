/*
 * Binds each course row of the item_course layout: the course name goes to a text view, and the
 * file type picks one of two icons.
 */
package com.zenbetra.protectlovehomenurse.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.core.beans.CourseListBean;

public class CourseAdapter extends BaseQuickAdapter<CourseListBean.DataBean, BaseViewHolder> {
    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.DataBean item) {
        this.bindCourse(helper, item);
    }

    /**
     * 绑定课程信息
     */
    protected void bindCourse(BaseViewHolder baseViewHolder, CourseListBean.DataBean course) {
        // Only a file type exactly equal to "PDF" gets icon_course. Any other value, null
        // included, gets icon_video, since TextUtils.equals accepts null on either side.
        baseViewHolder.setText(R.id.tv_name, course.getName())
                .setImageResource(R.id.im_course_Type,
                        TextUtils.equals("PDF", course.getFileType()) ? R.drawable.icon_course : R.drawable.icon_video);
    }
}
