package unnamed;

/** Holds BOLL (layer index 3): the close with the upper, middle and lower bands. */
public class KdjLayer extends ChartLayer {
    public KdjLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getBollUpper(), p.getBollMiddle(), p.getBollLower()};
    }
}
