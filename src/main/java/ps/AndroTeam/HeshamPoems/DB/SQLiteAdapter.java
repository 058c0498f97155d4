/*
 * Reads categories and messages from a SQLite database and updates the favourite flag of a
 * message. The constructor prepares and opens the database through DataBaseHelper. Each query
 * method then calls open() itself, which reassigns database from getReadableDatabase, so callers
 * need not call open() first. Message queries join MESSAGES to MSG_CAT so that each sms carries
 * its category name. Categories are loaded with a message count for each one. Each method closes
 * its own cursors.
 */
package ps.AndroTeam.HeshamPoems.DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.coreData.category;
import ps.AndroTeam.HeshamPoems.coreData.sms;

public class SQLiteAdapter {

    private DataBaseHelper dbHelper;
    private SQLiteDatabase database;
    Context context;
    /**
     * Order matters here: cursorToCategory reads ID at index 0 and NAME at index 1, and
     * cursorToSms finds the category name through this array's second entry.
     */
    private String[] all_Category_Columns = {"ID", "NAME"};
    private String Category_Table_Name = "MSG_CAT";

    /**
     * cursorToSms looks up ID, MESSAGE and FAV in the cursor by these names.
     */
    private String[] all_Msg_Columns = {"ID", "MESSAGE", "FAV"};
    private String Msg_Table_Name = "MESSAGES";

    SharedPreferences save;
    SharedPreferences.Editor editor;
    Gson gson;

    /**
     * An IOException from createDataBase is rethrown as an unchecked Error, so construction fails.
     * An android SQLException from openDataBase propagates, while a java.sql.SQLException is only
     * printed and construction completes.
     */
    public SQLiteAdapter(Context c) {
        this.context = c;
        dbHelper = new DataBaseHelper(c);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {

            throw new Error("Unable to create database");

        }
        try {

            dbHelper.openDataBase();

        } catch (android.database.SQLException sqle) {
            throw sqle;
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {

        database = dbHelper.getReadableDatabase();
        Log.e("Path ", database.getPath());
    }

    public void close() {
        dbHelper.close();

    }

    /**
     * On an empty table moveToFirst fails, isAfterLast is true, and an empty list is returned.
     */
    public ArrayList<category> getAllCategory() {

        open();
        ArrayList<category> Allcategory_Info = new ArrayList<category>();

        Cursor cursor = database.query(Category_Table_Name, all_Category_Columns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            category data = cursorToCategory(cursor);
            Allcategory_Info.add(data);
            cursor.moveToNext();
        }

        cursor.close();
        return Allcategory_Info;
    }

    private category cursorToCategory(Cursor cursor) {

        category One_category_Info = new category();
        One_category_Info.setCategoryID(cursor.getInt(0));
        One_category_Info.setCategoryName(cursor.getString(1));
        // One count query runs for each category row, so loading N categories runs N + 1 queries.
        int SMS_Count = getCat_Msg_count(One_category_Info.getCategoryID());
        One_category_Info.setSmsCount(SMS_Count);
        return One_category_Info;
    }

    /**
     * count(*) always yields exactly one row, so reading index 0 after moveToFirst is defined; a
     * category with no messages gives 0.
     */
    public int getCat_Msg_count(long MSG_CAT) {

         open();
        String sqlQuery =
                "SELECT count(*) "
                        + "FROM "
                        + Msg_Table_Name
                        + " where MSG_CAT = " + MSG_CAT;

        Cursor cursor = database.rawQuery(sqlQuery, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public void Update_Fav_Msg(long id, int value) {

        open();
        // The value is written as given; the favourites query selects FAV = 1, so only 1 counts as
        // marked there.
        String query = "update " + Msg_Table_Name + " set FAV =" + value + " where ID = " + id;
        database.execSQL(query);
        Log.e("result : ", "" + query);
    }

    /**
     * Runs one query per id, so the result follows SpiIds order. An id with no message adds
     * nothing, and so does a message whose category row is missing from the inner join; a repeated
     * id adds the message twice.
     */
    public ArrayList<sms> get_Spi_Msg(ArrayList<Integer> SpiIds) {

        ArrayList<sms> AllCat_Msg = new ArrayList<sms>();
        open();
        sms data;
        for (int i = 0; i < SpiIds.size(); i++) {
            String sqlQuery =
                    "SELECT a.ID,a.MESSAGE,a.Fav,b.NAME "
                            + "FROM "
                            + Msg_Table_Name
                            + " a  JOIN "
                            + Category_Table_Name
                            + " b ON a.MSG_CAT=b.ID WHERE  a.ID = " + String.valueOf(SpiIds.get(i));

            Cursor cursor = database.rawQuery(sqlQuery, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                data = cursorToSms(cursor);
                AllCat_Msg.add(data);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return AllCat_Msg;
    }

    public ArrayList<sms> get_Fav_Msg() {

        ArrayList<sms> AllFav_Msg = new ArrayList<sms>();
        sms data;
        open();
        // SQLite table names are case-insensitive, so Messages and msg_cat name the same tables as
        // Msg_Table_Name and Category_Table_Name.
        String sqlQuery =
                "SELECT msg.ID,msg.MESSAGE,msg.Fav,cat.NAME "
                        + "FROM "
                        + "Messages"
                        + " msg  JOIN "
                        + " msg_cat"
                        + " cat ON msg.MSG_CAT=cat.ID WHERE  msg.FAV = 1";
        Log.e("select fav", sqlQuery);
        Cursor cursor = database.rawQuery(sqlQuery, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Log.e("11", "11 : " + cursor.getCount());
            data = cursorToSms(cursor);
            Log.e("Fav : ", data.toString());
            AllFav_Msg.add(data);
            cursor.moveToNext();
        }

        cursor.close();

        return AllFav_Msg;
    }

    public ArrayList<sms> getCat_Msg(long MSG_CAT) {

        ArrayList<sms> AllCat_Msg = new ArrayList<sms>();
        open();
        String sqlQuery =
                "SELECT a.ID,a.MESSAGE,a.FAV,b.NAME "
                        + "FROM "
                        + Msg_Table_Name
                        + " a  JOIN "
                        + Category_Table_Name
                        + " b ON a.MSG_CAT=b.ID WHERE a.MSG_CAT =" + MSG_CAT;

        Cursor cursor = database.rawQuery(sqlQuery, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            sms data = cursorToSms(cursor);
            AllCat_Msg.add(data);
            cursor.moveToNext();
        }

        cursor.close();

        return AllCat_Msg;
    }

    private sms cursorToSms(Cursor cursor) {

        // Columns are found by name rather than by position, so each query feeding this method
        // must return ID, MESSAGE, FAV and NAME columns.
        sms One_Sms_Info = new sms();
        One_Sms_Info.setSmsID(cursor.getInt(cursor.getColumnIndex(all_Msg_Columns[0])));
        One_Sms_Info.setSmsTxt(cursor.getString(cursor.getColumnIndex(all_Msg_Columns[1])));
        One_Sms_Info.setisFav(cursor.getInt(cursor.getColumnIndex(all_Msg_Columns[2])));
        One_Sms_Info.setSmsCategory(cursor.getString(cursor.getColumnIndex(all_Category_Columns[1])));

        return One_Sms_Info;
    }
}
