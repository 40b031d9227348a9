package com.torvenix.pellanix.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * The older screens run on the support library's AppCompatActivity, but the app's resources hold
 * the AndroidX copies of the AppCompat layouts. The window decor layouts that the support delegate
 * inflates (abc_screen_simple, abc_screen_toolbar, ...) therefore name androidx.appcompat.widget
 * classes, which the support delegate cannot cast to its own. This factory makes each such view as
 * its support library twin (same simple name under android.support.v7.widget) and leaves every
 * other view to the normal inflater. Only views inflated for the support delegate itself (in the
 * activity or the support delegate's themed context) are swapped: an AndroidX dialog shown over the
 * screen inflates through its own context and keeps its AndroidX decor. It must be set before the
 * activity's super.onCreate.
 */
public final class SupportDecorViewFactory implements LayoutInflater.Factory2 {

    private static final String ANDROIDX_PREFIX = "androidx.appcompat.widget.";
    private static final String SUPPORT_PREFIX = "android.support.v7.widget.";

    private SupportDecorViewFactory() {
    }

    /** Sets the factory on the activity's inflater when it is a support library AppCompat screen. */
    public static void install(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        if (activity instanceof android.support.v7.app.AppCompatActivity && inflater.getFactory() == null) {
            inflater.setFactory2(new SupportDecorViewFactory());
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!name.startsWith(ANDROIDX_PREFIX)
                || !(context instanceof android.support.v7.app.AppCompatActivity
                        || context instanceof android.support.v7.view.ContextThemeWrapper)) {
            return null;
        }
        try {
            Class<? extends View> twin = Class.forName(SUPPORT_PREFIX + name.substring(ANDROIDX_PREFIX.length()))
                    .asSubclass(View.class);
            Constructor<? extends View> constructor = twin.getConstructor(Context.class, AttributeSet.class);
            return constructor.newInstance(context, attrs);
        } catch (ReflectiveOperationException | ClassCastException e) {
            // No support twin: the AndroidX class itself is made.
            return null;
        }
    }
}
