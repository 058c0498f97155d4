package ps.AndroTeam.HeshamPoems.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prepackaged database from assets/data.db, copied to the app's database folder on
 * first use. Its tables are made with the file, so onCreate and onUpgrade have nothing to do.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "data.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    /**
     * Copies the bundled file unless a copy is already there, so stored favourites survive.
     */
    public void createDataBase() throws IOException {
        // An existing copy always wins, so a changed data.db in assets is copied only where no
        // copy exists yet.
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The databases folder need not exist before the first open, and FileOutputStream cannot
        // create it.
        dbFile.getParentFile().mkdirs();
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream. Each write copies at most 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws java.sql.SQLException {
        // This opens the copied file directly, so version 1 and the empty onCreate and onUpgrade
        // never run on it. createDataBase must run first, because without CREATE_IF_NECESSARY a
        // missing file fails to open.
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the database from openDataBase as well as any the helper opened itself.
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
