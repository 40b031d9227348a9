/*
 * Binds the registered-number dialog's single bottom button bar to its field by id, checking its
 * type, and returns an unbinder that nulls that field once.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class TelIsRegisteredDialog$$ViewBinder<T extends TelIsRegisteredDialog> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder only holds the target; the lookup below assigns the field.
        TelIsRegisteredUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        
        // findRequiredView fails with the quoted description when the id is missing, so the field
        // is never left null by a successful bind.
        view = (View) finder.findRequiredView(source, R.id.id_dbv_dialog_telIsRegistered_bottomView, "field 'bottomView'");
        target.bottomView = (DialogBottomView) finder.castView(view, R.id.id_dbv_dialog_telIsRegistered_bottomView, "field 'bottomView'", DialogBottomView.class);
        
        return unbinder;
    }
    
    /**
     * This is an overridable factory: a subclass binder can return an unbinder that clears extra
     * fields.
     */
    protected TelIsRegisteredUnbinder<T> createUnbinder(T target) {
        return new TelIsRegisteredUnbinder<T>(target);
    }
  
    protected static class TelIsRegisteredUnbinder<T extends TelIsRegisteredDialog> implements Unbinder {
        private T target;
    
        protected TelIsRegisteredUnbinder(T target) {
            this.target = target;
        }
    
        @Override public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder clears the
            // field at most once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            
            unbindViews(target);
            
            this.target = null;
        }
    
        /**
         * This nulls the only field that bind assigned.
         */
        protected void unbindViews(T target) {
            target.bottomView = null;
        }
    }
}
