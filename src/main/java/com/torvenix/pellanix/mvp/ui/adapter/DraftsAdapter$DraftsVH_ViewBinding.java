/*
 * Wires a draft row's holder to its layout. The constructor looks up thirteen views by resource id
 * inside the given item view, casts each to its declared widget type and stores it in the matching
 * holder field. unbind later drops every one of those references. The holder must exist before the
 * constructor runs, and unbind succeeds only once per binding.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.weight.SwipeMenuLayout;
import com.zhangkongapp.joke.pellanix.R;

public class DraftsAdapter$DraftsVH_ViewBinding implements Unbinder {
    private DraftsAdapter.DraftsVH target;

    @UiThread
    public DraftsAdapter$DraftsVH_ViewBinding(DraftsAdapter.DraftsVH draftsVH, View view) {
        // The holder is kept so unbind can find it; a null target is what marks this binding as
        // cleared.
        this.target = draftsVH;
        // Each lookup throws if the id is absent from the view or the view is not of the given
        // class. The quoted text names the field in that error, so a layout mismatch shows up at
        // bind time.
        draftsVH.draftsGameIcon = Utils.findRequiredViewAsType(view, R.id.drafts_game_icon, "field 'draftsGameIcon'", ImageView.class);
        draftsVH.draftsGameName = Utils.findRequiredViewAsType(view, R.id.drafts_game_name, "field 'draftsGameName'", TextView.class);
        draftsVH.draftsGameSize = Utils.findRequiredViewAsType(view, R.id.drafts_game_size, "field 'draftsGameSize'", TextView.class);
        draftsVH.draftsTime = Utils.findRequiredViewAsType(view, R.id.drafts_time, "field 'draftsTime'", TextView.class);
        draftsVH.draftsStatus = Utils.findRequiredViewAsType(view, R.id.drafts_status, "field 'draftsStatus'", TextView.class);
        // The upload field is filled from the share button id, so the layout must keep that id on
        // the upload button.
        draftsVH.draftsUpload = Utils.findRequiredViewAsType(view, R.id.id_share_button, "field 'draftsUpload'", TextView.class);
        draftsVH.checkBox = Utils.findRequiredViewAsType(view, R.id.id_item_check_box, "field 'checkBox'", CheckBox.class);
        draftsVH.txtDelete = Utils.findRequiredViewAsType(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
        draftsVH.progressBar = Utils.findRequiredViewAsType(view, R.id.id_share_progressBar, "field 'progressBar'", ProgressBar.class);
        draftsVH.flProgress = Utils.findRequiredViewAsType(view, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
        draftsVH.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeMenuLayout.class);
        draftsVH.linearDrafts = Utils.findRequiredViewAsType(view, R.id.linear_drafts, "field 'linearDrafts'", LinearLayout.class);
        draftsVH.draftsItemLlt = Utils.findRequiredViewAsType(view, R.id.drafts_item_llt, "field 'draftsItemLlt'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DraftsAdapter.DraftsVH draftsVH = this.target;
        if (draftsVH != null) {
            // Clearing target before the fields means a second unbind sees null and reaches the
            // exception below.
            this.target = null;
            draftsVH.draftsGameIcon = null;
            draftsVH.draftsGameName = null;
            draftsVH.draftsGameSize = null;
            draftsVH.draftsTime = null;
            draftsVH.draftsStatus = null;
            draftsVH.draftsUpload = null;
            draftsVH.checkBox = null;
            draftsVH.txtDelete = null;
            draftsVH.progressBar = null;
            draftsVH.flProgress = null;
            draftsVH.swipeLayout = null;
            draftsVH.linearDrafts = null;
            draftsVH.draftsItemLlt = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
