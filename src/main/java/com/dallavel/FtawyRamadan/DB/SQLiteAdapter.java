/*
 * Reads categories and fatwas from a SQLite database that a helper prepares and opens when the
 * adapter is built. Each public query first calls open(), which replaces the database reference
 * with the helper's readable database, then walks a cursor into model objects and closes it.
 * Loading categories also runs a count query for each category, so one category row costs one
 * extra query. If the cursor is empty, moveToFirst leaves it after the last row, so the loop is
 * skipped and an empty list comes back.
 */
package com.dallavel.FtawyRamadan.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dallavel.FtawyRamadan.coreData.category;
import com.dallavel.FtawyRamadan.coreData.ftwa;

import java.io.IOException;
import java.util.ArrayList;

import ps.AndroTeam.HeshamPoems.DB.DataBaseHelper;

public class SQLiteAdapter
{

    private SQLiteDatabase database;
    Context context;
    /**
     * Order matters: cursorToCategory reads ID at index 0 and NAME at index 1, and the search
     * query uses index 1 as the joined category name.
     */
    private String []  all_Category_Columns = {
            "ID",
            "NAME" };
    private String Category_Table_Name="Category";

    /**
     * cursorToFtwa looks these columns up by name, so the names must match the table exactly.
     */
    private String []  all_Ftawy_Columns = {"id",
                                            "fatwaTitle",
                                            "fatwaText",
                                            "fatwaRef"};
    private String Ftawy_Table_Name="ramadan";


    private DataBaseHelper dbHelper;
    public SQLiteAdapter(Context context)
    {
        this.context = context;
        dbHelper = new DataBaseHelper(this.context);

        try {

            dbHelper.createDataBase();

        } catch (IOException e) {

            // A failed database setup is raised as an Error, so the adapter cannot be built
            // half-working.
            throw new Error("Unable to create database");

        }

        try {

            dbHelper.openDataBase();

        } catch(SQLException sqle){

            // Android's SQLException is rethrown as it is, while java.sql.SQLException below is
            // only printed and construction goes on.
            throw sqle;

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {
        database = dbHelper.getReadableDatabase();
        Log.e("Path ",database.getPath());
    }

    public void close() {
        dbHelper.close();
    }
    public ArrayList<category> getAllCategory() {
        this.open();
        ArrayList<category> Allcategory_Info = new ArrayList<category>();

       Cursor cursor = database.query(Category_Table_Name,
                all_Category_Columns, null, null, null, null, null);

       cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            category data  = cursorToCategory(cursor);
            Allcategory_Info.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return Allcategory_Info;
    }
    private category cursorToCategory(Cursor cursor) {
        category One_category_Info = new category();
        One_category_Info.setCategoryID(cursor.getInt(0));
        One_category_Info.setCategoryName(cursor.getString(1));
        // Runs a second query while the category cursor is still open, one for each category row.
        int FtawyCount=this.getCat_Ftawy_count(One_category_Info.getCategoryID());
        One_category_Info.setFtawyCount(FtawyCount);
        return One_category_Info;
    }

    public int getCat_Ftawy_count(long CategoryId)
    {
        this.open();
       // CategoryId is a long, so only a number can be placed into this SQL text.
       String sqlQuery="SELECT count(*) FROM "+Ftawy_Table_Name+" where CategoryId = "+CategoryId;
        Cursor cursor=database.rawQuery(sqlQuery,null);
                    cursor.moveToFirst();
            // count(*) always returns exactly one row, so reading column 0 after moveToFirst is
            // enough.
            int count= cursor.getInt(0);
           cursor.close();
           return count;
    }

    public ArrayList<ftwa> get_Searched_Ftawy(String text)
    {

        ArrayList<ftwa> AllSearched_Ftawy = new ArrayList<ftwa>();
        this.open();
        String sqlQuery="SELECT a."+all_Ftawy_Columns[0]+",a."+all_Ftawy_Columns[1]+",a."+all_Ftawy_Columns[2]
                +",a."+all_Ftawy_Columns[3]+",b."+all_Category_Columns[1]+" FROM "+Ftawy_Table_Name+" a " +
                " JOIN "+Category_Table_Name+" b ON a.CategoryId=b.ID WHERE a.fatwaTitle like ? or a.fatwaText like ? or a.fatwaRef like ? or b.NAME like ?";
        // The text is wrapped for a substring match, for example "fast" becomes "%fast%", and it
        // is bound four times, once for each placeholder.
        String pattern="%"+text+"%";

        Cursor cursor = database.rawQuery(sqlQuery, new String[]{pattern, pattern, pattern, pattern});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ftwa data  = cursorToFtwa(cursor);
            // Search results get an empty category name, while getCat_Ftawy fills in the name it
            // is passed.
            data.setFatwaCategory("");
            AllSearched_Ftawy.add(data);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return AllSearched_Ftawy;
    }
    public ArrayList<ftwa> getCat_Ftawy(long CategoryId,String Cat_Name)
    {
        ArrayList<ftwa> AllCat_Msg = new ArrayList<ftwa>();
        this.open();
        // The query also selects the category NAME column, but cursorToFtwa reads only the four
        // fatwa columns, and the caller's Cat_Name is stored on each result instead.
        String sqlQuery="SELECT a."+all_Ftawy_Columns[0]+",a."+all_Ftawy_Columns[1]+",a."+all_Ftawy_Columns[2]
                       +",a."+all_Ftawy_Columns[3]+",b."+all_Category_Columns[1]+" FROM "+Ftawy_Table_Name+" a " +
                         " JOIN "+Category_Table_Name+" b ON a.CategoryId=b.ID WHERE a.CategoryId ="+CategoryId;

                 Cursor cursor = database.rawQuery(sqlQuery, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ftwa data  = cursorToFtwa(cursor);
            data.setFatwaCategory(Cat_Name);
                 AllCat_Msg.add(data);
               cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return AllCat_Msg;
    }
    private ftwa cursorToFtwa(Cursor cursor) {
        ftwa One_ftwa_Info = new ftwa();
             One_ftwa_Info.setId(cursor.getInt(cursor.getColumnIndex(all_Ftawy_Columns[0])));
             One_ftwa_Info.setFatwaTitle(cursor.getString(cursor.getColumnIndex(all_Ftawy_Columns[1])));
             One_ftwa_Info.setFatwaText(cursor.getString(cursor.getColumnIndex(all_Ftawy_Columns[2])));
             One_ftwa_Info.setFatwaRef(cursor.getString(cursor.getColumnIndex(all_Ftawy_Columns[3])));
        return One_ftwa_Info;
    }

}
