package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import com.ralsario.sharelib.ShareDialogActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.veldetra.webview.CDWebView;

import org.apache.cordova.ExposedJsApi;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.activity.PhotoAlbumActivity;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.ImageItem;
import org.json.JSONArray;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page opened in the hybrid shell calls the app's plugins through the Cordova bridge, as its JS does,
 * and its upload link picks pictures (one, cropped, when asked), uploads them and hands their addresses back
 * to the page, which hears back from a cancelled pick too; its share
 * call opens the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    static {
        // Runs once when the class loads, so it comes before any test here and before the first
        // activity is built.
        StandIn.start();
    }

    @Test
    public void aPageInTheShellSetsItsTitleCachesDataAndNavigatesThroughThePlugins() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CDWebActivity.class).putExtra("title", "资讯").putExtra("url", "merchant/news");
        ActivityController<CDWebActivity> screen = Robolectric.buildActivity(CDWebActivity.class, open).setup();
        // The predicate accepts any view, so only the class decides which view is returned.
        CDWebView web = StandIn.first(screen.get().getWindow().getDecorView(), CDWebView.class, view -> true);
        // Setup alone must already have put the marker into the user agent, before any plugin
        // call.
        assertTrue(web.getSettings().getUserAgentString().contains("dj_shangjia"));

        // The title is sent percent-encoded as UTF-8. The answer is matched on the callback id
        // exec builds from service plus action, here CD58UtilsPluginsetTitle.
        assertTrue(exec(web, "CD58UtilsPlugin", "setTitle", "[\"%E8%AF%BE%E7%A8%8B%E8%AF%A6%E6%83%85\"]").contains("S01 CD58UtilsPluginsetTitle"));
        // Work queued on the main looper runs only when it is idled, so the title view is read
        // after this.
        ShadowLooper.idleMainLooper();
        // Reading back 课程详情 shows the plugin decodes the percent-encoded argument before it sets
        // the title view.
        assertEquals("课程详情", ((TextView) screen.get().findViewById(R.id.title_text)).getText().toString());

        exec(web, "CD58CachePlugin", "saveData", "[\"grade\",\"三年级\"]");
        // The saved value follows the callback id CD58CachePlugingetData at the end of the answer,
        // so what is saved under grade comes back for the same key.
        assertTrue("what a page saved, it reads back", exec(web, "CD58CachePlugin", "getData", "[\"grade\"]").endsWith("S01 CD58CachePlugingetData s三年级"));
        assertTrue("nothing saved reads as a failure", exec(web, "CD58CachePlugin", "getData", "[\"school\"]").contains(" F"));

        // The page's share call opens the share panel with what the page shares
        exec(web, "CD58UtilsPlugin", "utilCall", "[\"sharefunction\"," + ShareTest.JSON + "]");
        ShadowLooper.idleMainLooper();
        Intent panel = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), panel.getComponent().getClassName());

        // navigateToWebView gets an empty first argument and a full address built on the merchant
        // base URL.
        String next = Constants.merchantBaseUrl + "merchant/detail";
        exec(web, "CD58RouterPlugin", "navigateToWebView", "[\"\",\"" + next + "\"]");
        ShadowLooper.idleMainLooper();
        // The address is the last URL loaded by this same web view, so the navigation happens
        // inside the current shell.
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        StandIn.leave(screen);
    }

    @Test
    public void thePagesUploadLinkPicksPicturesUploadsThemAndHandsTheirAddressesToThePage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CDWebActivity.class).putExtra("url", "merchant/comment");
        ActivityController<CDWebActivity> screen = Robolectric.buildActivity(CDWebActivity.class, open).setup();
        CDWebView web = StandIn.first(screen.get().getWindow().getDecorView(), CDWebView.class, view -> true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ralsario://uploadImage/achieveFuncational?quality=80&imgcount=2"));
        assertEquals(PhotoChooseDialogActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());

        // the chooser hands the picked picture to the photo library's observers
        ImageLoaderResult picked = new ImageLoaderResult();
        // The chooser and album are never built here; the test posts the result itself, and the
        // shell's upload starts from this event alone.
        ImageItem item = new ImageItem();
        item.setImagePath(ChatTest.picture().getPath());
        picked.imageItem = Collections.singletonList(item);
        PhotoNotifyCenter.getInstance().postEvent(picked);
        // The callback is awaited rather than read at once, since it is loaded only after the
        // upload.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:uploadImageCallBack"));
        String callback = shadowOf(web).getLastLoadedUrl();
        // The callback URL carries a JSON array between single quotes, such as
        // javascript:uploadImageCallBack('[{"img":"…"}]'). Cutting from after the first quote to
        // before the last keeps the whole array, even if quotes appear inside it.
        JSONArray images = new JSONArray(callback.substring(callback.indexOf('\'') + 1, callback.lastIndexOf('\'')));
        // Each element's img field is an address; a 200 when opening the first one shows the
        // picture reached a server that now serves it.
        HttpURLConnection served = (HttpURLConnection) new URL(images.getJSONObject(0).getString("img")).openConnection();
        assertEquals("the page gets the uploaded picture's address", 200, served.getResponseCode());
        StandIn.leave(screen);
    }

    @Test
    public void aCroppedUploadPicksOnePictureAndACancelledOneStillAnswersThePage() throws Exception {
        // Storage permissions are granted first, before this test builds the chooser and album
        // screens that the previous test skips.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CDWebActivity.class).putExtra("url", "merchant/avatar");
        ActivityController<CDWebActivity> screen = Robolectric.buildActivity(CDWebActivity.class, open).setup();
        CDWebView web = StandIn.first(screen.get().getWindow().getDecorView(), CDWebView.class, view -> true);
        // clip=1 asks for a cropped picture, and the chooser intent then carries a
        // PictureAttribute extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ralsario://uploadImage/achieveFuncational?quality=80&clip=1");
        Intent toChooser = shadowOf(screen.get()).getNextStartedActivity();
        assertTrue("the picture is to be cropped", toChooser.hasExtra("PictureAttribute"));
        // Robolectric only records started intents, so the chooser and then the album are built
        // from them in turn.
        PhotoChooseDialogActivity chooser = Robolectric.buildActivity(PhotoChooseDialogActivity.class, toChooser).setup().get();
        Intent toAlbum = shadowOf(chooser).getNextStartedActivity();
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, toAlbum).setup().get();
        assertEquals("one picture: a tap picks it, no bottom bar", 0, album.findViewById(R.id.bottom_layout).getLayoutParams().height);

        // the user backs out of the album
        shadowOf(chooser).receiveResult(toAlbum, Activity.RESULT_CANCELED, null);
        // The page must still get its uploadImageCallBack after a cancel.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:uploadImageCallBack"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:uploadImageCallBack"));
        // The crop request does not carry over: a following link without clip starts a chooser
        // intent with no PictureAttribute.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ralsario://uploadImage/achieveFuncational?quality=80&imgcount=2");
        assertFalse("the next upload is not cropped", shadowOf(screen.get()).getNextStartedActivity().hasExtra("PictureAttribute"));
        StandIn.leave(screen);
    }

    /** What the page's cordova.exec does: it takes the bridge's secret at start, then calls the plugin and reads the answers queued for it. */
    static String exec(CDWebView web, String service, String action, String args) throws Exception {
        // A no-op listener is enough, since confirm stores the returned string in the result,
        // where getStringResult reads it.
        JsPromptResult secret = new JsPromptResult(result -> { });
        ((SystemWebChromeClient) shadowOf(web).getWebChromeClient()).onJsPrompt(web, Constants.merchantBaseUrl, "", "gap_init:0", secret);
        // _cordovaNative is the name under which Cordova's system engine exposes its ExposedJsApi
        // to the page.
        ExposedJsApi page = (ExposedJsApi) shadowOf(web).getJavascriptInterface("_cordovaNative");
        // The secret authorises the call, and service plus action becomes the callback id. exec
        // returns the encoded messages queued for the page, which is the text the assertions above
        // search.
        return page.exec(Integer.parseInt(secret.getStringResult()), service, action, service + action, args);
    }
}
