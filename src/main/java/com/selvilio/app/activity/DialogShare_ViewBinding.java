/*
 * Wires the share dialog's four buttons to the target's shareClicked, emailClicked, printClicked
 * and btnCloseClicked. No field of the target is written. Each button is kept in the unbinder so
 * that its listener can be removed later. The constructor binds immediately and unbind forwards to
 * the returned unbinder, which clears the listeners only on its first call.
 */
package com.selvilio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogShare_ViewBinding<T extends DialogShare> implements ViewBinder<T>, Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    /**
     * bind, and with it createUnbinder, runs inside this constructor, so a subclass overriding
     * createUnbinder sees its own fields still unset.
     */
    public DialogShare_ViewBinding(T target, View source) {
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        binding.unbind();
    }

    /**
     * Each listener captures target, so the buttons keep the dialog reachable until unbind removes
     * the listeners.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ShareUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.dlgShare_btnShare, "method 'shareClicked'");
        unbinder.shareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.dlgShare_btnEmail, "method 'emailClicked'");
        unbinder.emailButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emailClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.dlgShare_btnPrint, "method 'printClicked'");
        unbinder.printButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printClicked();
            }
        });
        // The close button's id has a different prefix from the other three, but the layout passed
        // in must still contain it or findRequiredView fails.
        view = finder.findRequiredView(source, R.id.dlgTrip_btnClose, "method 'btnCloseClicked'");
        unbinder.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCloseClicked();
            }
        });
        return unbinder;
    }

    protected ShareUnbinder<T> createUnbinder(T target) {
        return new ShareUnbinder<T>(target);
    }

    protected static class ShareUnbinder<T extends DialogShare> implements Unbinder {
        private T target;
        View shareButton;
        View emailButton;
        View printButton;
        View closeButton;

        protected ShareUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, and throwing reports that double call
            // instead of ignoring it.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearListeners(this.target);
                this.target = null;
            }
        }

        protected void clearListeners(T target) {
            this.shareButton.setOnClickListener(null);
            this.emailButton.setOnClickListener(null);
            this.printButton.setOnClickListener(null);
            this.closeButton.setOnClickListener(null);
        }
    }
}
