package com.dallavel.FtawyRamadan.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.fragments.fragment_category_list;

/**
 * Main screen opened by Splash_Screen: the categories passed in "Cat_Data".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen shares its layout with CategoryFtawyList. Both put their list fragment in
        // sms_list_container.
        setContentView(R.layout.activity_category_sms_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The intent's extras hold "Cat_Data", the one argument the fragment reads.
        fragment_category_list fragment = new fragment_category_list();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.sms_list_container, fragment).commit();
    }
}
