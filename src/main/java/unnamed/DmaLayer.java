package unnamed;

/** Holds bear power (layer index 11) around zero. */
public class DmaLayer extends ChartLayer {
    public DmaLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getBearsMain(), -0.0001f, 0.0001f};
    }
}
