/*
 * Builds a three-tab main screen whose pages are plain RecyclerViews, each bound to one of three
 * adapters made once from the intent's lists. The ViewPager asks instantiateItem for a page when
 * it comes near, gets a new RecyclerView for it, and removes it in destroyItem. The adapters
 * outlive these views, so a list rebuilt after swiping shows the same adapter state. TabLayout
 * reads getCount and getPageTitle to make the tabs.
 */
package dradeno.ps.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import dradeno.ps.sms.Adapters.MainRecyclerAdapter;
import dradeno.ps.sms.Adapters.SmsRecyclerAdapter;
import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

/**
 * Main screen opened by Splash_Screen: one list each for the categories ("Cat_Data"), today's
 * messages ("spiData") and the favourites ("Fav_Data").
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Intent I = getIntent();
        // Today's list and the favourites list share SmsRecyclerAdapter and differ only in the
        // flag. DradenoTest shows that un-starring a favourite hides its card, while starring a
        // message in today's list leaves it shown.
        final RecyclerView.Adapter[] adapters = {
                new MainRecyclerAdapter(this, I.<category>getParcelableArrayListExtra("Cat_Data")),
                new SmsRecyclerAdapter(this, I.<sms>getParcelableArrayListExtra("spiData"), false),
                new SmsRecyclerAdapter(this, I.<sms>getParcelableArrayListExtra("Fav_Data"), true)};

        final String[] titles = getResources().getStringArray(R.array.main_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView rv = new RecyclerView(MainActivity.this);
                rv.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                rv.setAdapter(adapters[position]);
                container.addView(rv);
                return rv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return adapters.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // R.array.main_tabs needs at least three entries, one per adapter, or this index
                // fails.
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
