/*
 * Picks one of two fragments for Setting_content from the intent extra "type". With "control", the
 * category list from Cat_Data is passed to fragment_control; with "about", the "txt" string is
 * passed to fragment_zakrafah. It also loads a banner ad, sets up a toolbar with an empty title
 * and a back icon, and slides the app bar up and back down. The up button returns like back.
 */
package ps.AndroTeam.HeshamPoems;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.fragments.fragment_control;
import ps.AndroTeam.HeshamPoems.fragments.fragment_zakrafah;

public class Setting extends AppCompatActivity {
    /**
     * Within the branches of onCreate, locals named txt and data shadow these fields, so those
     * branches read from the intent.
     */
    final String txt = "مسجاتي";
    ArrayList<String> data;
    String textToZakrafah;
    private static final float APPBAR_ELEVATION = 14f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //**************** banner Ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest2);


        Intent I = getIntent();
        // For any value other than "control" or "about", no fragment is added; the empty
        // transaction still commits, and the container stays empty.
        String type = I.getStringExtra("type");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (type.equals("control")) {

            ArrayList<category> data;
            // The category list passes unchanged from the intent extra into the fragment's
            // arguments under the same key.
            data = I.getParcelableArrayListExtra("Cat_Data");
            fragment_control fragmentControl = new fragment_control();
            Bundle args = new Bundle();
            args.putParcelableArrayList("Cat_Data", data);
            fragmentControl.setArguments(args);
            transaction.add(R.id.Setting_content, fragmentControl);
        } else if (type.equals("about")) {
            fragment_zakrafah zm = new fragment_zakrafah();
            // This string comes from the launching intent; CategorySmsList sends an empty one.
            String txt = I.getStringExtra("txt");
            Bundle args = new Bundle();
            args.putString("txt", txt);
            zm.setArguments(args);
            transaction.add(R.id.Setting_content, zm);

        }

        // The commit runs inside onCreate, before the activity can save its state, so plain commit
        // is used instead of the state-loss variant.
        transaction.commit();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // Both are cleared because, once setSupportActionBar runs, the action bar can set the
        // toolbar title from the activity label.
        toolbar.setTitle("");
        ab.setTitle("");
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
    }

    /**
     * Moves the bar up by its measured height over 500 ms and sets its elevation to 0, then brings
     * it back to translation 0 over another 500 ms. After that it restores an elevation of 14, on
     * Lollipop and later only. The height is nonzero only because onCreate posts this call until
     * after layout.
     */
    private void AnimateAppBar(final AppBarLayout appBar) {
        appBar.animate()
                .translationY(-appBar.getHeight())
                .setInterpolator(new LinearInterpolator()).setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Returning true marks the back icon click as handled; every other item goes to
                // the base class.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
