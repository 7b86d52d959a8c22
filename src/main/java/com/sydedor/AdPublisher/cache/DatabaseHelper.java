/*
 * Creates the two tables AdStorage uses, at schema version 1; onUpgrade is empty, so raising the
 * version leaves existing tables unchanged.
 */
package com.sydedor.AdPublisher.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {
	DatabaseHelper(Context context) {
		super(context, "dtn_ad_sys.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.createTables(db);
	}

	/**
	 * task_id and ad_app_id are primary keys, which is why the replace calls in AdStorage
	 * overwrite by those ids; errors while creating the tables are swallowed.
	 */
	private void createTables(SQLiteDatabase db) {
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS [app_info] (\n"
					+ "[task_id] VARCHAR NOT NULL PRIMARY KEY, \n"
					+ "[info] VARCHAR, \n" + "[period] VARCHAR);\n");
			db.execSQL("CREATE TABLE IF NOT EXISTS [install_status] (\n"
					+ "[ad_app_id] VARCHAR NOT NULL PRIMARY KEY, \n"
					+ "[package_name] VARCHAR, \n" + "[status] INT);\n");
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
