/*
 * Gives ChartLayer each point's K, D and J values as the range this layer spans.
 */
package unnamed;

/** Holds KDJ (layer index 2). */
public class MacdLayer extends ChartLayer {
    public MacdLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getKdjK(), p.getKdjD(), p.getKdjJ()};
    }
}
