package com.smart.app.jijia.novel.category.level.one;

/**
 * One book category of a channel: its id, name and cover picture.
 */
public class CategoryBean {
    public String classId;
    public String className;
    public String cover;

    /**
     * Empty constructor, so instances can be built first and filled field by field.
     */
    public CategoryBean() {
    }

    /**
     * Leaves cover null; the category grid then shows the fallback image.
     */
    public CategoryBean(String classId, String className) {
        this.classId = classId;
        this.className = className;
    }
}
