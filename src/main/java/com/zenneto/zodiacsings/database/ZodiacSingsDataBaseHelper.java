package com.zenneto.zodiacsings.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenneto.zodiacsings.R;

/**
 * The sign descriptions of the Info tab. The table is filled from the zodiac_detail array, whose
 * n-th text is sign n (1 Aquarius .. 12 Capricorn).
 */
public class ZodiacSingsDataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "zodiacsings.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public ZodiacSingsDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE zodiac (id INTEGER PRIMARY KEY, detail TEXT NOT NULL)");
        String[] details = context.getResources().getStringArray(R.array.zodiac_detail);
        for (int i = 0; i < details.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i + 1);
            values.put("detail", details[i]);
            db.insert("zodiac", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS zodiac");
        onCreate(db);
    }

    /**
     * The description of the sign with this id, or "" when there is none.
     */
    public String getDetail(String id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT detail FROM zodiac WHERE id = ?", new String[]{id});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
