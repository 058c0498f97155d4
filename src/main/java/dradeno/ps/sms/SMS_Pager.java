/*
 * Shows the messages handed over in the intent as swipeable pages, opening at the index the caller
 * gives. Each page is a fragment_massage_pager_item made on demand with the message's category and
 * text.
 */
package dradeno.ps.sms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.coreData.sms;
import ps.AndroTeam.HeshamPoems.fragments.fragment_massage_pager_item;

/**
 * Pages through the messages passed in "SMS_List", starting at "Selected_sms_Index".
 */
public class SMS_Pager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        final ArrayList<sms> smsList = getIntent().getParcelableArrayListExtra("SMS_List");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("MSG_Cat", smsList.get(position).getSmsCategory());
                args.putString("MSG_Txt", smsList.get(position).getSmsTxt());
                Fragment page = new fragment_massage_pager_item();
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return smsList.size();
            }
        });
        // For the list of messages 1, 3 and 4, tapping message 3 gives index 1, so the pager opens
        // on its page. The value is applied after the adapter is set.
        pager.setCurrentItem(getIntent().getIntExtra("Selected_sms_Index", 0));
    }
}
