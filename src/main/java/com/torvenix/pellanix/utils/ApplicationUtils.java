/*
 * Uses the package manager and activity manager to find which apps are running, mainly to fill the
 * program chooser. getRunningProcess combines three sources. It takes package names from the tops
 * of running tasks, after filtering. It looks up application info through PackageInfo, and takes
 * main-process info keyed by package from getRunningPackageMap. Only packages found in all three
 * become RunningAppInfo rows with an icon, a label and a pid. There are also smaller queries for
 * the top task's package, installed apps sorted by display name, and recent tasks.
 */
package com.torvenix.pellanix.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.torvenix.pellanix.data.nativeentity.hacker.PackageInfo;
import com.torvenix.pellanix.data.nativeentity.hacker.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationUtils {
	public static PackageManager getPkgManager(Context context) {  
		return context.getPackageManager();  
	    }  
	  
	public static ActivityManager getActivityManager(Context context){
		return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	/**
	 * Reads the package of the first task the activity manager returns. If the task list is empty,
	 * get(0) throws.
	 */
	public static String getTopActivity(Context context){
		ComponentName cn = getActivityManager(context).getRunningTasks(1).get(0).topActivity;
        return cn.getPackageName();
	}
	
	/**
	 * Takes no package name and uses the top task's package instead. It fills only the icon and
	 * the label, so the pid keeps its default value.
	 */
	public static RunningAppInfo getRunningAppInfoByPkgName(Context context){
		String name = getTopActivity(context);
		PackageInfo pi = new PackageInfo(context);
		PackageManager pm = context.getPackageManager();
		RunningAppInfo pr = new RunningAppInfo();
    	pr.setAppIcon(pi.getInfo(name).loadIcon(pm));
    	pr.setProcessName(pi.getInfo(name).loadLabel(pm).toString());
    	return pr;
	}
	
    @Nullable
	public static ArrayList<RunningAppInfo> getRunningProcess(Context context){
    	PackageInfo pi = new PackageInfo(context);
    	List<String> run = getRunningTasks(context);
    	ArrayList<RunningAppInfo> list = null;
    	if(run == null || run.size() == 0)
    		return null;
    	Map<String, ActivityManager.RunningAppProcessInfo> runningMap = ApplicationUtils.getRunningPackageMap(context);
        PackageManager pm = context.getPackageManager();
        list = new ArrayList<RunningAppInfo>();
    	for(String name : run){
    		// Skips names that PackageInfo cannot resolve, then skips packages that have no main
    		// process in the map.
    		ApplicationInfo info = pi.getInfo(name);
    		if(info == null)
    			continue;
    		ActivityManager.RunningAppProcessInfo processInfo = runningMap.get(name);
    		if(processInfo == null)
    			continue;
    		RunningAppInfo pr = new RunningAppInfo();
    		pr.setAppIcon(info.loadIcon(pm));
    		pr.setProcessName(info.loadLabel(pm).toString());
    		pr.setPid(processInfo.pid);
    		list.add(pr);
    	}
    	return list;
	}
    
  //获取app运行的主进程
    public static  Map<String, ActivityManager.RunningAppProcessInfo> getRunningPackageMap(Context mContext){
		Map<String, ActivityManager.RunningAppProcessInfo> pgkProcessAppMap = new HashMap<String, ActivityManager.RunningAppProcessInfo>();
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);  
                                
        List<ActivityManager.RunningAppProcessInfo>  appProcessList =   mActivityManager.getRunningAppProcesses();  
        for (ActivityManager.RunningAppProcessInfo appProcess :  appProcessList) {                 
            String[] pkgNameList = appProcess.pkgList;  //获得运行在该进程里的所有应用程序包  
            for (int i = 0; i < pkgNameList.length; i++) {  
                String pkgName = pkgNameList[i];  
                if(!appProcess.processName.contains(":")){
                	pgkProcessAppMap.put(pkgName, appProcess);  
                }
            }  
        }  
        return pgkProcessAppMap;
    }
	
	/**
	 * GET_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their data.
	 * The list is sorted by display label.
	 */
	public static List<ApplicationInfo> getAllInstallApps(Context context){
		PackageManager pm = getPkgManager(context);  
	    List<ApplicationInfo> listAppcations = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);  
	    Collections.sort(listAppcations,new ApplicationInfo.DisplayNameComparator(pm));  
	    return listAppcations; 
	}
	
	public static List<ActivityManager.RecentTaskInfo> getRecentTaskApplication(Context context){
		// Returns up to 100 recent tasks, including those marked to be left out of the recents
		// screen.
		return getActivityManager(context).getRecentTasks(100, ActivityManager.RECENT_WITH_EXCLUDED);
	}
	
	/**
	 * Asks for up to 9999 tasks, so in practice every task is returned. It drops one named
	 * launcher package, "system", any name containing "com.android.", and this app itself.
	 * Duplicates are kept.
	 */
	public static List<String> getRunningTasks(Context context){
		List<String> list = new ArrayList<String>();
		int intGetTaskCounter = 9999;
		ActivityManager mActivityManager = getActivityManager(context);
		List<ActivityManager.RunningTaskInfo> mRunningTasks = mActivityManager.getRunningTasks(intGetTaskCounter);
		for (ActivityManager.RunningTaskInfo amTask : mRunningTasks) {
			String name = amTask.topActivity.getPackageName();
		    if(!(name.equals("com.miui.home") ||
		    		name.equals("system") ||
		    		name.contains("com.android.") || 
		    		name.equals(context.getPackageName()))){
		    	list.add(name);
		    }
		}
		return list;
	}
}
