package lib.wuba.im.beans;

import java.util.HashMap;
import java.util.Map;

import lib.wuba.im.dao.ColEnum;

public class DBIOBean {
    Map<ColEnum,Object> data=new HashMap<ColEnum,Object>();

    public Object getData(ColEnum colEnum) {
        return data.get(colEnum);
    }

    /**
     * Stores the value only when its runtime class is exactly the column's declared type; any
     * other value, or null, is silently dropped.
     */
    public void setStringData(ColEnum colEnum,Object data) {
        if(data!=null && data.getClass()==colEnum.getColType()){
            this.data.put(colEnum,data);
        }
    }
}
