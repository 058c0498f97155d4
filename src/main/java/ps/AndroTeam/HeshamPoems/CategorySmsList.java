/*
 * Shows the messages of one category. The id comes from the launching intent, the messages are
 * queried from SQLite on a background thread, and a fragment_sms_list is then placed in
 * sms_list_container with the rows and a list-type tag. onCreate also loads a banner and an
 * interstitial ad and slides the app bar up and back down. The rate, share, more and about menu
 * items each try to show the interstitial before opening the store, a share chooser or the Setting
 * screen, and the up button behaves like back.
 */
package ps.AndroTeam.HeshamPoems;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.coreData.sms;
import ps.AndroTeam.HeshamPoems.fragments.fragment_sms_list;

public class CategorySmsList extends AppCompatActivity {

    /**
     * It stays 0 when the intent has no CategoryID extra. onCreate sets it before the task starts,
     * and the worker thread reads it.
     */
    private long CategoryID = 0;
    /**
     * This value is passed to setElevation, in pixels, when the bar has slid back into place;
     * during the move the elevation is 0.
     */
    private static final float APPBAR_ELEVATION = 14f;
    /**
     * It is loaded in onCreate and shown only through displayInterstitial, once loading has
     * finished.
     */
    private InterstitialAd interstitial;


    /**
     * Runs two linear 500 ms phases, about one second in all. First the bar moves up by its own
     * height, so it ends just out of view, and its elevation drops to 0. Then it moves back to
     * translation 0, and the elevation of 14 is restored.
     */
    private void AnimateAppBar(final AppBarLayout appBar) {

        // getHeight() is 0 if layout has not happened yet, so onCreate posts the call until after
        // layout.
        appBar.animate()
                .translationY(-appBar.getHeight())
                .setInterpolator(new LinearInterpolator()).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // View.setElevation exists only from Lollipop (API 21), so older devices
                        // skip the shadow change and only slide.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            appBar.setElevation(0);
                        }
                        appBar.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(500).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    appBar.setElevation(APPBAR_ELEVATION);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sms_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        //**************************** interstitial Ads
        interstitial = new InterstitialAd(CategorySmsList.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The request goes out as the screen opens, so the ad may be ready by the time a menu item
        // is tapped; until it is, isLoaded returns false.
        interstitial.loadAd(adRequest);


        //**************** banner Ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest2);


        ActionBar ab = getSupportActionBar();
        // A click on this custom back icon arrives as android.R.id.home in onOptionsItemSelected.
        ab.setHomeAsUpIndicator(R.drawable.ic_action_back);
        ab.setDisplayHomeAsUpEnabled(true);


        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Started once the bar is laid out, so that it has a height to slide by.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                AnimateAppBar(appBarLayout);
            }
        });

        // Asks the app bar to collapse with animation, before the slide animation starts.
        appBarLayout.setExpanded(false, true);


        // This must be read before execute below, because doInBackground reads the field.
        CategoryID = getIntent().getLongExtra("CategoryID", 0);

        new LongOperation().execute();
    }

    /**
     * It neither waits nor retries: if the ad has not loaded yet, nothing is shown and the calling
     * menu action goes on without it.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
            Log.e("Ads 1 Display ", "Ads 1 Display");
        }
        Log.e("Ads 2 Display ", "Ads 2 Display");
    }


    private class LongOperation extends AsyncTask<Void, Void, Void> {

        /**
         * This list is written on the worker thread and read in onPostExecute on the main thread.
         */
        ArrayList<sms> data = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {

            SQLiteAdapter datasource = new SQLiteAdapter(getApplication());
            datasource.open();

            data = datasource.getCat_Msg(CategoryID);

            // The adapter is opened and closed within this one run, so no connection stays open
            // between tasks.
            datasource.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment_sms_list fragment_sms = new fragment_sms_list();
            Bundle args = new Bundle();
            // The id, a list-type tag and the rows already loaded travel together in the
            // fragment's arguments, which Android keeps across fragment recreation.
            args.putLong("CategoryID", CategoryID);
            args.putString("SmsListType", "Sms_Type_By_ID");
            args.putParcelableArrayList("SMS_Data", data);
            fragment_sms.setArguments(args);
            // Uses replace, so a list fragment restored with a recreated screen gives way to this
            // one. The screen may have been left while the query ran, so its saved state is not
            // required.
            transaction.replace(R.id.sms_list_container, fragment_sms);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // The rate, share, more and about cases call displayInterstitial before their own action.
        // Every case breaks out, so the returned value always comes from the base class.
        switch (item.getItemId()) {
            case R.id.action_rate:
                displayInterstitial();
                RatingApp();
                break;
            case R.id.action_share:

                displayInterstitial();
                // The shared text is a fixed prefix followed by a store link built from the
                // package name; createChooser makes the user pick the target app each time.
                String AppURL = "   قصائد هشام الجخ : https://play.google.com/store/apps/details?id=" + appPackageName;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppURL);
                startActivity(Intent.createChooser(sharingIntent,
                        "المشاركة مع "));
                break;
            case R.id.action_more:
                displayInterstitial();
                // The https search URI opens in whichever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse("https://play.google.com/store/search?q=Sample Studio");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;
            case R.id.action_about:
                displayInterstitial();
                // Setting uses "type" to choose its fragment; "about" with an empty "txt" selects
                // the fragment_zakrafah branch.
                Intent I = new Intent(getApplication(), Setting.class);
                I.putExtra("type", "about");
                I.putExtra("txt", "");
                startActivity(I);
                // This has to follow startActivity to apply to that transition, so the new screen
                // slides in from the left.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * It tries the market: scheme first, which a store app handles. If no app handles it,
     * startActivity throws ActivityNotFoundException, and the https page for the same package
     * opens instead.
     */
    public void RatingApp() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


}
