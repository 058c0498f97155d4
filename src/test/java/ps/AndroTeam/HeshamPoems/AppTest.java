package ps.AndroTeam.HeshamPoems;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ps.AndroTeam.HeshamPoems.coreData.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests: start screens as the app starts them and read what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void runTasksInline() {
        // The screens' AsyncTasks run where they are executed; their results come on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start and resume and makes the screen visible. idle then delivers
        // posted work such as onPostExecute.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // This runs everything queued on the main looper, including any AsyncTask results.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Checks that from started the given screen, then starts it with the intent sent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent sent = next(from);
        // With no started activity, sent is null and this check fails.
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        return start(screen, sent);
    }

    /** The one child of the container that a screen puts its list fragment in. */
    public static ViewGroup list(Activity screen, int container) {
        // The fragment's view must be the container's only, or first, child.
        return (ViewGroup) ((ViewGroup) screen.findViewById(container)).getChildAt(0);
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden and empty TextViews are skipped. A TextView is never searched for children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The card that shows exactly this text. */
    public static View card(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so the equals check keeps
        // only the exact text.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                // The text must sit inside a CardView for this climb to end.
                while (!(view instanceof CardView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    /** Binds the holder of a card to another position of its list, as scrolling reuses it; returns the card's visibility. */
    @SuppressWarnings("unchecked")
    public static int rebind(View card, int position) {
        // The card must be a direct child of its RecyclerView.
        RecyclerView list = (RecyclerView) card.getParent();
        list.getAdapter().bindViewHolder(list.getChildViewHolder(card), position);
        return card.getVisibility();
    }

    public static List<Long> smsIds(List<sms> messages) {
        List<Long> ids = new ArrayList<>();
        for (sms message : messages) {
            ids.add(message.getSmsID());
        }
        return ids;
    }

    public static String clipboard() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must already hold a clip whose first item is text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    public static void assertSend(Intent sent, String app, String text) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app, sent.getPackage());
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static Object field(Service service, String name) throws Exception {
        // This reads a private field by name, so the services must keep fields named "updateTask"
        // and "timer".
        Field field = service.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(service);
    }

    /**
     * Runs the service's reminder task as its timer would and checks the notification it posts, that
     * the screen is woken only for a while, and that the timer stops with the service.
     */
    public static void assertReminderOpens(Class<? extends Service> timerService, Class<?> splash) throws Exception {
        ServiceController<? extends Service> controller = Robolectric.buildService(timerService).create();
        Service service = controller.get();
        ((TimerTask) field(service, "updateTask")).run();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(splash.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wake.isHeld());
        // Under Robolectric, sleep advances the fake clock without waiting. The wake lock must
        // therefore carry a timeout of at most one minute.
        SystemClock.sleep(60 * 1000);
        assertFalse(wake.isHeld());

        final Timer timer = (Timer) field(service, "timer");
        controller.destroy();
        // Timer.schedule throws IllegalStateException once the timer is cancelled, which shows
        // that destroy cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
