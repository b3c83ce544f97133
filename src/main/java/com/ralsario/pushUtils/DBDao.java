/*
 * Stores pushed message ids with their times in SQLite and checks whether an id has been seen.
 * savePushMsg inserts a row, then counts every row in the table; above 10000 it deletes rows older
 * than yesterday's midnight. Both methods get the shared DBHelper database and close it before
 * returning.
 */
package com.ralsario.pushUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DBDao {
	public void savePushMsg(Context context,final String msgId, final Long  time){
		DBHelper helper = DBHelper.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();// 获取可操作的数据库实例
		Log.e("时间==", ""+time);
		ContentValues values = new ContentValues();
		values.put(DBHelper.TB_PUSHRECORD.msg_id, msgId);
		values.put(DBHelper.TB_PUSHRECORD.msg_time,time);
		db.insert(DBHelper.TB_PUSHRECORD.TABLE_NAME, null, values);
		// Every row is selected only to take the count below.
		Cursor cursor = db.rawQuery("select * from "+DBHelper.TB_PUSHRECORD.TABLE_NAME, null);
		try {
			// For example, a call at 15:20:07 on the 10th sets the cutoff to 00:00:00 on the 9th
			// (milliseconds are left as they were), so rows from the 9th onward stay and older
			// ones go.
			if (cursor.getCount()>10000) {
				 Calendar calendar = new GregorianCalendar();
				  calendar.set(Calendar.HOUR_OF_DAY, 0);
				  calendar.set(Calendar.MINUTE, 0);
				  calendar.set(Calendar.SECOND, 0);
				  calendar.add(Calendar.DAY_OF_MONTH, -1);
				  System.out.println("时间=="+calendar.getTime().toLocaleString()+"   "+calendar.getTimeInMillis());
				db.execSQL("delete from "+DBHelper.TB_PUSHRECORD.TABLE_NAME+" where "+DBHelper.TB_PUSHRECORD.msg_time+"<"+calendar.getTimeInMillis());
			}
		} catch (Exception e) {
		}
		if (cursor != null) {
			cursor.close();
		}
		// This closes the database of the shared DBHelper, so the next call reopens it.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
	
	
	public Boolean isCheckHaveMsg(Context context,String msgId){
		Cursor cursor = null;
		DBHelper helper = DBHelper.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();// 获取可操作的数据库实例
		Boolean havePush =false;
		// Any row with a matching msg_id makes the result true. Duplicate rows do not change it.
		cursor = db.query(DBHelper.TB_PUSHRECORD.TABLE_NAME, new String[]{DBHelper.TB_PUSHRECORD.msg_id}, DBHelper.TB_PUSHRECORD.msg_id+"=? ", new String[]{msgId}, null, null, null);
		try {
			if (cursor.getCount()>0) {
				havePush = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return havePush;
	}
}
