/*
 * Launches CommonRNActivity, or fills a fragment's arguments, using one extras layout: a module
 * name, isShowHeadView true, isLocalService false, and a props bundle. That bundle's values string
 * is a JSON object holding a page name and, for some screens, a params object. The methods differ
 * only in module, page and params, and some also put page directly into props. Methods whose whole
 * body sits in a catch-all try open nothing and log nothing when any step throws.
 */
package com.ralsario.xueyi.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.bean.CourserBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpUtils {
    public static void openGoodsList(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        try {
            JSONObject baseObject = new JSONObject();
            // Params stays empty, so values holds page goodsList and params {}.
            JSONObject paramsObject = new JSONObject();
            baseObject.put("page", "goodsList");
            baseObject.put("params", paramsObject);
            Bundle bundle = new Bundle();
            bundle.putString("values", baseObject.toString());
            intent.putExtra("props", bundle);
            intent.putExtra("module", "goods");
            intent.putExtra("isShowHeadView", true);
            intent.putExtra("isLocalService", false);
            // startActivity runs inside the try, so an exception it throws is swallowed too and
            // the caller gets no signal.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void openGoodsListTab(Context context, int tabIndex) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        try {
            JSONObject baseObject = new JSONObject();
            JSONObject paramsObject = new JSONObject();
            // For tabIndex 2, values holds page goodsList and params {"tabIndex":2}.
            paramsObject.put("tabIndex", tabIndex);
            baseObject.put("page", "goodsList");
            baseObject.put("params", paramsObject);
            Bundle bundle = new Bundle();
            bundle.putString("values", baseObject.toString());
            intent.putExtra("props", bundle);
            intent.putExtra("module", "goods");
            intent.putExtra("isShowHeadView", true);
            intent.putExtra("isLocalService", false);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void openGoodsForm(Context context, CourserBean couserBean) {

        Intent intent = new Intent(context, CommonRNActivity.class);
        try {
            JSONObject baseObject = new JSONObject();
            JSONObject paramsObject = new JSONObject();
            baseObject.put("page", "goodsForm");
            // A null couserBean makes these reads throw NullPointerException; the empty catch
            // absorbs it, so no screen opens.
            paramsObject.put("categoryId", couserBean.categoryId);
            paramsObject.put("productId", couserBean.productId);
            baseObject.put("params", paramsObject);
            Bundle bundle = new Bundle();
            bundle.putString("values", baseObject.toString());
            intent.putExtra("props", bundle);
            intent.putExtra("module", "goods");
            intent.putExtra("isShowHeadView", true);
            intent.putExtra("isLocalService", false);
            context.startActivity(intent);
        } catch (Exception e) {

        }

    }


    public static void openComment(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        intent.putExtra("module", "comment");
        JSONObject moduleName = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, so with these literals
        // this catch does not run.
        try {
            moduleName.put("page", "comment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props = new Bundle();
        props.putString("values", moduleName.toString());
        // Besides its place inside values, the page name is also stored as its own props entry.
        props.putString("page", "comment");
        intent.putExtra("props", props);
        intent.putExtra("isShowHeadView", true);
        intent.putExtra("isLocalService", false);
        intent.putExtra("module", "comment");
        // Here startActivity is outside any try, so its exceptions reach the caller.
        context.startActivity(intent);
    }

    /**
     * Same layout as openComment, with module activity and page activityList, and no params
     * object.
     */
    public static void openActivityList(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        intent.putExtra("module", "activity");
        JSONObject moduleName_activity = new JSONObject();
        try {
            moduleName_activity.put("page", "activityList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props = new Bundle();
        props.putString("values", moduleName_activity.toString());
        props.putString("page", "activityList");
        intent.putExtra("props", props);
        intent.putExtra("isShowHeadView", true);
        intent.putExtra("isLocalService", false);
        context.startActivity(intent);
    }

    public static void openOrderDetail(Context context, String orderId) {

        JSONObject orderObject = new JSONObject();

        try {
            orderObject.put("orderId", orderId);
            // customId is the stored user id, empty when none is saved; a null orderId makes put
            // drop that key rather than store null.
            orderObject.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, CommonRNActivity.class);
        intent.putExtra("module", "order");
        JSONObject orderDetail = new JSONObject();
        try {
            orderDetail.put("page", "goodsOrderDetail");
            // Nests the order object, so for order A1 and user 42 values reads
            // {"page":"goodsOrderDetail","params":{"orderId":"A1","customId":"42"}}.
            orderDetail.put("params", orderObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props = new Bundle();
        props.putString("values", orderDetail.toString());
        // Unlike openComment and openActivityList, props here holds no separate page entry.
        intent.putExtra("props", props);
        intent.putExtra("isShowHeadView", true);
        intent.putExtra("isLocalService", false);
        context.startActivity(intent);
    }
    /**
     * Fills arguments for an order-list fragment instead of starting an activity; setArguments
     * throws IllegalStateException once the fragment is added and its state saved, so call this
     * before adding it.
     */
    public static void setOrderListArguments(Fragment fragment) {
        JSONObject moduleName_order_set = new JSONObject();
        try {
            moduleName_order_set.put("page", "orderListSet");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props_commetn = new Bundle();
        props_commetn.putString("values", moduleName_order_set.toString());
        props_commetn.putString("page", "orderListSet");

        Bundle bundle = new Bundle();
        bundle.putString("module", "order");
        // Fragment arguments also carry moduleName, which the activity-launching methods never
        // set.
        bundle.putString("moduleName", "Order");
        bundle.putBoolean("isShowHeadView", true);
        bundle.putBoolean("isLocalService", false);
        bundle.putBundle("props", props_commetn);
        fragment.setArguments(bundle);
    }

    /**
     * Same argument layout as setOrderListArguments, with module and moduleName both mine and page
     * minePage.
     */
    public static void setMineArguments(Fragment fragment) {
        JSONObject moduleName = new JSONObject();
        try {
            moduleName.put("page", "minePage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props = new Bundle();
        props.putString("values", moduleName.toString());
        props.putString("page", "minePage");

        Bundle bundle = new Bundle();
        bundle.putString("module", "mine");
        bundle.putString("moduleName", "mine");
        bundle.putBoolean("isShowHeadView", true);
        bundle.putBoolean("isLocalService", false);
        bundle.putBundle("props", props);
        fragment.setArguments(bundle);
    }

    /**
     * Opens the withdrawAccount page of the mine module, with page also stored directly in props.
     */
    public static void openWithdrawAccount(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        intent.putExtra("module", "mine");
        JSONObject moduleName = new JSONObject();
        try {
            moduleName.put("page", "withdrawAccount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle props = new Bundle();
        props.putString("values", moduleName.toString());
        props.putString("page", "withdrawAccount");
        intent.putExtra("props", props);
        intent.putExtra("isShowHeadView", true);
        intent.putExtra("isLocalService", false);
        intent.putExtra("module", "mine");
        context.startActivity(intent);
    }

    /**
     * Differs from openGoodsList only in the page name categoryList.
     */
    public static void openCategoryList(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        try {
            JSONObject baseObject = new JSONObject();
            JSONObject paramsObject = new JSONObject();
            baseObject.put("page", "categoryList");
            baseObject.put("params", paramsObject);
            Bundle bundle = new Bundle();
            bundle.putString("values", baseObject.toString());
            intent.putExtra("props", bundle);
            intent.putExtra("module", "goods");
            intent.putExtra("isShowHeadView", true);
            intent.putExtra("isLocalService", false);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Same as openCategoryList, but under module mine with page shopManage.
     */
    public static void openShopManage(Context context) {
        Intent intent = new Intent(context, CommonRNActivity.class);
        try {
            JSONObject baseObject = new JSONObject();
            JSONObject paramsObject = new JSONObject();
            baseObject.put("page", "shopManage");
            baseObject.put("params", paramsObject);
            Bundle bundle = new Bundle();
            bundle.putString("values", baseObject.toString());
            intent.putExtra("props", bundle);
            intent.putExtra("module", "mine");
            intent.putExtra("isShowHeadView", true);
            intent.putExtra("isLocalService", false);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
