/*
 * Shows a rotating loading image while a background task loads every category and the favourite
 * messages through SQLiteAdapter, and picks the day's random message ids. Ids saved in the
 * "SAVE_SMS" preferences are reused when their stored day stamp equals today's; otherwise a new
 * set is drawn and saved with today's stamp. After a fixed two-second pause, the three lists go to
 * MainActivity as parcelable extras. The save and gson fields must be set in onCreate before the
 * task starts, because doInBackground reads them.
 */
package dradeno.ps.sms.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import ps.AndroTeam.HeshamPoems.DB.SQLiteAdapter;
import dradeno.ps.sms.MainActivity;
import dradeno.ps.sms.R;
import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class Splash_Screen extends AppCompatActivity {
    Gson gson;
    SharedPreferences save;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        ImageView loading_Image = (ImageView) findViewById(R.id.loading_Image);

        // Set up before execute() below, since the background task reads save and gson as soon as
        // it runs.
        save = getSharedPreferences("SAVE_SMS", MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.forwardrotate);
        loading_Image.startAnimation(rotate);

        new LongOperation().execute();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the splash ends it, so it is never returned to, and onPostExecute then sees
        // isFinishing() and skips opening MainActivity.
        finish();
    }

    /**
     * Draws between 30 and 59 ids, because nextInt(30) gives 0..29 and 30 is added. Each id is
     * drawn on its own from 0..12999, so the list may hold duplicates.
     */
    public ArrayList<Integer> get_Spi_Msg_Ids()
    {
        Random random =new Random();
        int count = random.nextInt(30)+30;
        ArrayList<Integer> ids =new ArrayList<>();
        for(int i=0 ;i<count ;i++)
        {
            int RandomID =random.nextInt(13000);
            ids.add(RandomID);
        }
        return ids;
    }

    /**
     * Overwrites the stored id list, as a JSON array from Gson, together with its day stamp. It is
     * called from doInBackground, so the synchronous commit() runs off the main thread. It also
     * reassigns the activity's save, editor and gson fields.
     */
    void saveTodaySpiMessage(ArrayList<Integer> spiIDs,String sms_date){
        save = getSharedPreferences("SAVE_SMS", MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        String smsString=gson.toJson(spiIDs.toArray(new Integer[spiIDs.size()]));
        editor.putString("SpiIDs", smsString);
        editor.putString("SpiSms_Date", sms_date);
        editor.commit();
    }

    //load Data
    private class LongOperation extends AsyncTask<Void, Void, Void> {
        ArrayList<category> data =new ArrayList<>();
        ArrayList<sms> favData =new ArrayList<>();
        ArrayList<sms> spiData =new ArrayList<>();
        ArrayList<Integer> spiIds =new ArrayList<>();
        @Override
        protected Void doInBackground(Void... params) {
            // An eight-digit year-month-day stamp in the default time zone, so the chosen ids
            // change once per calendar day.
            String TodayStamp =new SimpleDateFormat("yyyyMMdd").format(new Date());
            SQLiteAdapter datasource = new SQLiteAdapter(getApplication());
            datasource.open();
            data = datasource.getAllCategory();
            favData =datasource.get_Fav_Msg();

            if(save.contains("SpiSms_Date"))
            {
                String SpiSms_Date =save.getString("SpiSms_Date", "");
                if(TodayStamp.equalsIgnoreCase(SpiSms_Date))
                {
                    String SpiIDs= save.getString("SpiIDs", "");
                    spiIds.clear();
                    // Gson turns the stored JSON array back into an Integer[], which replaces the
                    // list's contents.
                    spiIds.addAll(Arrays.asList(gson.fromJson(SpiIDs, Integer[].class)));
                    spiData = datasource.get_Spi_Msg(spiIds);
                }
                else{
                    spiIds =get_Spi_Msg_Ids();
                    saveTodaySpiMessage(spiIds, TodayStamp);
                }
            }else{
                spiIds =get_Spi_Msg_Ids();
                saveTodaySpiMessage(spiIds, TodayStamp);
            }
            // Loads the messages for whichever id list the branches above settled on.
            spiData = datasource.get_Spi_Msg(spiIds);
            try {
                // Keeps the splash up for two more seconds after loading, whatever the loading
                // time was.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }finally{
                // Runs even when the sleep is interrupted, so the database is closed on both paths
                // out of the try.
                datasource.close();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A splash left while loading has finished itself, and opens nothing.
            if (isFinishing()) {
                return;
            }
            // onPostExecute runs on the main thread, so the lists filled in doInBackground can be
            // read safely here.
            Intent openMenu = new Intent(Splash_Screen.this, MainActivity.class);
            openMenu.putParcelableArrayListExtra("Cat_Data",data);
            openMenu.putParcelableArrayListExtra("Fav_Data", favData);
            openMenu.putParcelableArrayListExtra("spiData", spiData);
            startActivity(openMenu);
        }

    }
}
