package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.CourserAddresListActivity;
import com.ralsario.xueyi.activity.CourserPhotoManagerActivity;
import com.ralsario.xueyi.activity.EditorGoodsDetailActivity;
import com.ralsario.xueyi.activity.GoodsRNActivity;
import com.ralsario.xueyi.activity.ServiceAddresListActivity;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.util.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/**
 * J16–J19: the course list opens a course editor in a goods page whose result goes back to the
 * list, and a course page picks its class address or several service addresses, which the goods
 * container hands back to the page; a new cover is uploaded and handed back with the photos, and
 * the description gets an uploaded picture in the rich editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    static {
        StandIn.start();
    }

    @Test
    public void theCourseListOpensACourseEditorWhoseResultGoesBackToTheList() throws Exception {
        DJApplication.reactInstanceManager = null;
        Application app = RuntimeEnvironment.getApplication();
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.openGoodsList(workbench);
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                shadowOf(workbench).getNextStartedActivity()).setup();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        assertTrue(js.getJSCalls().stream().anyMatch(call -> "ContainerAppear".equals(call[2])
                && "goods".equals(((ReadableMap) call[3]).getString("module"))));

        WritableMap intro = Arguments.createMap();
        intro.putString("intro", "旧的介绍");
        Object[][] edited = new Object[1][];
        js.getNativeModule(GoodsDispatcher.class).toGoodsModule("courseIntro", intro, args -> edited[0] = args);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsRNActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("旧的介绍", page.getBundleExtra("props").getString("intro"));
        GoodsRNActivity editor = Robolectric.buildActivity(GoodsRNActivity.class, page).setup().get();
        ReactContext editorJs = ((ReactRootView) ((ViewGroup) editor.findViewById(R.id.id_reactview)).getChildAt(0))
                .getReactInstanceManager().getCurrentReactContext();
        WritableMap changed = Arguments.createMap();
        changed.putString("intro", "新的介绍");
        editorJs.getNativeModule(GoodsDispatcher.class).toBack("courseIntro", changed);
        assertEquals("新的介绍", ((ReadableMap) edited[0][0]).getString("intro"));
        assertTrue(editor.isFinishing());

        // saved, the screens opened for the course close and the course list shows again
        editorJs.getNativeModule(GoodsDispatcher.class).saveGoods();
        assertTrue(screen.get().isFinishing());
        assertEquals("goodsList", shadowOf(app).getNextStartedActivity().getStringExtra("module"));
        StandIn.leave(screen);
    }

    @Test
    public void theAddressPickersHandThePickedAddressesToTheCoursePage() throws Exception {
        DJApplication.reactInstanceManager = null;
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        CommonRNActivity goods = screen.get();
        ReactContext js = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext();
        GoodsDispatcher bridge = js.getNativeModule(GoodsDispatcher.class);

        Object[][] picked = new Object[1][];
        bridge.toAddressChoose(Arguments.createMap(), args -> picked[0] = args);
        Intent single = shadowOf(goods).getNextStartedActivity();
        CourserAddresListActivity one = Robolectric.buildActivity(CourserAddresListActivity.class, single).setup().get();
        ListView list = ((PullToRefreshListView) one.findViewById(R.id.lv_address_list)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        assertTrue(one.isFinishing());
        shadowOf(goods).receiveResult(single, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("北四环西路68号", ((ReadableMap) picked[0][0]).getString("detailAddress"));

        bridge.toAddressMultipleChoice("{\"addresses\":[],\"servantId\":\"50000000000019\",\"serviceId\":\"\",\"tip\":\"\"}",
                args -> picked[0] = args);
        Intent several = shadowOf(goods).getNextStartedActivity();
        ServiceAddresListActivity many = Robolectric.buildActivity(ServiceAddresListActivity.class, several).setup().get();
        ListView manyList = ((PullToRefreshListView) many.findViewById(R.id.list_service_address)).getRefreshableView();
        StandIn.waitFor(() -> manyList.getAdapter() != null && manyList.getAdapter().getCount() > 1);
        many.findViewById(R.id.cb_adress_select_all).performClick();
        many.findViewById(R.id.btn_adress_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(many).getResultCode());
        shadowOf(goods).receiveResult(several, Activity.RESULT_OK, shadowOf(many).getResultIntent());
        String chosen = (String) picked[0][0];
        assertTrue(chosen, chosen.contains("\"detailAddress\":\"北京市颐和园路\"") && chosen.contains("\"detailAddress\":\"北京市北四环西路\""));
        StandIn.leave(screen);
    }

    @Test
    public void aCoursesNewCoverIsUploadedAndHandedBackWithItsPhotos() throws Exception {
        DJApplication.reactInstanceManager = null;
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(GoodsDispatcher.class);
        WritableMap photos = Arguments.createMap();
        photos.putArray("photoArray", Arguments.fromArray(new String[] {"http://127.0.0.1:18080/pictures/room.jpg"}));
        photos.putInt("maxCount", 4);
        photos.putString("coverSize", "750*330");
        Object[][] handed = new Object[1][];
        bridge.toCoverPhoto(photos, (Object... args) -> handed[0] = args);
        Intent manage = shadowOf(goods).getNextStartedActivity();
        CourserPhotoManagerActivity manager = Robolectric.buildActivity(CourserPhotoManagerActivity.class, manage).setup().get();

        manager.findViewById(R.id.btn_submit).performClick();
        assertEquals("no cover yet", "课程封面未完善", ShadowToast.getTextOfLatestToast());
        manager.findViewById(R.id.iv_cover_course_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_selectphoto).performClick();
        ImageLoaderResult picked = new ImageLoaderResult();
        ImageItem cover = new ImageItem();
        cover.setImagePath(ChatTest.picture().getPath());
        picked.imageItem = Collections.singletonList(cover);
        PhotoNotifyCenter.getInstance().postEvent(picked);
        manager.findViewById(R.id.btn_submit).performClick();
        StandIn.waitFor(manager::isFinishing);
        shadowOf(goods).receiveResult(manage, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        String coverUrl = (String) handed[0][0];
        assertEquals(200, ((HttpURLConnection) new URL(coverUrl).openConnection()).getResponseCode());
        assertEquals("the photo already served stays", "http://127.0.0.1:18080/pictures/room.jpg", ((ReadableArray) handed[0][1]).getString(0));
        StandIn.leave(screen);
    }

    @Test
    public void aCoursesDescriptionIsEditedWithAnUploadedPictureAndHandedBack() throws Exception {
        DJApplication.reactInstanceManager = null;
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "50000000000019");
        ActivityController<CommonRNActivity> screen = Robolectric.buildActivity(CommonRNActivity.class,
                new Intent().putExtra("module", "goods")).setup();
        CommonRNActivity goods = screen.get();
        GoodsDispatcher bridge = DJApplication.getInstance().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(GoodsDispatcher.class);
        WritableMap description = Arguments.createMap();
        description.putString("text", "一对一辅导");
        description.putString("placeholder", "");
        Object[][] handed = new Object[1][];
        bridge.toRichTextEditor(description, args -> handed[0] = args);
        Intent edit = shadowOf(goods).getNextStartedActivity();
        EditorGoodsDetailActivity editor = Robolectric.buildActivity(EditorGoodsDetailActivity.class, edit).setup().get();

        StandIn.find(editor.getWindow().getDecorView(), "图片").performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_selectphoto).performClick();
        ImageLoaderResult picked = new ImageLoaderResult();
        ImageItem picture = new ImageItem();
        picture.setImagePath(ChatTest.picture().getPath());
        picked.imageItem = Collections.singletonList(picture);
        PhotoNotifyCenter.getInstance().postEvent(picked);
        StandIn.waitFor(() -> StandIn.first(editor.getWindow().getDecorView(), android.widget.EditText.class,
                text -> text.getText().toString().contains("<img")) != null);
        editor.findViewById(R.id.edit_bottom).performClick();
        shadowOf(goods).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        String html = (String) handed[0][0];
        assertTrue(html, html.startsWith("一对一辅导<img src=\"http://127.0.0.1:18080/pictures/"));
        StandIn.leave(screen);
    }
}
