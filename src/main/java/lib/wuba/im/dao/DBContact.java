package lib.wuba.im.dao;

/**
 * Table names and per-table column lists; an instance is built inside the DatabaseHelper
 * constructor.
 */
public class DBContact {

	public static final String TB_USER = "TB_USER";
	public static final String TB_MESSAGE = "TB_MESSAGE";
	public static final String V_USER = "V_USER";

	// 联合约束 合并索引
	public final String TB_MESSAGE_CONSTRAINT = "constraint un_msg " + " unique ("
			+ ColEnum.COL_MESSAGE_FROM_UID.getColName() + ","
			+ ColEnum.COL_MESSAGE_FROM_APPCODE.getColName() + ","
			+ ColEnum.COL_MESSAGE_SENDDATE.getColName()  + ","
			+ ColEnum.COL_MESSAGE_ID.getColName() + " )";

	/**
	 * A user row is unique by UID and APPCODE together, so inserting a duplicate pair fails.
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
	 * Column order here is the order in CREATE TABLE; TYPE and DIRECT come right after MSGID.
	 */
	public final ColEnum[] COL_MESSAGE = { ColEnum.COL_MESSAGE_ID,
			ColEnum.COL_MESSAGE_TYPE, ColEnum.COL_MESSAGE_DIRECT,
			ColEnum.COL_MESSAGE_TO_UID, ColEnum.COL_MESSAGE_TO_APPCODE,
			ColEnum.COL_MESSAGE_FROM_UID, ColEnum.COL_MESSAGE_FROM_APPCODE,
			ColEnum.COL_MESSAGE_SENDDATE, ColEnum.COL_MESSAGE_CONTENT,
			ColEnum.COL_MESSAGE_RSTATE, ColEnum.COL_MESSAGE_SSTATE };

}
