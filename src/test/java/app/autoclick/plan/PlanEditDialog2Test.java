package app.autoclick.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import manager.PlanManager;

/**
 * The auto-clicker's plan settings: a new plan is offered the next free name, a name another saved
 * plan has is refused, and a save writes name and loop fields and reports the change.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanEditDialog2Test {

    @Test
    public void savesThePlanAndRefusesATakenName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlanManager manager = PlanManager.getInstance();
        AutoClickPlanBean first = new AutoClickPlanBean();
        // plans that earlier tests saved in this process stay: the names count on from the first free one
        first.setPlanName(manager.newPlanName());
        int free = Integer.parseInt(first.getPlanName().substring(2));
        assertTrue(manager.savePlan(activity, first, false));

        AutoClickPlanBean edited = new AutoClickPlanBean();
        manager.setCurrentPlan(edited);
        PlanEditDialog2 dialog = new PlanEditDialog2(activity, edited);
        assertEquals("方案" + (free + 1), dialog.nameEdit.getText().toString());
        List<String> results = new ArrayList<>();
        dialog.setResultCallback(results::add);
        dialog.show();

        dialog.nameEdit.setText(first.getPlanName());
        dialog.saveButton.performClick();
        assertEquals("已存在同名方案", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        dialog.nameEdit.setText("打怪");
        dialog.loopNumEdit.setText("0005");
        dialog.saveButton.performClick();
        assertEquals("打怪", edited.getPlanName());
        assertEquals(5, edited.getLoopNum());
        assertEquals(List.of("1"), results);
        assertTrue(manager.hasUnsavedChanges());
        assertFalse(manager.hasPlanName("打怪", true));
    }
}
