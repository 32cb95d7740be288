package unnamed;

/** Holds special K (layer index 5): its line and signal. */
public class BollLayer extends ChartLayer {
    public BollLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getSpecialKMain(), p.getSpecialKSecondary()};
    }
}
