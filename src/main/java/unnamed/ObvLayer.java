package unnamed;

/** Holds the tweezers (layer index 14) over the close. */
public class ObvLayer extends ChartLayer {
    public ObvLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getTweezersValue()};
    }
}
