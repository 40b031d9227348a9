package com.torvenix.downloadframework.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;

/**
 * Binding of activity_switch_installation_mode: the action bar, the confirm button, assistant
 * installation and browser installation.
 */
public abstract class ActivitySwitchInstallationModeBinding extends ViewDataBinding {

    @NonNull
    public final SyvimexActionBar switchInstallActionBar;

    @NonNull
    public final TextView switchInstallConfirm;

    @NonNull
    public final CheckBox switchInstallAssistant;

    @NonNull
    public final CheckBox switchInstallBrowser;

    protected ActivitySwitchInstallationModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SyvimexActionBar switchInstallActionBar, TextView switchInstallConfirm,
            CheckBox switchInstallAssistant, CheckBox switchInstallBrowser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchInstallActionBar = switchInstallActionBar;
        this.switchInstallConfirm = switchInstallConfirm;
        this.switchInstallAssistant = switchInstallAssistant;
        this.switchInstallBrowser = switchInstallBrowser;
    }
}
