package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.pellanix.usercenter.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.choose_user, 2);
        sViewsWithIds.put(R.id.input_username, 3);
        sViewsWithIds.put(R.id.username_error, 4);
        sViewsWithIds.put(R.id.input_password, 5);
        sViewsWithIds.put(R.id.password_toggle, 6);
        sViewsWithIds.put(R.id.password_error, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.agreement_check_box, 9);
        sViewsWithIds.put(R.id.user_agreement, 10);
        sViewsWithIds.put(R.id.privacy_agreement, 11);
        sViewsWithIds.put(R.id.tv_code_login, 12);
        sViewsWithIds.put(R.id.iv_wechat_login, 13);
        sViewsWithIds.put(R.id.iv_qq_login, 14);
        sViewsWithIds.put(R.id.iv_weibo_login, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.EditText) bindings[3], (android.widget.TextView) bindings[4], (android.widget.EditText) bindings[5], (android.widget.CheckBox) bindings[6], (android.widget.TextView) bindings[7], (android.widget.Button) bindings[8], (android.widget.CheckBox) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[14], (android.widget.ImageView) bindings[15]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loginVM == variableId) {
            setLoginVM((com.torvenix.pellanix.usercenter.vm.LoginVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginVM(@Nullable com.torvenix.pellanix.usercenter.vm.LoginVM loginVM) {
        this.mLoginVM = loginVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final com.torvenix.pellanix.usercenter.vm.LoginVM loginVMValue = mLoginVM;
            btnLogin.setOnClickListener(loginVMValue == null ? null : v -> loginVMValue.clickLogin(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final com.torvenix.pellanix.usercenter.vm.LoginVM loginVMValue = mLoginVM;
            passwordToggle.setOnClickListener(loginVMValue == null ? null : v -> loginVMValue.togglePasswordVisibility(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final com.torvenix.pellanix.usercenter.vm.LoginVM loginVMValue = mLoginVM;
            chooseUser.setOnClickListener(loginVMValue == null ? null : v -> loginVMValue.clickChooseUser(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final com.torvenix.pellanix.usercenter.vm.LoginVM loginVMValue = mLoginVM;
            userAgreement.setOnClickListener(loginVMValue == null ? null : v -> loginVMValue.userAgreement(v));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final com.torvenix.pellanix.usercenter.vm.LoginVM loginVMValue = mLoginVM;
            privacyAgreement.setOnClickListener(loginVMValue == null ? null : v -> loginVMValue.privacyAgreement(v));
        }
    }
}
