/*
 * Opens the push record database "daojiapush.db" at version 1 through a single shared
 * SQLiteOpenHelper. onCreate builds one table with an autoincrement _id plus message id, order id,
 * time and state columns. TB_PUSHRECORD supplies the table name and inherits the column names from
 * PushRecordColumns, so SQL elsewhere uses these constants instead of literals.
 */
package com.ralsario.pushUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Public, so a caller can still make an instance outside getInstance.
	 */
	public DBHelper(Context context) {
		super(context, TABLENAME, null, VERSION);
	}

    //声明一个静态的DBhelper对象
	private static DBHelper instance;
	private static int VERSION=1; //version
	/**
	 * Despite its name, this holds the database file name, not a table name.
	 */
	private static String TABLENAME="daojiapush.db";//数据库名
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		// msg_time is declared LONG, which SQLite stores with integer affinity, so the millisecond
		// comparison in DBDao works numerically.
		sb.append("CREATE TABLE ").append(TB_PUSHRECORD.TABLE_NAME).append(" ( ")
		        .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
		        .append(PushRecordColumns.msg_id).append(" TEXT,")
		        .append(PushRecordColumns.order_id).append(" TEXT,")
		        .append(PushRecordColumns.msg_time).append(" LONG,")
		        .append(PushRecordColumns.msg_state).append(" INTEGER")
		        .append(");");
		db.execSQL(sb.toString());
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
		
	}
	//返回自己对象
	public static DBHelper getInstance(Context context){
			// Checked twice, outside and inside the lock. The helper keeps the application
			// context, so a passed Activity is not retained.
			if (instance==null) {
				synchronized (DBHelper.class) {
					if (instance==null) {
						instance=new DBHelper(context.getApplicationContext());
					}
				}
			}
		return instance;
	}
	/**
	 * These name the table's columns, and the comments give each column's declared type.
	 */
	public interface PushRecordColumns {
        /**
         *推送的Id
         * <P>Type: TEXT</P>
         */
        public static final String msg_id="msg_id";
        /**
		 *订单Id
         * <P>Type: TEXT</P>
         */
		public static final String order_id="order_id";

        /**
		 *推送时间
         * <P>Type: LONG</P>
         */
		public static final String msg_time="msg_time";
        /**
		 * 推送状态
         * <P>Type: INTEGER</P>
         */
		public static final String msg_state="msg_state";
       
	}
	
	//表名及对应字段
	public static final class TB_PUSHRECORD implements PushRecordColumns{
		public static final String TABLE_NAME = "tb_push_record";
	}
	
	
}
