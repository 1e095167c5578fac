package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import display.DimensionUtils;

/**
 * Leaves an 8dp gap below every row of a vertical list but the last.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACING_DP = 8f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = DimensionUtils.dpToPx(view.getContext(), SPACING_DP);
        }
    }
}
