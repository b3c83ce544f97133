package lib.wuba.im.beans;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import lib.wuba.im.dao.ColEnum;

public class DBIOBean {
    Map<ColEnum,Objects> data=new HashMap<ColEnum,Objects>();

    public Objects getData(ColEnum colEnum) {
        return data.get(colEnum);
    }

    /**
     * Stores the value only when its runtime class is exactly the column's declared type; any
     * other value is silently dropped.
     */
    public void setStringData(ColEnum colEnum,Objects data) {
        if(data.getClass()==colEnum.getColType()){
            this.data.put(colEnum,data);
        }
    }
}
