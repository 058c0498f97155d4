/*
 * Robolectric tests of the message app, centred on the daily pick of special messages that the
 * splash stores in the "SAVE_SMS" preferences as a date plus a JSON array of ids. mainScreen seeds
 * both values before running the splash, so a test chooses whether a stored pick exists for today.
 * The other tests check the main screen's tabs, the card buttons, and the category and pager
 * screens reached from it.
 */
package dradeno.ps.sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import dradeno.ps.sms.Activities.Splash_Screen;
import ps.AndroTeam.HeshamPoems.AppTest;
import ps.AndroTeam.HeshamPoems.CategorySmsList;
import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class DradenoTest extends AppTest {

    /**
     * This is the same yyyyMMdd form the splash stores under "SpiSms_Date".
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

    private static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
    }

    private static MainActivity mainScreen(String date, String spiIds) {
        saved().edit().putString("SpiSms_Date", date).putString("SpiIDs", spiIds).commit();
        return follow(start(Splash_Screen.class, null), MainActivity.class);
    }

    private static List<Long> ids(MainActivity main, String extra) {
        return smsIds(main.getIntent().<sms>getParcelableArrayListExtra(extra));
    }

    @Test
    public void splashDrawsTodaysMessagesAndKeepsThemForTheDay() {
        // With no pick stored, the splash draws one and saves it with today's date.
        MainActivity main = follow(start(Splash_Screen.class, null), MainActivity.class);
        ArrayList<category> categories = main.getIntent().getParcelableArrayListExtra("Cat_Data");
        assertEquals(5, categories.size());
        assertEquals(2600, categories.get(0).getSms_count());
        assertEquals(Arrays.asList(2L, 7L, 11L), ids(main, "Fav_Data"));

        assertEquals(TODAY, saved().getString("SpiSms_Date", ""));
        Integer[] drawn = new Gson().fromJson(saved().getString("SpiIDs", ""), Integer[].class);
        assertTrue(drawn.length >= 30 && drawn.length < 60);
        List<Long> expected = new ArrayList<>();
        for (Integer id : drawn) {
            assertTrue(id >= 0 && id < 13000);
            // Drawn ids run from 0 to 12999 and 0 is skipped, so "spiData" is the drawn list minus
            // zeros, in drawn order: a draw of 0, 5, 12 yields 5, 12.
            if (id > 0) {
                expected.add((long) id);   // there is no message 0
            }
        }
        assertEquals(expected, ids(main, "spiData"));
    }

    @Test
    public void storedPickIsReusedOnlyOnItsDay() {
        // A pick stored for today is reused exactly, here messages 5 and 6.
        assertEquals(Arrays.asList(5L, 6L), ids(mainScreen(TODAY, "[5,6]"), "spiData"));
        // An old date makes the splash draw again and overwrite both stored values.
        MainActivity nextDay = mainScreen("20000101", "[5,6]");
        assertTrue(ids(nextDay, "spiData").size() >= 29);
        assertEquals(TODAY, saved().getString("SpiSms_Date", ""));
        assertNotEquals("[5,6]", saved().getString("SpiIDs", ""));
    }

    @Test
    public void mainScreenShowsCountsTodaysMessagesAndFavourites() {
        MainActivity main = mainScreen(TODAY, "[1,3,4]");
        assertTrue(texts(main).containsAll(Arrays.asList("حب", "2600", "رسالة رقم 1", "رسالة رقم 3")));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        assertTrue(texts(main).containsAll(Arrays.asList("رسالة رقم 2", "رسالة رقم 7")));
    }

    @Test
    public void cardStoresFavouritesCopiesAndShares() {
        MainActivity main = mainScreen(TODAY, "[1,3,4]");
        View today = card(main, "رسالة رقم 3");
        today.findViewById(R.id.btn_fav).performClick();
        // Starring in today's list leaves the card shown, and the database gains message 3.
        assertEquals(View.VISIBLE, today.getVisibility());
        today.findViewById(R.id.btn_copy).performClick();
        assertEquals("رسالة رقم 3", clipboard());
        today.findViewById(R.id.btn_whats).performClick();
        assertSend(next(main), "com.whatsapp", "رسالة رقم 3");
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        View favourite = card(main, "رسالة رقم 7");
        favourite.findViewById(R.id.btn_fav).performClick();
        // Un-starring in the favourites list hides the card and removes message 7.
        assertEquals(View.GONE, favourite.getVisibility());
        // Rebinding the same holder shows it for message 2 and hides it again for message 7, so
        // hiding follows the message, not the reused view.
        assertEquals(View.VISIBLE, rebind(favourite, 0));   // reused for message 2
        assertEquals(View.GONE, rebind(favourite, 1));      // back on message 7
        // The stored favourites were 2, 7 and 11; adding 3 and removing 7 leaves 2, 3 and 11.
        assertEquals(Arrays.asList(2L, 3L, 11L), smsIds(new SQLiteAdapter(RuntimeEnvironment.getApplication()).get_Fav_Msg()));
    }

    @Test
    public void categoryOpensItsMessageList() {
        MainActivity main = mainScreen(TODAY, "[1]");
        card(main, "وطن").performClick();
        CategorySmsList list = follow(main, CategorySmsList.class);
        // That category card opens the list for category id 2.
        assertEquals(2L, list.getIntent().getLongExtra("CategoryID", 0));
        assertTrue(texts(list).contains("رسالة رقم 2"));
    }

    @Test
    public void messageOpensThePagerAtItsPlace() {
        MainActivity main = mainScreen(TODAY, "[1,3,4]");
        card(main, "رسالة رقم 3").performClick();
        SMS_Pager pager = follow(main, SMS_Pager.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // In the pick 1, 3, 4, message 3 is at index 1; its page shows the category, then the
        // text.
        assertEquals(1, pages.getCurrentItem());
        View page = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertEquals(Arrays.asList("حكمة", "رسالة رقم 3"), texts(page));
    }
}
