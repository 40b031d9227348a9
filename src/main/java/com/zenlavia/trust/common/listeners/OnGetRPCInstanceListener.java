/*
 * Receives the typed RPC object, plugin download progress, the installed OSGi Bundle, or a failure
 * code with a reason. The three constants are code strings for onFail.
 */
package com.zenlavia.trust.common.listeners;

import org.osgi.framework.Bundle;

public interface OnGetRPCInstanceListener
<T> {
	public void onGetRPCSuccess(T rpc);
	public void onDownloadProgress(String pluginId,String pluginName,long contentSize,long progress);
	public void onInstallSuccess(Bundle plugin);
	public void onFail(String errorCode,String errorReason);

	public static final String INSTALL_FAIL = "install_fail";
	public static final String DOWNLOAD_FAIL = "download_fail";
	public static final String GETRPC_EXCEPTION = "getrpc_exception";
}
