/*
 * Keeps favourite entries in one SQLite table whose five columns are all text. Callers insert a
 * row through addFavourite, test for an id with getFavouriteById and delete by id with
 * removeFavouriteById. Each of these opens the database through getWritableDatabase.
 */
package com.quavavex.andoraki;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteDatabase extends SQLiteOpenHelper{

    public static final String DATABASE_NAME = "kesukaan.db";
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_FAVOURITE = "malampulang";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_RATING = "rating";
    public static final String KEY_LIAT = "liat";
    public static final String KEY_IMAGE = "image";

    public FavouriteDatabase(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no primary key or unique constraint, so the same id can be stored more than
        // once.
        String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE + "("
        + KEY_ID + " TEXT," + KEY_TITLE + " TEXT," + KEY_RATING + " TEXT,"
        + KEY_LIAT + " TEXT," + KEY_IMAGE + " TEXT" + ")";

        db.execSQL(CREATE_FAVOURITE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored favourite, and onCreate then rebuilds the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE);
        onCreate(db);
    }

    /**
     * The caller names the table. The insert returns the new row id, or -1 on failure.
     */
    public long addFavourite(String TableName, ContentValues contentvalues, String nullColumnHack){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert(TableName, nullColumnHack, contentvalues);
    }

    // true when the id is stored as a favourite
    public boolean getFavouriteById(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_FAVOURITE + " WHERE " + KEY_ID + " = ?", new String[]{id});
        // moveToFirst is true when at least one row matches, so duplicate rows still give a single
        // true.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void removeFavouriteById(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with this id, including duplicates.
        db.delete(TABLE_FAVOURITE, KEY_ID + " = ?", new String[]{id});
    }
}
