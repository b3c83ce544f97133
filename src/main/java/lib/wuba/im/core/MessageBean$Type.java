package lib.wuba.im.core;

public enum  MessageBean$Type {
    /**
     * image type
     */
            IMAGE(2),
    /**
     * text type
     */
            TXT(1);

    /**
     * The int code is the stored form; getType(int) maps it back.
     */
    MessageBean$Type(int type) {
        this.type = type;
    }

    int type;


    public int getType() {
        return type;
    }

    /**
     * Returns null for an unknown code, which getBody then treats as unparseable.
     */
    public static MessageBean$Type getType(int type1) {
        MessageBean$Type type[] = MessageBean$Type.values();
        for (MessageBean$Type type2 : type) {
            if (type1 == type2.getType()) return type2;
        }
        return null;
    }
}
