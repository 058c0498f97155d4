/*
 * Starts the timer service and spins a loading image while a background task reads categories,
 * favourite messages and the messages for ids 1 to 4 from SQLite. After the reads and a pause of
 * about two seconds, it opens MainActivity with the three lists as parcelable extras. onCreate
 * also opens the private preferences file SAVE_Poems and keeps it, its editor and a Gson instance
 * in fields.
 */
package ps.AndroTeam.HeshamPoems.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import ps.AndroTeam.HeshamPoems.MainActivity;
import ps.AndroTeam.HeshamPoems.R;
import ps.AndroTeam.HeshamPoems.Services.TimerService;
import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class Splash_Screen extends AppCompatActivity {

    SharedPreferences save;
    SharedPreferences.Editor editor;
    Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        // startService runs on every creation of the splash; if the service is already running,
        // Android delivers another start command instead of creating a second instance.
        startService(new Intent(this, TimerService.class));

        ImageView loading_Image = (ImageView)findViewById(R.id.loading_Image);

        save = getSharedPreferences("SAVE_Poems",MODE_PRIVATE);
        editor=save.edit();
        gson = new Gson();


        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.forwardrotate);
        loading_Image.startAnimation(rotate);


        // The database reads and the sleep run on the AsyncTask worker thread so the UI thread
        // stays free; the results come back through onPostExecute on the main thread.
        new LongOperation().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Finishing on pause takes the splash off the back stack once MainActivity covers it.
        // Leaving the app during loading also finishes it, and the task then opens nothing.
        finish();
    }

    /**
     * Its lists start empty and are replaced in doInBackground; onPostExecute reads them only
     * after the background step has returned.
     */
    private class LongOperation extends AsyncTask<Void, Void, Void> {

        ArrayList<category> data = new ArrayList<>();
        ArrayList<sms> favData = new ArrayList<>();
        ArrayList<sms> spiData = new ArrayList<>();
        ArrayList<Integer> spiIds = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... params) {

            SQLiteAdapter datasource = new SQLiteAdapter(getApplication());
            datasource.open();
            data = datasource.getAllCategory();
            favData = datasource.get_Fav_Msg();

            // The fixed ids 1 to 4 are the ones passed to get_Spi_Msg for the spiData list.
            spiIds.add(1);
            spiIds.add(2);
            spiIds.add(3);
            spiIds.add(4);
            spiData = datasource.get_Spi_Msg(spiIds);

            try {
                // The splash lasts the query time plus about 2000 ms; an interrupt only cuts the
                // pause short, and finally closes the adapter either way.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }finally {
                datasource.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Once finish() has been called, the loaded lists are dropped and no screen is opened.
            if (isFinishing()) {
                return;
            }
            Intent openMenu = new Intent(Splash_Screen.this, MainActivity.class);
            // The receiver must read these three keys; each list holds Parcelable category or sms
            // elements.
            openMenu.putParcelableArrayListExtra("Cat_Data", data);
            openMenu.putParcelableArrayListExtra("Fav_Data", favData);
            openMenu.putParcelableArrayListExtra("spiData", spiData);
            startActivity(openMenu);

        }
    }
}
