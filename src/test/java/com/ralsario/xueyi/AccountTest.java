package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.SettingActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J08: logging out from the settings asks first, tells the server, clears the user and opens login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static {
        StandIn.start();
    }

    @Test
    public void loggingOutClearsTheUserAndOpensLogin() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.super_man_all_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Intent next = StandIn.next(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "x"));
    }
}
