package unnamed;

/** Holds the volume bars (layer index 4), from zero. */
public class VolIndexLayer extends ChartLayer {
    public VolIndexLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getVolume(), 0.0001f};
    }
}
