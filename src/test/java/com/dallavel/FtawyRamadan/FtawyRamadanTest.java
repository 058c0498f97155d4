/*
 * Robolectric tests that walk the fatwa app as a user does: the splash, the category list, one
 * category's fatwas and the pager, then the share dialog, the database search and the reminder.
 * Each helper builds on the one before by following the intent the previous screen started, so
 * thirdFatwa runs the splash, the main screen and the first category first. The expected names,
 * counts and ids come from the bundled database.
 */
package com.dallavel.FtawyRamadan;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallavel.FtawyRamadan.Activities.CategoryFtawyList;
import com.dallavel.FtawyRamadan.Activities.MainActivity;
import com.dallavel.FtawyRamadan.Activities.SMS_Pager;
import com.dallavel.FtawyRamadan.Activities.Splash_Screen;
import com.dallavel.FtawyRamadan.DB.SQLiteAdapter;
import com.dallavel.FtawyRamadan.Services.TimerService;
import com.dallavel.FtawyRamadan.coreData.category;
import com.dallavel.FtawyRamadan.coreData.ftwa;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ps.AndroTeam.HeshamPoems.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FtawyRamadanTest extends AppTest {

    /**
     * This is the text that copy and every share button send: the three texts of fatwa 3's page
     * joined by a space, newline and space.
     */
    private static final String FATWA_3 = "سؤال 3 \n جواب 3 \n مرجع 3";

    private static MainActivity mainScreen() {
        // AppTest runs the splash's AsyncTask inline, so its categories are loaded by the time the
        // started intent is read.
        return follow(start(Splash_Screen.class, null), MainActivity.class);
    }

    /** Opens the first category (الصيام: fatwas 1 to 4) from the main screen. */
    private static CategoryFtawyList firstCategory() {
        MainActivity main = mainScreen();
        // Clicking the first row opens the first category, whose fatwas are 1 to 4.
        list(main, R.id.sms_list_container).getChildAt(0).performClick();
        return follow(main, CategoryFtawyList.class);
    }

    /** Taps the third fatwa of the first category. */
    private static SMS_Pager thirdFatwa() {
        CategoryFtawyList category = firstCategory();
        list(category, R.id.sms_list_container).getChildAt(2).performClick();
        return follow(category, SMS_Pager.class);
    }

    private static View currentPage(SMS_Pager pager) {
        ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
        // For a FragmentStatePagerAdapter, instantiateItem at a position it already filled returns
        // that fragment, so this is the page shown, not a new one.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem())).getView();
    }

    private static List<Long> ids(List<ftwa> ftawy) {
        List<Long> ids = new ArrayList<>();
        for (ftwa fatwa : ftawy) {
            ids.add(fatwa.getId());
        }
        return ids;
    }

    @Test
    public void splashStartsReminderAndShowsCategoriesWithTheirCounts() {
        Splash_Screen splash = start(Splash_Screen.class, null);
        assertEquals(TimerService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        MainActivity main = follow(splash, MainActivity.class);
        ArrayList<category> categories = main.getIntent().getParcelableArrayListExtra("Cat_Data");
        assertEquals(4, categories.size());
        // Index 2 is the third category, with 2 fatwas. The fourth has none, so a zero count still
        // reaches the list.
        assertEquals(2, categories.get(2).getFtawyCount());
        assertEquals(0, categories.get(3).getFtawyCount());
        // texts reads each row's name and then its count, so the first two rows give four strings.
        assertEquals(Arrays.asList("الصيام", "4", "الزكاة", "3"), texts(list(main, R.id.sms_list_container)).subList(0, 4));
        ArrayList<category> made = new ArrayList<>(Arrays.asList(
                new category(9, "العيد", new ArrayList<>(Arrays.asList(new ftwa(), new ftwa())))));
        MainActivity shown = start(MainActivity.class, new Intent().putParcelableArrayListExtra("Cat_Data", made));
        assertEquals(Arrays.asList("العيد", "2"), texts(list(shown, R.id.sms_list_container)));
    }

    @Test
    public void categoryListsItsFatwasUnderItsName() {
        CategoryFtawyList category = firstCategory();
        assertEquals("الصيام", category.getSupportActionBar().getTitle());
        RecyclerView rows = (RecyclerView) list(category, R.id.sms_list_container);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("سؤال 1", "سؤال 2"), texts(rows).subList(0, 2));
    }

    @Test
    public void fatwaPagerOpensAtTheTappedFatwaAndCopiesIt() {
        SMS_Pager pager = thirdFatwa();
        ArrayList<ftwa> ftawy = pager.getIntent().getParcelableArrayListExtra("ftawy_Data");
        assertEquals("الصيام", ftawy.get(0).getFatwaCategory());
        // The third row tapped, index 2, is the pager's current page.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        View page = currentPage(pager);
        assertEquals(Arrays.asList("سؤال 3", "جواب 3", "مرجع 3"), texts(page));
        page.findViewById(R.id.btn_copy).performClick();
        assertEquals(FATWA_3, clipboard());
    }

    @Test
    public void shareDialogSendsThroughMessengerChooserWhatsAppAndSms() {
        SMS_Pager pager = thirdFatwa();
        currentPage(pager).findViewById(R.id.btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_facebook).performClick();
        assertSend(next(pager), "com.facebook.orca", FATWA_3);
        dialog.findViewById(R.id.btn_share).performClick();
        // The general share button wraps the send in a chooser whose inner intent names no
        // package.
        assertSend(next(pager).<Intent>getParcelableExtra(Intent.EXTRA_INTENT), null, FATWA_3);
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        assertSend(next(pager), "com.whatsapp", FATWA_3);
        dialog.findViewById(R.id.btn_send).performClick();
        Intent sms = next(pager);
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(FATWA_3, sms.getStringExtra("sms_body"));

        // With activity checks on, an intent that no installed app resolves cannot start, and the
        // two package-bound buttons show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.btn_facebook).performClick();
        assertEquals("Facebook Messenger not Installed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMatchesTitleTextReferenceOrCategoryName() {
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(1L), ids(db.get_Searched_Ftawy("سؤال 1")));
        assertEquals(Arrays.asList(2L), ids(db.get_Searched_Ftawy("جواب 2")));
        assertEquals(Arrays.asList(3L), ids(db.get_Searched_Ftawy("مرجع 3")));
        assertEquals(Arrays.asList(5L, 6L, 7L), ids(db.get_Searched_Ftawy("الزكاة")));
        assertTrue(db.get_Searched_Ftawy("العيد").isEmpty());
        // The empty query returns 9 rows, the 4 + 3 + 2 + 0 fatwas counted over the four
        // categories.
        assertEquals(9, db.get_Searched_Ftawy("").size());
        // Fatwa 8 comes back from the search with an empty category name.
        assertEquals("", db.get_Searched_Ftawy("سؤال 8").get(0).getFatwaCategory());
    }

    @Test
    public void reminderNotificationOpensTheSplash() throws Exception {
        // The shared helper is given this app's service and splash classes.
        assertReminderOpens(TimerService.class, Splash_Screen.class);
    }
}
