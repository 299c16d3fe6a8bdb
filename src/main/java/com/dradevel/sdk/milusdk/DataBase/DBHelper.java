/*
 * Keeps accounts in a local SQLite table, t_person, in the database file milusdk.db at version 1.
 * onCreate builds the table once. keepRegistered inserts a row and then calls updateData, which
 * rewrites the number column of every row: 1 for the given username and 2 for all others.
 */
package com.dradevel.sdk.milusdk.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Accounts registered on this device, in t_person.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // At version 1 with an empty onUpgrade, raising the version would keep the old table as it
        // is.
        super(context, "milusdk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username has no UNIQUE constraint, so the same name can be stored in several rows.
        db.execSQL("CREATE TABLE t_person (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, number INTEGER)");
    }

    /**
     * Stores a newly registered account and makes it the current one: number 1 for its rows,
     * 2 for every other account. The database is closed again afterwards.
     */
    public void keepRegistered(String username, String password) {
        SQLiteDatabase mDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // This 3 never outlasts the call: updateData, right below, sets the row's number to 1.
        values.put("number", 3);
        mDatabase.insert("t_person", null, values);
        updateData(mDatabase, 1, 2, username);
        close();
    }

    private void updateData(SQLiteDatabase mDatabase, int status1, int status2, String username) {
        ContentValues values = new ContentValues();
        values.put("number", status1);
        // Rows are matched by name, so duplicate rows of one username all get status1.
        mDatabase.update("t_person", values, "username = ?", new String[]{String.valueOf(username)});
        ContentValues updateValues = new ContentValues();
        updateValues.put("number", status2);
        // In SQL, != never matches a NULL username, so such rows keep their number.
        mDatabase.update("t_person", updateValues, "username != ?", new String[]{String.valueOf(username)});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
