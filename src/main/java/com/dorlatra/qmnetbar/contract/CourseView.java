/*
 * showList takes a page of courses and an isRefresh flag; complete ends a load and showError
 * reports a failure.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.CourseBean;

import java.util.List;

public interface CourseView {
    void showList(List<CourseBean.Course> data, boolean isRefresh);

    void complete();

    void showError();
}
