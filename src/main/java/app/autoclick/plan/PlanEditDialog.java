package app.autoclick.plan;

import android.content.Context;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;

import manager.PlanManager;

/**
 * "Save as": the plan settings (PlanEditDialog2) for a copy of the open plan under a new name.
 */
public class PlanEditDialog extends PlanEditDialog2 {

    public PlanEditDialog(Context context, AutoClickPlanBean planBean) {
        super(context, planBean);
    }

    /** Readies the copy: the name field offers the next free plan name, and the close button closes. */
    public void prepare() {
        if (nameEdit != null) {
            nameEdit.setText(PlanManager.getInstance().newPlanName());
        }
        setCloseListener(v -> dismiss());
    }
}
