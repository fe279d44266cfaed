/*
 * Reads one column of a group's rows in the birds table, ordered by _id, so getBirdNames and
 * getBirdTexts line up by index: entry 3 of each list is the same bird. Every call opens the file
 * read-only, runs the query and closes the file again, and it unpacks the file first only when it
 * is absent.
 */
package com.mellanix.birdinformationinhindi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the birds of a group (1 or 2) from the bundled database, which ZipDbCopier unpacks on
 * first use.
 */
class BirdDatabase {
	static final String DB_NAME = "birds.db";
	Context context;

	public BirdDatabase(Context context) {
		this.context = context;
	}

	public ArrayList<String> getBirdNames(int group) {
		return read(group, "name");
	}

	public ArrayList<String> getBirdTexts(int group) {
		return read(group, "text");
	}

	private ArrayList<String> read(int group, String column) {
		File file = context.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			try {
				new ZipDbCopier(context).copyDatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.query("birds", new String[] { column }, "grp = ?",
				new String[] { String.valueOf(group) }, null, null, "_id");
		ArrayList<String> values = new ArrayList<String>();
		while (cursor.moveToNext())
			values.add(cursor.getString(0));
		cursor.close();
		db.close();
		return values;
	}
}
