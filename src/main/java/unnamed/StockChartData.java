package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries a chart draws, oldest first, with the switches the screens set on them: which MA
 * lines and indicators are shown, and for the time line its mode, axis labels and previous close.
 */
public class StockChartData {
    public final List<DataPoint> entries = new ArrayList<>();
    public boolean showIndicator;
    public boolean showMa1, showMa2, showMa3, showMa4, showMa5, showMa6;
    public boolean aShareMarket;
    public boolean timeLineMode;
    public List<String> timeLabels = new ArrayList<>();
    public float preClose;

    public List<DataPoint> getEntries() {
        return entries;
    }

    public void addEntry(DataPoint entry) {
        entries.add(entry);
    }

    public void addEntries(List<DataPoint> more) {
        entries.addAll(more);
    }

    /** Puts older entries in front of the held ones (a page loaded at the left edge). */
    public void prependEntries(List<DataPoint> older) {
        entries.addAll(0, older);
    }

    public void clearEntries() {
        entries.clear();
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public void setShowMa1(boolean show) {
        showMa1 = show;
    }

    public void setShowMa2(boolean show) {
        showMa2 = show;
    }

    public void setShowMa3(boolean show) {
        showMa3 = show;
    }

    public void setShowMa4(boolean show) {
        showMa4 = show;
    }

    public void setShowMa5(boolean show) {
        showMa5 = show;
    }

    public void setShowMa6(boolean show) {
        showMa6 = show;
    }

    public void setAShareMarket(boolean aShareMarket) {
        this.aShareMarket = aShareMarket;
    }

    public void setTimeLineMode(boolean timeLineMode) {
        this.timeLineMode = timeLineMode;
    }

    public void setTimeLabels(List<String> timeLabels) {
        this.timeLabels = timeLabels;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }
}
