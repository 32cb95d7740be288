package unnamed;

/** Holds the three-ATR stops (layer index 15) over the close. */
public class PsyLayer extends ChartLayer {
    public PsyLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getThreeAtrLong(), p.getThreeAtrShort()};
    }
}
