/*
 * Defines the SQLite schema of the download store: the names of its two tables and their url
 * indexes, column names with their zero-based positions, and CREATE TABLE and CREATE INDEX
 * statements built once in a static block at class load. The pre-download table allows one row per
 * URL through a UNIQUE constraint. The download table has no such rule, so the chunk rows
 * HttpParser produces can share a url. The statements are StringBuffers, so callers pass their
 * string form to SQLite, and any later append would change the SQL that every caller sees.
 */
package com.torvenix.download.constants;

public class DbConstants {
	
	//数据库表名
	public static final String TB_PRE_DOWNLOAD = "tb_pre_download"; 
	public static final String TB_DOWNLOAD = "tb_download";
	
	//所需要创建的索引项的名字
	public static final String INDEX_PRE_DOWNLOAD = "index_pre_download";   
	public static final String INDEX_DOWNLOAD = "index_download";
	
	//数据库名字
	public static final String DATABASE_NAME = "download_info.db";
	
	
	
	/*--------------------------------------------------*
	 * （数据库的字段，主键名字，序号）                                     
	 * TB_PRE_DOWNLOAD_ID : _id
	 * TB_PRE_DOWNLOAD_URL : url
	 * TB_PRE_DOWNLOAD_INFORMATION : information
	 * TB_PRE_DOWNLOAD_CRC32 :crc32
	 * TB_PRE_DOWNLOAD_STATUS : status
	 * TB_PRE_DOWNLOAD_PATH : path
	 * TB_PRE_DOWNLOAD_LENGTH : length
	 * TB_PRE_DOWNLOAD_SUM : sum
	 * 
	 * TB_DOWNLOAD_ID : _id 
	 * TB_DOWNLOAD_URL : url
	 * TB_DOWNLOAD_LENGTH : download_length
	 * TB_DOWNLOAD_PATH : download_path
	 * TB_DOWNLOAD_START :start
	 * TB_DOWNLOAD_END : end
	 * TB_DOWNLOAD_SUB_STATUS : sub_status
	 * TB_DOWNLOAD_SUM : sum
	 * -------------------------------------------------*/
	
	//数据库表 TB_PRE_DOWNLOAD 的主键 ,预处理表
	public static final String TB_PRE_DOWNLOAD_ID = "_id";            
	/**
	 * Each *_INDEX equals the column's position in the CREATE TABLE statement below, so it matches
	 * a cursor column only when a query returns all columns in table order; reordering or adding
	 * columns in the static block means renumbering these.
	 */
	public static final int TB_PRE_DOWNLOAD_ID_INDEX = 0;
	
	public static final String TB_PRE_DOWNLOAD_URL = "url";
	public static final int TB_PRE_DOWNLOAD_URL_INDEX = 1;
	
	public static final String TB_PRE_DOWNLOAD_INFORMATION = "information";
	public static final int TB_PRE_DOWNLOAD_INFORMATION_INDEX = 2;
	
	public static final String TB_PRE_DOWNLOAD_CRC32 = "crc32";
	public static final int TB_PRE_DOWNLOAD_CRC32_INDEX = 3;
	
	public static final String TB_PRE_DOWNLOAD_STATUS = "status";
	public static final int TB_PRE_DOWNLOAD_STATUS_INDEX = 4;
	
	public static final String TB_PRE_DOWNLOAD_PATH = "path";
	public static final int TB_PRE_DOWNLOAD_PATH_INDEX = 5;
	
	public static final String TB_PRE_DOWNLOAD_LENGTH = "length";          //数据库表  TB_PRE_DOWNLOAD 的下载长度
	public static final int TB_PRE_DOWNLOAD_LENGTH_INDEX = 6;
	
	public static final String TB_PRE_DOWNLOAD_SUM = "sum";
	public static final int TB_PRE_DOWNLOAD_SUM_INDEX = 7;

	
	//数据库表 TB_DOWNLOAD 的主键  下载表
	public static final String TB_DOWNLOAD_ID = "_id";
	public static final int TB_DOWNLOAD_ID_INDEX = 0;
	
	public static final String TB_DOWNLOAD_URL = "url";
	public static final int TB_DOWNLOAD_URL_INDEX = 1;
	
	/**
	 * HttpParser fills this with end minus start for each new chunk, for example 10,485,760 for a
	 * full default block.
	 */
	public static final String TB_DOWNLOAD_LENGTH = "download_length";
	public static final int TB_DOWNLOAD_LENGTH_INDEX = 2;
	
	public static final String TB_DOWNLOAD_PATH = "download_path";
	public static final int TB_DOWNLOAD_PATH_INDEX = 3;
	
	public static final String TB_DOWNLOAD_START = "start";
	public static final int TB_DOWNLOAD_START_INDEX = 4;
	
	public static final String TB_DOWNLOAD_END = "end";
	public static final int TB_DOWNLOAD_END_INDEX = 5;
	
