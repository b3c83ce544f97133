package com.ralsario.xueyi.bean;

/**
 * The answer to accepting or refusing an order: whether it went through.
 */
public class JieOrJuBean extends BaseBean {
    /**
     * A primitive, so it reads false when never set, the same as a failure.
     */
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
