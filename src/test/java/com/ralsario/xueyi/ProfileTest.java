/*
 * Drives the teacher profile, shop, identity, album, experience and React bridge screens under
 * Robolectric, with every step taken through clicks, typed text and intents. Each test writes its
 * own user id into DJShareFileUtil before it builds any screen. When one screen starts another,
 * StandIn.next captures the started intent, which then builds the next activity. The same intent
 * is later the request key when the child's result code and data are handed back with
 * receiveResult. Work that finishes later is awaited by passing a condition to StandIn.waitFor,
 * and an asserted toast or label is read only after that.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.ralsario.xueyi.activity.AddPastExperienceActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.DeletePhotoActivity;
import com.ralsario.xueyi.activity.IndentifyVerifyActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.activity.MePhotoActivity;
import com.ralsario.xueyi.activity.MyEvaluateActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.react.CommentDispatcher;
import com.ralsario.xueyi.react.CommonDispatcher;
import com.ralsario.xueyi.react.MyInfoDispatcher;
import com.ralsario.xueyi.activity.PastExperienceListActivity;
import com.ralsario.xueyi.activity.PersonDataActivity;
import com.ralsario.xueyi.activity.SelectEducationActivity;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.Control.ReViewBox;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.activity.ImageReviewActivity;
import org.dortefen.photolib.util.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's bridge hands picked pictures to its page, uploads them, opens a web page and a picker.
 * The comment page opens in its container, and a comment's pictures open in the browser.
 * The shop information the mine tab opens is loaded, checked and saved.
 * The identity page its deep link opens reads back a refused submission and sends the real name
 * and ID card for review again, refused while the card number is incomplete.
 * The album lists the saved photos and deletes the chosen ones.
 * An experience is checked and added in its editor, handed back through the list and saved
 * with the profile.
 * The profile loads from the stand-in server, refuses a save with a field left empty, takes an
 * education picked from the served choices, and what it saves is what it reads back, under review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        // A static initializer runs once, when the class is loaded, so StandIn.start happens a
        // single time for all tests here rather than once per test.
        StandIn.start();
    }

    /**
     * JUnit runs this before every test method, so each test starts after StandIn.freeStorage has
     * run again.
     */
    @org.junit.Before
    public void aDeviceWithFreeStorage() {
        StandIn.freeStorage();
    }

    @Test
    public void theProfileSavesWhatIsEditedAndReadsItBack() throws Exception {
        // Each test writes a distinct user id here before any screen is built.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000010");
        PersonDataActivity profile = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        // The nickname field is filled only after loading, so the test waits on it before it reads
        // the other fields.
        StandIn.waitFor(() -> text(profile, R.id.person_nickname_input).equals("王老师"));
        assertEquals("本科", text(profile, R.id.personc_education_text));
        assertEquals("在职教师", text(profile, R.id.person_identity_text));
        assertEquals("2年", text(profile, R.id.person_seniority_text));
        // the teaching-age picker opens on the saved age, and confirming it unturned keeps that age
        StandIn.waitFor(() -> {
            // The click sits inside the condition, so it is repeated on every check until the
            // application's latest popup window is no longer null.
            profile.findViewById(R.id.person_seniority_layout).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("2年", text(profile, R.id.person_seniority_text));

        EditText nickname = profile.findViewById(R.id.person_nickname_input);
        // An empty nickname must block the save with a toast. The field is then given a new value,
        // so the later save can succeed and the reload can check that value.
        nickname.setText("");
        profile.findViewById(R.id.btn_next).performClick();
        assertEquals("昵称未完善", ShadowToast.getTextOfLatestToast());
        nickname.setText("王明老师");

        // Clicking the education row starts another activity. The captured intent both builds the
        // chooser and later identifies the request when its result is delivered.
        profile.findViewById(R.id.personc_education_layout).performClick();
        Intent toChoices = StandIn.next(profile);
        SelectEducationActivity choices = Robolectric.buildActivity(SelectEducationActivity.class, toChoices).setup().get();
        ListView list = choices.findViewById(R.id.list_identify);
        // The adapter is set only once the choices arrive, so the wait checks both that it exists
        // and that it holds exactly three rows.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 1 is the second of the three choices, and the profile must then show that
        // choice as its education.
        list.performItemClick(null, 1, 1);
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result code and intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(toChoices, shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());
        assertEquals("硕士", text(profile, R.id.personc_education_text));

        profile.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A fresh profile activity, read under the same stored user id, must show the edited
        // values together with an audit status saying the data is under review.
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
        // The chain runs profile, then experience list, then editor, and each intent is kept so
        // results can travel back the same way.
        profile.findViewById(R.id.person_experince_layout).performClick();
        Intent toList = StandIn.next(profile);
        PastExperienceListActivity list = Robolectric.buildActivity(PastExperienceListActivity.class, toList).setup().get();
        list.findViewById(R.id.addButton).performClick();
        Intent toAdd = StandIn.next(list);
        AddPastExperienceActivity add = Robolectric.buildActivity(AddPastExperienceActivity.class, toAdd).setup().get();

        // Saving an untouched editor must fail with the incomplete-information toast before any
        // field is set.
        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());
        // The start month is set later than the end month, so the next save must fail on date
        // order even though the description is filled.
        pick(add, R.id.add_past_experience_start_tv, R.id.add_past_experience_start_layout, "2019.01");
        pick(add, R.id.add_past_experience_end_tv, R.id.add_past_experience_end_layout, "2018.07");
        ((TextView) add.findViewById(R.id.add_past_experience_et)).setText("在市重点中学担任高二物理教师，负责实验课程设计与竞赛辅导工作");
        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        // Moving the start month before the end month lets the save pass, and the editor finishes.
        pick(add, R.id.add_past_experience_start_tv, R.id.add_past_experience_start_layout, "2015.09");
        add.findViewById(R.id.add_past_experience_save_btn).performClick();
        assertTrue(add.isFinishing());

        // Results flow back one hop at a time: the editor's result goes to the list, and then the
        // list's result goes to the profile.
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The back key is sent through onKeyDown, and the list's result is read only after that
        // call.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(profile).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The count label must report a single experience once the list's result reaches the
        // profile.
        assertEquals("1段经历", text(profile, R.id.person_experience_count_text));
        profile.findViewById(R.id.btn_next).performClick();
        StandIn.waitFor(profile::isFinishing);

        PersonDataActivity again = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        StandIn.waitFor(() -> text(again, R.id.person_nickname_input).equals("李老师"));
        assertEquals("the experience is saved with the profile", "1段经历", text(again, R.id.person_experience_count_text));
        again.findViewById(R.id.person_experince_layout).performClick();
        PastExperienceListActivity reopened = Robolectric.buildActivity(PastExperienceListActivity.class, StandIn.next(again)).setup().get();
        // The reopened list must show the range as both picked months, each followed by a
        // first-of-month day and joined by a hyphen.
        assertNotNull("it reads back with its dates", StandIn.find(reopened.getWindow().getDecorView(), "2015.09.01-2018.07.01"));
    }

    @Test
    public void theAlbumDeletesTheChosenPhotos() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000012");
        // The maxCount extra of 9 is the limit that the album's count label shows after the slash.
        MePhotoActivity album = Robolectric.buildActivity(MePhotoActivity.class, new Intent().putExtra("maxCount", 9)).setup().get();
        // The album's count text must reach two of nine added before anything else is checked.
        StandIn.waitFor(() -> text(album, 2131624225).equals("您已添加2/9张"));
        assertEquals("您已添加2/9张", text(album, 2131624225));

        album.findViewById(2131624823).performClick();
        Intent toDelete = StandIn.next(album);
        DeletePhotoActivity delete = Robolectric.buildActivity(DeletePhotoActivity.class, toDelete).setup().get();
        // Deleting with nothing selected must show the toast asking for at least one photo.
        delete.findViewById(R.id.show_album_image_delete_tv).performClick();
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
        GridView photos = delete.findViewById(R.id.show_delete_gv);
        // The first photo is selected by building the grid cell for position 0 through the adapter
        // and clicking that view.
        photos.getAdapter().getView(0, null, photos).performClick();
        delete.findViewById(R.id.show_album_image_delete_tv).performClick();
        // The confirm button is found by its text on the latest dialog, and the delete screen must
        // then finish.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.waitFor(delete::isFinishing);

        // After the delete screen's result is delivered, the album must reload and drop to one of
        // nine.
        shadowOf(album).receiveResult(toDelete, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        StandIn.waitFor(() -> text(album, 2131624225).equals("您已添加1/9张"));
        assertEquals("the album reloads without it", "您已添加1/9张", text(album, 2131624225));
    }

    @Test
    public void theIdentityIsSentForReviewFromItsDeepLink() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000013");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The push url names the identity page and carries a state query parameter, and
        // handlePushIntent turns it into an activity start from the home screen.
        home.get().handlePushIntent(new Intent().putExtra("url", "JYTarget_Native/Action_identitypage?state=2"));
        Intent toIdentity = StandIn.next(home.get());
        StandIn.leave(home);
        IndentifyVerifyActivity identity = Robolectric.buildActivity(IndentifyVerifyActivity.class, toIdentity).setup().get();
        View form = identity.getWindow().getDecorView();
        // The form must first show the refused review status.
        assertNotNull(StandIn.find(form, "审核状态：审核未通过"));
        EditText name = (EditText) identity.findViewById(R.id.editRealName);
        EditText idCard = (EditText) identity.findViewById(R.id.editIdentifyNumber);
        // the refused submission is read back before it is corrected
        StandIn.waitFor(() -> idCard.getText().toString().equals("1101"));
        assertEquals("王明", name.getText().toString());
        // The card number read back has only four characters, so submitting must fail with the
        // toast asking for a real name and an 18-character ID card number.
        StandIn.find(form, "提交审核").performClick();
        StandIn.waitFor(() -> "请填写真实姓名和18位身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请填写真实姓名和18位身份证号", ShadowToast.getTextOfLatestToast());
        // An 18-character number lets the submission pass, and the page finishes after the success
        // toast.
        idCard.setText("11010519900501123X");
        StandIn.find(form, "提交审核").performClick();
        StandIn.waitFor(identity::isFinishing);
        assertEquals("已提交审核", ShadowToast.getTextOfLatestToast());

        // Rebuilding from the same deep-link intent must show the under-review status and the
        // number that was sent.
        IndentifyVerifyActivity again = Robolectric.buildActivity(IndentifyVerifyActivity.class, toIdentity).setup().get();
        StandIn.waitFor(() -> StandIn.find(again.getWindow().getDecorView(), "审核状态：审核中") != null);
        assertNotNull("under review, with what was sent", StandIn.find(again.getWindow().getDecorView(), "11010519900501123X"));
    }

    @Test
    public void theShopInformationIsSavedFromTheMineTab() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000014");
        // The bridge is called with a JSON field name, and it starts the shop screen through the
        // application context, so the intent is read from the application's shadow.
        new CommonDispatcher(new ReactApplicationContext(RuntimeEnvironment.getApplication())).toNative("{\"fieldName\":\"shopInfo\"}");
        Intent toShop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrgDataActivity shop = Robolectric.buildActivity(OrgDataActivity.class, toShop).setup().get();
        // The introduction hint appearing is taken as the sign that the form has loaded.
        StandIn.waitFor(() -> StandIn.find(shop.getWindow().getDecorView(), "介绍一下您的机构") != null);
        View form = shop.getWindow().getDecorView();
        ((EditText) shop.findViewById(R.id.introduce)).setText("小班制，专注初中数理");
        StandIn.find(form, "保存").performClick();
        StandIn.waitFor(() -> "请填写机构名称".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a shop needs its name", "请填写机构名称", ShadowToast.getTextOfLatestToast());
        ((EditText) shop.findViewById(R.id.org_name)).setText("明德学堂");
        StandIn.find(form, "保存").performClick();
        StandIn.waitFor(shop::isFinishing);

        // A new shop screen built from the same intent must read back both the name and the
        // introduction.
        OrgDataActivity again = Robolectric.buildActivity(OrgDataActivity.class, toShop).setup().get();
        StandIn.waitFor(() -> StandIn.find(again.getWindow().getDecorView(), "明德学堂") != null);
        assertNotNull(StandIn.find(again.getWindow().getDecorView(), "小班制，专注初中数理"));
    }

    /** Picks a month on a date row's picker, starting from the month its label shows. */
    private static void pick(android.app.Activity activity, int label, int row, String month) {
        ((TextView) activity.findViewById(label)).setText(month);
        activity.findViewById(row).performClick();
        // The confirm button is looked up on the latest dialog by its text, so the row's picker
        // must be the last dialog shown.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * The view is cast to TextView, so the id must belong to a TextView or a subclass such as
     * EditText, or a ClassCastException is thrown.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCommentPageOpensAndItsPicturesOpenInTheBrowser() throws Exception {
        // The application's static React instance manager field is cleared before this test builds
        // its screen.
        DJApplication.reactInstanceManager = null;
        // A plain Activity serves as the screen that openComment starts from, and the intent it
        // starts builds CommonRNActivity.
        android.app.Activity mine = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpUtils.openComment(mine);
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        // The map holds what the page would send: a picture list and the index of the tapped
        // picture, where 1 is the second.
        WritableMap comment = Arguments.createMap();
        comment.putArray("imageList", Arguments.fromArray(new String[] {"http://127.0.0.1:18080/pictures/a.jpg",
                "http://127.0.0.1:18080/pictures/b.jpg"}));
        comment.putInt("position", 1);
        // toImageBrowse must start ImageReviewActivity with the same position, and ReViewBox must
        // hold the list in order, so index 1 is the second url.
        js.getNativeModule(CommentDispatcher.class).toImageBrowse(comment);
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageReviewActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals("http://127.0.0.1:18080/pictures/b.jpg", ReViewBox.getInstance().getList().get(1).getUrl());
        StandIn.leave(screen);
    }

    @Test
    public void theMineTabsBridgePicksAndUploadsPicturesOpensPagesAndAPicker() throws Exception {
        DJApplication.reactInstanceManager = null;
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000009");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ((ViewGroup) main.findViewById(R.id.mytabwidget)).getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommonDispatcher mine = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(CommonDispatcher.class);

        // One-element arrays hold callback arguments because lambdas capture only effectively
        // final locals; the array reference stays final while its slot is written.
        Object[][] picked = new Object[1][];
        WritableMap two = Arguments.createMap();
        two.putInt("maxCount", 2);
        // choosePhoto with maxCount 2 only opens the chooser. The picked image comes back when
        // PhotoNotifyCenter posts an ImageLoaderResult, and the callback's result is asserted
        // right after the post with no wait.
        mine.choosePhoto(two, args -> picked[0] = args);
        assertEquals(PhotoChooseDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ImageLoaderResult chosen = new ImageLoaderResult();
        ImageItem item = new ImageItem();
        item.setImagePath(ChatTest.picture().getPath());
        chosen.imageItem = java.util.Collections.singletonList(item);
        PhotoNotifyCenter.getInstance().postEvent(chosen);
        String local = ((ReadableArray) picked[0][0]).getString(0);
        assertEquals("file:///" + item.getImagePath(), local);

        Object[][] uploaded = new Object[1][];
        WritableMap upload = Arguments.createMap();
        upload.putArray("imageList", Arguments.fromArray(new String[] {local}));
        // The upload's callback gets a JSON string, and its code field must be the string 0.
        mine.toImageUpload(upload, args -> uploaded[0] = args);
        StandIn.waitFor(() -> uploaded[0] != null);
        assertEquals("0", new org.json.JSONObject((String) uploaded[0][0]).getString("code"));

        WritableMap page = Arguments.createMap();
        page.putString("title", "帮助");
        page.putString("url", "user/common/help");
        // toWebview must start CDWebActivity, and the relative url must be prefixed with
        // Constants.merchantBaseUrl.
        mine.toWebview(page);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CDWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.merchantBaseUrl + "user/common/help", web.getStringExtra("url"));

        Object[][] grade = new Object[1][];
        // The picker's JSON gives the list and a currentIndex of 1. Confirming without turning
        // must answer the second entry as selectStr.
        fromJs(() -> mine.showSingleItemPicker("{\"dataList\":[\"一年级\",\"二年级\",\"三年级\"],\"currentIndex\":1}", args -> grade[0] = args));
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.txt_sure).performClick();
        assertEquals("二年级", ((ReadableMap) grade[0][0]).getString("selectStr"));
        Object[][] term = new Object[1][];
        // dateMap maps each year to its terms, and leftSelectIndex 1 picks the second year, whose
        // term list is empty. The answer then holds that year alone in leftStr.
        fromJs(() -> mine.showTwoItemPicker("{\"dateList\":[\"2025年\",\"2026年\"],\"dateMap\":{\"2025年\":[\"上学期\",\"下学期\"],"
                + "\"2026年\":[]},\"leftSelectIndex\":1,\"rightSelectIndex\":0}", args -> term[0] = args));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_sure).performClick();
        assertEquals("a year with no terms yet is picked alone", "2026年", ((ReadableMap) term[0][0]).getString("leftStr"));
        // This module's picker takes its list as a JSON array inside a string, and it takes the
        // shown index under the key current.
        WritableMap grades = Arguments.createMap();
        grades.putString("dataList", "[\"一年级\",\"二年级\",\"三年级\"]");
        grades.putInt("current", 1);
        Object[][] shown = new Object[1][];
        MyInfoDispatcher info = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(MyInfoDispatcher.class);
        fromJs(() -> info.showSingleItemPicker(grades, args -> shown[0] = args));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_done).performClick();
        // The literal 1 is boxed to Integer for assertEquals(Object, Object), so the callback must
        // answer an Integer index; a Double or String would fail.
        assertEquals("confirmed unturned, the shown item is answered", 1, shown[0][0]);
        StandIn.leave(screen);
    }

    @Test
    public void theEvaluationsBackArrowClosesTheScreen() {
        // Clicking the left header button must finish the evaluations screen.
        MyEvaluateActivity evaluations = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        evaluations.findViewById(R.id.leftButton).performClick();
        assertTrue(evaluations.isFinishing());
    }

    /** React Native calls its modules on a thread of their own, not on the main one. */
    private static void fromJs(Runnable call) throws InterruptedException {
        // A one-element array carries any throwable out of the worker thread, because the lambda
        // cannot assign a local variable.
        Throwable[] failed = new Throwable[1];
        Thread modules = new Thread(() -> {
            try {
                // Catching Throwable also catches assertion errors and runtime exceptions raised
                // inside the call, so none is lost on the worker thread.
                call.run();
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        modules.start();
        // join waits for the thread to end, which also makes its write to the failure slot visible
        // to the test thread before it is read.
        modules.join();
        if (failed[0] != null) {
            // The failure is rethrown on the test thread wrapped in an AssertionError, with the
            // original as its cause, so the test fails.
            throw new AssertionError(failed[0]);
        }
        // UI work the call posts to the main looper, such as showing a popup, runs only when the
        // looper is idled, so the caller finds the popup afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
