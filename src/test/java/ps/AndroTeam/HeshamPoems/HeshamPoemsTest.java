/*
 * Exercises the poems app through Robolectric, from the splash screen through the main screen, a
 * category's message list, the settings screen and the reminder service. The helpers inherited
 * from AppTest start activities, follow the intent each one launches and read back text, clipboard
 * and sent intents. Each test checks behaviour against a fixed set of data: five categories,
 * favourites 2, 7 and 11, special messages 1 to 4, and 2600 messages in the first category. The
 * database is reopened with SQLiteAdapter to confirm that favourite changes are stored, not just
 * shown.
 */
package ps.AndroTeam.HeshamPoems;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ps.AndroTeam.HeshamPoems.Activities.Splash_Screen;
import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.Services.TimerService;
import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeshamPoemsTest extends AppTest {

    /**
     * Goes through the splash screen rather than starting MainActivity directly, so the main
     * screen gets the same extras the splash hands it.
     */
    private static MainActivity mainScreen() {
        return follow(start(Splash_Screen.class, null), MainActivity.class);
    }

    /** Opens the first category (حب: messages 1, 6, 11, ...) from the main screen. */
    private static CategorySmsList firstCategory() {
        MainActivity main = mainScreen();
        // The category grid is found through the parent of the first category view, so that its
        // first child is the first category.
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.category_component).getParent();
        grid.getChildAt(0).performClick();
        return follow(main, CategorySmsList.class);
    }

    @Test
    public void splashStartsReminderAndHandsLoadedDataToMainScreen() {
        // setup() runs create, start and resume, which is when the splash starts its service and
        // its next activity.
        ActivityController<Splash_Screen> controller = Robolectric.buildActivity(Splash_Screen.class).setup();
        Splash_Screen splash = controller.get();
        // The reminder service is started before anything else is checked.
        assertEquals(TimerService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        Intent sent = shadowOf(splash).peekNextStartedActivity();
        ArrayList<category> categories = sent.getParcelableArrayListExtra("Cat_Data");
        assertEquals(5, categories.size());
        assertEquals("حب", categories.get(0).getCategoryName());
        // With favourites 2, 7 and 11 in the data, Fav_Data must carry exactly those ids, in that
        // order.
        assertEquals(Arrays.asList(2L, 7L, 11L), smsIds(sent.<sms>getParcelableArrayListExtra("Fav_Data")));
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), smsIds(sent.<sms>getParcelableArrayListExtra("spiData")));
        follow(splash, MainActivity.class);
        // Pausing after the hand-off is what makes the splash finish.
        controller.pause();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsCategoriesSpecialMessagesAndFavourites() {
        MainActivity main = mainScreen();
        assertTrue(texts(main).containsAll(Arrays.asList("حب", "وطن", "رسالة رقم 1")));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        assertTrue(texts(main).containsAll(Arrays.asList("رسالة رقم 2", "رسالة رقم 7", "رسالة رقم 11")));
    }

    @Test
    public void categoryListsItsOwnMessages() {
        CategorySmsList list = firstCategory();
        ViewGroup rows = list(list, R.id.sms_list_container);
        // Category 1 steps by five through the messages (1, 6, 11, ...), giving 2600 rows.
        assertEquals(2600, ((RecyclerView) rows).getAdapter().getItemCount());
        // Each row shows its category name and then its text, so the first two rows give four
        // strings.
        assertEquals(Arrays.asList("حب", "رسالة رقم 1", "حب", "رسالة رقم 6"), texts(rows).subList(0, 4));
        // No ad placeholder text may appear on the list screen.
        assertFalse(texts(list).toString().contains("Missing AdActivity"));
    }

    @Test
    public void categoryListOutlivesLeavingDuringItsQueryAndRecreation() {
        List<Runnable> queries = new ArrayList<>();
        // AsyncTask work is queued here instead of run, so the test chooses when each category
        // query finishes.
        ShadowPausedAsyncTask.overrideExecutor(queries::add);
        ActivityController<CategorySmsList> controller = Robolectric.buildActivity(CategorySmsList.class,
                new Intent().putExtra("CategoryID", 1L)).setup();
        // The first query finishes only after the screen is stopped, so its result arrives while
        // the screen is in the background.
        controller.pause().stop();
        queries.remove(0).run();
        idle();
        // recreate() builds a new activity whose own query joins the queue, and it is run at the
        // next step.
        controller.start().resume().recreate();
        queries.remove(0).run();
        idle();
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.sms_list_container);
        // Two results have been delivered by now, but the container must still hold exactly one
        // list.
        assertEquals(1, container.getChildCount());
        assertEquals(2600, ((RecyclerView) container.getChildAt(0)).getAdapter().getItemCount());
    }

    @Test
    public void favouriteToggleIsStoredAndHidesTheCardOnTheFavouritesList() {
        ViewGroup rows = list(firstCategory(), R.id.sms_list_container);
        // Rows 0, 1 and 2 are messages 1, 6 and 11. Toggling 6 on and 11 off turns favourites {2,
        // 7, 11} into {2, 6, 7}.
        rows.getChildAt(1).findViewById(R.id.btn_fav).performClick();   // message 6 becomes a favourite
        rows.getChildAt(2).findViewById(R.id.btn_fav).performClick();   // message 11 stops being one
        // On a category list, un-favouriting leaves the card visible. Only the favourites page
        // hides it.
        assertEquals(View.VISIBLE, rows.getChildAt(2).getVisibility());
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(2L, 6L, 7L), smsIds(db.get_Fav_Msg()));

        MainActivity main = mainScreen();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        // A new main screen reloads favourites from the database, so message 6 now has a card.
        View favourite = card(main, "رسالة رقم 6");
        favourite.findViewById(R.id.btn_fav).performClick();
        assertEquals(View.GONE, favourite.getVisibility());
        assertEquals(Arrays.asList(2L, 7L), smsIds(db.get_Fav_Msg()));
        // Binding the same view again checks that visibility follows the message and not the view:
        // message 2 is still a favourite, message 6 is not.
        assertEquals(View.VISIBLE, rebind(favourite, 0));   // reused for message 2
        assertEquals(View.GONE, rebind(favourite, 1));      // back on message 6
    }

    @Test
    public void cardCopiesSharesAndToastsItsText() {
        CategorySmsList list = firstCategory();
        View row = list(list, R.id.sms_list_container).getChildAt(1);
        row.findViewById(R.id.btn_copy).performClick();
        assertEquals("رسالة رقم 6", clipboard());
        row.findViewById(R.id.btn_whats).performClick();
        assertSend(next(list), "com.whatsapp", "رسالة رقم 6");
        View share = row.findViewById(R.id.btn_share);
        Rect shown = new Rect();
        // The share button must be fully visible on screen, not clipped by the card, before it is
        // clicked.
        assertTrue(share.getGlobalVisibleRect(shown));
        assertTrue(shown.width() > 0 && shown.width() == share.getWidth());
        share.performClick();
        Intent chooser = next(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain send intent with no target package.
        assertSend(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT), null, "رسالة رقم 6");
        row.performClick();
        // Clicking the row itself, not a button, shows the message text behind a "1 : " prefix.
        assertEquals("1 : رسالة رقم 6", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryMenuRatesSharesShowsMoreAndAbout() {
        CategorySmsList list = firstCategory();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("market://details?id=ps.AndroTeam.HeshamPoems", next(list).getDataString());
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent shared = next(list).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=ps.AndroTeam.HeshamPoems"));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_more));
        assertEquals(Intent.ACTION_VIEW, next(list).getAction());
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        Setting about = follow(list, Setting.class);
        assertEquals("about", about.getIntent().getStringExtra("type"));
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        Application app = RuntimeEnvironment.getApplication();
        // With checking on, starting an intent that no activity resolves fails. Only the web page
        // is registered, so the market link cannot open and RatingApp must fall back.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ps.AndroTeam.HeshamPoems"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        CategorySmsList list = firstCategory();
        // RatingApp is called directly, so the menu is not needed to reach the fallback.
        list.RatingApp();
        assertEquals(web.getData(), next(list).getData());
    }

    @Test
    public void aboutSharesItsTextAndRejectsAnEmptyOne() {
        // An empty txt extra makes the screen show the app's about_text string. A non-empty one
        // replaces it.
        Setting setting = start(Setting.class, new Intent().putExtra("type", "about").putExtra("txt", ""));
        TextView about = (TextView) setting.findViewById(R.id.AboutTxt);
        String text = setting.getString(R.string.about_text);
        assertEquals(text, about.getText().toString());
        Setting given = start(Setting.class, new Intent().putExtra("type", "about").putExtra("txt", "رسالة رقم 6"));
        assertEquals("رسالة رقم 6", ((TextView) given.findViewById(R.id.AboutTxt)).getText().toString());
        setting.findViewById(R.id.btn_whats).performClick();
        assertSend(next(setting), "com.whatsapp", text);
        setting.findViewById(R.id.btn_share).performClick();
        assertSend(next(setting).<Intent>getParcelableExtra(Intent.EXTRA_INTENT), null, text);
        // Clearing the shown text checks that sharing reads the current TextView contents.
        about.setText("");
        setting.findViewById(R.id.btn_share).performClick();
        // An empty text starts no activity and shows a toast instead.
        assertNull(next(setting));
        assertEquals("النص فارغ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controlShowsTheCategoriesGrid() {
        // Passes the real categories from the database, the same list the splash sends as
        // Cat_Data.
        ArrayList<category> categories = new SQLiteAdapter(RuntimeEnvironment.getApplication()).getAllCategory();
        Setting setting = start(Setting.class, new Intent().putExtra("type", "control").putParcelableArrayListExtra("Cat_Data", categories));
        assertTrue(texts(list(setting, R.id.Setting_content)).containsAll(Arrays.asList("حب", "وطن", "حكمة")));
    }

    @Test
    public void reminderNotificationOpensTheSplash() throws Exception {
        // The reminder's notification must lead back to the splash screen, which rebuilds the data
        // the other screens need.
        assertReminderOpens(TimerService.class, Splash_Screen.class);
    }
}
