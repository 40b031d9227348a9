/*
 * HTTP settings: a 10 MiB default chunk size, a 5-second connect timeout and User-Agent header
 * values.
 */
package com.torvenix.download.constants;

public interface HttpConstants {
	//每个块的大小，10M
	int BLOCKS = 10 * 1024 * 1024;
	//默认连接超时时间，单位毫秒
	int CONNECT_TIMEOUT = 5 * 1000;
	
	String RANGE = "RANGE";
		
	String User_Agent = "User-Agent";
	String User_Agent_Value = "NetFox";
}
