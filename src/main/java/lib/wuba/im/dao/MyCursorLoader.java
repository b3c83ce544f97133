/*
 * Loads a Cursor on the loader's background thread through the SQLite manager of the JZIMManager
 * singleton. The query arguments are fixed in the constructor and passed unchanged to getCursor on
 * each load.
 */
package lib.wuba.im.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.CursorLoader;

import lib.wuba.im.managers.JZIMManager;

// 在后台通过 SQLite 管理器查询游标
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyCursorLoader extends CursorLoader {

	private Context mContext;
	String table;
	String[] columns;
	String selection;
	String[] selectionArgs;
	String groupBy;
	String having;
	String orderBy;

	public MyCursorLoader(Context context, String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		super(context);
		mContext = context;
		this.table = table;
		this.columns = columns;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.groupBy = groupBy;
		this.having = having;
		this.orderBy = orderBy;
	}

	private Handler handler = new Handler();

	@Override
	protected Cursor onLoadInBackground() {
		return JZIMManager.getInstance()
				.getSQLiteManager()
				.getCursor(table, columns, selection, selectionArgs, groupBy,
						having, orderBy);
	}

}
