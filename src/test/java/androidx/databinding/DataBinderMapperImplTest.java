package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import com.pellanix.basecommonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app-level mapper that DataBindingUtil loads: module mappers that are not in the build are
 * skipped, so a plain layout inflates to no binding instead of failing, and no layout is found
 * under a name no mapper knows.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void modulesNotInTheBuildAreSkipped() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_toast, null, false);
        assertNull(binding);
        assertEquals(0, new DataBinderMapperImpl().getLayoutId("layout/view_toast_0"));
    }
}
