package com.torvenix.downloadframework.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Binding of activity_switch_installation_mode under the field names its activity reads: the
 * action bar (n), the confirm button (o), assistant installation (p), browser installation (q).
 */
public abstract class ActivitySwitchInstallationModeBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar n;

    @NonNull
    public final TextView o;

    @NonNull
    public final CheckBox p;

    @NonNull
    public final CheckBox q;

    protected ActivitySwitchInstallationModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SyvimexActionBar n, TextView o, CheckBox p, CheckBox q) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
