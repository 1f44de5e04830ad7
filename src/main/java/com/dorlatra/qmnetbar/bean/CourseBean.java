/*
 * One page of tutorials: each Course holds a title, an image address and the address to open,
 * along with the shared result fields from Common.
 */
package com.dorlatra.qmnetbar.bean;

import java.util.List;

/** 发现页的教程（一页）。 */
public class CourseBean extends Common {
    private List<Course> CourseList;

    public List<Course> getCourseList() { return CourseList; }

    public static class Course {
        private String Title;
        private String ImgUrl;
        private String Url;

        public String getTitle() { return Title; }
        public String getImgUrl() { return ImgUrl; }
        public String getUrl() { return Url; }
    }
}
