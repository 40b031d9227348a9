/*
 * Binds the two views of a CloudCommonIndicatorFragment's layout into its package-visible fields
 * and returns an unbinder that sets them back to null. bind looks up each view by id through the
 * Finder and casts it to the field's type. The unbinder holds the target until unbind clears the
 * fields.
 */
package com.torvenix.pellanix.component.fragment.cloud;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zhangkongapp.joke.pellanix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CloudCommonIndicatorFragment$$ViewBinder<T extends CloudCommonIndicatorFragment> implements ViewBinder<T> {
    protected static class FragmentUnbinder<T extends CloudCommonIndicatorFragment> implements Unbinder {
        /**
         * Non-null until unbind runs; null afterwards marks the bindings as cleared.
         */
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            // A second unbind call throws instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }

        /**
         * This is a protected hook, so a subclass unbinder can clear extra fields and still use
         * the same unbind guard.
         */
        protected void clearFields(T target) {
            target.indicatorMagic = null;
            target.fragmentContainerVp = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from the overridable createUnbinder, so subclasses can return their
        // own FragmentUnbinder.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // is used in that error message.
        target.indicatorMagic = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.id_mi_fragment_commonIndicator_magicIndicator, "field 'indicatorMagic'"), R.id.id_mi_fragment_commonIndicator_magicIndicator, "field 'indicatorMagic'", MagicIndicator.class);
        target.fragmentContainerVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.id_vp_fragment_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'"), R.id.id_vp_fragment_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'", ViewPager.class);
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }
}
