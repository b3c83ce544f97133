package lib.wuba.im.adapter;

/**
 * One row of the chat list: its view type and what it shows.
 */
public class AdapterModel {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * data is whatever a row of this type shows; callers cast it by type.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
