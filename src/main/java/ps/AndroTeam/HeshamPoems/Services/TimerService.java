/*
 * Posts a reminder notification on a repeating schedule while this started service is alive.
 * onCreate starts a Timer that runs updateTask, and each run calls generateNotification. That
 * method posts a notification that opens Splash_Screen, plays the default notification sound and
 * briefly wakes the screen. onDestroy cancels the timer, which stops all further runs, so
 * reminders fire only while this instance lives.
 */
package ps.AndroTeam.HeshamPoems.Services;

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
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import ps.AndroTeam.HeshamPoems.Activities.Splash_Screen;
import ps.AndroTeam.HeshamPoems.R;

public class TimerService extends Service {
    private static final String TAG = TimerService.class.getSimpleName();
    private Timer timer;
    private NotificationManager notif;
    SharedPreferences save;
    SharedPreferences.Editor editor;
    int heartCount;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Service creating");
        notif = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A named Timer runs its tasks on one background thread, so generateNotification runs off
        // the main thread.
        timer = new Timer("TimerService");
        long delay = 2 * DateUtils.DAY_IN_MILLIS;
        long period = 3 * DateUtils.DAY_IN_MILLIS;


        // With these values the first reminder fires 2 days after onCreate, then at 5, 8, 11 days
        // and so on. A TimerTask can be scheduled only once, so this relies on onCreate running
        // once per service instance.
        timer.schedule(updateTask, delay,period);
    }

    /**
     * Field initializers run at construction, before onCreate, so the task already exists when it
     * is scheduled.
     */
    private TimerTask updateTask = new TimerTask() {
        @Override
        public void run() {
            Log.e(TAG, "Timer Task Doing Work");
            generateNotification(getApplicationContext(), "افتقدنا لك ,, لم تقرأ أي قصيدة منذ مدة");

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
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
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, Splash_Screen.class);
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(intent)
                .setSmallIcon(getNotificationIcon())
                .setTicker(appname)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(appname)
                .setContentText(message).build();

        // The id is the current time in milliseconds cut to an int, so reminders posted at
        // different moments get different ids and stack rather than replace each other.
        notificationManager.notify((int) when, notification);

        // A failure to load or play the sound is caught and printed; the notification is already
        // posted by then.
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
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wake");
        // Held long enough to show the reminder, then released by itself.
        wl.acquire(10 * DateUtils.SECOND_IN_MILLIS);
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.logo : R.drawable.logo;
    }
}
