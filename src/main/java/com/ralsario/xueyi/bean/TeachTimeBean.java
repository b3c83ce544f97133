package com.ralsario.xueyi.bean;

public class TeachTimeBean extends BaseBean {
    /*
    data": [
        {
            "checked": true,
            "id": 1,
            "name": "白天"
        },
        {
            "checked": false,
            "id": 1,
            "name": "白天"
        }
    ]
     */
    public boolean checked;
    /**
     * The sample above shows duplicate ids, so id alone does not pick out one entry.
     */
    public int id;
    public String name;

}
