package com.ralsario.xueyi.bean;

/**
 * One reason to refuse an order.
 */
public class ReasonBean extends BaseBean {
    /**
     * The id is text here, whereas ListGridNavigationBean keeps a long.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
