package unnamed;

/** Holds the adaptive moving average (layer index 12) with the close. */
public class EmaLayer extends ChartLayer {
    public EmaLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getAmaValue()};
    }
}
