/*
 * Builds a three-tab main screen from fragments made once in onCreate: a category list and two
 * fragment_sms_list instances told apart by the sharedData.SmsListType argument. Only the category
 * tab and the special tab get lists from the intent; the favourites tab gets just its type. The
 * pager hands back the prebuilt fragments, and TabLayout takes its tabs from the pager.
 */
package ps.AndroTeam.HeshamPoems;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ps.AndroTeam.HeshamPoems.coreData.sharedData;
import ps.AndroTeam.HeshamPoems.fragments.fragment_category_list;
import ps.AndroTeam.HeshamPoems.fragments.fragment_sms_list;

/**
 * Main screen opened by Splash_Screen: one tab each for the categories ("Cat_Data"), the special
 * messages ("spiData") and the favourites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Intent I = getIntent();
        final Fragment[] tabs = {new fragment_category_list(), new fragment_sms_list(), new fragment_sms_list()};
        Bundle args = new Bundle();
        args.putParcelableArrayList("Cat_Data", I.getParcelableArrayListExtra("Cat_Data"));
        tabs[0].setArguments(args);
        // Each fragment gets a new Bundle, since setArguments keeps the Bundle it is given and a
        // shared one would give every tab the same keys.
        args = new Bundle();
        args.putString(sharedData.SmsListType, sharedData.Sms_Type_special);
        args.putParcelableArrayList("spiData", I.getParcelableArrayListExtra("spiData"));
        tabs[1].setArguments(args);
        args = new Bundle();
        args.putString(sharedData.SmsListType, sharedData.Sms_Type_fav);
        tabs[2].setArguments(args);

        final String[] titles = getResources().getStringArray(R.array.main_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only for a position whose fragment the manager does
        // not hold yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // main_tabs needs at least as many entries as there are tabs, three.
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
