/*
 * Shows a list of fatwas handed over in the intent as swipeable pages, opening on the index the
 * caller gives. Each page is a fragment_massage_pager_item, built on demand from the title, text
 * and reference of the fatwa at that position.
 */
package com.dallavel.FtawyRamadan.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.coreData.ftwa;
import com.dallavel.FtawyRamadan.fragments.fragment_massage_pager_item;

import java.util.ArrayList;

/**
 * Pages through the fatwas passed in "ftawy_Data", starting at "Selected_sms_Index".
 */
public class SMS_Pager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        final ArrayList<ftwa> ftawyList = getIntent().getParcelableArrayListExtra("ftawy_Data");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // FragmentStatePagerAdapter creates a page only when the pager needs that position, so the
        // whole list stays in the activity and each fragment holds just three strings.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("FatwaTitle", ftawyList.get(position).getFatwaTitle());
                args.putString("FatwaText", ftawyList.get(position).getFatwaText());
                args.putString("FatwaRef", ftawyList.get(position).getFatwaRef());
                Fragment page = new fragment_massage_pager_item();
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return ftawyList.size();
            }
        });
        // This is set after the adapter, so the index is applied against the list. Tapping the
        // third row of a category gives 2 and opens the third page.
        pager.setCurrentItem(getIntent().getIntExtra("Selected_sms_Index", 0));
    }
}
