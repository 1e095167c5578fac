package base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.model.expense.ExpenseClaimType;

import java.util.List;

/**
 * Spinner adapter of the expense claim types. Each row shows its type's value. When editing or
 * viewing a stored expense, the blank first entry shows the stored type given to
 * setSelectedType, so the spinner shows that type before the user picks another.
 */
public class SpinnerAdapterExpenseClaimType extends ArrayAdapter<ExpenseClaimType> {

    private static final String MODE_ADD = "add";

    private final String mode;
    private String selectedType;

    public SpinnerAdapterExpenseClaimType(Context context, int resource, List<ExpenseClaimType> items, String mode) {
        super(context, resource, items);
        this.mode = mode;
    }

    /**
     * The adapter is shared by all expense rows, so the type set last is the one shown.
     */
    public void setSelectedType(String type) {
        selectedType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        if (text == null && view instanceof TextView) {
            text = (TextView) view;
        }
        ExpenseClaimType item = getItem(position);
        if (text != null && item != null) {
            String value = item.getValue();
            boolean blank = value == null || value.isEmpty();
            if (blank && !MODE_ADD.equals(mode) && selectedType != null) {
                value = selectedType;
            }
            text.setText(value);
        }
        return view;
    }
}
