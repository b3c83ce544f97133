package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsario.xueyi.activity.AddPastExperienceActivity;
import com.ralsario.xueyi.activity.PastExperienceListActivity;
import com.ralsario.xueyi.activity.PersonDataActivity;
import com.ralsario.xueyi.activity.SelectEducationActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J31: an experience is checked and added in its editor, handed back through the list and saved
 * with the profile.
 * J30: the profile loads from the stand-in server, refuses a save with a field left empty, takes an
 * education picked from the served choices, and what it saves is what it reads back, under review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        StandIn.start();
    }

    @Test
    public void theProfileSavesWhatIsEditedAndReadsItBack() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000010");
        PersonDataActivity profile = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        StandIn.waitFor(() -> text(profile, R.id.person_nickname_input).equals("王老师"));
        assertEquals("本科", text(profile, R.id.personc_education_text));
        assertEquals("在职教师", text(profile, R.id.person_identity_text));
        assertEquals("1-3年", text(profile, R.id.person_seniority_text));

        EditText nickname = profile.findViewById(R.id.person_nickname_input);
        nickname.setText("");
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals("昵称未完善", ShadowToast.getTextOfLatestToast());
        nickname.setText("王明老师");

        profile.findViewById(R.id.personc_education_layout).performClick();
        Intent toChoices = StandIn.next(profile);
        SelectEducationActivity choices = Robolectric.buildActivity(SelectEducationActivity.class, toChoices).setup().get();
        ListView list = choices.findViewById(R.id.list_identify);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        shadowOf(profile).receiveResult(toChoices, shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());
        assertEquals("硕士", text(profile, R.id.personc_education_text));

        profile.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        StandIn.waitFor(() -> text(again, R.id.person_nickname_input).equals("王明老师"));
        assertEquals("硕士", text(again, R.id.personc_education_text));
        assertEquals("资料审核中", text(again, R.id.txt_audit_status));
    }

    @Test
    public void anAddedExperienceIsCheckedAndSavedWithTheProfile() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000011");
        PersonDataActivity profile = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        StandIn.waitFor(() -> text(profile, R.id.person_nickname_input).equals("李老师"));
        profile.findViewById(R.id.person_experince_layout).performClick();
        Intent toList = StandIn.next(profile);
        PastExperienceListActivity list = Robolectric.buildActivity(PastExperienceListActivity.class, toList).setup().get();
        list.findViewById(R.id.addButton).performClick();
        Intent toAdd = StandIn.next(list);
        AddPastExperienceActivity add = Robolectric.buildActivity(AddPastExperienceActivity.class, toAdd).setup().get();

        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.add_past_experience_start_tv, R.id.add_past_experience_start_layout, "2019.01");
        pick(add, R.id.add_past_experience_end_tv, R.id.add_past_experience_end_layout, "2018.07");
        ((TextView) add.findViewById(R.id.add_past_experience_et)).setText("在市重点中学担任高二物理教师，负责实验课程设计与竞赛辅导工作");
        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.add_past_experience_start_tv, R.id.add_past_experience_start_layout, "2015.09");
        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertTrue(add.isFinishing());

        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(profile).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("1段经历", text(profile, R.id.person_experience_count_text));
        profile.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(profile::isFinishing);

        PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        StandIn.waitFor(() -> text(again, R.id.person_nickname_input).equals("李老师"));
        assertEquals("the experience is saved with the profile", "1段经历", text(again, R.id.person_experience_count_text));
    }

    /** Picks a month on a date row's picker, starting from the month its label shows. */
    private static void pick(android.app.Activity activity, int label, int row, String month) {
        ((TextView) activity.findViewById(label)).setText(month);
        activity.findViewById(row).performClick();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
