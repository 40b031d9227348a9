/*
 * Contract for a download button view: it accepts a click listener, a progress value and the bar's
 * visibility, and renders itself from an AppInfo.
 */
package download;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface DownloadButtonView {
    /**
     * 设置按钮的监听器
     */
    void setOnButtonListener(View.OnClickListener listener);

    /**
     * 设置Progress bar的进度数值
     */
    void setProgress(int progress);

    /**
     * progress bar的显示控制
     */
    void setProgressBarVisibility(int show);

    /**
     * 绑定AppInfo根据App的状态做相应的显示
     */
    void bindAppInfo(AppInfo appInfo);
}
