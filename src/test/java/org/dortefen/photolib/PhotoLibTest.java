/*
 * Runs the photo library's screens under Robolectric with a plain Application. Robolectric only
 * records started intents, so each activity is built from the intent the previous one started, and
 * results are handed back with receiveResult. devicePictures fills the app's external files folder
 * with three pictures and serves them through MediaStoreOf before the library is initialised.
 * caller sets a limit of two and a result-keeping callback on the PhotoLogicManager got through
 * getInstance. Work that ends off the test thread is awaited by polling up to 100 rounds of 50 ms,
 * about 5 s, and most of these loops idle the main looper.
 */
package org.dortefen.photolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ToggleButton;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PictureAttribute;
import org.dortefen.photolib.activity.ClipImageActivity;
import org.dortefen.photolib.activity.ImageReviewActivity;
import org.dortefen.photolib.activity.PhotoAlbumActivity;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.ImageItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

/**
 * Pictures picked from a folder of the device's pictures through the chooser and the album
 * reach the caller, cropped when asked; pictures upload to the stand-in server, a large one
 * compressed under the limit. The review opens at the tapped picture and saves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoLibTest {

    @Test
    public void twoPicturesPickedInTheAlbumReachTheCallback() throws Exception {
        // The pictures and the media store are set up before the chooser opens the album.
        List<File> pictures = devicePictures();
        AtomicReference<ImageLoaderResult> got = new AtomicReference<>();
        Activity caller = caller(got);
        // loadPhoto only starts the chooser; pickInAlbum picks that intent up from the caller.
        PhotoLogicManager.loadPhoto(caller);
        // Three pictures are ticked against the limit of two set in caller.
        PhotoChooseDialogActivity chooser = pickInAlbum(caller, 3);
        assertEquals("the third is one over the limit", PhotoChooseDialogActivity.class, chooser.getClass());
        // got is read only after the main looper is idled, so posted work can reach the callback.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ImageLoaderResult.EVENT.REPLACE, got.get().event);
        assertEquals(2, got.get().imageItem.size());
        // The first picked item is camera0, the first row the media store returned.
        assertEquals(pictures.get(0).getName(), new File(got.get().imageItem.get(0).getImagePath()).getName());
    }

    /**
     * Native graphics make compress and decodeFile work on real image data, so the cropped file's
     * size and pixels can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsCroppedToTheAskedSize() throws Exception {
        devicePictures();
        AtomicReference<ImageLoaderResult> got = new AtomicReference<>();
        Activity caller = caller(got);
        // PictureAttribute(200, 100) asks for a result 200 wide and 100 high, as the checks below
        // confirm.
        PhotoLogicManager.loadPhoto(caller, new PictureAttribute(200, 100));
        PhotoChooseDialogActivity chooser = pickInAlbum(caller, 1);
        // With a crop asked for, the chooser goes on to ClipImageActivity after the album's pick.
        Intent toClip = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), toClip.getComponent().getClassName());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, toClip).setup().get();
        // tv_use accepts the crop; the loop then waits for the clip screen to finish, idling the
        // main looper each round.
        clip.findViewById(R.id.tv_use).performClick();
        for (int i = 0; i < 100 && !clip.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The clip screen's result is passed back to the chooser by hand, and the chooser delivers
        // the cropped file to the callback.
        shadowOf(chooser).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        for (int i = 0; i < 100 && got.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got.get().imageItem.size());
        Bitmap cropped = BitmapFactory.decodeFile(got.get().imageItem.get(0).getImagePath());
        assertEquals(200, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // (100, 50) is the centre of the 200×100 crop; an alpha of 255 means the picture covers it
        // rather than leaving it transparent.
        assertEquals("the picture opens filling the frame", 255, Color.alpha(cropped.getPixel(100, 50)));
    }

    @Test
    public void theReviewOpensAtTheTappedPictureAndSavesItToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only init is needed, because the review gets its items directly rather than from the
        // media store.
        PhotoLogicManager.getInstance(app).init();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            // The two 16-pixel squares differ in green, 0 and 100, so their PNG bytes differ and
            // the saved file can be matched to one of them.
            item.setImagePath(picture(app.getCacheDir(), "review" + i, 16, Color.rgb(0, 100 * i, 0)).getPath());
            items.add(item);
        }
        // Index 1 opens the review at the second picture, which the save must then write.
        PhotoLogicManager.getInstance(app).showPic(items, 1);
        Intent toReview = shadowOf(app).getNextStartedActivity();
        ImageReviewActivity review = Robolectric.buildActivity(ImageReviewActivity.class, toReview).setup().get();

        // The mounted state is set before the long press, so the save can reach the public
        // pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        review.onLongClick(review.findViewById(R.id.gallery01));
        Dialog saveDialog = ShadowDialog.getLatestDialog();
        saveDialog.findViewById(R.id.btn_save).performClick();
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // This loop only waits for a file to show in the folder; it does not idle the looper.
        for (int i = 0; i < 100 && (gallery.list() == null || gallery.list().length == 0); i++) {
            Thread.sleep(50);
        }
        // The first file in the folder must equal picture 1 byte for byte, which shows the review
        // saves the file as it is rather than re-encoding it.
        assertArrayEquals("the shown picture is saved", Files.readAllBytes(Paths.get(items.get(1).getImagePath())),
                Files.readAllBytes(gallery.listFiles()[0].toPath()));
    }

    @Test
    public void picturesUploadToTheServerALargeOneCompressedUnderTheLimit() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port, and the socket is closed so the
        // server can take that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The seed path is relative to the working directory the tests run in.
        StandInServer server = new StandInServer(Paths.get("stubs/server/seed.txt"));
        server.start(port);
        try {
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            File small = picture(dir, "small", 8, Color.RED);
            // 400×400 random opaque pixels come to 480,000 bytes of colour data, which PNG cannot
            // bring under 102,400 bytes, as the check confirms.
            File large = noise(dir, "large", 400);
            assertTrue(large.length() > 100 * 1024);
            ImageItem smallItem = new ImageItem();
            smallItem.setImagePath(small.getAbsolutePath());
            ImageItem largeItem = new ImageItem();
            largeItem.setImagePath(large.getAbsolutePath());
            // This item has only a URL, as if it had been uploaded before, and it must come back
            // with that URL unchanged.
            ImageItem uploaded = new ImageItem();
            uploaded.setUrl("http://127.0.0.1:" + port + "/pictures/old.jpg");
            List<ImageItem> items = new ArrayList<>();
            items.add(uploaded);
            items.add(smallItem);
            items.add(largeItem);

            final AtomicReference<Boolean> ok = new AtomicReference<>();
            // An activity that is built but not set up is enough context here. setCompressPic gets
            // 100 × 1024 = 102,400 bytes, far above the 8-pixel PNG and below the noise picture.
            PhotoLogicManager.getInstance(Robolectric.buildActivity(Activity.class).get())
                    .setCompressPic(100 * 1024)
                    .setUploadUrl("http://127.0.0.1:" + port + "/personal/uploadPic")
                    .toUploadPic(items, null, null, new PhotoLogicManager.OnImageListUploadCallback() {
                        @Override
                        public void onImageListUploadCallback(boolean isSucc, List<ImageItem> imageList) {
                            ok.set(isSucc);
                        }
                    }, PhotoLogicManager.CompressionMode.GZIP);
            // Each wait round idles the main looper, so a callback posted there can run.
            for (int i = 0; i < 100 && ok.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ok.get());
            assertEquals("a picture on the server stays", "http://127.0.0.1:" + port + "/pictures/old.jpg", uploaded.getUrl());
            // The small picture is uploaded byte for byte, and its item gets the address it is
            // served at.
            assertArrayEquals(Files.readAllBytes(small.toPath()), fetch(smallItem.getUrl()));
            byte[] stored = fetch(largeItem.getUrl());
            // The large one is stored at or under the limit, so it was compressed before upload.
            assertTrue("compressed to " + stored.length, stored.length <= 100 * 1024);
        } finally {
            server.stop();
        }
    }

    /** Three pictures in the device's camera folder, as the media store lists them. */
    private static List<File> devicePictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<File> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The red channel differs, 0, 60 and 120, so each picture is distinct.
            pictures.add(picture(app.getExternalFilesDir(null), "camera" + i, 40, Color.rgb(60 * i, 90, 200)));
        }
        // MediaStoreOf answers queries made to MediaStore.AUTHORITY, so the album's lookup lands
        // on it.
        Robolectric.setupContentProvider(MediaStoreOf.class, MediaStore.AUTHORITY);
        // The list is static and read at query time, so setting it after registration is enough,
        // and it replaces any list an earlier test left.
        MediaStoreOf.pictures = pictures;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the app starts the library
        PhotoLogicManager.getInstance(app).init();
        return pictures;
    }

    /** A screen asking for at most two pictures, whose callback keeps the result. */
    private static Activity caller(final AtomicReference<ImageLoaderResult> got) {
        // A set-up plain Activity acts as the screen that asks for pictures.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // clearCache runs first on the instance, then the limit and the callback are set; the
        // callback stores each result into got.
        PhotoLogicManager.getInstance(caller).clearCache().setPicMaxNum(2).setOnPicChooseCallback(
                new PhotoLogicManager.OnPicChooseCallback() {
                    @Override
                    public void onPicChooseCallback(ImageLoaderResult result) {
                        got.set(result);
                    }
                });
        return caller;
    }

    /** Taps the first count pictures in the album the chooser opens, then OK; the chooser gets the result. */
    private static PhotoChooseDialogActivity pickInAlbum(Activity caller, int count) {
        // This is the chooser intent that loadPhoto had the caller start.
        Intent toChooser = shadowOf(caller).getNextStartedActivity();
        PhotoChooseDialogActivity chooser = Robolectric.buildActivity(PhotoChooseDialogActivity.class, toChooser).setup().get();
        Intent toAlbum = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PhotoAlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, toAlbum).setup().get();
        GridView grid = album.findViewById(R.id.myGrid);
        // All three media store rows show in the grid.
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            ((ToggleButton) grid.getAdapter().getView(i, null, grid).findViewById(R.id.toggle_button)).setChecked(true);
        }
        album.findViewById(R.id.ok_button).performClick();
        // The album's result is handed to the chooser by hand, and the chooser passes it on to the
        // caller's callback.
        shadowOf(chooser).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        return chooser;
    }

    /**
     * Reads the whole body at url, so what the server serves can be compared with the uploaded
     * files.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Makes a square of size pixels in one colour and saves it as a PNG under dir.
     */
    private static File picture(File dir, String name, int size, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, new File(dir, name + ".png"));
    }

    /** A picture of random pixels, which PNG can't make small. */
    private static File noise(File dir, String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Seed 1 gives the same noise, and so the same file size, on every run.
        java.util.Random random = new java.util.Random(1);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // The high byte makes each pixel opaque, and nextInt gives a random RGB below
                // 0xffffff.
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        return save(bitmap, new File(dir, name + ".png"));
    }

    private static File save(Bitmap bitmap, File file) throws Exception {
        // Parent folders are created first, because the target folder may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and the file holds the exact
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The media store's images table over the given files, newest first, all in folder "Camera". */
    public static class MediaStoreOf extends ContentProvider {
        /**
         * The field is static so devicePictures can set it, while Robolectric creates the provider
         * itself.
         */
        static List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection, and each row gives id, path and folder in
            // that order, so a projection of any other length makes addRow throw. Selection,
            // arguments and sort order are ignored. For camera0 to camera2 the rows get ids 1, 2
            // and 3, each with folder Camera.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < pictures.size(); i++) {
                cursor.addRow(new Object[] {String.valueOf(i + 1), pictures.get(i).getPath(), "Camera"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are accepted and ignored: insert gives no uri, and delete and update change
            // no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
