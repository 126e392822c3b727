/*
 * Serves recipe rows from a prebuilt SQLite file shipped in the app's assets. The constructor
 * copies that asset into the app's databases directory unless PrefUtils reports it was already
 * copied, so SQLiteOpenHelper then opens the copied file instead of making an empty one; onCreate
 * and onUpgrade are empty, so the whole schema comes from the asset. The read methods turn rows of
 * table farali into DataModel objects by column position, and the favourite flag is written and
 * read by id. Each query method opens the database itself and closes it before returning.
 */
package com.elrenia.faralivangigujarati.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elrenia.faralivangigujarati.Constants;
import com.elrenia.faralivangigujarati.PrefUtils;
import com.elrenia.faralivangigujarati.model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {

    String TAG = getClass().getSimpleName();
    /**
     * Appended straight onto dataDir, so it needs both the leading and the trailing slash.
     */
    private static String DB_PATH = "/databases/";
    /**
     * The same name is used for the asset, the copied file and the helper's own database name, so
     * all three must match.
     */
    public static String DataBaseName="farali.db";
    private static final String TABLENAME = "farali";
    Activity mContext;


    /**
     * An IOException from the copy is only printed, so construction still succeeds and later
     * queries run against whatever file is at that path.
     */
    public SQLiteHelper(Activity mContext) {
        // Version 1 is fixed, so onUpgrade is never called unless this number is raised.
        super(mContext, DataBaseName, null, 1);

        try {
            this.mContext = mContext;
            boolean databaseexist = PrefUtils.LoadBoolean(mContext);
            if (!databaseexist) {
                CopyDataBaseFromAsset();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * FileOutputStream truncates any existing file, so calling this again replaces the whole
     * database, including saved favourite flags.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = mContext.getAssets().open(DataBaseName);

        // Path to the db file
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it
        File f = new File(mContext.getApplicationInfo().dataDir + DB_PATH);
        // mkdir creates only the last directory level; dataDir itself is the app's data directory.
        if (!f.exists())
            f.mkdir();

        // Open the db file as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
        // 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // The saved flag is what the constructor checks through PrefUtils.LoadBoolean to skip
        // copying on later runs.
        PrefUtils.SaveBoolean(Constants.sStoreBoolean, true, mContext);

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    // Database Path
    public String getDatabasePath() {
        return mContext.getApplicationInfo().dataDir + DB_PATH
                + DataBaseName;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }


    /**
     * Returns every row, or an empty list when the table is empty.
     */
    public ArrayList<DataModel> dataOfRecipes() {
        ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor c = sqLiteDatabase.rawQuery("select * from " + TABLENAME, null);
        if (c!= null) {
            while (c.moveToNext()) {
                DataModel dataModel = new DataModel();
                // Columns are read by index, so the table's column order must be name, content,
                // method, image, id for the fields to land correctly.
                dataModel.setName(c.getString(0));
                dataModel.setContent(c.getString(1));
                dataModel.setMethod(c.getString(2));
                dataModel.setImage(c.getString(3));
                dataModel.setId(c.getString(4));
                dataModelArrayList.add(dataModel);
            }
            c.close();
        }
        // Closing here means each call reopens the database through getReadableDatabase.
        sqLiteDatabase.close();
        return dataModelArrayList;
    }

    /**
     * Returns only rows whose favourite equals 1, using the same positional column mapping as
     * dataOfRecipes.
     */
    public ArrayList<DataModel> dataOfFavorite() {
        ArrayList<DataModel> dataModelArrayList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
       Cursor c = sqLiteDatabase.rawQuery("select * from " + TABLENAME + " WHERE favourite = 1", null);

        while (c.moveToNext()) {
            DataModel dataModel = new DataModel();
            dataModel.setName(c.getString(0));
            dataModel.setContent(c.getString(1));
            dataModel.setMethod(c.getString(2));
            dataModel.setImage(c.getString(3));
            dataModel.setId(c.getString(4));
            dataModelArrayList.add(dataModel);
        }
        c.close();
        sqLiteDatabase.close();
        return dataModelArrayList;
    }

    /**
     * Sets favourite on rows whose id matches; when none matches, update changes nothing and no
     * error is raised.
     */
    public void updateFavorite(String id, int favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("favourite", favourite);
        // A null id becomes the text "null" through String.valueOf, so it matches only an id
        // stored as that text.
        db.update(TABLENAME, values, "id = ?",
                new String[] { String.valueOf(id) });
        db.close();
    }
    /**
     * Reports the row's favourite flag, not whether the row exists. It returns false when no row
     * matches. A null favourite reads as false, and so does any exception, such as a missing column.
     */
    public boolean checkExists(String id) {
        boolean isFav = false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "SELECT * FROM " + TABLENAME + " WHERE id = ?";
            Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(id) });
            // the last matching row decides the result
            while (cursor.moveToNext()) {
                // Logs once for each matching row.
                Log.i("SQLite", "checkExists: " + id);
                String fav = cursor.getString(cursor.getColumnIndex("favourite"));
                if ("1".equals(fav)){
                    isFav = true;
                }else {
                    isFav = false;
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFav;
    }
}
