package com.pellanix.basecommonlib.ImageLoader;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pellanix.basecommonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A head portrait is an uploaded picture's URL or a built-in portrait's number; anything else is the default. */
@RunWith(RobolectricTestRunner.class)
public class BmImageLoaderTest {

    @Test
    public void headPortraitResolvesToTheUrlOrTheDefaultPortrait() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("https://img.example/head.png", BmImageLoader.headPortraitSource(context, "https://img.example/head.png"));
        assertEquals(R.drawable.bm_default_head_portrait, BmImageLoader.headPortraitSource(context, "0"));
        assertEquals(R.drawable.bm_default_head_portrait, BmImageLoader.headPortraitSource(context, null));
        assertEquals(R.drawable.bm_default_head_portrait, BmImageLoader.headPortraitSource(context, "999"));
    }
}
