package unnamed;

/** Where MarkerView puts its label: at the top or bottom of the area, or away from the point (AUTO). */
public enum MarkerAlignment {
    TOP, BOTTOM, AUTO
}
