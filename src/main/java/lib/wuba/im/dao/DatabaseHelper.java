/*
 * Registers the schema in its manager and builds it when Android opens the file. The chained
 * constructor stores the manager first, then the schema from DBContact fills the manager's maps.
 * On first creation, onCreate builds tables from table_col and then runs the view statements.
 * clearTablesData drops and recreates the tables but leaves the views.
 */
package lib.wuba.im.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Set;

class DatabaseHelper extends SQLiteOpenHelper {

	final AbstractSQLManager manager;

	public DatabaseHelper(AbstractSQLManager manager, Context context,
			int version, String dbName) {

		// The chained constructor must run first, so the manager is set before its maps are
		// filled. The maps are filled before any open, since the helper is built before
		// getWritableDatabase is called.
		this(manager, context, dbName, null, version);
		DBContact config = new DBContact();
		// put replaces the entry for the same key, but view_table is a list, so each helper built
		// for one manager appends the view again; IF NOT EXISTS turns the repeats into no-ops.
		manager.table_col.put(DBContact.TB_USER, config.COL_USER);
		manager.table_col.put(DBContact.TB_MESSAGE, config.COL_MESSAGE);
		manager.table_constraint.put(DBContact.TB_USER,
				config.TB_USER_CONSTRAINT);
		manager.table_constraint.put(DBContact.TB_MESSAGE,
				config.TB_MESSAGE_CONSTRAINT);
		manager.view_table.add(config.V_USER_SQL);
	}

	public DatabaseHelper(AbstractSQLManager manager, Context context,
			String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.manager = manager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		initView(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// An older stored version goes to updateTables. Otherwise createTables adds only the
		// tables that are missing, since IF NOT EXISTS leaves existing tables untouched.
		if (oldVersion != newVersion) {
			if (oldVersion < AbstractSQLManager.VERSION) {
				updateTables(oldVersion, newVersion, db);
			} else {
				createTables(db);
			}

		}
	}

	// 删除所有表 并重新创建
	public void clearTablesData(SQLiteDatabase db) {

		// Dropping first makes the recreated tables empty.
		dropTables(db);
		createTables(db);

	}

	// 更新表
	private void updateTables(int oldVersion, int newVersion,
			SQLiteDatabase db) {

		switch (oldVersion) {
		default:
			break;
		}

	}

	void createTables(SQLiteDatabase db) {
		// One failure stops the remaining tables. The error is only logged, so onCreate still goes
		// on to initView.
		try {
			// HashMap key order, so the order in which tables are created is not fixed.
			for (String tableName : manager.table_col.keySet()) {
				manager.createTable(db, tableName,
						manager.table_col.get(tableName),
						manager.table_constraint.get(tableName));
			}
		} catch (Exception e) {
			Log.e(manager.TAG, "" + e.toString());
		}
	}

	void dropTables(SQLiteDatabase db) {
		dropTableByTableName(db, manager.table_col.keySet());
	}

	void dropTableByTableName(SQLiteDatabase db, Set<String> tableNamesSet) {
		Object[] tableNames = tableNamesSet.toArray();
		// The prefix length is saved so finally can trim back to "DROP TABLE IF EXISTS " and start
		// fresh for each name, even after a failure.
		StringBuffer buf = new StringBuffer("DROP TABLE IF EXISTS ");
		int len = buf.length();
		for (Object object : tableNames) {
			try {
				buf.append((String) object);
				Log.v(manager.TAG, buf.toString());

				db.execSQL(buf.toString());

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				buf.delete(len, buf.length());
			}
		}

	}

	// 创建视图
	private void initView(SQLiteDatabase db) {

		for (String sql : manager.view_table) {

			// No catch here, so a failing view statement propagates out of onCreate.
			db.execSQL(sql);
		}

	}

}
