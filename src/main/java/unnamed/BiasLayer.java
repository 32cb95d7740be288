package unnamed;

/** Holds the zigzag (layer index 13) over the close. */
public class BiasLayer extends ChartLayer {
    public BiasLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getZigzag()};
    }
}
