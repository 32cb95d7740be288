package unnamed;

/** Holds MACD (layer index 0): histogram, DIF and DEA around zero. */
public class MaLayer extends ChartLayer {
    public MaLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getMacd(), p.getMacdDif(), p.getMacdDea(), -0.0001f, 0.0001f};
    }
}
