package com.selvilio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Base of the older-form bindings of BaseHomeActivity pages: bind binds the base views and
 * handlers through BaseHomeActivity_ViewBinding and returns the unbinder made by createUnbinder,
 * which subclasses override to hold their own views.
 */
public class BaseHomeActivity$$ViewBinder<T extends BaseHomeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BaseHomeUnbinder<T> unbinder = createUnbinder(target);
        unbinder.baseBinding = new BaseHomeActivity_ViewBinding(target, (View) source);
        return unbinder;
    }

    protected BaseHomeUnbinder<T> createUnbinder(T target) {
        return new BaseHomeUnbinder<>(target);
    }

    /**
     * Undoes the base bindings; subclasses add their own views in unbindViews. A second unbind
     * throws.
     */
    protected static class BaseHomeUnbinder<T extends BaseHomeActivity> implements Unbinder {
        private T target;

        private Unbinder baseBinding;

        protected BaseHomeUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            baseBinding.unbind();
        }
    }
}
