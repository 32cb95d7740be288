package unnamed;

/** Holds the parabolic SAR (layer index 6) over the close. */
public class RsiLayer extends ChartLayer {
    public RsiLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getSarValue()};
    }
}
