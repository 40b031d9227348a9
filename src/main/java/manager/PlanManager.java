package manager;

import android.text.TextUtils;

import com.torvenix.connectdevice.bean.AutoClickPlanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-clicker's plans for the running game: the saved plans, the one being edited, and
 * whether it has changes not yet saved.
 */
public class PlanManager {
    private static final PlanManager INSTANCE = new PlanManager();
    static final String NAME_PREFIX = "方案";

    private final List<AutoClickPlanBean> plans = new ArrayList<>();
    private AutoClickPlanBean currentPlan;
    private boolean planChanged;

    public static PlanManager getInstance() {
        return INSTANCE;
    }

    public AutoClickPlanBean findPlan(long id) {
        for (AutoClickPlanBean plan : plans) {
            if (plan.getId() == id) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Keeps the plan: a new plan, or any plan saved as a copy, gets the next free id; a known one
     * replaces its saved copy. It becomes the current plan with nothing left unsaved.
     */
    public boolean savePlan(android.content.Context context, AutoClickPlanBean plan, boolean isSaveAs) {
        if (plan == null || TextUtils.isEmpty(plan.getPlanName())) {
            return false;
        }
        AutoClickPlanBean saved = isSaveAs ? null : findPlan(plan.getId());
        if (saved == null) {
            long next = 1;
            for (AutoClickPlanBean p : plans) {
                next = Math.max(next, p.getId() + 1);
            }
            plan.setId(next);
            plans.add(plan);
        } else if (saved != plan) {
            plans.set(plans.indexOf(saved), plan);
        }
        currentPlan = plan;
        planChanged = false;
        return true;
    }

    public AutoClickPlanBean getCurrentPlan() {
        return currentPlan;
    }

    public void setCurrentPlan(AutoClickPlanBean plan) {
        this.currentPlan = plan;
    }

    public void setPlanChanged(boolean changed) {
        this.planChanged = changed;
    }

    public boolean hasUnsavedChanges() {
        return planChanged;
    }

    /** "方案N" with the smallest N from 1 that no saved plan uses. */
    public String newPlanName() {
        for (int n = 1; ; n++) {
            String name = NAME_PREFIX + n;
            if (!hasPlanName(name, true)) {
                return name;
            }
        }
    }

    /**
     * Whether a saved plan has this name; the plan being edited counts only with includeCurrent,
     * so renaming a plan to its own name is no clash.
     */
    public boolean hasPlanName(String name, boolean includeCurrent) {
        for (AutoClickPlanBean plan : plans) {
            if (!includeCurrent && plan == currentPlan) {
                continue;
            }
            if (TextUtils.equals(plan.getPlanName(), name)) {
                return true;
            }
        }
        return false;
    }
}
