/*
 * Answers whether a ListView can still scroll in a given direction, by comparing its visible
 * children with its item count and edges. It also forwards vertical scroll requests to the list.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

public class ListViewScrollChecker extends ScrollHelper
{
  public final ListView listView;

  public ListViewScrollChecker(ListView listView)
  {
    super(listView);
    this.listView = listView;
  }

  @Override
  public boolean canScrollHorizontally(int direction)
  {
    return false;
  }

  @Override
  public boolean canScrollVertically(int direction)
  {
    final int itemCount = listView.getCount();

    if (itemCount == 0) return false;

    final int childCount = listView.getChildCount();
    final int firstVisible = listView.getFirstVisiblePosition();
    // lastVisible is one past the last visible position. Example: first visible position 10 with 5
    // children gives 15, and with 15 items the end of the list is on screen, so only the last
    // child's bottom decides the result.
    final int lastVisible = firstVisible + childCount;

    if (direction > 0)
    {
      // down
      if (lastVisible >= itemCount)
      {
        View child = listView.getChildAt(childCount - 1);
        if (child.getBottom() <= listView.getHeight())
        {
          return false;
        }
      }
    }
    else if (direction < 0)
    {
      // up
      if (firstVisible <= 0)
      {
        View child = listView.getChildAt(0);
        if (child == null || child.getTop() >= 0)
        {
          return false;
        }
      }
    }
    else
    {
      // A direction of zero counts as not scrollable.
      return false;
    }

    return true;
  }

  @Override
  public void scrollBy(int x, int y)
  {
    // x is ignored, which is consistent with canScrollHorizontally always returning false.
    listView.scrollListBy(y);
  }
}
