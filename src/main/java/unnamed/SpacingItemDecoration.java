package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between a list's items: {@code spacing} pixels before every item but the first, along the
 * list's direction; the second value, where given, is the space on the sides across it.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int sideSpacing;

    public SpacingItemDecoration(int spacing) {
        this(spacing, 0);
    }

    public SpacingItemDecoration(int spacing, int sideSpacing) {
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        boolean first = parent.getChildAdapterPosition(view) == 0;
        boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
        if (horizontal) {
            outRect.set(first ? 0 : spacing, sideSpacing, 0, sideSpacing);
        } else {
            outRect.set(sideSpacing, first ? 0 : spacing, sideSpacing, 0);
        }
    }
}
