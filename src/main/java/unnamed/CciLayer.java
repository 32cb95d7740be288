package unnamed;

/** Holds bull power (layer index 10) around zero. */
public class CciLayer extends ChartLayer {
    public CciLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getBullsMain(), -0.0001f, 0.0001f};
    }
}
