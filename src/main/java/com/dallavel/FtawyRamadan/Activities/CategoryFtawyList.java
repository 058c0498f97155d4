/*
 * Shows one category's fatwas. The toolbar title is the category name from the intent, and the
 * fatwas are read from SQLite by category id and name. The list goes to a fragment_ftawy_list in
 * its arguments under "ftawy_Data", and that fragment is added to the shared list container.
 */
package com.dallavel.FtawyRamadan.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dallavel.FtawyRamadan.DB.SQLiteAdapter;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.fragments.fragment_ftawy_list;

/**
 * Lists the fatwas of the category passed in "CategoryID", titled with "Cat_Name".
 */
public class CategoryFtawyList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sms_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        String Cat_Name = getIntent().getStringExtra("Cat_Name");
        getSupportActionBar().setTitle(Cat_Name);

        SQLiteAdapter datasource = new SQLiteAdapter(getApplication());
        Bundle args = new Bundle();
        // A missing "CategoryID" extra falls back to 0. The adapter is closed once the list has
        // been put into the arguments.
        args.putParcelableArrayList("ftawy_Data",
                datasource.getCat_Ftawy(getIntent().getLongExtra("CategoryID", 0), Cat_Name));
        datasource.close();

        fragment_ftawy_list fragment = new fragment_ftawy_list();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.sms_list_container, fragment).commit();
    }
}
