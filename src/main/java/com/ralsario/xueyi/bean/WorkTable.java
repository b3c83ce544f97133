package com.ralsario.xueyi.bean;

/**
 * One entry of the workbench grid: its name, icon, the screen it opens (fieldName) or page.
 */
public class WorkTable extends BaseBean {
    private String fieldName;
    private String name;
    private String icon;
    /**
     * Read only: the class has getters and no setters for any field.
     */
    private String h5Url;

    public String getFieldName() {
        return fieldName;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getH5Url() {
        return h5Url;
    }
}
