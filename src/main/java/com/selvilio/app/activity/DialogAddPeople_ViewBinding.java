/*
 * Connects the add-people dialog's three buttons to the target's btnChooseFromContact,
 * btnManualEntry and btnCancelClicked. The constructor runs bind at once and keeps the unbinder it
 * returns, and unbind on this object forwards to that unbinder. bind writes no field of the
 * target. It keeps each button in the unbinder, so unbinding only has to remove the listeners. It
 * does that once and throws on a second call.
 */
package com.selvilio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvilio.app.R;

public class DialogAddPeople_ViewBinding<T extends DialogAddPeople> implements ViewBinder<T>, Unbinder {
    /**
     * Unbinder of the bind the constructor runs; ButterKnife.bind calls the constructor.
     */
    private final Unbinder binding;

    public DialogAddPeople_ViewBinding(T target, View source) {
        // bind, and so createUnbinder, runs inside this constructor, so a subclass override of
        // createUnbinder runs before that subclass's own fields are set.
        binding = bind(Finder.VIEW, target, source);
    }

    @Override
    public void unbind() {
        binding.unbind();
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        AddPeopleUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the bound method in that error.
        view = finder.findRequiredView(source, R.id.dlgBtn_prtcContact, "method \'btnChooseFromContact\'");
        // Stored in the unbinder because the button is not a target field, and clearListeners has
        // no other way to reach it.
        unbinder.chooseContactButton = view;
        // The debouncing listener ignores a tap that arrives while an earlier one is still being
        // let through, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnChooseFromContact();
            }
        });
        view = finder.findRequiredView(source, R.id.dlgBtn_prtcManual, "method \'btnManualEntry\'");
        unbinder.manualEntryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnManualEntry();
            }
        });
        view = finder.findRequiredView(source, R.id.dlg_btnClose, "method 'btCancelClicked'");
        unbinder.closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btCancelClicked();
            }
        });
        return unbinder;
    }


    protected AddPeopleUnbinder<T> createUnbinder(T target) {
        return new AddPeopleUnbinder<T>(target);
    }

    protected static class AddPeopleUnbinder<T extends DialogAddPeople> implements Unbinder {
        private T target;
        View chooseContactButton;
        View manualEntryButton;
        View closeButton;

        protected AddPeopleUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                clearListeners(target);
                // Nulling the target is what makes a later unbind throw instead of clearing the
                // listeners twice.
                this.target = null;
            }
        }

        protected void clearListeners(T target) {
            this.chooseContactButton.setOnClickListener(null);
            this.manualEntryButton.setOnClickListener(null);
            this.closeButton.setOnClickListener(null);
        }
    }
}
