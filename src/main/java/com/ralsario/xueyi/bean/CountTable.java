package com.ralsario.xueyi.bean;

/**
 * One figure of the workbench: its name and count.
 */
public class CountTable extends BaseBean {
    private String name;
    /**
     * Held as text, not a number; parse it before any arithmetic.
     */
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
