package com.torvenix.download.constants;

/**
 * @ClassName: InstallConstants
 * @Description: all constants for install
 *
 */
public interface InstallConstants {
    String start_time = "start-time";
    String end_time = "end-time";
    String install_type = "install-type";
    String normoal = "0";
    String covert = "1";
}
