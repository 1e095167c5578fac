package com.selvilio.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvilio.app.R;

public class RecyAdapterTodoList$BasicViewHolder_ViewBinding implements Unbinder {
    private RecyAdapterTodoList.BasicViewHolder target;

    public RecyAdapterTodoList$BasicViewHolder_ViewBinding(RecyAdapterTodoList.BasicViewHolder target,
                                                           View source) {
        this.target = target;

        target.chkTodo = Utils.findRequiredViewAsType(source, R.id.chkTodo, "field 'chkTodo'", CheckBox.class);
        target.txtTodo = Utils.findRequiredViewAsType(source, R.id.txtTodo, "field 'txtTodo'", TextView.class);
        target.txtInviteCount = Utils.findRequiredViewAsType(source, R.id.txtInviteCount, "field 'txtInviteCount'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyAdapterTodoList.BasicViewHolder target = this.target;
        // A second call throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chkTodo = null;
        target.txtTodo = null;
        target.txtInviteCount = null;
    }
}
