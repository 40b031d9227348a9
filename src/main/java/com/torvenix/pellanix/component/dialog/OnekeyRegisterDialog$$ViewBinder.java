/*
 * Wires the four views of the one-key-register dialog into its fields and returns an unbinder that
 * clears them again. bind looks up each view by resource id in the given source, checks its type,
 * and stores it on the target. createUnbinder is the hook through which a subclass can supply its
 * own unbinder. The returned unbinder can be used only once: unbind nulls the same four fields and
 * then drops its target.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class OnekeyRegisterDialog$$ViewBinder<T extends OnekeyRegisterDialog> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first and holds the target; the lookups below only assign fields on
        // the target.
        OnekeyRegisterUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a layout missing any of these views makes bind throw rather than leave the
        // field null.
        view = (View) finder.findRequiredView(source, R.id.id_tv_dialog_onekeyRegister_showUsername, "field 'showUsernameTv'");
        target.showUsernameTv = (TextView) finder.castView(view, R.id.id_tv_dialog_onekeyRegister_showUsername, "field 'showUsernameTv'", TextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.id_tv_dialog_onekeyRegister_showPassword, "field 'showPasswordTv'");
        target.showPasswordTv = (TextView) finder.castView(view, R.id.id_tv_dialog_onekeyRegister_showPassword, "field 'showPasswordTv'", TextView.class);
        
        view = (View) finder.findRequiredView(source, R.id.id_ll_dialog_onekeyRegister_container, "field 'containerLl'");
        target.containerLl = (LinearLayout) finder.castView(view, R.id.id_ll_dialog_onekeyRegister_container, "field 'containerLl'", LinearLayout.class);
        
        view = (View) finder.findRequiredView(source, R.id.id_dbv_dialog_onekeyRegister_bottomView, "field 'bottomView'");
        target.bottomView = (DialogBottomView) finder.castView(view, R.id.id_dbv_dialog_onekeyRegister_bottomView, "field 'bottomView'", DialogBottomView.class);
        
        return unbinder;
    }
    
    /**
     * This is an overridable factory: a subclass binder can return a subclass of
     * OnekeyRegisterUnbinder that clears extra fields.
     */
    protected OnekeyRegisterUnbinder<T> createUnbinder(T target) {
        return new OnekeyRegisterUnbinder<T>(target);
    }
  
    protected static class OnekeyRegisterUnbinder<T extends OnekeyRegisterDialog> implements Unbinder {
        private T target;
    
        protected OnekeyRegisterUnbinder(T target) {
            this.target = target;
        }
    
        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder clears the
            // fields at most once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            
            unbindViews(target);
            
            this.target = null;
        }
    
        /**
         * This must null exactly the fields that bind assigned, so a field added to bind needs a
         * matching line here.
         */
        protected void unbindViews(T target) {
            target.showUsernameTv = null;
            target.showPasswordTv = null;
            target.containerLl = null;
            target.bottomView = null;
        }
    }
}
