/*
 * Wires the four child views of a VIP privilege row into the view holder's fields, and later
 * clears them. The constructor looks up each view by id in the source view and casts it to the
 * expected type, failing when a required view is missing. unbind drops the holder reference before
 * nulling the fields, so calling it a second time throws instead of clearing twice.
 */
package com.torvenix.pellanix.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class VipPrivilegeAdapter$VipPrivilegeVH_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; a null value is what marks the bindings
     * as already cleared.
     */
    private VipPrivilegeAdapter.VipPrivilegeVH target;

    @UiThread
    public VipPrivilegeAdapter$VipPrivilegeVH_ViewBinding(VipPrivilegeAdapter.VipPrivilegeVH target,
                                                          View source) {
        this.target = target;

        target.mPrivilegeIcon = Utils.findRequiredViewAsType(source, R.id.privilege_icon, "field 'mPrivilegeIcon'", ImageView.class);
        target.mPrivileTitle = Utils.findRequiredViewAsType(source, R.id.privile_title, "field 'mPrivileTitle'", TextView.class);
        target.mPrivileContent = Utils.findRequiredViewAsType(source, R.id.privile_content, "field 'mPrivileContent'", TextView.class);
        target.mPrivileStatus = Utils.findRequiredViewAsType(source, R.id.privile_status, "field 'mPrivileStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local so it can be nulled straight away while the local is
        // still used to clear the holder's views.
        VipPrivilegeAdapter.VipPrivilegeVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPrivilegeIcon = null;
        target.mPrivileTitle = null;
        target.mPrivileContent = null;
        target.mPrivileStatus = null;
    }
}
