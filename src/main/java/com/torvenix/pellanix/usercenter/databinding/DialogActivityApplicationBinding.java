/*
 * Declares the typed binding for dialog_activity_application: final references to a submit button,
 * four EditTexts for role contact, id, name and service name, a close icon and the rows, titles
 * and remarks around them, plus one bindable GameCharacterInformationBean. Callers obtain an
 * instance through bind or inflate, which pass the layout id to the base class and cast the
 * result, then hand a bean to setCharacterInfo; the subclass stores it in mCharacterInfo and fills
 * the four EditTexts from it on the next binding pass. getCharacterInfo returns that field, so it
 * gives the last bean set, not text the user has typed since.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean;

public abstract class DialogActivityApplicationBinding extends ViewDataBinding {
    @Bindable
    public GameCharacterInformationBean mCharacterInfo;
    @NonNull
    public final Button btSubmit;
    @NonNull
    public final EditText etRoleContact;
    @NonNull
    public final EditText etRoleId;
    @NonNull
    public final EditText etRoleName;
    @NonNull
    public final EditText etRoleServiceName;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivRoleNameQuestionMark;
    @NonNull
    public final RelativeLayout rlFillBlank;
    @NonNull
    public final RelativeLayout rlRoleContact;
    @NonNull
    public final RelativeLayout rlRoleId;
    @NonNull
    public final RelativeLayout rlRoleName;
    @NonNull
    public final RelativeLayout rlRoleServiceName;
    @NonNull
    public final TextView tvFillBlank;
    @NonNull
    public final TextView tvFillBlankTitle;
    @NonNull
    public final TextView tvRoleContactTitle;
    @NonNull
    public final TextView tvRoleIdTitle;
    @NonNull
    public final TextView tvRoleNameRemark;
    @NonNull
    public final TextView tvRoleNameTitle;
    @NonNull
    public final TextView tvRoleServiceNameRemark;
    @NonNull
    public final TextView tvRoleServiceNameTitle;
    @NonNull
    public final View viewDividerLineRoleId;

    /**
     * Assigns the twenty-one views in parameter order; a subclass must pass them in exactly this
     * sequence, since many share a type and a swapped argument still compiles.
     */
    public DialogActivityApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btSubmit, EditText etRoleContact, EditText etRoleId, EditText etRoleName, EditText etRoleServiceName, ImageView ivClose, ImageView ivRoleNameQuestionMark, RelativeLayout rlFillBlank, RelativeLayout rlRoleContact, RelativeLayout rlRoleId, RelativeLayout rlRoleName, RelativeLayout rlRoleServiceName, TextView tvFillBlank, TextView tvFillBlankTitle, TextView tvRoleContactTitle, TextView tvRoleIdTitle, TextView tvRoleNameRemark, TextView tvRoleNameTitle, TextView tvRoleServiceNameRemark, TextView tvRoleServiceNameTitle, View viewDividerLineRoleId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSubmit = btSubmit;
        this.etRoleContact = etRoleContact;
        this.etRoleId = etRoleId;
        this.etRoleName = etRoleName;
        this.etRoleServiceName = etRoleServiceName;
        this.ivClose = ivClose;
        this.ivRoleNameQuestionMark = ivRoleNameQuestionMark;
        this.rlFillBlank = rlFillBlank;
        this.rlRoleContact = rlRoleContact;
        this.rlRoleId = rlRoleId;
        this.rlRoleName = rlRoleName;
        this.rlRoleServiceName = rlRoleServiceName;
        this.tvFillBlank = tvFillBlank;
        this.tvFillBlankTitle = tvFillBlankTitle;
        this.tvRoleContactTitle = tvRoleContactTitle;
        this.tvRoleIdTitle = tvRoleIdTitle;
        this.tvRoleNameRemark = tvRoleNameRemark;
        this.tvRoleNameTitle = tvRoleNameTitle;
        this.tvRoleServiceNameRemark = tvRoleServiceNameRemark;
        this.tvRoleServiceNameTitle = tvRoleServiceNameTitle;
        this.viewDividerLineRoleId = viewDividerLineRoleId;
    }

    /**
     * Binds to a view already inflated from dialog_activity_application, using the default
     * component.
     */
    public static DialogActivityApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActivityApplicationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the base class returns a binding of another type
        // for this layout.
        return (DialogActivityApplicationBinding)bind(component, view, R.layout.dialog_activity_application);
    }

    @NonNull
    public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches inflateInternal with a null parent and attachToRoot false, through the component
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogActivityApplicationBinding)inflateInternal(inflater, R.layout.dialog_activity_application, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogActivityApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogActivityApplicationBinding)inflateInternal(inflater, R.layout.dialog_activity_application, (ViewGroup)null, false, component);
    }

    @Nullable
    public GameCharacterInformationBean getCharacterInfo() {
        return this.mCharacterInfo;
    }

    /**
     * The subclass stores the bean, marks it dirty and schedules a rebind; null is allowed, and
     * that rebind then passes null text to all four EditTexts.
     */
    public abstract void setCharacterInfo(@Nullable GameCharacterInformationBean characterInfo);
}
