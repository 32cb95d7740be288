package unnamed;

/** Holds RSI 6/12/24 (layer index 1) on a 0 to 100 axis. */
public class VolumeLayer extends ChartLayer {
    public VolumeLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getRsi6(), p.getRsi12(), p.getRsi24(), 0.0001f, 100f};
    }
}
