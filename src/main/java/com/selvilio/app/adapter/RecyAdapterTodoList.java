/*
 * Shows the getting-started checklist. Each UserChecklist's name selects a fixed task string, its
 * boolean value drives a check box and a strikethrough, and the invite task shows a count out of
 * five instead. Taps on the task text or the check box pass the item to the Action given to the
 * constructor, which decides what happens next. Row views come from ButterKnife bindings in
 * BasicViewHolder, whose text size follows the user's font preference.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.DisplayUtils;

import java.util.List;

public class RecyAdapterTodoList extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private LayoutInflater mInflater;
    Context ctx;
    public DaoSession dao = DbService.getSessionInstance();
    List<UserChecklist> items;
    String mode;
    Action action;
    Handler handler;


    public RecyAdapterTodoList(Context ctx, List<UserChecklist> filmData,Handler handler,Action action) {
        mInflater = LayoutInflater.from(ctx);
        this.ctx=ctx;
        this.items=filmData;
        this.action=action;
        this.handler=handler;
    }



    @Override
    public int getItemCount() {
        // Reads the list directly, so the list given to the constructor must not be null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UserChecklist item = items.get(position);
        BasicViewHolder basicHolder = (BasicViewHolder) holder;
        // Reset on every bind because holders are recycled; only the invite task shows it again
        // below.
        basicHolder.txtInviteCount.setVisibility(View.GONE);
        // Switching on a String throws NullPointerException when the name is null. Names outside
        // these cases set no text.
        switch (item.getName()) {
            case "sign_up":
                basicHolder.txtTodo.setText(R.string.get_started_task_1);
                break;
            case "verify_account":
                basicHolder.txtTodo.setText(R.string.get_started_task_2);
                break;
            case "setup_pin":
                basicHolder.txtTodo.setText(R.string.get_started_task_3);
                break;
            case "set_personal_information":
                basicHolder.txtTodo.setText(R.string.get_started_task_4);
                break;
            case "set_passport":
                basicHolder.txtTodo.setText(R.string.get_started_task_5);
                break;
            case "forward_email_aig":
                basicHolder.txtTodo.setText(R.string.get_started_task_6);
                break;
            case "check_ptc":
                basicHolder.txtTodo.setText(R.string.get_started_task_7);
                break;
            case "use_personal_email":
                basicHolder.txtTodo.setText(R.string.get_started_task_8);
                break;
            case "generate_packing_list":
                basicHolder.txtTodo.setText(R.string.get_started_task_9);
                break;
            case "share_trip":
                basicHolder.txtTodo.setText(R.string.get_started_task_10);
                break;
            case "sync_trip_calendar":
                basicHolder.txtTodo.setText(R.string.get_started_task_11);
                break;
            case "open_deals":
                basicHolder.txtTodo.setText(R.string.get_started_task_12);
                break;
            // Shows progress instead of a box: a value of 3 gives "3/5" with plain text, while 5
            // or more strikes the text through. The check below still runs, so a non-null boolean
            // value shows the box again and decides the strikethrough.
            case "invite_friend":
                basicHolder.txtTodo.setText(R.string.get_started_task_13);
                basicHolder.chkTodo.setVisibility(View.GONE);
                basicHolder.txtInviteCount.setVisibility(View.VISIBLE);
                basicHolder.txtInviteCount.setText(item.getValueInt()+"/5");
                if (item.getValueInt() >= 5) basicHolder.txtTodo.setPaintFlags(basicHolder.txtTodo.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                else basicHolder.txtTodo.setPaintFlags(basicHolder.txtTodo.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            case "use_online_checkin":
                basicHolder.txtTodo.setText(R.string.get_started_task_14);
                break;
        }
        // A null boolean leaves the box and the paint flags as they are. OR-ing in or masking out
        // only the strikethrough bit keeps the view's other paint flags.
        if (item.getValueBool() != null) {
            basicHolder.chkTodo.setVisibility(View.VISIBLE);
            basicHolder.chkTodo.setChecked(item.getValueBool());
            if (item.getValueBool())
                basicHolder.txtTodo.setPaintFlags(basicHolder.txtTodo.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
            else
                basicHolder.txtTodo.setPaintFlags(basicHolder.txtTodo.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The text and the box forward the same item, so the Action handles either tap the same
        // way.
        basicHolder.txtTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onItemClick(item);
            }
        });
        basicHolder.chkTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onItemClick(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_item_todo, parent, false);
        return new BasicViewHolder(view);
    }

    public static class BasicViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.chkTodo)
        CheckBox chkTodo;
        @BindView(R.id.txtTodo)
        TextView txtTodo;
        @BindView(R.id.txtInviteCount)
        TextView txtInviteCount;

        /**
         * ButterKnife.bind must run before the size calls, because it fills the annotated fields.
         * Text is 14 sp scaled by the font preference.
         */
        public BasicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            //scaling font size
            float scaleFactorTextMedium= DisplayUtils.getScaledTextSize(14f, AppPrefs.getFontSize());
            txtTodo.setTextSize(TypedValue.COMPLEX_UNIT_SP,scaleFactorTextMedium);
            txtInviteCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,scaleFactorTextMedium);
        }
    }

    /**
     * Called with the tapped checklist item. The adapter calls it without a null check, so an
     * Action must be supplied.
     */
    public interface Action{
        void onItemClick(UserChecklist u_c);
    }
}
