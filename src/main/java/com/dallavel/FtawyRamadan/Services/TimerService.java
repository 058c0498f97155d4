/*
 * A started service that periodically shows a notification which opens the splash screen, plays
 * the default notification sound and briefly turns the screen on. The timer is created and
 * scheduled in onCreate and cancelled in onDestroy, so the notifications only keep coming while
 * the service stays alive. Binding is not supported, because onBind returns null.
 */
package com.dallavel.FtawyRamadan.Services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dallavel.FtawyRamadan.Activities.Splash_Screen;
import com.dallavel.FtawyRamadan.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimerService extends Service {

    private static final String TAG = TimerService.class.getSimpleName();
    private NotificationManager notif;
    private Timer timer;
   SharedPreferences save;
   SharedPreferences.Editor editor;
    int heartCount;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service creating");
        notif = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        timer = new Timer("TimerService");
        // The delay is 172,800,000 ms, which is 48 hours; after that the task repeats with a gap
        // of 259,200,000 ms, which is 72 hours.
        timer.schedule(updateTask,172800000/*Every 2 days*/,259200000);/*Every 3 days*/
    }

    /**
     * Runs on the Timer's own background thread, not on the main thread.
     */
    private TimerTask updateTask = new TimerTask() {
        @Override
        public void run() {
            Log.e(TAG ,"Timer Task Doing Work");
            generateNotification(getApplicationContext(),"افتقدنا لك ,, لم تقرأ أي قصيدة منذ مدة");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        Log.i(TAG, "Service destroyed");
    }

    private void generateNotification(Context context, String message) {
        long when = System.currentTimeMillis();
        String appname = context.getResources().getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = getNotificationIcon();        // icon from resources

        // Request code 0 with no flags, so each notification reuses the same pending intent for
        // the splash screen.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, Splash_Screen.class), 0);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(icon)
                .setTicker(appname)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(appname)
                .setContentText(message)
                .build();

        // The id is the current time in milliseconds cut down to an int, so notifications posted
        // at different moments usually get different ids and do not replace one another.
        notificationManager.notify((int) when, notification);
        // A failure to play the sound is only printed, and the notification and wake lock still go
        // ahead.
        try {
            Uri soundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                    soundUri);
            r.play();

        } catch (Exception e) {
            e.printStackTrace();
        }

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; the lock releases
        // itself after 10 seconds (10000 ms).
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wake");
        wl.acquire(10000);

    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.logo : R.drawable.logo;
    }

}
