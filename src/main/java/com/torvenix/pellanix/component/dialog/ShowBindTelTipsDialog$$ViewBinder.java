/*
 * Looks up the dialog's two required views in the source, casts each to its expected widget type
 * and stores it in the target's fields, then returns an unbinder that later nulls those fields.
 * The unbinder holds the target until its one allowed unbind call.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class ShowBindTelTipsDialog$$ViewBinder<T extends ShowBindTelTipsDialog> implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ShowBindTelTipsUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        
        // The quoted field name only labels the library's error if the view is missing or has the
        // wrong type.
        view = (View) finder.findRequiredView(source, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'");
        target.bottomView = (DialogBottomView) finder.castView(view, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'", DialogBottomView.class);
        
        view = (View) finder.findRequiredView(source, R.id.id_tv_dialog_bindTelTips_tips, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.id_tv_dialog_bindTelTips_tips, "field 'tv_content'", TextView.class);
        
        return unbinder;
    }
    
    /**
     * Subclasses can override this to return an unbinder that also clears fields they bind.
     */
    protected ShowBindTelTipsUnbinder<T> createUnbinder(T target) {
        return new ShowBindTelTipsUnbinder<T>(target);
    }
  
    protected static class ShowBindTelTipsUnbinder<T extends ShowBindTelTipsDialog> implements Unbinder {
        private T target;
    
        protected ShowBindTelTipsUnbinder(T target) {
            this.target = target;
        }
    
        @Override public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // succeeding.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            
            unbindViews(target);
            
            // Dropping the reference marks this unbinder as spent and releases the dialog.
            this.target = null;
        }
    
        protected void unbindViews(T target) {
            target.bottomView = null;
            target.tv_content = null;
        }
    }
}
