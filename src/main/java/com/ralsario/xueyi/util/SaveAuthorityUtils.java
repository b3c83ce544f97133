/*
 * Copies permission flags from a CustomAuthorityBean into integer entries of DJShareFileUtil
 * storage, one key per flag, and reads them back with a default of 1. saveAuthority handles each
 * permission group on its own, so a null group is skipped and its keys keep whatever was stored
 * earlier. getAuthority returns 1 for a key that was never written, which is the value a caller
 * sees before any save.
 */
package com.ralsario.xueyi.util;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.CustomAuthorityBean;

public class SaveAuthorityUtils {


    /**
     * 储存权限
     */
    public static void saveAuthority(CustomAuthorityBean dateBean) {
        // A null bean writes nothing and leaves every stored flag unchanged.
        if (dateBean!=null) {
            //商品管理
            if (dateBean.product!=null) {
                // Each block reads the group's ints into locals and writes them under the matching
                // Constants keys. Write order inside a group does not matter, because each key is
                // independent.
                int add=dateBean.product.add;
                int update=dateBean.product.update;
                int del=dateBean.product.del;
                int online=dateBean.product.online;
                int downline=dateBean.product.downline;

                DJShareFileUtil.getInstance().putInt(Constants.productUpdateKey,update);
                DJShareFileUtil.getInstance().putInt(Constants.productAddKey,add);
                DJShareFileUtil.getInstance().putInt(Constants.productDelKey,del);
                DJShareFileUtil.getInstance().putInt(Constants.productOnlineKey,online);
                DJShareFileUtil.getInstance().putInt(Constants.productDownlineKey,downline);
            }
            //身份管理
            if (dateBean.identity!=null) {
                // Both identity flags are written together, so a present identity group replaces
                // both stored values.
                int identityOrg=dateBean.identity.identityOrg;
                int identityCustom=dateBean.identity.identityCustom;

                DJShareFileUtil.getInstance().putInt(Constants.identityOrgKey,identityOrg);
                DJShareFileUtil.getInstance().putInt(Constants.identityCustomKey,identityCustom);
            }
            //个人中心
            if (dateBean.personal!=null) {
                int saveCustom=dateBean.personal.saveCustom;
                int saveOrg=dateBean.personal.saveOrg;

                DJShareFileUtil.getInstance().putInt(Constants.personalSaveCustomKey,saveCustom);
                DJShareFileUtil.getInstance().putInt(Constants.personalSaveOrgKey,saveOrg);
            }
            //工作周期
            if (dateBean.workCycle!=null) {
                int edit=dateBean.workCycle.edit;

                DJShareFileUtil.getInstance().putInt(Constants.workCycleEditKey,edit);
            }
            //地址管理
            if (dateBean.address!=null) {
                int add=dateBean.address.add;
                int del=dateBean.address.del;
                int update=dateBean.address.update;

                DJShareFileUtil.getInstance().putInt(Constants.addressAddKey,add);
                DJShareFileUtil.getInstance().putInt(Constants.addressUpdateKey,update);
                DJShareFileUtil.getInstance().putInt(Constants.addressDelKey,del);
            }

            //钱包
            if (dateBean.wallet!=null) {
                int withdrawCash=dateBean.wallet.withdrawCash;

                DJShareFileUtil.getInstance().putInt(Constants.walletWithdrawCashKey,withdrawCash);
            }


            //相册
            if (dateBean.album!=null) {
                int edit=dateBean.album.edit;
                int add=dateBean.album.add;

                DJShareFileUtil.getInstance().putInt(Constants.albumEditKey,edit);
                DJShareFileUtil.getInstance().putInt(Constants.albumAddKey,add);
            }

            //通用权限
            if (dateBean.common!=null) {
                int modifyContactPhone=dateBean.common.modifyContactPhone;

                DJShareFileUtil.getInstance().putInt(Constants.modifyContactPhoneKey,modifyContactPhone);
            }

            //店铺地址管理
            if (dateBean.orgAddress!=null) {
                // Store-address flags use the unprefixed update, del, add and setCommon keys,
                // unlike the address group above, which has its own address-prefixed keys.
                int update=dateBean.orgAddress.update;
                DJShareFileUtil.getInstance().putInt(Constants.updateKey,update);

                int del=dateBean.orgAddress.del;
                DJShareFileUtil.getInstance().putInt(Constants.delKey,del);

                int add=dateBean.orgAddress.add;
                DJShareFileUtil.getInstance().putInt(Constants.addKey,add);

                int setCommon=dateBean.orgAddress.setCommon;
                DJShareFileUtil.getInstance().putInt(Constants.setCommonKey,setCommon);
            }
        }
    }

    /**获取本地存储的键值，默认值为1
     */
    public static int getAuthority(String key){
        // Example: if saveAuthority never ran, or the wallet group was null on every save,
        // getAuthority(Constants.walletWithdrawCashKey) returns 1.
        return DJShareFileUtil.getInstance().getInt(key, 1);
    }
}
