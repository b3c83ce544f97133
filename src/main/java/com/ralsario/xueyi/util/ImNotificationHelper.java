/*
 * Posts a system notification for an incoming chat contact. showNotification can skip posting
 * after its chat-screen and foreground checks; otherwise it fills the title and text from the
 * contact. It then either posts at once with the app icon, or first loads the avatar through
 * Universal Image Loader and posts from the loader's callbacks. toRoundBitmap rounds a loaded
 * avatar for the large icon, and isAppForeground compares the top task's package with this app's
 * package. Every post uses the id Constants.appType, so a newer notification replaces the previous
 * one.
 */
package com.ralsario.xueyi.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.utils.Base64;

public class ImNotificationHelper {

    /*显示通知*/
    public static void showNotification(final Context context, final ContactBean bean){
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Skips the notification when ChatActivity.ImActivityisTopId equals this contact's uid, or
        // when it is -1 and this app's package owns the top task.
        if (ChatActivity.ImActivityisTopId==bean.getUid()||(ChatActivity.ImActivityisTopId==-1L&&isAppForeground(context))) {
            return;
        }
        builder.setSmallIcon(R.drawable.logo_icon_sj);
        // Only a null name falls back to the fixed label; an empty name is used as it is.
        if(bean.getUname()==null){
            builder.setContentTitle("联系人");
        }else{
            builder.setContentTitle(bean.getUname());
        }
        try {
            // Decodes the last content from Base64 into text using the platform charset; if
            // decoding throws, the body becomes a fixed image-message label.
            builder.setContentText(new String(Base64.decode(bean.getLastContent())));
        }catch (Exception e){
            builder.setContentText("[图片消息]");
        }
        // Without an avatar URL, the notification is posted right away with the app icon as its
        // large icon.
        if(TextUtils.isEmpty(bean.getAvatar())){
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon_sj));
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("ContactBean", bean);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for ChatActivity
            // and replaces its extras, so a tap opens the latest contact bean.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            // Max priority is requested only when SDK_INT exceeds 20.
            if(Build.VERSION.SDK_INT>20)
                builder.setPriority(Notification.PRIORITY_MAX);
            builder.setAutoCancel(true);
            // Vibration pattern: wait 0 ms, vibrate 300 ms, then a zero-length pause and a
            // zero-length vibration.
            builder.setVibrate(new long[]{0, 300, 0, 0});
            ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(Constants.appType,builder.build());
        }else{
            // Appends a size suffix unless the URL already has one after a jpeg, png or jpg
            // extension. For example, a.jpg becomes a.jpg@150w_150h, while a.png@100w stays
            // unchanged.
            String postfix="@150w_150h";
            String url=bean.getAvatar();
            if(url.contains(".jpeg@")||url.contains(".png@")||url.contains(".jpg@")){
                postfix="";
            }
            // Posting happens inside the listener, so the notification appears only after the load
            // completes or fails; a cancelled load posts nothing.
            ImageLoader.getInstance().loadImage(url+postfix, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon_sj));
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("ContactBean", bean);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    // In both loader callbacks, max priority is requested only when SDK_INT
                    // exceeds 21.
                    if(Build.VERSION.SDK_INT>21)
                        builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setAutoCancel(true);
                    builder.setVibrate(new long[]{0, 300, 0, 0});
                    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(Constants.appType,builder.build());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A null bitmap on completion falls back to the app icon, as on failure;
                    // otherwise the avatar is rounded first.
                    if(loadedImage!=null)
                        builder.setLargeIcon(toRoundBitmap(loadedImage));
                    else
                        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon_sj));
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("ContactBean", bean);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(pendingIntent);
                    if(Build.VERSION.SDK_INT>21)
                        builder.setPriority(Notification.PRIORITY_MAX);
                    builder.setAutoCancel(true);
                    builder.setVibrate(new long[]{0, 300, 0, 0});
                    ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(Constants.appType,builder.build());
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }
    /* 将bitmap处理成圆角头像 */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Draws a rounded rectangle the size of the source onto a transparent ARGB_8888 bitmap. It
        // then draws the source with SRC_IN, so only pixels inside that shape remain.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Only this color's full alpha matters: SRC_IN keeps source pixels where the destination
        // is opaque and drops the destination's color.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // The same 90-pixel radius applies whatever the bitmap size, so smaller bitmaps get
        // relatively rounder corners.
        final float roundPx = 90;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }





    private static boolean isAppForeground(Context context) {
        boolean isForeground = false;
        // A null context yields false.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService( Context.ACTIVITY_SERVICE);
            // Asks for only the top task and compares its top activity's package with this app's
            // package; get(0) expects the list to be non-empty.
            List<ActivityManager.RunningTaskInfo> runningTask = activityManager.getRunningTasks(1);
            ComponentName componentName = runningTask.get(0).topActivity;
            String currentPackageName = componentName.getPackageName();
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                isForeground = true;
            }
        }
        return isForeground;
    }
}
