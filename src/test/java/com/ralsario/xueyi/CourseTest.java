package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.activity.ActivityDetailWebActivity;
import com.ralsario.xueyi.activity.AddNewCourserActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.ChoseCourseTypeActivity;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.CourserAddresListActivity;
import com.ralsario.xueyi.activity.CourserDetailWebActivity;
import com.ralsario.xueyi.activity.CourserIntroduceActivity;
import com.ralsario.xueyi.activity.CourserManagerActivity;
import com.ralsario.xueyi.activity.CourserPhotoManagerActivity;
import com.ralsario.xueyi.activity.CourserTimeManagerActivity;
import com.ralsario.xueyi.activity.CourserWebLibActivity;
import com.ralsario.xueyi.activity.EditorGoodsDetailActivity;
import com.ralsario.xueyi.activity.GoodsRNActivity;
import com.ralsario.xueyi.activity.ServiceAddresListActivity;
import com.ralsario.xueyi.activity.WebViewActivity;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.sharelib.ShareDialogActivity;
import com.veldetra.webview.CDWebView;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.util.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/**
 * The course list opens a course editor in a goods page whose result goes back to the
 * list, and a course page picks its class address or several service addresses, which the goods
 * container hands back to the page; a new cover is uploaded and handed back with the photos, and
 * the description gets an uploaded picture in the rich editor; the time pickers, tips and
 * leaving alerts, the course preview with its share and edit buttons, and a marketing activity's detail;
 * The native course list takes a course off the shelf, puts it back and deletes it, and a new course
 * is filed under a category, an interest course under its kind, and its form is filled part by part and
 * saved onto the list; a course's detail page takes it off the shelf and puts it back; without the right
 * to add courses an empty list offers no way to add one.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    static {
        // Runs once when the class loads, so it comes before every test in this class.
        StandIn.start();
    }

    @Test
    public void theCourseListOpensACourseEditorWhoseResultGoesBackToTheList() throws Exception {
        // Clearing the shared instance manager makes the next screen build a React instance of its
        // own, so JS calls recorded by an earlier test are not counted here.
        DJApplication.reactInstanceManager = null;
        Application app = RuntimeEnvironment.getApplication();
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        // openGoodsList only starts an intent. Robolectric does not launch it, so the next line
        // builds the CommonRNActivity from that queued intent.
        JumpUtils.openGoodsList(workbench);
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        // Each recorded JS call is matched by its third element being the event name and its
        // fourth a map. The check passes only if some ContainerAppear call carried module goods.
        assertTrue(js.getJSCalls().stream().anyMatch(call -> "ContainerAppear".equals(call[2])
                && "goods".equals(((ReadableMap) call[3]).getString("module"))));

        WritableMap intro = Arguments.createMap();
        intro.putString("intro", "旧的介绍");
        // A one-slot array is used because a lambda can only capture effectively final locals. The
        // bridge callback stores its argument list in slot 0, and the test reads it after the
        // round trip.
        Object[][] edited = new Object[1][];
        js.getNativeModule(GoodsDispatcher.class).toGoodsModule("courseIntro", intro, args -> edited[0] = args);
        // getNextStartedActivity removes the intent it returns from the application's queue, so
        // each bridge call that starts a page is followed by exactly one such read, in call order.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsRNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("旧的介绍", page.getBundleExtra("props").getString("intro"));
        GoodsRNActivity editor = Robolectric.buildActivity(GoodsRNActivity.class, page).setup().get();
        // The editor page hosts its React root as the first child of id_reactview. Its instance
        // manager gives the context whose GoodsDispatcher answers for this page, and that
        // context's toBack must reach the callback registered on js.
        ReactContext editorJs = ((ReactRootView) ((ViewGroup) editor.findViewById(R.id.id_reactview)).getChildAt(0))
                .getReactInstanceManager().getCurrentReactContext();
        WritableMap changed = Arguments.createMap();
        changed.putString("intro", "新的介绍");
        editorJs.getNativeModule(GoodsDispatcher.class).toBack("courseIntro", changed);
        // The callback of the first toGoodsModule call receives the map passed to toBack. It holds
        // the new intro, not the old one put into the props.
        assertEquals("新的介绍", ((ReadableMap) edited[0][0]).getString("intro"));
        assertTrue(editor.isFinishing());

        // saved, the screens opened for the course close and the course list shows again
        editorJs.getNativeModule(GoodsDispatcher.class).saveGoods();
        // saveGoods is expected both to finish the goods screen and to start a page whose module
        // extra is goodsList.
        assertTrue(screen.get().isFinishing());
        assertEquals("goodsList", shadowOf(app).getNextStartedActivity().getStringExtra("module"));
        StandIn.leave(screen);
    }

    @Test
    public void theAddressPickersHandThePickedAddressesToTheCoursePage() throws Exception {
        // This user id is the same value passed as servantId in the multiple-choice JSON further
        // down.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = goodsPage();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = goodsBridge();

        Object[][] picked = new Object[1][];
        bridge.toAddressChoose(Arguments.createMap(), args -> picked[0] = args);
        Intent single = shadowOf(goods).getNextStartedActivity();
        CourserAddresListActivity one = Robolectric.buildActivity(CourserAddresListActivity.class, single).setup().get();
        ListView list = ((PullToRefreshListView) one.findViewById(R.id.lv_address_list)).getRefreshableView();
        // The list fills only after its data arrives. Because position 2 is clicked next, the wait
        // requires more than two adapter rows.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        assertTrue(one.isFinishing());
        // The picker's result code and intent are fed back to the goods page by hand. The goods
        // page then calls the toAddressChoose callback with the picked address map.
        shadowOf(goods).receiveResult(single, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("北四环西路68号", ((ReadableMap) picked[0][0]).getString("detailAddress"));

        // The multiple-choice bridge takes a JSON string rather than a map. The addresses list
        // starts empty, so nothing is preselected.
        bridge.toAddressMultipleChoice("{\"addresses\":[],\"servantId\":\"50000000000019\",\"serviceId\":\"\",\"tip\":\"\"}",
                args -> picked[0] = args);
        Intent several = shadowOf(goods).getNextStartedActivity();
        ServiceAddresListActivity many = Robolectric.buildActivity(ServiceAddresListActivity.class, several).setup().get();
        ListView manyList = ((PullToRefreshListView) many.findViewById(R.id.list_service_address)).getRefreshableView();
        StandIn.waitFor(() -> manyList.getAdapter() != null && manyList.getAdapter().getCount() > 1);
        // Select-all followed by complete must end the picker with RESULT_OK, and the result holds
        // every listed address.
        many.findViewById(R.id.cb_adress_select_all).performClick();
        many.findViewById(R.id.btn_adress_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(many).getResultCode());
        shadowOf(goods).receiveResult(several, Activity.RESULT_OK, shadowOf(many).getResultIntent());
        String chosen = (String) picked[0][0];
        // The callback gets one JSON string rather than a map, so both expected addresses are
        // checked as substrings. The string itself is the failure message, so a mismatch prints
        // what came back.
        assertTrue(chosen, chosen.contains("\"detailAddress\":\"北京市颐和园路\"") && chosen.contains("\"detailAddress\":\"北京市北四环西路\""));
        StandIn.leave(screen);
    }

    @Test
    public void aCoursesNewCoverIsUploadedAndHandedBackWithItsPhotos() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = goodsPage();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = goodsBridge();
        WritableMap photos = Arguments.createMap();
        // The photo already on the server is passed in; the last assertion checks that it is
        // handed back unchanged, next to the new cover.
        photos.putArray("photoArray", Arguments.fromArray(new String[] {"http://127.0.0.1:18080/pictures/room.jpg"}));
        photos.putInt("maxCount", 4);
        photos.putString("coverSize", "750*330");
        Object[][] handed = new Object[1][];
        bridge.toCoverPhoto(photos, (Object... args) -> handed[0] = args);
        Intent manage = shadowOf(goods).getNextStartedActivity();
        CourserPhotoManagerActivity manager = Robolectric.buildActivity(CourserPhotoManagerActivity.class, manage).setup().get();

        manager.findViewById(R.id.btn_submit).performClick();
        // Submitting before any cover is picked must only raise this toast and leave the manager
        // open.
        assertEquals("no cover yet", "课程封面未完善", ShadowToast.getTextOfLatestToast());
        // Tapping the cover slot shows the photo-choice popup that pick expects to find as the
        // latest popup window.
        manager.findViewById(R.id.iv_cover_course_pic).performClick();
        pick(ChatTest.picture());
        manager.findViewById(R.id.btn_submit).performClick();
        // Finishing waits on the upload, so the result is read only once the manager is finishing.
        StandIn.waitFor(manager::isFinishing);
        shadowOf(goods).receiveResult(manage, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        String coverUrl = (String) handed[0][0];
        // The first callback argument is the cover URL. A 200 from a fresh GET shows the picked
        // file was really uploaded, not just kept as a local path.
        assertEquals(200, ((HttpURLConnection) new URL(coverUrl).openConnection()).getResponseCode());
        assertEquals("the photo already served stays", "http://127.0.0.1:18080/pictures/room.jpg", ((ReadableArray) handed[0][1]).getString(0));
        StandIn.leave(screen);
    }

    @Test
    public void aCoursesDescriptionIsEditedWithAnUploadedPictureAndHandedBack() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = goodsPage();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = goodsBridge();
        WritableMap description = Arguments.createMap();
        description.putString("text", "一对一辅导");
        description.putString("placeholder", "");
        Object[][] handed = new Object[1][];
        bridge.toRichTextEditor(description, args -> handed[0] = args);
        Intent edit = shadowOf(goods).getNextStartedActivity();
        EditorGoodsDetailActivity editor = Robolectric.buildActivity(EditorGoodsDetailActivity.class, edit).setup().get();

        // The button is found by its visible text. Its click opens the photo choice that pick
        // answers.
        StandIn.find(editor.getWindow().getDecorView(), "图片").performClick();
        pick(ChatTest.picture());
        // The picture is inserted only after its upload returns. The wait ends when some
        // EditText's text contains an img tag.
        StandIn.waitFor(() -> StandIn.first(editor.getWindow().getDecorView(), android.widget.EditText.class,
                text -> text.getText().toString().contains("<img")) != null);
        // edit_bottom ends the editor and sets the result that is delivered to the goods page
        // below.
        editor.findViewById(R.id.edit_bottom).performClick();
        shadowOf(goods).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        String html = (String) handed[0][0];
        // The handed HTML keeps the original text in front and appends the image tag with a src on
        // the local server. The HTML is printed on failure.
        assertTrue(html, html.startsWith("一对一辅导<img src=\"http://127.0.0.1:18080/pictures/"));
        StandIn.leave(screen);
    }

    @Test
    public void theCourseTimePickersKeepTheIntervalAndHandTheTimesBack() throws Exception {
        ActivityController<CommonRNActivity> screen = goodsPage();
        GoodsDispatcher bridge = goodsBridge();
        Application app = RuntimeEnvironment.getApplication();
        Object[][] handed = new Object[1][];
        WritableMap hours = Arguments.createMap();
        // Four hour options and a 08:00-10:00 selection give a span of 10 minus 8 = 2 hours. This
        // is checked against the interval field below.
        hours.putArray("timeArray", Arguments.fromArray(new String[] {"08:00", "09:00", "10:00", "11:00"}));
        hours.putString("timeText", "08:00-10:00");
        // An interval of 3 is more than the 2-hour span, so confirming must raise the toast.
        hours.putInt("interval", 3);
        bridge.showDateTimePicker(hours, args -> handed[0] = args);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txt_sure).performClick();
        assertEquals("开始时间必须早于结束时间3小时", ShadowToast.getTextOfLatestToast());
        // A rejected confirm never calls back, so the slot is still null.
        assertEquals(null, handed[0]);
        // With an interval of 2 the 2-hour span is accepted. The handed text is reformatted with
        // spaces around the dash.
        hours.putInt("interval", 2);
        bridge.showDateTimePicker(hours, args -> handed[0] = args);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txt_sure).performClick();
        assertEquals("08:00 - 10:00", handed[0][0]);

        // The service-time picker takes a JSON string. Confirming without scrolling hands back the
        // preset hour and minute as a JSON string.
        bridge.showServiceTimePicker("{\"hours\":[\"09\",\"10\"],\"minutes\":[\"00\",\"30\"],\"firstMinutes\":[\"30\"],"
                + "\"hour\":\"10\",\"minute\":\"30\",\"desText\":\"上门时间\"}", args -> handed[0] = args);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("{\"hour\":\"10\",\"minute\":\"30\"}", handed[0][0]);
        StandIn.leave(screen);
    }

    @Test
    public void theCoursePageOpensItsTipsAndLeavesOnlyWhenConfirmedOrAdded() throws Exception {
        ActivityController<CommonRNActivity> screen = goodsPage();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = goodsBridge();
        bridge.toCourserTip();
        // The tips page is a WebViewActivity whose URL extra, under URL_KEY, is the constant tips
        // address.
        assertEquals(Constants.classTipsUrl, shadowOf(goods).getNextStartedActivity().getStringExtra(WebViewActivity.URL_KEY));

        bridge.toEditAlert();
        // The leave alert is answered by its button text: cancel keeps the page open, and confirm
        // finishes it.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertFalse(goods.isFinishing());
        bridge.toEditAlert();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(goods.isFinishing());

        // A second goods page is built because the first is already finishing. toAddSucceed's
        // effects are then checked on this new one.
        ActivityController<CommonRNActivity> next = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        WritableMap added = Arguments.createMap();
        added.putString("title", "发布成功");
        added.putString("url", "/course/added");
        bridge.toAddSucceed(added);
        Intent page = shadowOf(next.get()).getNextStartedActivity();
        assertEquals(CDWebActivity.class.getName(), page.getComponent().getClassName());
        // The relative url from the map is joined onto merchantBaseUrl. The page that reports the
        // success then finishes.
        assertEquals(Constants.merchantBaseUrl + "/course/added", page.getStringExtra("url"));
        assertTrue(next.get().isFinishing());
        StandIn.leave(screen);
        StandIn.leave(next);
    }

    @Test
    public void aCoursesPreviewShowsItsPageSharesItAndItsEditButtonOpensTheCourseForm() throws Exception {
        ActivityController<CommonRNActivity> screen = goodsPage();
        GoodsDispatcher bridge = goodsBridge();
        Application app = RuntimeEnvironment.getApplication();
        WritableMap row = Arguments.createMap();
        // rowData is a JSON string inside the map. isShowBt set to 1 lets the preview show the
        // edit button.
        row.putString("rowData", "{\"productId\":31,\"categoryId\":4,\"previewUri\":\"/course/preview/31\",\"isShowBt\":1}");
        bridge.toCourseDetail(row);
        ActivityController<CourserWebLibActivity> preview = Robolectric.buildActivity(CourserWebLibActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start();
        CDWebView web = StandIn.first(preview.get().getWindow().getDecorView(), CDWebView.class, view -> true);
        assertEquals(Constants.merchantBaseUrl + "/course/preview/31", shadowOf(web).getLastLoadedUrl());
        // The lifecycle is completed here; the share plugin call and the edit button below run on
        // a visible page.
        preview.postCreate(null).resume().visible();

        // The share request goes through the web view's JS plugin entry with the shared JSON from
        // ShareTest. Idling the main looper runs the posted work that starts the share dialog
        // activity.
        WebShellTest.exec(web, "CD58UtilsPlugin", "utilCall", "[\"sharefunction\"," + ShareTest.JSON + "]");
        ShadowLooper.idleMainLooper();
        assertEquals(ShareDialogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        preview.get().findViewById(R.id.jump_button).performClick();
        Intent form = shadowOf(preview.get()).getNextStartedActivity();
        // The edit button opens the course form with the row's values, as a JSON string in the
        // props bundle.
        assertTrue(form.getBundleExtra("props").getString("values").contains("\"productId\":31"));

        // The same map is reused with isShowBt 0, and this time the built preview must hide
        // jump_button.
        row.putString("rowData", "{\"productId\":32,\"previewUri\":\"/course/preview/32\",\"isShowBt\":0}");
        bridge.toCourseDetail(row);
        ActivityController<CourserWebLibActivity> locked = Robolectric.buildActivity(CourserWebLibActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("a course that can't be edited has no edit button", View.GONE, locked.get().findViewById(R.id.jump_button).getVisibility());
        StandIn.leave(preview);
        StandIn.leave(locked);
        StandIn.leave(screen);
    }

    @Test
    public void aMarketingActivitysDetailShowsItsPageWithItsReviewStatus() throws Exception {
        ActivityController<CommonRNActivity> screen = goodsPage();
        GoodsDispatcher bridge = goodsBridge();
        WritableMap activity = Arguments.createMap();
        activity.putString("url", "/activity/7");
        activity.putInt("checkStatus", 2);
        activity.putString("checkStatusDesc", "审核未通过");
        activity.putString("activityStatusDesc", "进行中");
        bridge.toActivityDetail(activity);
        ActivityController<ActivityDetailWebActivity> detail = Robolectric.buildActivity(ActivityDetailWebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start();
        View page = detail.get().getWindow().getDecorView();
        assertEquals(Constants.merchantBaseUrl + "/activity/7", shadowOf(StandIn.first(page, CDWebView.class, view -> true)).getLastLoadedUrl());
        detail.postCreate(null).resume().visible();
        assertEquals("进行中", ((TextView) detail.get().findViewById(R.id.activity_activitydetail_status_tv)).getText().toString());
        TextView review = detail.get().findViewById(R.id.tv_check_status);
        assertEquals("审核未通过", review.getText().toString());
        assertEquals(View.VISIBLE, review.getVisibility());
        StandIn.leave(detail);
        StandIn.leave(screen);
    }

    @Test
    public void theNativeCourseListTakesACourseOffTheShelfPutsItBackAndDeletesIt() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CourserManagerActivity> screen = Robolectric.buildActivity(CourserManagerActivity.class).setup();
        CourserManagerActivity manager = screen.get();
        ListView list = ((PullToRefreshListView) manager.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list holds two courses once they arrive. Adapter row 1 shows courses index 0, as the
        // title check and the status checks below show.
        StandIn.waitFor(() -> manager.courses.size() == 2);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("一对一数学辅导", ((TextView) first.findViewById(R.id.course_title)).getText().toString());

        // Taking a course off the shelf asks first; only the confirm button sends the change.
        first.findViewById(R.id.action).performClick();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Status 2 is what the course reads after going off the shelf, and the row's action label
        // then switches to the put-back text.
        StandIn.waitFor(() -> manager.courses.get(0).productStatus == 2);
        assertEquals("off the shelf", "上架", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.action)).getText().toString());
        // Putting the course back sends at once, with no dialog, and the status returns to 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.action).performClick();
        StandIn.waitFor(() -> manager.courses.get(0).productStatus == 1);
        assertEquals("back on sale without asking", 1, manager.courses.get(0).productStatus);

        // Row 2 holds the second course. After the confirmed delete only one course is left, and
        // it is product 31.
        list.getAdapter().getView(2, null, list).findViewById(R.id.delete).performClick();
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.waitFor(() -> manager.courses.size() == 1);
        assertEquals(31, manager.courses.get(0).productId);
        StandIn.leave(screen);
    }

    @Test
    public void aNewCourseIsFiledUnderItsCategoryAndAnInterestCourseUnderItsKind() throws Exception {
        ActivityController<ChoseCourseTypeActivity> screen = Robolectric.buildActivity(ChoseCourseTypeActivity.class).setup();
        ChoseCourseTypeActivity chooser = screen.get();
        ListView categories = chooser.findViewById(R.id.scrouser_list);
        StandIn.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 2);
        View next = chooser.findViewById(R.id.rl_selecttype);
        next.performClick();
        // Pressing next before any category is chosen must raise this toast and start nothing.
        assertEquals("请先选择商品类目", ShadowToast.getTextOfLatestToast());

        categories.getAdapter().getView(0, null, categories).performClick();
        next.performClick();
        Intent course = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AddNewCourserActivity.class.getName(), course.getComponent().getClassName());
        // Category row 0 goes straight to the course form, which receives the category's name in
        // productTypeName.
        assertEquals("学科辅导", course.getStringExtra("productTypeName"));

        categories.getAdapter().getView(1, null, categories).performClick();
        ListView[] kinds = new ListView[1];
        // Category row 1 opens a popup of kinds instead of the form. next is pressed again until
        // that popup's list has both kinds loaded.
        StandIn.waitFor(() -> {
            next.performClick();
            kinds[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
            return kinds[0].getAdapter().getCount() == 2;
        });
        // Picking kind 1 starts the form with the category name plus the kind's own name in
        // productTypeName_Tiyan.
        kinds[0].performItemClick(kinds[0].getAdapter().getView(1, null, kinds[0]), 1, 1);
        course = shadowOf(chooser).getNextStartedActivity();
        assertEquals("兴趣教育", course.getStringExtra("productTypeName"));
        assertEquals("体验课程", course.getStringExtra("productTypeName_Tiyan"));
        StandIn.leave(screen);
    }

    @Test
    public void aNewCoursesFormAsksForEachPartInTurnAndTheSavedCourseGoesOnSale() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<AddNewCourserActivity> screen = Robolectric.buildActivity(AddNewCourserActivity.class,
                new Intent().putExtra("productTypeId", 1L).putExtra("productTypeName", "学科辅导")).setup();
        AddNewCourserActivity form = screen.get();
        View save = form.findViewById(R.id.course_save_relativeLayout);
        View subjects = form.findViewById(R.id.rl_addnewcourse_teachservice);
        ViewGroup picker = form.findViewById(R.id.listGridNavigationContainer);
        StandIn.waitFor(() -> {
            // each tap opens the subject picker or closes it; it lists the subjects once they are served
            subjects.performClick();
            return picker.getChildCount() > 0 && ((ListView) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getAdapter().getCount() == 2;
        });
        // The wait loop stops with the picker open. This tap closes it so that save shows the
        // missing-subject toast.
        subjects.performClick();
        save.performClick();
        assertEquals("教授科目为空", ShadowToast.getTextOfLatestToast());
        subjects.performClick();
        ListView categories = (ListView) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        // The picker's first child holds two lists: a category pick at 0 fills the second list,
        // whose subject 0 sets the label to category>subject.
        categories.performItemClick(null, 0, 0);
        ListView taught = (ListView) ((ViewGroup) picker.getChildAt(0)).getChildAt(1);
        taught.performItemClick(null, 0, 0);
        assertEquals("学科辅导>数学", ((TextView) form.findViewById(R.id.tv_add_new_course_id)).getText().toString());

        EditText title = form.findViewById(R.id.addCourse_editTextTitle);
        // A two-character title is under the 4-character minimum. The nine-character title on the
        // next try passes, and the check moves on to the intro.
        title.setText("数学");
        save.performClick();
        assertEquals("课程标题至少需要4个字", ShadowToast.getTextOfLatestToast());
        title.setText("初中数学一对一辅导");
        save.performClick();
        assertEquals("课程介绍未完善", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.addCourse_introduce_realtivelayout).performClick();
        Intent write = shadowOf(form).getNextStartedActivity();
        CourserIntroduceActivity introduce = Robolectric.buildActivity(CourserIntroduceActivity.class, write).setup().get();
        EditText words = introduce.findViewById(R.id.edit_course_content);
        // Four characters fail the 10-character minimum; the next text has 19 and is accepted.
        words.setText("初中数学");
        introduce.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少输入10个字", ShadowToast.getTextOfLatestToast());
        words.setText("初中数学一对一辅导，讲练结合，每周复习");
        introduce.findViewById(R.id.btn_submit).performClick();
        shadowOf(form).receiveResult(write, shadowOf(introduce).getResultCode(), shadowOf(introduce).getResultIntent());
        save.performClick();
        assertEquals("可授课时间未完善", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.addCourse_scheduleTime).performClick();
        Intent week = shadowOf(form).getNextStartedActivity();
        CourserTimeManagerActivity times = Robolectric.buildActivity(CourserTimeManagerActivity.class, week).setup().get();
        ListView days = times.findViewById(R.id.listview);
        StandIn.waitFor(() -> days.getAdapter() != null);
        times.findViewById(R.id.btn_save).performClick();
        assertEquals("请至少选择一个可授课时间段", ShadowToast.getTextOfLatestToast());
        days.getAdapter().getView(0, null, days).performClick();
        // Tapping day row 0 opens a time popup. Confirming its default range gives the Monday
        // 08:00 - 21:00 entry, which the form lists with a trailing comma and space.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirm_btn).performClick();
        times.findViewById(R.id.btn_save).performClick();
        shadowOf(form).receiveResult(week, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        assertEquals("周一08:00 - 21:00, ", ((TextView) form.findViewById(R.id.addCourse_scheduleStatusView)).getText().toString());

        form.findViewById(R.id.addCourse_photo_realtivelayout).performClick();
        Intent photos = shadowOf(form).getNextStartedActivity();
        CourserPhotoManagerActivity manager = Robolectric.buildActivity(CourserPhotoManagerActivity.class, photos).setup().get();
        manager.findViewById(R.id.iv_cover_course_pic).performClick();
        pick(ChatTest.picture());
        android.widget.GridView grid = manager.findViewById(R.id.gv_course);
        // Grid item 0 opens the photo choice again, this time for the course photos rather than
        // the cover.
        grid.performItemClick(null, 0, 0);
        // the upload keys pictures by file name, so the photo has a name of its own
        File room = new File(ChatTest.picture().getParentFile(), "room.jpg");
        java.nio.file.Files.copy(ChatTest.picture().toPath(), room.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        pick(room);
        manager.findViewById(R.id.btn_submit).performClick();
        StandIn.waitFor(manager::isFinishing);
        shadowOf(form).receiveResult(photos, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());

        // The offline price entered here is the 200 later found in the saved course's service
        // list.
        form.findViewById(R.id.addCourse_offlineCost_relativelayout).performClick();
        ((EditText) form.findViewById(R.id.addCourse_offlinePriceLableTv)).setText("200");
        save.performClick();
        assertEquals("上课地点未完善", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.addnewCourser_address_relativeLayout).performClick();
        Intent place = shadowOf(form).getNextStartedActivity();
        CourserAddresListActivity addresses = Robolectric.buildActivity(CourserAddresListActivity.class, place).setup().get();
        ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.lv_address_list)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The address list follows the same rule as before: the third row is picked once more than
        // two rows are loaded.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        shadowOf(form).receiveResult(place, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        save.performClick();
        // Save sends the course to the server, and the form must still be open right after the
        // click.
        assertFalse("the form stays until the server has saved the course", form.isFinishing());
        // The course list is built from the intent StandIn.next returns for the form, then waited
        // on until the new title is present.
        ActivityController<CourserManagerActivity> courses = Robolectric.buildActivity(CourserManagerActivity.class, StandIn.next(form)).setup();
        StandIn.waitFor(() -> courses.get().courses.stream().anyMatch(course -> "初中数学一对一辅导".equals(course.title)));
        assertTrue("the saved course is on sale in the list", courses.get().courses.stream()
                .anyMatch(course -> "初中数学一对一辅导".equals(course.title) && course.productStatus == 1));
        assertTrue("with the price and cover it was saved with", courses.get().courses.stream()
                .anyMatch(course -> "初中数学一对一辅导".equals(course.title) && course.pic.startsWith("http")
                        && course.serviceList.stream().anyMatch(service -> "200".equals(service.price))));
        StandIn.leave(courses);
        StandIn.leave(screen);
    }

    @Test
    public void aCoursesDetailPageTakesItOffTheShelfAndPutsItBackThroughTheServer() throws Exception {
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        CourserBean course = new CourserBean();
        // Product 31 with status 1 is on sale, so the status button first shows the take-off
        // label.
        course.productId = 31;
        course.productStatus = 1;
        CourserDetailWebActivity detail = Robolectric.buildActivity(CourserDetailWebActivity.class, new Intent()
                .putExtra("courseBean", course).putExtra(CourserDetailWebActivity.EXTRA_URL, Constants.merchantBaseUrl + "/course/preview/31")).setup().get();
        TextView status = detail.findViewById(R.id.status);
        assertEquals("下架", status.getText().toString());
        status.performClick();
        // Taking the course off needs the confirm dialog. The label flips only after the server
        // answers, hence the wait.
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.waitFor(() -> "上架".equals(status.getText().toString()));
        assertEquals("上架", status.getText().toString());
        // Putting it back sends without a dialog and restores the take-off label.
        status.performClick();
        StandIn.waitFor(() -> "下架".equals(status.getText().toString()));
        assertEquals("back on sale without asking", "下架", status.getText().toString());
    }

    @Test
    public void withoutTheRightToAddCoursesAnEmptyCourseListOffersNoWayToAddOne() throws Exception {
        // A different user, whose list comes back empty.
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000018");
        // A value of 2 in the add-right key denies adding, so both add buttons stay hidden on the
        // empty list.
        DJShareFileUtil.getInstance().putInt(Constants.productAddKey, 2);
        ActivityController<CourserManagerActivity> screen = Robolectric.buildActivity(CourserManagerActivity.class).setup();
        TextView empty = screen.get().findViewById(R.id.my_hint_info_empty);
        StandIn.waitFor(() -> "暂无商品".equals(empty.getText().toString()));
        assertEquals("暂无商品", empty.getText().toString());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.my_add_course_item_button).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.my_open_course_button).getVisibility());
        StandIn.leave(screen);
    }

    /** A goods page on a React instance of its own, as the course list opens one. */
    private static ActivityController<CommonRNActivity> goodsPage() {
        // Clearing the manager makes setup below build a fresh React instance. goodsBridge has to
        // be called after this, because it reads whatever instance is current.
        DJApplication.reactInstanceManager = null;
        return Robolectric.buildActivity(CommonRNActivity.class, new Intent().putExtra("module", "goods")).setup();
    }

    /** The goods bridge of the React instance the goods page started. */
    private static GoodsDispatcher goodsBridge() {
        // Reads the current React context of the shared instance manager, so it returns the bridge
        // of the page most recently built through goodsPage.
        return DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext().getNativeModule(GoodsDispatcher.class);
    }

    /** Picks file from the album in the photo choice that is showing, as the photo library hands it on. */
    private static void pick(File file) {
        // A photo-choice popup must already be showing, opened by the tap just before. Its
        // select-photo button is pressed first so the posted result is taken as an album pick.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_selectphoto).performClick();
        ImageLoaderResult picked = new ImageLoaderResult();
        ImageItem picture = new ImageItem();
        picture.setImagePath(file.getPath());
        // The result carries exactly one ImageItem whose path is the file's path. Posting it on
        // PhotoNotifyCenter is what the photo screens receive.
        picked.imageItem = Collections.singletonList(picture);
        PhotoNotifyCenter.getInstance().postEvent(picked);
    }
}
