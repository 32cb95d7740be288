package unnamed;

import android.view.MotionEvent;

/**
 * What the chart views report to their screen. InteractiveKLineView calls: onTouchMove for a tap
 * (InteractiveKLineLayout hit-tests its indicator area with it), onLongPress when a long press
 * starts, onMarkerClick with the entry it highlights, onEntrySelected while the highlight follows
 * the finger, onReset when a tap clears the highlight, onScale with the distance of a drag (positive
 * towards the newest bars), onDataLoad when a drag reaches the oldest bar, onChanged when the zoom
 * or the shown layer changed, onDetach when the view leaves its window.
 */
public interface KLineHandler {
    void onReset();

    void onChanged();

    void onDataLoad();

    void onTouchMove(MotionEvent e, float x, float y);

    void onScale(float dx);

    void onLongPress(MotionEvent e, float x, float y);

    void onEntrySelected(DataPoint dataPoint);

    void onDetach();

    void onMarkerClick(DataPoint dataPoint, int index, float x, float y);
}
