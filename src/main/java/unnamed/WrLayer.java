package unnamed;

/** Holds the turtle channel (layer index 8) over the close. */
public class WrLayer extends ChartLayer {
    public WrLayer(int height) {
        super(height);
    }

    @Override
    public float[] valuesOf(DataPoint p) {
        return new float[]{p.getClose(), p.getTurtleLongValue(), p.getTurtleShortValue()};
    }
}
