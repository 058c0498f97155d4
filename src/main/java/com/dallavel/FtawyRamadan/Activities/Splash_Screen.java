/*
 * Starts TimerService, spins the loading image, and reads every category from SQLite on an
 * AsyncTask. When the read is done it opens MainActivity with the list under "Cat_Data". The
 * screen finishes itself whenever it is paused, so it never stays under the main screen.
 */
package com.dallavel.FtawyRamadan.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dallavel.FtawyRamadan.DB.SQLiteAdapter;
import com.dallavel.FtawyRamadan.R;
import com.dallavel.FtawyRamadan.Services.TimerService;
import com.dallavel.FtawyRamadan.coreData.category;

import java.util.ArrayList;

/**
 * Launch screen. It starts TimerService, loads the categories with their fatwa counts, then opens
 * MainActivity with them.
 */
public class Splash_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        startService(new Intent(this, TimerService.class));

        ImageView loading_Image = (ImageView) findViewById(R.id.loading_Image);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.forwardrotate);
        loading_Image.startAnimation(rotate);

        new LongOperation().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Being covered by MainActivity pauses the splash too, so Back from the main screen leaves
        // the app instead of returning here. Leaving early marks the activity as finishing, which
        // onPostExecute checks.
        finish();
    }

    private class LongOperation extends AsyncTask<Void, Void, Void> {

        /**
         * Filled on the background thread and read in onPostExecute on the main thread, which
         * AsyncTask runs after doInBackground.
         */
        ArrayList<category> data = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {
            SQLiteAdapter datasource = new SQLiteAdapter(getApplication());
            data = datasource.getAllCategory();
            datasource.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A splash left while loading has finished itself, and opens nothing.
            if (isFinishing()) {
                return;
            }
            Intent openMenu = new Intent(Splash_Screen.this, MainActivity.class);
            openMenu.putParcelableArrayListExtra("Cat_Data", data);
            startActivity(openMenu);
        }
    }
}
