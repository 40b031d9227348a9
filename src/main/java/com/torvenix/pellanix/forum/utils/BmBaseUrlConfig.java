/*
 * Builds the forum and data-report base URLs from Provider values, with
 * BmConstants.selectByEnvironment choosing between two candidates. The data-report getter passes
 * DATA_REPORT_DOMAIN as both candidates.
 */
package com.torvenix.pellanix.forum.utils;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.resource.Provider;

public class BmBaseUrlConfig {

    //论坛域名URL
    public static  String getForumBaseUrl(){
        String url = BmConstants.selectByEnvironment(Provider.getValue("SYVIMEX_FORUM_DOMAIN"),Provider.getValue("API_DOMAIN"));
        return  url;}

    //数据上报URL
    public static String getDataReportUrl(){
        String url = BmConstants.selectByEnvironment(Provider.getValue("DATA_REPORT_DOMAIN"),Provider.getValue("DATA_REPORT_DOMAIN"));
        return  url;}

}
