package org.dortefen.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

/** J56: picking goes through the chooser and back to the callback; picked files upload and get their urls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoLibTest {

    @Test
    public void aPickStartsTheChooserAndItsResultReachesTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<ImageLoaderResult> got = new AtomicReference<>();
        PhotoLogicManager manager = PhotoLogicManager.getInstance(activity).clearCache().setPicMaxNum(3);
        manager.setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
            @Override
            public void onPicChooseCallback(ImageLoaderResult result) {
                got.set(result);
            }
        });
        PhotoLogicManager.loadPhoto(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoChooseDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PhotoChooseDialogActivity.LUNCHMODE_PHOTO, started.getByteExtra("lanchmode", (byte) 0));
        assertEquals(3, Constant.num);

        ImageLoaderResult result = new ImageLoaderResult();
        result.event = ImageLoaderResult.EVENT.ADD;
        PhotoNotifyCenter.getInstance().postEvent(result);
        assertEquals(ImageLoaderResult.EVENT.ADD, got.get().event);
    }

    @Test
    public void localPicturesAreUploadedGzippedAndGetTheServersUrls() throws Exception {
        final AtomicReference<String> body = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body.set(out.toString("UTF-8"));
            }
            byte[] answer = "{\"code\":0,\"data\":{\"pic\":[{\"url\":\"http://img/1.jpg\"}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            File picture = File.createTempFile("pick", ".jpg");
            Files.write(picture.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
            ImageItem local = new ImageItem();
            local.setImagePath(picture.getAbsolutePath());
            ImageItem remote = new ImageItem();
            remote.setUrl("http://img/0.jpg");
            List<ImageItem> items = new ArrayList<>();
            items.add(remote);
            items.add(local);

            final AtomicReference<Boolean> ok = new AtomicReference<>();
            PhotoLogicManager.getInstance(Robolectric.buildActivity(Activity.class).get())
                    .setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/upload")
                    .toUploadPic(items, null, null, new PhotoLogicManager.OnImageListUploadCallback() {
                        @Override
                        public void onImageListUploadCallback(boolean isSucc, List<ImageItem> imageList) {
                            ok.set(isSucc);
                        }
                    }, PhotoLogicManager.CompressionMode.GZIP);
            for (int i = 0; i < 100 && ok.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ok.get());
            assertEquals("http://img/1.jpg", local.getUrl());
            assertEquals("http://img/0.jpg", remote.getUrl());
            assertTrue(body.get().contains("filename=\"" + picture.getName() + "\""));
            assertTrue(body.get().contains("jpeg bytes"));
        } finally {
            server.stop(0);
        }
    }
}
