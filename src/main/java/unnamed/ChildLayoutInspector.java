/*
 * Inspects a LinearLayoutManager's children to decide whether an update should be skipped.
 * isChangingLayout searches a view tree depth-first for a running LayoutTransition, and
 * hasChangingChild applies that search to each child. isContiguousLine collects each child's
 * margin-inclusive start and end along the orientation, sorts them, and checks that they meet end
 * to end. shouldSkipUpdate combines the two results.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 检测 LayoutManager 的子 View 是否正在执行布局变化动画，以及子 View 是否连续排列
 */
public final class ChildLayoutInspector {
    // 子 View 没有 MarginLayoutParams 时使用的零 margin
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS;

    static {
        // Shared and never changed here, so a child without MarginLayoutParams counts with only
        // its own bounds.
        EMPTY_MARGINS = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        EMPTY_MARGINS.setMargins(0, 0, 0, 0);
    }

    public LinearLayoutManager layoutManager;

    // 要求有一个 LinearLayoutManager
    public ChildLayoutInspector(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 递归检测 View 或它的子 View 是否正在执行 LayoutTransition 的布局变化
     */
    public static boolean isChangingLayout(View view) {
        // 1. 如果不是 viewgroup，没有改变 layout
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // 2. 使用 animation 改变 layout。
            LayoutTransition transition = viewGroup.getLayoutTransition();
            // A transition that is changing layout returns true at once; otherwise the children
            // are checked. A view that is not a ViewGroup gives false.
            if (transition != null) {
                if (transition.isChangingLayout()) {
                    return true;
                }
            }
            // 3. 每个子 View 否还在改变 layout。
            int childCount = viewGroup.getChildCount();
            for (int ix = 0; ix < childCount; ++ix) {
                if (isChangingLayout(viewGroup.getChildAt(ix))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断子 View（含 margin）是否首尾相接地连续排列，并且覆盖了第一个子 View 的尺寸
     */
    public final boolean isContiguousLine() {
        final int childCount = layoutManager.getChildCount();

        // No children counts as contiguous.
        if (childCount == 0) {
            return true;
        }

        // 遍历整个数组
        final boolean isHorizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        final int[][] layoutBounds = new int[childCount][2];
        for (int ix = 0; ix < childCount; ++ix) {
            final View view = layoutManager.getChildAt(ix);
            if (view == null) {
                // A null view at an index below the child count is treated as a broken hierarchy,
                // not skipped.
                throw new IllegalStateException(
                        "null view contained in the view hierarchy");
            }

            ViewGroup.MarginLayoutParams margins;
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                margins = (ViewGroup.MarginLayoutParams) lp;
            } else {
                margins = EMPTY_MARGINS;
            }

            // For a vertical child with top 100, topMargin 8, bottom 200 and bottomMargin 8, the
            // bounds are [92, 208].
            layoutBounds[ix][0] = isHorizontal
                    ? view.getLeft() - margins.leftMargin
                    : view.getTop() - margins.topMargin;
            layoutBounds[ix][1] = isHorizontal
                    ? view.getRight() + margins.rightMargin
                    : view.getBottom() + margins.bottomMargin;
        }

        // 按照位置排序
        Arrays.sort(layoutBounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] one, int[] two) {
                return one[0] - two[0];
            }
        });

        for (int ix = 1; ix < childCount; ++ix) {
            // Each end must equal the next start exactly, so any gap or overlap, even 1px, returns
            // false.
            if (layoutBounds[ix - 1][1] != layoutBounds[ix][0]) {
                return false;
            }
        }

        // 第一个子 View 的尺寸，以及最后一个子 View 的末端位置
        final int left = layoutBounds[0][1] - layoutBounds[0][0];
        final int right = layoutBounds[childCount - 1][1];

        // The lowest start must be at or before 0, and the last end must reach at least the first
        // child's size; for example, [-20, 80] and [80, 180] give a size of 100 and an end of 180,
        // so the result is true.
        return layoutBounds[0][0] <= 0 && right >= left;
    }

    /**
     * 遍历子 View 有没有使用动画的
     */
    public final boolean hasChangingChild() {
        int childCount = layoutManager.getChildCount();
        for (int ix = 0; ix < childCount; ++ix) {
            if (isChangingLayout(layoutManager.getChildAt(ix))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 子元素不连续排列（或者最多只有一个子元素），并且有子 View 正在使用动画时，应该跳过更新
     */
    public boolean shouldSkipUpdate() {
        // A single child is always contiguous, so the count clause lets one animating child skip
        // too; with zero children hasChangingChild is false, so nothing is skipped.
        return (!isContiguousLine() || layoutManager.getChildCount() <= 1) &&
                hasChangingChild();
    }
}
