/*
 * Keeps rows of type and id text in a single SQLite table. addIkeh inserts rows and getIDIkeh
 * reads back the id of the last row whose type matches, or an empty string when none does.
 * Changing the schema version makes onUpgrade drop the table and create it again, so every stored
 * row is lost.
 */
package com.quavavex.andoraki;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdIdDatabase extends SQLiteOpenHelper{

    public static final String DATABASE_NAME = "basimondo.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases that already exist,
     * which wipes the table.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_IKEH = "caikayu";
    public static final String KEY_TIPE = "Tipe";
    public static final String KEY_ID_IKEH = "IDIkeh";

    public AdIdDatabase(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both columns are plain text with no key or unique constraint, so the same type can be
        // stored many times.
        String CREATE_IKEH_TABLE = "CREATE TABLE " + TABLE_IKEH + "("
        + KEY_TIPE + " TEXT," + KEY_ID_IKEH + " TEXT" + ")";

        db.execSQL(CREATE_IKEH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IKEH);
        onCreate(db);
    }

    /**
     * The target table is whatever the caller names, not only this helper's table. The result is
     * the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long addIkeh(String TableName, ContentValues contentvalues, String nullColumnHack){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert(TableName, nullColumnHack, contentvalues);
    }

    // returns the last stored id for the given type, or "" if none
    public String getIDIkeh(String TipeIkeh){
        String id_ikeh = "";
        String selectQuery = "SELECT * FROM " + TABLE_IKEH +" WHERE " + KEY_TIPE + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The type is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(TipeIkeh)});

        // Each pass overwrites the id, so with matching rows A then B in cursor order the result
        // is B's id.
        if (cursor.moveToFirst()){
            do {
                id_ikeh = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID_IKEH));
            } while (cursor.moveToNext());
        }

        // Both the cursor and the connection are closed before returning, and a later
        // getWritableDatabase call opens the database again.
        cursor.close();
        db.close();
        return id_ikeh;
    }

}
