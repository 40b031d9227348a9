/*
 * Defines the single download table: its column names, the fixed cursor position of each column,
 * and the CREATE TABLE and CREATE INDEX statements. The statements are assembled from these names
 * once, in the static initializer, when the class loads. The DAO reads rows by the INDEX_
 * positions rather than by name, so those positions must follow the order in which columns are
 * appended to the table text. Changing a column or its order means editing its name, its position
 * constant and the table builder together.
 */
package com.torvenix.downframework.constants;

public class DBConstant {
	//CommonDBHelper.java
	public static final String DATABASE_NAME = "db_joke_download";
	public static final int DATABASE_VERSION = 1;
	public static final String TB_JOKE_DOWNLOAD = "tb_joke_download";
	public static final String INDEX_JOKE_DOWNLOAD = "index_joke_download";
	
	//DataBase file structure
	public static final String COLUMN_PROGRESS = "progress";
	public static final String COLUMN_VERSIONCODE = "versioncode";
	public static final String COLUMN_APPNAME = "appname";
	public static final String COLUMN_START = "start";
	public static final String COLUMN_APPID = "appid";
	public static final String COLUMN_END = "end";
	public static final String COLUMN_DOWNLOADEDSIZE = "downloadedsize";
	public static final String COLUMN_VERSION = "version";
	public static final String COLUMN_APPSTATUS = "appstatus";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TOTALSIZE = "totalsize";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_APKSAVEDPATH = "apksavedpath";
	public static final String COLUMN_ID = "_id";	
	public static final String COLUMN_APPPACKAGENAME = "apppackagename";
	public static final String COLUMN_TIMESECONDS = "timeseconds";
	public static final String COLUMN_ICON = "icon";
	
	//DataBase index structure
	public static final int INDEX_ID = 0;
	public static final int INDEX_URL = 1;
	public static final int INDEX_TOTALSIZE = 2;
	public static final int INDEX_DOWNLOADEDSIZE = 3;
	public static final int INDEX_PROGRESS = 4;
	public static final int INDEX_STATUS = 5;
	public static final int INDEX_START = 6;
	public static final int INDEX_END = 7;
	public static final int INDEX_APPID = 8;
	public static final int INDEX_ICON = 9;
	public static final int INDEX_APPNAME = 10;	
	public static final int INDEX_APPPACKAGENAME = 11;
	public static final int INDEX_APKSAVEDPATH = 12;
	public static final int INDEX_VERSION = 13;
	/**
	 * Position 14 is the column appended as COLUMN_VERSIONCODE; the DAO reads it with getInt as
	 * the version code.
	 */
	public static final int INDEX_VERSIONNAME = 14;
	public static final int INDEX_APPSTATUS = 15;
	public static final int INDEX_TIMESECONDS = 16;

	public static final String TERMINATOR = ";";
	public static final String RIGHT_PARENTHESIS = ")";
	/**
	 * Carries its own leading space, so the table text reads "tb_joke_download ( _id ...".
	 */
	public static final String LEFT_PARENTHESIS = " (";
	public static final String COMMA = ", ";
	private static final String CREATE_INDEX = "CREATE INDEX ";
	private static final String CREATE_TABLE = "CREATE TABLE ";
	
	//create table string
	public static final StringBuilder CREATETABLE_JOKE_DOWNLOAD = new StringBuilder();
	public static final StringBuilder CREATEINDEX_JOKE_DOWNLOAD = new StringBuilder();

	static {
		CREATETABLE_JOKE_DOWNLOAD.append(CREATE_TABLE);
		CREATETABLE_JOKE_DOWNLOAD.append(TB_JOKE_DOWNLOAD);
		CREATETABLE_JOKE_DOWNLOAD.append(LEFT_PARENTHESIS);
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_ID);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_URL);
		// UNIQUE makes url the row key for every DAO lookup, update and delete; a second insert
		// with the same url fails, so SQLiteDatabase.insert returns -1 and the DAO's insert
		// returns false.
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(255) UNIQUE,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_TOTALSIZE);
		// LONG contains none of the type words SQLite recognises, so these two size columns get
		// NUMERIC affinity; whole sizes are still stored as integers.
		CREATETABLE_JOKE_DOWNLOAD.append(" LONG,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_DOWNLOADEDSIZE);
		CREATETABLE_JOKE_DOWNLOAD.append(" LONG,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_PROGRESS);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_STATUS);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_START);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_END);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_APPID);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_ICON);
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(255),");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_APPNAME);
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(100),");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_APPPACKAGENAME);
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(100),");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_APKSAVEDPATH);
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(255),");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_VERSION);
		CREATETABLE_JOKE_DOWNLOAD.append(" VARCHAR(60),");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_VERSIONCODE);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_APPSTATUS);
		CREATETABLE_JOKE_DOWNLOAD.append(" INTEGER,");
		CREATETABLE_JOKE_DOWNLOAD.append(" ");
		CREATETABLE_JOKE_DOWNLOAD.append(COLUMN_TIMESECONDS);
		// The last column takes no trailing comma; the right parenthesis and semicolon follow,
		// ending the text with "timeseconds BIGINT);".
		CREATETABLE_JOKE_DOWNLOAD.append(" BIGINT");
		CREATETABLE_JOKE_DOWNLOAD.append(RIGHT_PARENTHESIS);
		CREATETABLE_JOKE_DOWNLOAD.append(TERMINATOR);
		
		// Produces "CREATE INDEX index_joke_download ON tb_joke_download(url);", an index on the
		// column every DAO query filters by.
		CREATEINDEX_JOKE_DOWNLOAD.append(CREATE_INDEX);
		CREATEINDEX_JOKE_DOWNLOAD.append(INDEX_JOKE_DOWNLOAD);
		CREATEINDEX_JOKE_DOWNLOAD.append(" ON ");
		CREATEINDEX_JOKE_DOWNLOAD.append(TB_JOKE_DOWNLOAD);
		CREATEINDEX_JOKE_DOWNLOAD.append("(");
		CREATEINDEX_JOKE_DOWNLOAD.append(COLUMN_URL);
		CREATEINDEX_JOKE_DOWNLOAD.append(RIGHT_PARENTHESIS);
		CREATEINDEX_JOKE_DOWNLOAD.append(TERMINATOR);
	}
}
