/*
 * Keeps one reference-counted SQLite connection for the IM database and builds its tables from
 * column lists. A DatabaseHelper is created on first open, and its constructor fills table_col,
 * table_constraint and view_table, which the helper reads back when it creates tables and views.
 * Each getWritableDatabase or getReadableDatabase call must be matched by closeDatabase: the first
 * call opens the connection and the last close shuts it. Data changes are broadcast through
 * JZIMNotifyManager via dbChanged.
 */
package lib.wuba.im.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import lib.wuba.im.managers.JZIMNotifyManager;

abstract class AbstractSQLManager {

	final String TAG = AbstractSQLManager.class.getName();
	final public static int VERSION = 1;
	private Context context;
	private String dbName;
	private DatabaseHelper databaseHelper;
	SQLiteDatabase mDatabase;
	/**
	 * Counts outstanding opens; a value of 1 after incrementing marks the first caller.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();
	/**
	 * Keyed by table name, with columns in CREATE order; only tables listed here are created or
	 * dropped.
	 */
	public Map<String, ColEnum[]> table_col = new HashMap<String, ColEnum[]>();
	// 联合约束
	public Map<String, String> table_constraint = new HashMap<String, String>();
	/**
	 * Holds CREATE VIEW statements, run in list order when the database file is first created.
	 */
	public List<String> view_table = new ArrayList<String>();

	public AbstractSQLManager(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
		this.databaseHelper = null;
		this.mDatabase = null;
		mOpenCounter = new AtomicInteger();
	}

	/**
	 * Releases one open reference, then points at the new database; the helper is rebuilt on the
	 * next open, so the new name only takes effect there.
	 */
	public void reOpen(Context context, String dbName) {
		closeDatabase();
		this.context = context;
		this.dbName = dbName;
		this.databaseHelper = null;
		this.mDatabase = null;
		mOpenCounter = new AtomicInteger();

	}

	private DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			// Class-wide lock so two threads cannot both build a helper; the inner check sees a
			// helper made by the thread that got the lock first.
			synchronized (DatabaseHelper.class) {
				if (databaseHelper == null)
					databaseHelper = new DatabaseHelper(this, context, VERSION,
							dbName);
			}
		}
		return databaseHelper;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		// Only the first caller opens the handle; later callers get the same one. Two opens then
		// one close leaves the count at 1 and the handle open.
		if (mOpenCounter.incrementAndGet() == 1) {
			mDatabase = getDatabaseHelper().getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized SQLiteDatabase getReadableDatabase() {
		if (mOpenCounter.incrementAndGet() == 1) {
			// Reads also go through the helper's writable handle, so readers and writers share one
			// connection and one counter.
			mDatabase = getDatabaseHelper().getWritableDatabase();
		}

		return mDatabase;
	}

	public synchronized void closeDatabase() {
		// The >0 test stops an extra close from driving the count negative; the handle is closed
		// only when the count falls to zero.
		if (mOpenCounter.get() > 0 && mOpenCounter.decrementAndGet() == 0) {
			mDatabase.close();
		}
	}

	protected SQLiteDatabase getWriteDB() {
		return getWritableDatabase();
	}

	protected SQLiteDatabase getReadDB() {
		return getReadableDatabase();
	}

	protected void clear() {
		// Drops and recreates every table in table_col on the current handle, so a database must
		// already be open.
		getDatabaseHelper().clearTablesData(mDatabase);
	}

	public void dbChanged(Object object) {
		JZIMNotifyManager.getInstance().postNotify(object);
	}

	/**
	 * Always puts the _id autoincrement key first, then each column as name, type and optional
	 * constraint, then the table constraint. A table with only COL_USER_NAME gives "( _id INTEGER
	 * PRIMARY KEY AUTOINCREMENT,UNAME VARCHAR)".
	 */
	final void createTable(SQLiteDatabase db, String tableName,
			ColEnum[] dbColumn, String constraint) {
		StringBuffer createSQLBuf = new StringBuffer();
		createSQLBuf
				.append("CREATE TABLE IF NOT EXISTS " + tableName
						+ "( _id INTEGER PRIMARY KEY AUTOINCREMENT");
		int r = dbColumn.length;
		for (int j = 0; j < r; j++) {
			createSQLBuf.append(","
					+ dbColumn[j].getColName()
					+ " "
					+ dbColumn[j].getColDBType()
					+ (dbColumn[j].getConstraint() == null ? "" : " "
							+ dbColumn[j].getConstraint()));
		}
		if (constraint != null)
			createSQLBuf.append("," + constraint);
		createSQLBuf.append(")");
		db.execSQL(createSQLBuf.toString());
	}
}
