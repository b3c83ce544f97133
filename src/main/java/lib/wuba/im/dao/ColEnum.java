/*
 * Describes each column of the user and message tables and of the view: its SQL name, its Java
 * type, an optional constraint text and a default value. createTable reads the name, getColDBType
 * and the constraint to write each column definition.
 */
package lib.wuba.im.dao;

public enum ColEnum {
	/**
	 * _id is not placed in the DBContact column arrays, because createTable writes this key
	 * itself.
	 */
	COL_ID("_id", Integer.class, "PRIMARY KEY AUTOINCREMENT"),// 主键
	COL_USER_ID("UID", Long.class, "NOT NULL"),
	COL_USER_APPCODE("APPCODE", Integer.class, "NOT NULL"),
	COL_USER_NAME("UNAME", String.class),
	COL_USER_AVATAR("AVATAR", String.class),
	COL_USER_MOBILE("MOBILE", String.class),
	COL_USER_REMARKS("REMARKS", String.class),

	COL_MESSAGE_ID("MSGID", Long.class, "NOT NULL"),
	COL_MESSAGE_TO_UID("TO_UID", Long.class, "NOT NULL"),
	COL_MESSAGE_TO_APPCODE("TO_APPCODE", Integer.class, "NOT NULL"),
	COL_MESSAGE_FROM_UID("FROM_UID", Long.class, "NOT NULL"),
	COL_MESSAGE_FROM_APPCODE("FROM_APPCODE", Integer.class, "NOT NULL"),
	COL_MESSAGE_CONTENT("MSGCONTENT", String.class, "NOT NULL"),
	COL_MESSAGE_SENDDATE("SENDDATE", Long.class, "NOT NULL"),
	/**
	 * The 0 is kept only in defaultValue; createTable writes name, type and constraint.
	 */
	COL_MESSAGE_RSTATE("RSTATE", Integer.class, 0, "NOT NULL"),
	COL_MESSAGE_SSTATE("SSTATE", Integer.class, 0, "NOT NULL"),
	COL_MESSAGE_TYPE("TYPE", Integer.class, 0, "NOT NULL"),
	COL_MESSAGE_DIRECT("DIRECT", Integer.class, 0, "NOT NULL"),

	// 视图汇聚 一些汇聚数据
	COL_V_USER_MESSAGE_NUM("NUM", Integer.class, 0, "NOT NULL"), // 消息数量
	COL_V_USER_MESSAGE_COUNT("COUNT", Integer.class, 0, "NOT NULL"); // 条数统计

	/**
	 * Leaves both default and constraint null, so createTable appends nothing after the type.
	 */
	private ColEnum(String colName, Class colType) {
		this(colName, colType, null, null);
	}

	private ColEnum(String colName, Class colType, String constraint) {
		this(colName, colType, null, constraint);
	}

	private ColEnum(String colName, Class colType, Object defaultValue,
			String constraint) {
		this.colName = colName;
		this.colType = colType;
		this.defaultValue = defaultValue;
		this.constraint = constraint;
	}

	private Object defaultValue = null;
	private String colName;
	private Class colType;
	private String constraint;

	public String getColName() {
		return colName;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Setters change a shared enum constant, so the change reaches every table definition built
	 * after it.
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getConstraint() {
		return constraint;
	}

	public void setConstraint(String constraint) {
		this.constraint = constraint;
	}

	/**
	 * Integer gives INTEGER, Long LONG, Boolean BOOLEAN, and anything else, String included,
	 * VARCHAR. Under SQLite type affinity, LONG and BOOLEAN get NUMERIC and VARCHAR gets TEXT.
	 */
	public String getColDBType() {
		return colType == Integer.class ? "INTEGER" : (colType == Long.class ? "LONG"
				: (colType == Boolean.class ? "BOOLEAN" : "VARCHAR"));
	}

	public void setColName(String colName) {
		this.colName = colName;
	}

	public Class getColType() {
		return colType;
	}

	public void setColType(Class colType) {
		this.colType = colType;
	}

}
