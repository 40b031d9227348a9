package com.torvenix.pellanix.basecommons.weight;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.downframework.data.entity.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BmDetailProgressNewButtonTest {

    private static AppInfo info(int state, int appstatus, int progress) {
        AppInfo info = new AppInfo();
        info.setState(state);
        info.setAppstatus(appstatus);
        info.setProgress(progress);
        return info;
    }

    @Test
    public void labelFollowsTheDownloadStateAndTheInstallStatusComesFirst() {
        BmDetailProgressNewButton button = new BmDetailProgressNewButton(RuntimeEnvironment.getApplication());
        TextView label = (TextView) button.getChildAt(1);
        ProgressBar bar = (ProgressBar) button.getChildAt(0);

        button.setDownString("预下载");
        button.updateStatus(info(-1, 0, 0));
        assertEquals("预下载", label.getText().toString());

        button.setAppInfo(info(2, 0, 42));
        assertEquals("42%", label.getText().toString());
        assertEquals(42, bar.getProgress());

        button.updateStatus(info(4, 0, 42));
        assertEquals("继续", label.getText().toString());
        button.updateStatus(info(3, 0, 42));
        assertEquals("重试", label.getText().toString());
        button.updateStatus(info(5, 0, 100));
        assertEquals("安装", label.getText().toString());
        // Installed (2) or a QQ mini game (4) wins over the download state.
        button.updateStatus(info(5, 2, 100));
        assertEquals("启动", label.getText().toString());
        button.bindInfo(info(0, 4, 0));
        assertEquals("开始玩", label.getText().toString());
    }
}
