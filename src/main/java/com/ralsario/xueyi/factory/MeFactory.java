/*
 * Builds profile, paging, photo and real-name verification parameters for a customer. customParams
 * and pagedParams fill the public stringParams map with sessionKey-prefixed values. The photo and
 * identity methods reset the map to empty, and profileSaveParams leaves it untouched. Lists are
 * sent as JSON strings produced by Gson.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.ExperienceBean;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeFactory extends BaseFactory {
    /**
     * Each entry maps a parameter name to Constants.sessionKey plus its value; a method that
     * resets the map replaces it rather than clearing it.
     */
    public HashMap<String, Object> stringParams;


    public RequestParams customParams(Context context, String customId) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey +customId);
        return params;
    }

    /** customParams for the signed-in user. */
    public RequestParams userParams(Context context) {
        // Reads the stored user id, with an empty string as default, and delegates, so
        // stringParams is set exactly as customParams sets it.
        return customParams(context, DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
    }

    /**
     * 设置个人资料请求
     * @param context
     * @param customId
     * @param name ;       // 用户名称
     * private int sex;      // 用户性别
     * private String birth;  // 用户生日
     * private int education;  // 学历
     * private String  graduateDesc;  // 毕业学校
     * private String majorDesc; // 所学专业
     * private int identity; // 老师还是被老师
     * private int seriority;   // 工作年限
     * private String introduce;
     * @return
     */
    public RequestParams profileSaveParams(Context context, String customId, String name, String photo, int sex, String birth, int education,
                                           String graduateDesc, String majorDesc, int identity, int seriority,
                                           String introduce,ArrayList<ExperienceBean> experiences) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("sex", sex);
        params.put("birth", birth);
        params.put("education", education);
        params.put("graduateDesc", graduateDesc);
        params.put("majorDesc", majorDesc);
        params.put("identity", identity);
        params.put("seriority", seriority);
        params.put("introduce", introduce);
        params.put("customId", customId);
        // Each ExperienceBean is copied into a map of four fields, with exprId turned into text by
        // concatenation, so 42 becomes "42". The list is then serialized as exprJson, and an empty
        // list gives "[]".
        List expList = new ArrayList<ExperienceBean>();
        // experiences must not be null, because size() is called on it directly.
        for(int i = 0; i< experiences.size(); i++) {
            ExperienceBean exp = experiences.get(i);
            HashMap map = new HashMap();
            map.put("startDateStr", exp.startDateStr);
            map.put("endDateStr", exp.endDateStr);
            map.put("content", exp.content);
            map.put("exprId", exp.exprId+"");
            expList.add(map);
        }
        Gson gson = new Gson();
        params.put("exprJson", gson.toJson(expList));
        params.put("photo", photo);
        return params;
    }

    /**
     * 分页获取教师类型
     * @param context
     * @param customId
     * @param pageNum
     * @param pageSize
     * @return
     */
    public RequestParams pagedParams(Context context, String customId, int pageNum, int pageSize) {
        // Same request shape as customParams plus paging, with all three values also recorded in
        // stringParams.
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey +customId);

        stringParams.put("pageNum", Constants.sessionKey +pageNum);
        stringParams.put("pageSize", Constants.sessionKey +pageSize);
        return params;
    }

    /**
     * 保存头像
     * @param context
     * @param customId
     * @param photos
     * @return
     */
    public RequestParams photosParams(Context context, String customId,ArrayList<String> photos) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        Gson gson = new Gson();
        // The photo URLs become one JSON array string, for example ["a.jpg","b.jpg"], sent under
        // photos.
        String jsonStr = gson.toJson(photos);
        params.put("photos", jsonStr);
        stringParams = new HashMap<>();
        return params;
    }

    public RequestParams photoListParams(Context context, String customId,ArrayList<String> photos) {
        // Builds exactly the same parameters as photosParams, including emptying stringParams.
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(photos);
        params.put("photos", jsonStr);
        stringParams = new HashMap<>();
        return params;
    }
    /**
     * 设置个人实名认证
     *
     * @param customId
     * @param realName
     * @param idCard
     * @param image
     * @return
     */
    public RequestParams identityParams(long customId,String realName,String idCard,String image){
        RequestParams params = new RequestParams();
        // customId is a long in this method, unlike the String used elsewhere in this class.
        params.put("customId", customId);
        params.put("realName", realName);
        params.put("idCard", idCard);
        // The single image is wrapped in a one-element list so that imageList is still sent as a
        // JSON array.
        List list = new ArrayList<String>();
        list.add(image);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        params.put("imageList", jsonStr);
        stringParams = new HashMap<>();
        return params;
    }
 }
