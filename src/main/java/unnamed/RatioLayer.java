package unnamed;

/** Holds resistance and support (layer index 16) over the close. */
public class RatioLayer extends ChartLayer {
    public RatioLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getResistanceValue(), p.getResistanceBase()};
    }
}
