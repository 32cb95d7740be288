package unnamed;

/** Tells the painters whether the indicator series they draw were computed (StockChartData.setShowIndicator). */
public interface ChartModel {
    boolean isModeEnabled(int mode);
}
