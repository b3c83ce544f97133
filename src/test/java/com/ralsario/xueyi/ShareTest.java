/*
 * Builds the share panel the way a page's share call does, then drives it by tapping grid items by
 * position: item 0 is the chat panel and item 1 the QR panel, in the order of JSON's panels array.
 * openPanel starts from a plain activity, calls ShareLib.showShareDialog and builds
 * ShareDialogActivity from the intent that call started, so the panel sees exactly the JSON passed
 * in. The chat test reads the outgoing request from WXAPIFactory.SENT. It then feeds replies
 * through WXEntryActivity to the callback's AtomicReference. The poster test follows the panel's
 * next intent into SendSnapShotActivity, decodes its QR code with ZXing and checks the saved file.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralsario.sharelib.SendSnapShotActivity;
import com.ralsario.sharelib.ShareCallBack;
import com.ralsario.sharelib.ShareDialogActivity;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.xueyi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A page's share JSON, as the web shell hands it to the share library, opens the share panel;
 * a WeChat share reaches the SDK with the page's title, text and link and reports back; the QR
 * poster encodes the link and is saved as it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The page link placed in both panels; the QR test expects exactly this text back, while the
     * chat share expects it with a query appended.
     */
    static final String LINK = "http://127.0.0.1:18080/merchant/course/1";
    /**
     * The top-level panels are weixin_chat then share_qrcode, so they fill grid positions 0 and 1;
     * save_photo sits inside the QR panel and appears only on the poster screen, not in the first
     * grid.
     */
    static final String JSON = "{\"title\":\"分享到\",\"logkey\":\"_course\",\"panels\":["
            + "{\"panelKey\":\"weixin_chat\",\"panelData\":{\"title\":\"寒假数学班\",\"content\":\"名师一对一\",\"linkUrl\":\"" + LINK + "\"}},"
            + "{\"panelKey\":\"share_qrcode\",\"panelData\":{\"modKey\":\"modlirensimple\",\"title\":\"寒假数学班\",\"modData\":"
            + "{\"title\":\"寒假数学班\",\"content\":\"名师一对一\",\"qrDesc\":\"扫码报名\",\"linkUrl\":\"" + LINK + "\"},"
            + "\"panels\":[{\"panelKey\":\"save_photo\"}]}}]}";

    @Test
    public void aWeChatShareCarriesThePageAndReportsItsSuccess() throws Exception {
        // Holds the last text the callback received; it stays null until onSuccess or onFailed
        // runs, which the cancel check below relies on.
        AtomicReference<String> reported = new AtomicReference<>();
        ShareDialogActivity panel = openPanel(reported, JSON);
        assertEquals("分享到", ((TextView) panel.findViewById(R.id.tv_title)).getText().toString());
        GridView items = (GridView) panel.findViewById(R.id.gridView);
        assertEquals(2, items.getAdapter().getCount());

        // Cleared so that index 0 below is the request this tap sends, not one left by an earlier
        // test.
        WXAPIFactory.SENT.clear();
        items.getAdapter().getView(0, null, items).findViewById(R.id.iv_icon).performClick();
        // The request may arrive only after other threads and main-looper tasks have run, so this
        // polls up to 50 rounds of 50 ms, about 2.5 seconds; if nothing arrives, get(0) below
        // throws and the test fails there.
        for (int i = 0; i < 50 && WXAPIFactory.SENT.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("寒假数学班", sent.message.title);
        assertEquals("名师一对一", sent.message.description);
        // The expected suffix holds the panelKey weixin_chat and the logkey _course from JSON,
        // joined after share_link_.
        assertEquals("the link, marked with where it was shared", LINK + "?hmsr=share_link_weixin_chat__course",
                ((WXWebpageObject) sent.message.mediaObject).webpageUrl);

        // Replies come back as WXEntryActivity launches carrying errCode; the cancelled one (-2)
        // is sent first, so a still-null reference proves it reported nothing before the success
        // (0) is tried.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup();
        assertNull("a cancelled share reports nothing", reported.get());
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup();
        // The reported text is also the assertion message, so a failing run shows what the
        // callback got; a text starting with failed would mean onFailed ran.
        assertTrue(reported.get(), reported.get().contains("sharesuccess") && reported.get().contains("weixin_chat"));
    }

    @Test
    public void theQrPosterEncodesThePagesLinkAndSavesAsShown() throws Exception {
        String picture = ChatTest.picture().toURI().toString();
        // Inserts an imageUrl field pointing at a local picture file just before qrDesc inside
        // modData; qrDesc occurs once in JSON, so exactly one field is added.
        ShareDialogActivity panel = openPanel(new AtomicReference<>(), JSON.replace("\"qrDesc\"", "\"imageUrl\":\"" + picture + "\",\"qrDesc\""));
        GridView items = (GridView) panel.findViewById(R.id.gridView);
        items.getAdapter().getView(1, null, items).findViewById(R.id.iv_icon).performClick();
        // Tapping the QR item starts the poster screen rather than sending a request; its intent
        // is taken from the panel and used to build SendSnapShotActivity.
        Intent toPoster = shadowOf(panel).getNextStartedActivity();
        SendSnapShotActivity poster = Robolectric.buildActivity(SendSnapShotActivity.class, toPoster).setup().get();
        // Idling the main looper lets posted work, such as drawing the QR code and filling its
        // description, run before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫码报名", ((TextView) poster.findViewById(R.id.tv_qrCode_desc)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Pixels come out as ARGB ints, row by row, with a stride equal to the width.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // seen on the poster's white: clear modules are white
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xffffffff : pixels[i];
        }
        // RGBLuminanceSource reads only the color bits, so an untouched transparent pixel,
        // 0x00000000, would count as black; after the loop above, HybridBinarizer sees dark
        // modules on white and QRCodeReader can find the code.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // The code holds the bare link, without the query the chat share adds.
        assertEquals(LINK, new QRCodeReader().decode(image).getText());

        // the poster, as shown with its picture, is saved as a picture
        StandIn.waitFor(() -> ((ImageView) poster.findViewById(R.id.iv_content)).getDrawable() != null);
        // Granted before tapping save, since the save writes under external storage.
        shadowOf(poster.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The poster's own grid holds the nested panels; position 0 is save_photo, its only entry.
        GridView actions = (GridView) poster.findViewById(R.id.gridView);
        // Waits a second before the tap, as openPanel does before opening the panel.
        Thread.sleep(1000);
        actions.getAdapter().getView(0, null, actions).findViewById(R.id.iv_icon).performClick();
        // The folder is listed right after the tap with no waiting, so the file must be written
        // during the click.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "58daojia").listFiles();
        Bitmap savedPoster = BitmapFactory.decodeFile(saved[0].getPath());
        View shown = poster.findViewById(R.id.ll_content);
        // Width and height equal those of the laid-out ll_content view, so the saved image is that
        // view captured at its on-screen size.
        assertEquals(shown.getWidth(), savedPoster.getWidth());
        assertEquals(shown.getHeight(), savedPoster.getHeight());
    }

    /** The share panel as a page's share call opens it from its screen. */
    private static ShareDialogActivity openPanel(final AtomicReference<String> reported, String json) throws InterruptedException {
        // the panel takes one tap a second
        Thread.sleep(1000);
        // A bare activity plays the page's screen; its shadow records the panel intent that
        // showShareDialog starts.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareLib.showShareDialog(page, json, new ShareCallBack() {
            @Override
            public void onSuccess(String json) {
                reported.set(json);
            }

            @Override
            public void onFailed(String message) {
                // Failures are stored with a failed prefix, so they land in the same reference and
                // show up in the success check's message.
                reported.set("failed " + message);
            }
        });
        Intent toPanel = shadowOf(page).getNextStartedActivity();
        // Built from the started intent, so the panel gets whatever showShareDialog put into it.
        return Robolectric.buildActivity(ShareDialogActivity.class, toPanel).setup().get();
    }
}
