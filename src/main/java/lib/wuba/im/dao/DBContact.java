/*
 * Holds the table and view names, each table's column array and its unique constraint.
 * DatabaseHelper builds one instance and copies its fields into the manager's maps. Constraint
 * strings are built from ColEnum names when the instance is created, so they follow the names the
 * enum holds at that moment.
 */
package lib.wuba.im.dao;

public class DBContact {

	/**
	 * These names are the keys of the manager's table_col and table_constraint maps.
	 */
	public static final String TB_USER = "TB_USER";
	public static final String TB_MESSAGE = "TB_MESSAGE";
	public static final String V_USER = "V_USER";

	/** One row per contact: the last message and the unread count, as the contact list reads them. */
	public final String V_USER_SQL = "CREATE VIEW IF NOT EXISTS " + V_USER
			+ " AS select tx._id AS _id,tq.UID AS UID,tq.APPCODE AS APPCODE,tq.UNAME AS UNAME,tq.AVATAR AS AVATAR,"
			+ "tq.COUNT AS COUNT,tx.MSGCONTENT AS MSGCONTENT,tx.SENDDATE AS SENDDATE from ("
			+ "SELECT tu.UID,tu.APPCODE,tu.UNAME,tu.AVATAR,IFNULL(SUM(CASE WHEN (tm.RSTATE<>1) then 1 ELSE 0 end),0) as COUNT,max(tm.SENDDATE) as maxtime"
			+ " FROM TB_USER tu LEFT JOIN TB_MESSAGE tm ON (tu.UID=tm.FROM_UID and tu.APPCODE=tm.FROM_APPCODE)"
			+ " or (tu.UID=tm.TO_UID and tu.APPCODE=tm.TO_APPCODE) GROUP BY tu.UID,tu.APPCODE) tq"
			+ " left join TB_MESSAGE tx on tx.senddate=tq.maxtime group by tq.uid,tq.appcode ORDER BY tx._id DESC";

	// 联合约束 合并索引
	public final String TB_MESSAGE_CONSTRAINT = "constraint un_msg " + " unique ("
			+ ColEnum.COL_MESSAGE_FROM_UID.getColName() + ","
			+ ColEnum.COL_MESSAGE_FROM_APPCODE.getColName() + ","
			+ ColEnum.COL_MESSAGE_SENDDATE.getColName()  + ","
			+ ColEnum.COL_MESSAGE_ID.getColName() + " )";

	/**
	 * Yields a unique key on (UID,APPCODE), so a second user row with the same pair fails on
	 * insert.
	 */
	public final String TB_USER_CONSTRAINT = "constraint un_user "
										+ " unique ("
										+ ColEnum.COL_USER_ID
													.getColName()
										+ ","
										+ ColEnum.COL_USER_APPCODE
													.getColName() + ")";

	// 各表的列 按建表顺序排列
	public final ColEnum[] COL_USER = { ColEnum.COL_USER_ID,
			ColEnum.COL_USER_APPCODE, ColEnum.COL_USER_NAME,
			ColEnum.COL_USER_AVATAR, ColEnum.COL_USER_MOBILE,
			ColEnum.COL_USER_REMARKS, };

	/**
	 * Columns follow _id in this order. The message constraint above spans FROM_UID, FROM_APPCODE,
	 * SENDDATE and MSGID together, so the same MSGID from one sender with a different SENDDATE is
	 * a separate row.
	 */
	public final ColEnum[] COL_MESSAGE = { ColEnum.COL_MESSAGE_ID,
			ColEnum.COL_MESSAGE_TYPE, ColEnum.COL_MESSAGE_DIRECT,
			ColEnum.COL_MESSAGE_TO_UID, ColEnum.COL_MESSAGE_TO_APPCODE,
			ColEnum.COL_MESSAGE_FROM_UID, ColEnum.COL_MESSAGE_FROM_APPCODE,
			ColEnum.COL_MESSAGE_SENDDATE, ColEnum.COL_MESSAGE_CONTENT,
			ColEnum.COL_MESSAGE_RSTATE, ColEnum.COL_MESSAGE_SSTATE };

}