	/**
	 * HttpParser starts every new chunk at DownConstants.DOWNLOAD_DEFAULT, which is 0.
	 */
	public static final String TB_DOWNLOAD_SUB_STATUS = "sub_status";
	public static final int TB_DOWNLOAD_SUB_STATUS_INDEX = 6;
	
	/**
	 * Every chunk row repeats how many chunks its file was split into.
	 */
	public static final String TB_DOWNLOAD_SUM = "sum";
	public static final int TB_DOWNLOAD_SUM_INDEX = 7;
	
	//SQL 语句常量
	private static final String LEFT_PARENTHESIS = " (";
	/**
	 * The leading space keeps the table name apart from the column list, giving "CREATE TABLE
	 * tb_download (_id ...".
	 */
	private static final String RIGHT_PARENTHESIS = ")";
	private static final String TERMINATOR = ";";
	private static final String COMMA = ", ";
	
	//===================创建表格和索引的语句==========
	public static final StringBuffer SQL_CREATE_TB_PRE_DOWNLOAD = new StringBuffer();
	/**
	 * Being final fixes only the references; the buffer contents remain mutable.
	 */
	public static final StringBuffer INDEX_CREATE_TB_PRE_DOWNLOAD = new StringBuffer();
	public static final StringBuffer SQL_CREATE_TB_DOWNLOAD = new StringBuffer();
	public static final StringBuffer INDEX_CREATE_TB_DOWNLOAD = new StringBuffer();

	static{
		// Name and type pairs are appended in column order, and that order is what the *_INDEX
		// constants count. The finished statement reads: CREATE TABLE tb_pre_download (_id integer
		// primary key autoincrement, url text not null, information text, crc32 text, status
		// integer, path varchar(100) not null, length integer, sum integer,  CONSTRAINT url_unique
		// UNIQUE (url));
		SQL_CREATE_TB_PRE_DOWNLOAD.append("CREATE TABLE ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(LEFT_PARENTHESIS);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_ID);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" integer primary key autoincrement, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_URL);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" text not null, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_INFORMATION);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" text, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_CRC32);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" text, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_STATUS);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" integer, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_PATH);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" varchar(100) not null, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_LENGTH);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" integer, ");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD_SUM);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" integer, ");
		// SQLite rejects a second row with an existing url here unless the insert names another
		// conflict policy.
		SQL_CREATE_TB_PRE_DOWNLOAD.append(" CONSTRAINT url_unique UNIQUE (url)");
		SQL_CREATE_TB_PRE_DOWNLOAD.append(RIGHT_PARENTHESIS);
		SQL_CREATE_TB_PRE_DOWNLOAD.append(TERMINATOR);
		
		INDEX_CREATE_TB_PRE_DOWNLOAD.append("CREATE INDEX ");
		INDEX_CREATE_TB_PRE_DOWNLOAD.append(INDEX_PRE_DOWNLOAD);
		INDEX_CREATE_TB_PRE_DOWNLOAD.append(" ON ");
		INDEX_CREATE_TB_PRE_DOWNLOAD.append(TB_PRE_DOWNLOAD);
		INDEX_CREATE_TB_PRE_DOWNLOAD.append(" (url);");
		
		
		// No uniqueness rule is added to this table, so several chunk rows may carry the same url.
		SQL_CREATE_TB_DOWNLOAD.append("CREATE TABLE ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD);
		SQL_CREATE_TB_DOWNLOAD.append(LEFT_PARENTHESIS);
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_ID);
		SQL_CREATE_TB_DOWNLOAD.append(" integer primary key autoincrement, ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_URL);
		SQL_CREATE_TB_DOWNLOAD.append(" text not null, ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_LENGTH);
		SQL_CREATE_TB_DOWNLOAD.append(" integer, ");                                  //已下载长度
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_PATH);
		SQL_CREATE_TB_DOWNLOAD.append(" varchar(100) not null, ");                    
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_START);
		SQL_CREATE_TB_DOWNLOAD.append(" integer, ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_END);
		SQL_CREATE_TB_DOWNLOAD.append(" integer, ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_SUB_STATUS);
		SQL_CREATE_TB_DOWNLOAD.append(" integer, ");
		SQL_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD_SUM);
		// The last column has no trailing comma because no constraint follows it.
		SQL_CREATE_TB_DOWNLOAD.append(" integer");
		SQL_CREATE_TB_DOWNLOAD.append(RIGHT_PARENTHESIS);
		SQL_CREATE_TB_DOWNLOAD.append(TERMINATOR);
		
		INDEX_CREATE_TB_DOWNLOAD.append("CREATE INDEX ");
		INDEX_CREATE_TB_DOWNLOAD.append(INDEX_DOWNLOAD);
		INDEX_CREATE_TB_DOWNLOAD.append(" ON ");
		INDEX_CREATE_TB_DOWNLOAD.append(TB_DOWNLOAD);
		INDEX_CREATE_TB_DOWNLOAD.append(" (url);");
	}

	
}
