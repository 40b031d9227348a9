package com.torvenix.pellanix.mvp.ui.activity.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind (8.8) only finds X_ViewBinding classes; the older screens carry X$$ViewBinder
 * (the 8.2 API). When bind found nothing, this binds through the nearest X$$ViewBinder of the
 * target's class or its superclasses.
 */
public final class LegacyViewBinders {

    private LegacyViewBinders() {
    }

    @SuppressWarnings("unchecked")
    public static Unbinder bindIfMissing(Unbinder unbinder, Object target, Object source, Finder finder) {
        if (unbinder != Unbinder.EMPTY) {
            return unbinder;
        }
        for (Class<?> cls = target.getClass(); cls != null && !cls.getName().startsWith("android"); cls = cls.getSuperclass()) {
            Class<?> binderClass;
            try {
                binderClass = Class.forName(cls.getName() + "$$ViewBinder", true, cls.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ViewBinder<Object> binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
                return binder.bind(finder, target, source);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + cls.getName(), e);
            }
        }
        return unbinder;
    }
}
