package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One indicator area below the K-line: its height, its painters, and the values its axis must
 * hold. InteractiveKLineLayout shows one layer at a time; the subclasses' names are the widget's
 * placeholders, and each one's comment says which indicator it holds.
 */
public abstract class ChartLayer {
    public final int height;
    public int paddingTop;
    public int spacing;
    public float scale = 1f;
    public boolean visible = true;
    public final RectF rect = new RectF();
    public final List<Renderer> renderers = new ArrayList<>();

    public ChartLayer(int height) {
        this.height = height;
    }

    public void add(Renderer renderer) {
        renderers.add(renderer);
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /** Widens the value range around its middle by this factor. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The layer's area in the view; the same object for the layer's life, updated on each draw. */
    public RectF getRect() {
        return rect;
    }

    /** The values of one entry that the axis must hold; zeros and NaN are left out. */
    public abstract float[] valuesOf(DataPoint p);

    /** {min, max} over [from, to), widened by scale. */
    public float[] range(List<DataPoint> entries, int from, int to) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = from; i < to; i++) {
            for (float v : valuesOf(entries.get(i))) {
                if (v == 0 || Float.isNaN(v)) continue;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (min > max) return new float[]{0, 1};
        float mid = (min + max) / 2, half = (max - min) / 2 * scale;
        if (half == 0) half = Math.abs(mid) * 0.01f + 0.01f;
        return new float[]{mid - half, mid + half};
    }
}
