package lib.wuba.im.core;

public enum  MessageBean$Status {
    /**
     * The codes are not in declaration order and are stored as numbers, so keep them stable.
     */
    NORMAL(2), INPROGRESS(0), FAIL(3);
    int status;

    public int getStatus() {
        return status;
    }

    /**
     * This changes the shared enum constant for the whole process.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    MessageBean$Status(int status) {
        this.status = status;
    }

    public int getType() {
        return status;
    }

    /**
     * Returns null for an unknown code.
     */
    public static MessageBean$Status getStatus(int type1) {
        MessageBean$Status type[] = MessageBean$Status.values();
        for (MessageBean$Status type2 : type) {
            if (type1 == type2.getStatus()) return type2;
        }
        return null;
    }
}
