package unnamed;

/** The side of the chart on which the price labels stand. */
public enum AxisPosition {
    LEFT, RIGHT
}
