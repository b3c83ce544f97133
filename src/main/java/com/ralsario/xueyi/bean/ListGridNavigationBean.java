/*
 * A mutable id and name pair for one category entry; unlike the read-only beans beside it, both
 * fields have setters.
 */
package com.ralsario.xueyi.bean;

/**
 * One entry of the two-level category grid.
 */
public class ListGridNavigationBean extends BaseBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
