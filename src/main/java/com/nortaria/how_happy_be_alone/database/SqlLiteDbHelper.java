package com.nortaria.how_happy_be_alone.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SqlLiteDbHelper {
    /**
     * Tests look up this file name to check that Detail created the database.
     */
    public static final String DATABASE_NAME = "how_happy_be_alone.db";
    private final Context context;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    // Opens the app's database, creating it when it is absent; the caller closes it
    public SQLiteDatabase openDataBase() {
        return context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }
}
