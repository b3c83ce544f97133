package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsario.xueyi.activity.ChangeContactMobileActivity;
import com.ralsario.xueyi.activity.ChoseCityActivity;
import com.ralsario.xueyi.activity.FindPassActivity;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.OrgRegisterActivity;
import com.ralsario.xueyi.activity.OrgTiJiaoActivity;
import com.ralsario.xueyi.activity.RegisterActivity;
import com.ralsario.xueyi.activity.SettingActivity;
import com.ralsario.xueyi.activity.YiJianFanKuiActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The account jobs against the stand-in server, driven through their screens: register a tutor
 * or an organisation and its verification with the code texted to the phone, reset a forgotten
 * password or change it from the settings, log out, change the contact phone
 * and send feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static {
        StandIn.start();
    }

    @Test
    public void loggingOutClearsTheUserAndOpensLogin() throws Exception {
        // Stores a user id first, as a logged-in session would.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.super_man_all_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicks the confirm button of the logout dialog.
        StandIn.find(confirm.getWindow().getDecorView(), "确定").performClick();
        Intent next = StandIn.next(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With the default "x", a missing key would read back as "x", so reading "" shows that
        // logout wrote an empty id rather than leaving it untouched.
        assertEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "x"));
    }

    @Test
    public void aNewTutorRegistersWithTheTextedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.find(login.getWindow().getDecorView(), "注册").performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());
        // Built from the intent the register link started, so the register screen sees the same
        // extras.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        ((EditText) register.findViewById(R.id.et_mobile)).setText("13900000009");
        // The code is requested before textedCode reads it back for this number.
        register.findViewById(R.id.sendSMSSureBtn).performClick();
        ((EditText) register.findViewById(R.id.et_sms)).setText(StandIn.textedCode("13900000009"));
        ((EditText) register.findViewById(R.id.et_passoword)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_passoword2)).setText("abc12345");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals(MainActivity.class.getName(), StandIn.next(register).getComponent().getClassName());
        // The default here is "", so any non-empty value shows that registration saved a user id.
        assertNotEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
    }

    @Test
    public void aWrongCodeDoesNotRegister() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_mobile)).setText("13900000008");
        ((EditText) register.findViewById(R.id.et_sms)).setText("0000");
        ((EditText) register.findViewById(R.id.et_passoword)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_passoword2)).setText("abc12345");
        register.findViewById(R.id.submitBtn).performClick();
        // A null next intent means submitting opened no other screen.
        assertNull(StandIn.next(register));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login-mode toggle is clicked before the forgot-password link is looked up by its
        // text.
        login.findViewById(R.id.tv_login_mode).performClick();
        StandIn.find(login.getWindow().getDecorView(), "忘记密码？").performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        // The forgot-password path opens FindPassActivity with flag 1. The settings path below
        // uses flag 2, and there the same screen logs out to Login instead of just finishing.
        assertEquals(1, open.getIntExtra("flag", 0));
        FindPassActivity reset = Robolectric.buildActivity(FindPassActivity.class, open).setup().get();
        ((EditText) reset.findViewById(R.id.phone_edit)).setText("13800000002");
        reset.findViewById(R.id.send_code_button).performClick();
        ((EditText) reset.findViewById(R.id.code_edit)).setText(StandIn.textedCode("13800000002"));
        ((EditText) reset.findViewById(R.id.password_edit)).setText("new12345");
        reset.findViewById(R.id.submit_btn).performClick();
        // Waits for the reset request to complete and close the screen before the toast is read.
        StandIn.waitFor(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the server stored it.
        LoginActivity again = StandIn.logIn("13800000002", "new12345");
        assertEquals(MainActivity.class.getName(), StandIn.next(again).getComponent().getClassName());
    }

    @Test
    public void feedbackReachesTheServerAndClosesTheScreen() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000002");
        YiJianFanKuiActivity feedback = Robolectric.buildActivity(YiJianFanKuiActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content_edit)).setText("订单提醒太晚了");
        // bar_title_btn4 is the title bar button that sends the feedback.
        feedback.findViewById(R.id.bar_title_btn4).performClick();
        StandIn.waitFor(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        // Exactly one feedback entry is recorded for this user id.
        assertEquals(1, StandIn.server.feedbackCount("50000000000002"));
    }

    @Test
    public void theContactPhoneChangesWithTheCodeTextedToIt() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_setting_change_mobile).performClick();
        // Started for a result, so the result can be fed back to the settings screen below.
        Intent toChange = shadowOf(settings).getNextStartedActivityForResult().intent;
        ChangeContactMobileActivity change = Robolectric.buildActivity(ChangeContactMobileActivity.class, toChange).setup().get();
        ((EditText) change.findViewById(R.id.et_mobile)).setText("13700000007");
        change.findViewById(R.id.btn_getcode).performClick();
        ((EditText) change.findViewById(R.id.et_smsCode)).setText(StandIn.textedCode("13700000007"));
        change.findViewById(R.id.btn_confirm).performClick();
        // Confirms the dialog that follows the confirm button.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.waitFor(change::isFinishing);
        // The new phone must be in both places: the local store and the server.
        assertEquals("13700000007", DJShareFileUtil.getInstance().getString(Constants.contactPhoneKey, ""));
        assertEquals("13700000007", StandIn.server.contactPhoneOf("50000000000001"));
        // Hands the change screen's result code and data to the settings screen, as the system
        // would on return.
        shadowOf(settings).receiveResult(toChange, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("the settings show it", "13700000007", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void anOrganisationRegistersAndSubmitsItsVerification() throws Exception {
        OrgRegisterActivity register = Robolectric.buildActivity(OrgRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_phone_edittext)).setText("13900000007");
        register.findViewById(R.id.register_sendcode).performClick();
        ((EditText) register.findViewById(R.id.register_code_edittext)).setText(StandIn.textedCode("13900000007"));
        ((EditText) register.findViewById(R.id.register_password_edittext2)).setText("org12345");
        ((EditText) register.findViewById(R.id.register_confirm_password_edittext2)).setText("org12345");
        register.findViewById(R.id.register_finish).performClick();
        Intent form = StandIn.next(register);
        assertEquals(OrgTiJiaoActivity.class.getName(), form.getComponent().getClassName());
        // The id that registration stored, used later to find the organisation on the server.
        String customId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");

        OrgTiJiaoActivity verify = Robolectric.buildActivity(OrgTiJiaoActivity.class, form).setup().get();
        // Runs main-thread work posted during the first 500 ms before the form is searched for its
        // fields.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View page = verify.getWindow().getDecorView();
        StandIn.find(page, "选择城市").performClick();
        Intent chooser = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(ChoseCityActivity.class.getName(), chooser.getComponent().getClassName());
        // Stands in for the city chooser's reply: result code 100 with cityId and cityName extras.
        shadowOf(verify).receiveResult(chooser, 100, new Intent().putExtra("cityId", 1L).putExtra("cityName", "北京"));
        ((EditText) StandIn.find(page, "机构名称")).setText("星光书院");
        StandIn.find(page, "提交").performClick();
        StandIn.waitFor(verify::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The name typed into the form must reach the server under the registered id.
        assertEquals("星光书院", StandIn.server.orgNameOf(customId));
    }

    @Test
    public void changingThePasswordFromTheSettingsLogsOutToLogin() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000003");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_me_change_password).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        // Flag 2 marks the settings path into FindPassActivity.
        assertEquals(2, change.getIntExtra("flag", 0));
        FindPassActivity reset = Robolectric.buildActivity(FindPassActivity.class, change).setup().get();
        ((EditText) reset.findViewById(R.id.phone_edit)).setText("13800000003");
        reset.findViewById(R.id.send_code_button).performClick();
        ((EditText) reset.findViewById(R.id.code_edit)).setText(StandIn.textedCode("13800000003"));
        ((EditText) reset.findViewById(R.id.password_edit)).setText("fresh123");
        reset.findViewById(R.id.submit_btn).performClick();
        assertEquals(LoginActivity.class.getName(), StandIn.next(reset).getComponent().getClassName());
        // Changing the password this way also clears the stored user id, which the "x" default
        // would otherwise expose.
        assertEquals("", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "x"));
    }

    @Test
    public void registerChecksItsFieldsBeforeSending() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Sending a code with an empty phone number is refused with a toast.
        register.findViewById(R.id.sendSMSSureBtn).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_mobile)).setText("13900000006");
        ((EditText) register.findViewById(R.id.et_sms)).setText("1234");
        ((EditText) register.findViewById(R.id.et_passoword)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_passoword2)).setText("abc12346");
        register.findViewById(R.id.submitBtn).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Validation stops the submit before any screen opens.
        assertNull(StandIn.next(register));
    }
}
