/*
 * Stores ad tasks and install statuses in two SQLite tables through one writable database that is
 * opened on demand. Each task row has two columns written separately: info holds the task
 * definition and period holds the time gathered so far, both JSON passed through
 * DeviceUtils.encode and read back with DeviceUtils.decode. Each install row maps an ad app id to
 * a package name and a status. The code writes 0 when a task is stored, 1 for a successful install
 * and 2 for a failed one.
 */
package com.sydedor.AdPublisher.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sydedor.AdPublisher.utils.DeviceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdStorage {
	/**
	 * Opened by getDatabase and reused while it stays open.
	 */
	protected SQLiteDatabase database;
	protected Context context;
	private static AdStorage instance;

	/**
	 * Returns the number of rows updated, or -1 when the task is invalid or cannot be serialized;
	 * a task with no row yet is not inserted.
	 */
	public int updateTaskInfo(AdTask task) {
		if (!this.isValidTask(task)) {
			return -1;
		}

		JSONObject json = task.toTaskJson();
		if (json == null) {
			return -1;
		}

		String encodedInfo = DeviceUtils.encode(json.toString());
		SQLiteDatabase db = this.getDatabase();
		ContentValues cv = new ContentValues();
		cv.put("task_id", task.getTaskId());
		cv.put("info", encodedInfo);
		// Only the info column changes, so saved period data in the row survives a task update.
		return db.update("app_info", cv, "task_id=?",
				new String[] { task.getTaskId() });
	}

	/**
	 * Writes only the period column and leaves the task definition as it is.
	 */
	public int updatePeriod(AdTask task) {
		if (!this.isValidTask(task)) {
			return -1;
		}

		JSONObject json = task.toPeriodJson();
		if (json == null) {
			return -1;
		}

		String encodedInfo = DeviceUtils.encode(json.toString());
		SQLiteDatabase db = this.getDatabase();
		ContentValues cv = new ContentValues();
		cv.put("task_id", task.getTaskId());
		cv.put("period", encodedInfo);
		return db.update("app_info", cv, "task_id=?",
				new String[] { task.getTaskId() });
	}

	public int deleteTask(String taskId) {
		return this.getDatabase().delete("app_info", "task_id=?",
				new String[] { taskId });
	}

	public long saveTask(AdTask task) {
		if (!this.isValidTask(task)) {
			return -1L;
		}

		JSONObject json = task.toTaskJson();
		if (json == null) {
			return -1L;
		}

		String encodedInfo = DeviceUtils.encode(json.toString());
		SQLiteDatabase db = this.getDatabase();
		ContentValues cv = new ContentValues();
		cv.put("task_id", task.getTaskId());
		cv.put("info", encodedInfo);
		// replace deletes any row with the same task_id before inserting, so saving a known task
		// again resets its period column to null.
		return db.replace("app_info", null, cv);
	}

	/**
	 * Task id, request id and package name must all be non-empty; adAppId is not checked here.
	 */
	private boolean isValidTask(AdTask task) {
		if (task == null) {
			return false;
		} else if (TextUtils.isEmpty(task.getTaskId())) {
			return false;
		} else if (TextUtils.isEmpty(task.getTaskRequestId())) {
			return false;
		} else if (TextUtils.isEmpty(task.getPackageName())) {
			return false;
		} else {
			return true;
		}
	}

	public ArrayList loadTasks() {
		SQLiteDatabase db = this.getDatabase();
		Cursor cursor = null;
		ArrayList tasks = new ArrayList();

		try {
			cursor = db.query("app_info", null, null, null, null, null, null);
			if (cursor == null) {
				return tasks;
			}

			while (cursor.moveToNext()) {
				AdTask task = new AdTask();
				String infoJson = cursor.getString(cursor
						.getColumnIndex("info"));
				String periodJson = cursor.getString(cursor
						.getColumnIndex("period"));
				task.fromJson(DeviceUtils.decode(infoJson),
						DeviceUtils.decode(periodJson));
				// Rows whose decoded info gives no task id are deleted instead of returned; any
				// exception ends the loop and returns the tasks read so far.
				if (TextUtils.isEmpty(task.getTaskId())) {
					deleteTask(task.getTaskId());
				} else {
					tasks.add(task);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return tasks;
	}

	private long saveInstallStatus(String adAppId, String packageName,
			int status) {
		if (TextUtils.isEmpty(adAppId)) {
			return -1L;
		}

		SQLiteDatabase db = this.getDatabase();
		ContentValues cv = new ContentValues();
		cv.put("ad_app_id", adAppId);
		cv.put("package_name", packageName);
		cv.put("status", Integer.valueOf(status));
		// replace is keyed on ad_app_id, so each ad app id keeps one row with its latest package
		// and status.
		return db.replace("install_status", null, cv);
	}

	// An installed status (1) already stored for the package is kept.
	public long recordInstallStatus(String adAppId, String packageName,
			int status) {
		if (TextUtils.isEmpty(adAppId)) {
			return -1L;
		}

		int currentStatus = status;
		SQLiteDatabase db = this.getDatabase();
		// Only statuses other than 1 need the lookup; a 1 is written as given.
		if (status != 1) {
			Cursor cursor = null;

			try {
				cursor = db.query("install_status", null, "package_name=?",
						new String[] { packageName }, null, null, null);

				if (cursor != null) {
					while (cursor.moveToNext()) {
						int existingStatus = cursor.getInt(cursor
								.getColumnIndex("status"));
						if (existingStatus == 1) {
							currentStatus = 1;
							break;
						}
					}
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return this.saveInstallStatus(adAppId, packageName, currentStatus);
	}

	/**
	 * Updates every row with this package name, whatever its ad app id, and returns the count,
	 * which is 0 if the package was never recorded.
	 */
	public int setInstallStatus(String packageName, boolean success) {
		SQLiteDatabase db = this.getDatabase();
		ContentValues cv = new ContentValues();
		cv.put("status", Integer.valueOf(success ? 1 : 2));
		return db.update("install_status", cv, "package_name=?",
				new String[] { packageName });
	}

	public int clearFailedInstalls() {
		return this.getDatabase().delete("install_status", "status=?",
				new String[] { String.valueOf(2) });
	}

	/**
	 * Returns the package names with status 1; on an error it returns the names read so far.
	 */
	public ArrayList loadInstalledPackages() {
		SQLiteDatabase db = this.getDatabase();
		Cursor cursor = null;
		ArrayList packages = new ArrayList();

		try {
			cursor = db.query("install_status", null, "status=?",
					new String[] { String.valueOf(1) }, null, null, null);

			if (cursor == null) {
				return packages;
			}

			while (cursor.moveToNext()) {
				String packageName = cursor.getString(cursor
						.getColumnIndex("package_name"));
				packages.add(packageName);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return packages;
	}

	/**
	 * The first Context passed in is kept; later ones are ignored.
	 */
	public static AdStorage getInstance(Context context) {
		if (instance == null) {
			instance = new AdStorage(context);
		}

		return instance;
	}

	private AdStorage(Context context) {
		this.context = context.getApplicationContext();
	}

	public SQLiteDatabase getDatabase() {
		// Opens a new helper when the database was never opened or has been closed.
		if (this.database == null || !this.database.isOpen()) {
			DatabaseHelper helper = new DatabaseHelper(this.context);
			this.database = helper.getWritableDatabase();
		}

		return this.database;
	}
}
