/*
 * SQLite helper for one "kempo" table of technique names and descriptions. When the database file
 * is first created it builds the table and seeds it from the StringKempo arrays; a version bump
 * drops the table and reseeds it. Each query method opens a database, walks a cursor, closes both
 * and returns maps keyed by the column-name constants. getAiki does a prefix lookup with
 * language-dependent descriptions, and getAikiDetail does an exact-name lookup. open, close and
 * isOpen manage a second helper instance held in fields.
 */
package com.renvavo.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
	 
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "kamus_kempo_db.db";
 
    // table name
    private static final String TABLE_KEMPO = "kempo";
    
    // Table Column names
    public static final String KEY_ID = "_id";
    /**
     * These constants double as the keys of the returned maps; LazyAdapter reads "name_id" and
     * "description_" plus a language code, so they must keep these spellings.
     */
    public static final String KEY_NAME_ID = "name_id";
    public static final String KEY_DESCRIPTION_ID = "description_id";
    public static final String KEY_NAME_EN = "name_en";
    public static final String KEY_DESCRIPTION_EN = "description_en";

 
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id and name_id declare types; the other columns have none, so SQLite gives them no
        // type affinity. The column order must match the index reads (0 to 4) in the query
        // methods.
        String CREATE_KEMPO_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_KEMPO  + "("
                + KEY_ID + " INTEGER PRIMARY KEY," 
        		+ KEY_NAME_ID + " TEXT," 
                + KEY_DESCRIPTION_ID + "," 
        		+ KEY_NAME_EN + "," 
                + KEY_DESCRIPTION_EN + ")" ;
        db.execSQL(CREATE_KEMPO_TABLE);
        
        // Seeding runs inside onCreate, so it happens only when the file is first made, or after
        // onUpgrade drops the table.
        goAddData(db);
    }
    
    public void goAddData(SQLiteDatabase db){
        // The row count comes from name_id; both description arrays must be at least as long, or
        // indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0, count = StringKempo.name_id.length; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME_ID, StringKempo.name_id[i]);
            values.put(KEY_DESCRIPTION_ID, StringKempo.description_id[i]);
            values.put(KEY_DESCRIPTION_EN, StringKempo.description_en[i]);
            db.insert(TABLE_KEMPO, null, values);
        }
    }
 
    /**
     * Any version change, up or down through this path, discards every row and rebuilds from
     * StringKempo.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KEMPO);
 
        // Create tables again
        onCreate(db);
    }
    
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;
    private Context context;
    
    /**
     * Opens through a separate helper on the same context; any failure is printed and swallowed,
     * and this is returned either way.
     */
    public DatabaseHelper open() throws SQLException {
        try {
        	DBHelper = new DatabaseHelper(context);
            db = DBHelper.getWritableDatabase();
        } catch (Exception err) {
            System.out.println("err : " + err);
        }
 
        return this;
    }
 
    public void close() {
        // The helper that open() made closes its own database; it has no helper of its own.
        if (DBHelper != null) {
            DBHelper.close();
        } else {
            super.close();
        }
    }

    public boolean isOpen() throws SQLException {
        return db.isOpen();
    }
    
    /**
     * Matches name_id exactly and reads only the first matching row; no match gives an empty map,
     * not null.
     */
    public HashMap<String, String> getAikiDetail(String title) {
        HashMap<String, String> aiki = new HashMap<String, String>();
        String selectQuery = "SELECT * FROM "+TABLE_KEMPO +" WHERE "+KEY_NAME_ID+" = ? ";
        
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(title) });
        cursor.moveToFirst();
        
        if (cursor.getCount() > 0) {
        	aiki.put(KEY_ID, cursor.getString(0));
        	aiki.put(KEY_NAME_ID, cursor.getString(1));
        	aiki.put(KEY_DESCRIPTION_ID, cursor.getString(2));	
        	aiki.put(KEY_NAME_EN, cursor.getString(3));
        	aiki.put(KEY_DESCRIPTION_EN, cursor.getString(4));            
        }

        cursor.close();
        database.close();
        
        return aiki;
    }

	
    /**
     * Builds the pattern from the lowercased index plus "%", e.g. "A" gives "a%", matching names
     * that start with "a", ordered by name. A lang of "id" reads column 2 and any other value
     * reads column 4, stored under "description_" plus lang, e.g. "en" gives key "description_en".
     * Rows whose name is an empty string are left out.
     */
    public ArrayList<HashMap<String, String>> getAiki(String index,String lang) {
        ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
		String selectQuery = "SELECT  * FROM "+ TABLE_KEMPO +" WHERE "+KEY_NAME_ID+" LIKE ? ORDER BY "+KEY_NAME_ID;

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, new String[] { index.toLowerCase(Locale.getDefault())+"%" });
        cursor.moveToFirst();
        
        if (cursor.getCount() > 0) {
            do {
                HashMap<String, String> aiki = new HashMap<String, String>();       
                
                aiki.put(KEY_ID, cursor.getString(0));
                aiki.put(KEY_NAME_ID, cursor.getString(1));
                aiki.put("description_"+lang, cursor.getString(lang.equals("id")?2:4));
                
                if(!cursor.getString(1).equals("")){
                	// Adding items to list
                    dataList.add(aiki);
                }
                
            } while (cursor.moveToNext());
        }       

        cursor.close();
        database.close();
        return dataList;
    }
    
    /**
     * Counts by fetching every row; it reuses the shared db field and closes it, so the database
     * that open() opened is not this one.
     */
    public int getRowCount() {
        String countQuery = "SELECT  * FROM " + TABLE_KEMPO;
        db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
        return rowCount;
    }


}
