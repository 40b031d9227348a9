package com.torvenix.pellanix.download.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A cloud-save path as the game names it becomes the file the virtual space keeps. */
@RunWith(RobolectricTestRunner.class)
public class FileIoUtilsTest {

    @Test
    public void gamePathsMapIntoTheVirtualSpace() {
        Context app = RuntimeEnvironment.getApplication();
        String data = app.getApplicationInfo().dataDir;
        assertEquals(new File(data, "shahe/data/user/0/com.game").getAbsolutePath() + "/files/save.dat",
                FileIoUtils.resolveStoragePath("shahe/data/user/0/com.game/files/save.dat", app, "com.game"));
        assertEquals(app.getExternalFilesDir("shahe").getAbsolutePath() + "/storage/emulated/0/Android/data/com.game/files",
                FileIoUtils.resolveStoragePath("Android/data/com.game/files", app, "com.game"));
    }
}
