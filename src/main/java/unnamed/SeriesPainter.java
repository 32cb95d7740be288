/*
 * Draws per-entry indicator marks for a chart series onto an Android Canvas: circles, X-shaped
 * crosses, triangles and connected lines, with one branch for each integer mode. configure binds
 * the series and its theme, prepares the paints and copies the drawing bounds. computePoints is
 * called once per entry index and writes data-space coordinate pairs into the shared public
 * buffers. drawSeries then transforms those buffers to screen space in place and draws inside the
 * clipped bounds. A branch runs only when the series, cast to ChartModel, reports that branch's
 * flag enabled; modes 9, 7, 17, 18, 19, 23 and 22 reuse their partner mode's flag but pass values
 * through transformAxisPoints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * One instance is fixed to one mode. The coordinate buffers are replaced by larger arrays when a
 * pass needs more room and are never shrunk, so they keep their size across frames.
 */
public class SeriesPainter implements Renderer {

    /**
     * Chooses the branch in computePoints, configure and drawSeries. A value that matches no
     * branch makes computePoints and drawSeries do nothing, while configure still sets strokePaint
     * and bounds.
     */
    public int mode;
    /**
     * Frames the bounds in the paired modes. It is created once in configure, but its width and
     * color are refreshed on every configure call.
     */
    public Paint strokePaint;
    /**
     * Main mark paint. configure sets its color, and for some modes its style and width.
     */
    public Paint fillPaint;
    /**
     * Second mark paint, used for the opposite sign or the second value line.
     */
    public Paint accentPaint;
    /**
     * Stays null unless configure runs with mode 12, 17, 16 or 23. drawSeries draws with it only
     * in modes 17, 16 and 23.
     */
    public Paint highlightPaint;
    /**
     * Taken from the series in configure, and read only there to pick colors and the stroke width.
     */
    public ChartTheme theme;
    /**
     * Set by configure. Both computePoints and drawSeries skip all work while it is null.
     */
    public ChartSeries series;
    /**
     * Fraction trimmed from each side of an entry's one-unit slot. With 0.1 a mark spans index+0.1
     * to index+0.9, so its half-width is 0.4. The centre expression index + gap + (1 - 2*gap)/2
     * equals index + 0.5 for any gap.
     */
    public float gap = 0.1F;
    /**
     * Holds a copy of the rectangle given to configure. It serves as the clip rectangle and as the
     * frame in the paired modes.
     */
    public final RectF bounds = new RectF();
    // Coordinate buffers, each holding one (x, y) pair per visible entry.
    public float[] xPositions = new float[2];
    /**
     * Written only by mode 23. It holds the x of the base-level crosses, separate from the line's
     * x in xPositions, because xPositions gets a sentinel when the line value is zero.
     */
    public float[] xOffsets = new float[2];
    /**
     * Its length decides when every branch grows its buffers, so it must always be at least as
     * long as any buffer a branch writes.
     */
    public float[] yPositions = new float[2];
    /**
     * Holds the second value series of a mode (short line or base level), paired with the same
     * centre x as yPositions.
     */
    public float[] secondaryY = new float[2];
    /**
     * The x half holds the slot's right edge, index+1-gap. After the transform, end x minus centre
     * x gives the mark's half-size in pixels.
     */
    public float[] endPositions = new float[2];
    /**
     * drawSeries reads only the odd (y) slots, and uses them to pick a paint or to skip an entry.
     */
    public float[] signs = new float[2];

    /**
     * Stores only the mode. The series, theme, paints and bounds stay unset until configure runs.
     */
    public SeriesPainter(int mode) {
        this.mode = mode;
    }

    /**
     * Fills slot pair (index - offset) for one entry. Example: offset 40, total 100, index 45
     * gives buffers of 120 floats and writes positions 10 and 11 with centre x 45.5 and end x
     * 45.9. The cast to ChartModel throws ClassCastException for any other series type. The entry
     * is read before the index < total test, so index must be a valid position in getEntries().
     */
    @Override
    public void computePoints(int offset, int total, int index) {
        // Mode 5 plots getSpecialKValue as a circle per entry, coloured by the sign of
        // getSpecialKSignal.
        if (mode == 5 && series != null && ((ChartModel) series).isModeEnabled(5)) {
            // Two floats per entry in the range offset to total-1. When total <= offset the count
            // is zero or negative, so no buffer grows.
            int maxComputationCount = (total - offset) * 2;
            // A replacement array starts as zeros. Any slot already written in this pass is lost
            // and has to be written again.
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            // The entry is read before the bounds test below, so an index past the list end fails
            // here rather than being skipped.
            DataPoint point = series.getEntrySet().getEntries().get(index);
            // Zero-based slot number within the visible range. Array position is twice this for x
            // and one more for y.
            int maxValuePosition = index - offset;
            // Keeps the writes inside the buffer. At index == total the slot would be one past the
            // sized area.
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getSpecialKValue();
                // Only the x of this pair is used, as the right edge for the radius. The y mirrors
                // the value so the pair still maps to a sensible point.
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = point.getSpecialKValue();
                // An exact float comparison: only a value of exactly zero counts as missing, and
                // it replaces the y values just written.
                if (point.getSpecialKValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                    endPositions[maxValuePosition * 2 + 1] = -10000;
                }
                // drawSeries reads only the y here. A signal above 0 selects accentPaint, while
                // zero or below selects fillPaint.
                signs[maxValuePosition * 2] = index + 1 - gap;
                signs[maxValuePosition * 2 + 1] = point.getSpecialKSignal();
            }
        } else if (mode == 8 && series != null && ((ChartModel) series).isModeEnabled(8)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                // secondaryY is grown together with yPositions, because this mode writes both at
                // the same slot positions.
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getTurtleLongValue();
                if (point.getTurtleLongValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                // The short value shares the centre x, so drawSeries can place the down cross at
                // secondaryY without a separate x buffer.
                secondaryY[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                secondaryY[maxValuePosition * 2 + 1] = point.getTurtleShortValue();
                if (point.getTurtleShortValue() == 0) {
                    //  Do not draw zero points.
                    secondaryY[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                // The direction is stored in both pairs. drawSeries uses only endPositions' x and
                // signs' y, where 1 means long and -1 means short.
                endPositions[maxValuePosition * 2 + 1] = point.getTurtleDirection();
                signs[maxValuePosition * 2] = index + 1 - gap;
                signs[maxValuePosition * 2 + 1] = point.getTurtleDirection();
            }
        } else if (mode == 9 && series != null && ((ChartModel) series).isModeEnabled(8)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                // xPositions joins the growth here because this variant writes it. The guard still
                // checks only yPositions' length.
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                // The x half of the value pair is 0 because drawSeries takes the x from
                // xPositions. Only the odd slot here is read.
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getTurtleLongValue();
                if (point.getTurtleLongValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                secondaryY[maxValuePosition * 2] = 0;
                secondaryY[maxValuePosition * 2 + 1] = point.getTurtleShortValue();
                if (point.getTurtleShortValue() == 0) {
                    //  Do not draw zero points.
                    secondaryY[maxValuePosition * 2 + 1] = -10000;
                }
                // The end pair keeps the slot edge with a zero y, so transformPoints yields a
                // pixel width against xPositions.
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getTurtleDirection();
            }
        } else if (mode == 6 && series != null && ((ChartModel) series).isModeEnabled(6)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getSarValue();
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                // The end y is fixed at 0, since only the end x is needed to size the circle.
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                // drawSeries uses fillPaint for a positive direction and accentPaint otherwise.
                signs[maxValuePosition * 2 + 1] = point.getSarDirection();
            }
        } else if (mode == 7 && series != null && ((ChartModel) series).isModeEnabled(6)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getSarValue();
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getSarDirection();
            }
        } else if (mode == 10 && series != null && ((ChartModel) series).isModeEnabled(10)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                // Only the two buffers this mode uses are grown.
                this.endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getBullsMain();
                if (point.getBullsMain() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                // The end y is unused by drawSeries. Only the end x sets the triangle size.
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
            }
        } else if (mode == 11 && series != null && ((ChartModel) series).isModeEnabled(11)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                this.endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getBearsMain();
                if (point.getBearsMain() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
            }
        } else if (mode == 12 && series != null && ((ChartModel) series).isModeEnabled(12)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                this.signs = new float[maxComputationCount];
                this.endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getAmaIndicator();
                if (point.getAmaIndicator() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = index + 1 - gap;
                signs[maxValuePosition * 2 + 1] = point.getAmaDirection();
            }
        } else if (mode == 17 && series != null && ((ChartModel) series).isModeEnabled(12)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getAmaValue();
                // A zero value here moves the x to -1000, not the y, because the drawing loop
                // decides whether to skip a point by testing its transformed x.
                if (point.getAmaValue() == 0) {
                    //  Do not draw zero points.
                    xPositions[maxValuePosition * 2] = -1000;
                }
            }
        } else if (mode == 13 && series != null && ((ChartModel) series).isModeEnabled(13)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getZigzag();
                // The sentinel goes in the x slot because drawSeries tests yPositions[i], the x,
                // to skip points.
                if (point.getZigzag() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2] = -1000;
                }
            }
        } else if (mode == 18 && series != null && ((ChartModel) series).isModeEnabled(13)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getZigzag();
                if (point.getZigzag() == 0) {
                    //  Do not draw zero points.
                    xPositions[maxValuePosition * 2] = -1000;
                }
            }
        } else if (mode == 14 && series != null && ((ChartModel) series).isModeEnabled(14)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getTweezersValue();
                if (point.getTweezersValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getTweezersDirection();
            }
        } else if (mode == 19 && series != null && ((ChartModel) series).isModeEnabled(14)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getTweezersValue();
                if (point.getTweezersValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getTweezersDirection();
            }
        } else if (mode == 16 && series != null && ((ChartModel) series).isModeEnabled(16)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getResistanceValue();
                // Both halves of the line point are set to -10000 here. The x sentinel makes
                // drawSeries leave this entry out of the line instead of joining it.
                if (point.getResistanceValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                    yPositions[maxValuePosition * 2] = -10000;
                }
                // The base cross has its own centre x, so a missing line value does not move the
                // cross.
                secondaryY[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                secondaryY[maxValuePosition * 2 + 1] = point.getResistanceBase();
                if (point.getResistanceBase() == 0) {
                    //  Do not draw zero points.
                    secondaryY[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getResistanceDirection();
            }
        } else if (mode == 23 && series != null && ((ChartModel) series).isModeEnabled(16)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                xOffsets = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getResistanceValue();
                // xPositions gets the x sentinel so the line loop skips the entry. The cross still
                // uses the untouched x in xOffsets.
                if (point.getResistanceValue() == 0) {
                    //  Do not draw zero points.
                    yPositions[maxValuePosition * 2 + 1] = -10000;
                    xPositions[maxValuePosition * 2] = -10000;
                }
                // The cross x is stored separately so it survives the line's sentinel. Its y half
                // is 0 because the cross y comes from secondaryY.
                xOffsets[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xOffsets[maxValuePosition * 2 + 1] = 0;
                secondaryY[maxValuePosition * 2] = 0;
                secondaryY[maxValuePosition * 2 + 1] = point.getResistanceBase();
                if (point.getResistanceBase() == 0) {
                    //  Do not draw zero points.
                    secondaryY[maxValuePosition * 2 + 1] = -10000;
                }
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getResistanceDirection();
            }
        } else if (mode == 15 && series != null && ((ChartModel) series).isModeEnabled(15)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                yPositions = new float[maxComputationCount];
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                yPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                yPositions[maxValuePosition * 2 + 1] = point.getThreeAtrLong();
                secondaryY[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                secondaryY[maxValuePosition * 2 + 1] = point.getThreeAtrShort();
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getThreeAtrDirection();
            }
        } else if (mode == 22 && series != null && ((ChartModel) series).isModeEnabled(15)) {
            int maxComputationCount = (total - offset) * 2;
            if  (yPositions.length < maxComputationCount) {
                xPositions = new float[maxComputationCount];
                yPositions = new float[maxComputationCount];
                this.secondaryY = new float[maxComputationCount];
                signs = new float[maxComputationCount];
                endPositions = new float[maxComputationCount];
            }
            DataPoint point = series.getEntrySet().getEntries().get(index);
            int maxValuePosition = index - offset;
            if (index < total) {
                xPositions[maxValuePosition * 2] = index + gap + (1 - 2 * gap) / 2F;
                xPositions[maxValuePosition * 2 + 1] = 0;
                yPositions[maxValuePosition * 2] = 0;
                yPositions[maxValuePosition * 2 + 1] = point.getThreeAtrLong();
                secondaryY[maxValuePosition * 2] = 0;
                secondaryY[maxValuePosition * 2 + 1] = point.getThreeAtrShort();
                endPositions[maxValuePosition * 2] = index + 1 - gap;
                endPositions[maxValuePosition * 2 + 1] = 0;
                signs[maxValuePosition * 2] = 0;
                signs[maxValuePosition * 2 + 1] = point.getThreeAtrDirection();
            }
        }
    }

    /**
     * Does nothing. All marks are drawn in drawSeries.
     */
    @Override
    public void drawBackground(Canvas canvas) {

    }

    /**
     * Must run before drawing, because the paints and bounds that drawSeries uses are set only
     * here. Paints are created on the first call and recoloured on later calls.
     */
    @Override
    public void configure(RectF bounds, ChartSeries series) {
        this.series = series;
        // The series is dereferenced here, so configure needs a non-null series even though the
        // other methods tolerate null.
        this.theme = series.getChartTheme();
        // Created only once. Later calls reuse the same Paint and just update its width and color.
        if (strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
        strokePaint.setStrokeWidth(theme.getStrokeWidth());
        strokePaint.setColor(theme.getBorderColor());
        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
        }
        if (accentPaint == null) {
            accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            accentPaint.setStyle(Paint.Style.FILL);
        }
        // For mode 5, fillPaint takes the signal color and is used when the signal is zero or
        // below. accentPaint takes the main color and is used when the signal is positive.
        if (mode == 5) {
            fillPaint.setColor(theme.getSpecialKSignalColor());
            accentPaint.setColor(theme.getSpecialKColor());
        } else if (mode == 8 || mode == 9) {
            fillPaint.setColor(theme.getTurtleDownColor());
            // Canvas.drawLine uses the paint's stroke width whatever its style, so 4 sets the
            // thickness of the cross arms.
            fillPaint.setStrokeWidth(4f);
            accentPaint.setColor(theme.getTurtleUpColor());
            accentPaint.setStrokeWidth(4f);
        } else if (mode == 6 || mode == 7) {
            // With STROKE style the SAR circles are drawn as rings 4 pixels wide instead of filled
            // discs.
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(4f);
            accentPaint.setStyle(Paint.Style.STROKE);
            accentPaint.setStrokeWidth(4f);
            fillPaint.setColor(theme.getSarUpColor());
            accentPaint.setColor(theme.getSarDownColor());
        } else if (mode == 10) {
            // Modes 10 and 11 draw only with fillPaint, so accentPaint keeps whatever color it
            // already had.
            fillPaint.setColor(theme.getBullsColor());
        } else if (mode == 11) {
            fillPaint.setColor(theme.getBearsColor());
        } else if (mode == 12 || mode == 17) {
            fillPaint.setColor(theme.getAmaUpColor());
            accentPaint.setColor(theme.getAmaDownColor());
            // The highlight color is set only when the paint is first created. A later configure
            // with a different theme leaves it unchanged.
            if (highlightPaint == null) {
                highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                highlightPaint.setStyle(Paint.Style.FILL);
                highlightPaint.setColor(theme.getAmaSubColor());
            }
        } else if (mode == 13 || mode == 18) {
            // The zigzag line is drawn with fillPaint, so it is switched to a 2-pixel stroke.
            fillPaint.setColor(theme.getZigzagColor());
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(2F);
        } else if (mode == 14 || mode == 19) {
            fillPaint.setColor(theme.getTweezersTopColor());
            accentPaint.setColor(theme.getTweezersBottomColor());
        } else if (mode == 16 || mode == 23) {
            fillPaint.setColor(theme.getResistanceUpColor());
            accentPaint.setColor(theme.getResistanceDownColor());
            // The highlight paint draws the resistance line in modes 16 and 23.
            if (highlightPaint == null) {
                highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                highlightPaint.setStyle(Paint.Style.FILL);
                highlightPaint.setColor(theme.getResistanceBaseColor());
            }
        } else if (mode == 15 || mode == 22) {
            fillPaint.setColor(theme.getThreeAtrLongColor());
            accentPaint.setColor(theme.getThreeAtrShortColor());
        }
        // RectF.set copies the four edges, so later changes to the caller's rectangle do not move
        // the clip.
        this.bounds.set(bounds);
    }

    /**
     * For the matching mode it saves the canvas, clips to bounds and transforms the buffers in
     * place. It then walks slot pairs up to (total - offset) * 2 and restores the canvas. Because
     * the transforms overwrite the data-space values, each call needs buffers freshly filled by
     * computePoints for the same offset and total. A second call without refilling would transform
     * them twice.
     */
    @Override
    public void drawSeries(Canvas canvas, int offset, int total, float xA, float xB) {
        if (mode == 5 && series != null && ((ChartModel) series).isModeEnabled(5)) {
            // The save/restore pair keeps this clip from limiting later drawing on the same
            // canvas.
            canvas.save();
            canvas.clipRect(bounds);
            // After this call both buffers hold screen coordinates, and they are read as such
            // below.
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            // Must equal the count computePoints used. A larger total would read slots that were
            // never written in this pass.
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // The radius is end x minus centre x. For example, at 20 pixels per data unit with
                // gap 0.1, 45.9 - 45.5 = 0.4 units gives 8 pixels.
                if (signs[i + 1] > 0) {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], accentPaint);
                } else {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], fillPaint);
                }
            }
            canvas.restore();
        } else if (mode == 8 && series != null && ((ChartModel) series).isModeEnabled(8)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(secondaryY);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            // Ensures slot 0 exists before endPositions[0] is read to size the crosses.
            if (maxComputedCount > 0) {
                float angle = 45;
                // Every cross is sized from the first slot, which relies on all slots having the
                // same screen width.
                float d = (endPositions[0] - yPositions[0]);
                // At 45 degrees sine and cosine are equal. With d = 10 both offsets are about
                // 7.07, so each arm runs diagonally with a half-length of 10.
                double dy = d * Math.sin(Math.toRadians(angle));
                double dx = d * Math.cos(Math.toRadians(angle));
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx).floatValue();
                for (int i = 0; i < maxComputedCount; i += 2) {
                    // Direction 1 draws the cross at the long value with accentPaint (up color).
                    // Direction -1 draws it at the short value with fillPaint. Any other value
                    // draws nothing.
                    if (signs[i + 1] == 1) {
                        canvas.drawLine(yPositions[i] - yO, yPositions[i + 1] - xO, yPositions[i] + yO, yPositions[i + 1] + xO, accentPaint);
                        canvas.drawLine(yPositions[i] - yO, yPositions[i + 1] + xO, yPositions[i] + yO, yPositions[i + 1] - xO, accentPaint);
                    } else if (signs[i + 1] == -1) {
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] - xO, secondaryY[i] + yO, secondaryY[i + 1] + xO, fillPaint);
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] + xO, secondaryY[i] + yO, secondaryY[i + 1] - xO, fillPaint);
                    }
                }
            }
            canvas.restore();
        } else if (mode == 9 && series != null && ((ChartModel) series).isModeEnabled(8)) {
            canvas.save();
            canvas.clipRect(bounds);
            // Frames the clipped area and adds two vertical lines one pixel inside the left and
            // right edges.
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            // x goes through transformPoints while the (0, value) pairs go through
            // transformAxisPoints, so each uses its own mapping.
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            series.transformAxisPoints(null, secondaryY);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            if (maxComputedCount > 0) {
                float angle = 45;
                // The size comes from slot 0's end x minus its x in xPositions, since yPositions
                // now holds (0, v) pairs.
                float d = (endPositions[0] - xPositions[0]);
                double dy = d * Math.sin(Math.toRadians(angle));
                double dx = d * Math.cos(Math.toRadians(angle));
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx).floatValue();
                for (int i = 0; i < maxComputedCount; i += 2) {
                    if (signs[i + 1] == 1) {
                        // The point combines x from xPositions with the transformed value from the
                        // odd slot of yPositions.
                        canvas.drawLine(xPositions[i] - yO, yPositions[i + 1] - xO, xPositions[i] + yO, yPositions[i + 1] + xO, accentPaint);
                        canvas.drawLine(xPositions[i] - yO, yPositions[i + 1] + xO, xPositions[i] + yO, yPositions[i + 1] - xO, accentPaint);
                    } else if (signs[i + 1] == -1) {
                        canvas.drawLine(xPositions[i] - yO, secondaryY[i + 1] - xO, xPositions[i] + yO, secondaryY[i + 1] + xO, fillPaint);
                        canvas.drawLine(xPositions[i] - yO, secondaryY[i + 1] + xO, xPositions[i] + yO, secondaryY[i + 1] - xO, fillPaint);
                    }
                }
            }
            canvas.restore();
        } else if (mode == 6 && series != null && ((ChartModel) series).isModeEnabled(6)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // A positive direction uses fillPaint (SAR up color). Zero or negative uses
                // accentPaint.
                if (signs[i + 1] > 0) {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], fillPaint);
                } else {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 7 && series != null && ((ChartModel) series).isModeEnabled(6)) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            // The centre x comes from xPositions, so the radius is measured against it rather than
            // against yPositions.
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                if (signs[i + 1] > 0) {
                    canvas.drawCircle(xPositions[i], yPositions[i + 1], endPositions[i] - xPositions[i], fillPaint);
                } else {
                    canvas.drawCircle(xPositions[i], yPositions[i + 1], endPositions[i] - xPositions[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 10 && series != null && ((ChartModel) series).isModeEnabled(10)) {
            // Draw with Path Objects
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            //  Triangular markers.
            int maxComputedCount = (total - offset) * 2;
            // Needs slot 0 to exist to derive the triangle size from it.
            if (maxComputedCount > 0) {
                float angle = 30;
                float d = (endPositions[0] - yPositions[0]);
                // The triangle is equilateral with side 2d, centred on the point: the apex is
                // d/cos30 away and the base d*tan30. With d = 10 the apex sits 11.55 above, the
                // base 5.77 below, and the base is 20 wide.
                double dy = d / Math.cos(Math.toRadians(angle));
                double dx = 2 * d * Math.cos(Math.toRadians(angle)) - dy;
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx).floatValue();
                // One Path is reused and reset on each iteration rather than allocated per entry.
                Path path = new Path();
                for (int i = 0; i < maxComputedCount; i += 2) {
                    path.reset();
                    // Canvas y grows downward, so the base at y + yO and the apex at y - xO make
                    // the triangle point up.
                    path.moveTo(yPositions[i] - d, yPositions[i + 1] + yO);
                    path.lineTo(yPositions[i] + d, yPositions[i + 1] + yO);
                    path.lineTo(yPositions[i], yPositions[i + 1] - xO);
                    path.lineTo(yPositions[i] - d, yPositions[i + 1] + yO);
                    path.close();
                    canvas.drawPath(path, fillPaint);
                }
            }
            canvas.restore();
        } else if (mode == 11 && series != null && ((ChartModel) series).isModeEnabled(11)) {
            // Draw with Path Objects
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            //  Triangular markers.
            int maxComputedCount = (total - offset) * 2;
            if (maxComputedCount > 0) {
                float angle = 30;
                float d = (endPositions[0] - yPositions[0]);
                // Same equilateral sizes as mode 10: dy = d/cos30 for the apex and dx - dy =
                // d*tan30 for the base.
                double dx = 2 * d * Math.cos(Math.toRadians(angle));
                double dy = d / Math.cos(Math.toRadians(angle));
                double dx2 = dx - dy;
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx2).floatValue();
                Path path = new Path();
                for (int i = 0; i < maxComputedCount; i += 2) {
                    path.reset();
                    // Here the base is above (y - yO) and the apex below (y + xO), so the triangle
                    // points down.
                    path.moveTo(yPositions[i] - d, yPositions[i + 1] - yO);
                    path.lineTo(yPositions[i] + d, yPositions[i + 1] - yO);
                    path.lineTo(yPositions[i], yPositions[i + 1] + xO);
                    path.lineTo(yPositions[i] - d, yPositions[i + 1] - yO);
                    path.close();
                    canvas.drawPath(path, fillPaint);
                }
            }
            canvas.restore();
        } else if (mode == 12 && series != null && ((ChartModel) series).isModeEnabled(12)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // Only directions exactly 1 (fillPaint, up color) and -1 (accentPaint) draw a
                // circle. Other values leave the entry blank.
                if (signs[i + 1] == 1) {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], fillPaint);
                } else if (signs[i + 1] == -1) {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 17 && series != null && ((ChartModel) series).isModeEnabled(12)) {
            canvas.save();
            canvas.clipRect(bounds);
            // Same frame and inner edge lines as the other split-transform modes.
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            int maxComputedCount = (total - offset) * 2;
            // Holds the array position of the last point kept, with -1 meaning none yet, so each
            // kept point is joined to the previous one.
            float startCommand = -1;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // Points whose transformed x is zero or below are skipped. A -1000 sentinel
                // creates a gap only if the transform maps it there. The line then jumps from the
                // last kept point to the next one.
                if (xPositions[i] > 0) {
                    if (startCommand != -1) {
                        //  Connect to the previous drawn point.
                        canvas.drawLine(xPositions[(int)startCommand], yPositions[(int)startCommand + 1], xPositions[i], yPositions[i + 1], highlightPaint);
                    }
                    // Updated only for kept points, so skipped entries are bridged rather than
                    // breaking the line.
                    startCommand = i;
                }
            }
            canvas.restore();
        } else if (mode == 13 && series != null && ((ChartModel) series).isModeEnabled(13)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            int maxComputedCount = (total - offset) * 2;
            float startCommand = -1;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // yPositions[i] is the transformed x of the same pair, which is where
                // computePoints put the zero-value sentinel.
                if (yPositions[i] > 0) {
                    if (startCommand != -1) {
                        //  Connect to the previous drawn point.
                        canvas.drawLine(yPositions[(int)startCommand], yPositions[(int)startCommand + 1], yPositions[i], yPositions[i + 1], fillPaint);
                    }
                    startCommand = i;
                }
            }
            canvas.restore();
        } else if (mode == 18 && series != null && ((ChartModel) series).isModeEnabled(13)) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            int maxComputedCount = (total - offset) * 2;
            float startCommand = -1;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // Skipping is tested on the x from xPositions, matching where mode 18 writes its
                // sentinel.
                if (xPositions[i] > 0) {
                    if (startCommand != -1) {
                        //  Connect to the previous drawn point.
                        canvas.drawLine(xPositions[(int)startCommand], yPositions[(int)startCommand + 1], xPositions[i], yPositions[i + 1], fillPaint);
                    }
                    startCommand = i;
                }
            }
            canvas.restore();
        } else if (mode == 14 && series != null && ((ChartModel) series).isModeEnabled(14)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                if (signs[i + 1] > 0) {
                    // Positive direction uses fillPaint (top color). Zero or negative uses
                    // accentPaint (bottom color).
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], fillPaint);
                } else {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 19 && series != null && ((ChartModel) series).isModeEnabled(14)) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                if (signs[i + 1] > 0) {
                    canvas.drawCircle(xPositions[i], yPositions[i + 1], endPositions[i] - xPositions[i], fillPaint);
                } else {
                    canvas.drawCircle(xPositions[i], yPositions[i + 1], endPositions[i] - xPositions[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 16 && series != null && ((ChartModel) series).isModeEnabled(16)) {
            canvas.save();
            canvas.clipRect(bounds);
            int maxComputedCount = (total - offset) * 2;
            // Finds the first slot whose base value is above zero. It runs before the transforms
            // below, which would otherwise turn these into screen values.
            float firstNonZeroPoint = -1;
            for (int i = 0; i < maxComputedCount; i += 2) {
                if (secondaryY[i + 1] > 0) {
                    firstNonZeroPoint = i;
                    break;
                }
            }
            series.transformPoints(yPositions);
            series.transformPoints(secondaryY);
            series.transformPoints(endPositions);
            if (maxComputedCount > 0) {
                float angle = 45;
                // Crosses are sized from the first slot with a positive base. With none found d is
                // 0 and every cross collapses to a point.
                float d = firstNonZeroPoint != -1 ? (endPositions[(int)firstNonZeroPoint] - secondaryY[(int)firstNonZeroPoint]) : 0;
                double dy = d * Math.sin(Math.toRadians(angle));
                double dx = d * Math.cos(Math.toRadians(angle));
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx).floatValue();
                float startCommand = -1;
                for (int i = 0; i < maxComputedCount; i += 2) {
                    // The line point is kept only when its transformed x is above zero, so entries
                    // with the -10000 sentinel drop out.
                    if (yPositions[i] > 0) {
                        if (startCommand != -1) {
                            //  Connect to the previous drawn point.
                            canvas.drawLine(yPositions[(int)startCommand], yPositions[(int)startCommand + 1], yPositions[i], yPositions[i + 1], highlightPaint);
                        }
                        startCommand = i;
                    }
                    // Direction 1 draws the base cross with fillPaint (up color) and -1 with
                    // accentPaint. Crosses are drawn whether or not the line point was kept.
                    if (signs[i + 1] == 1) {
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] - xO, secondaryY[i] + yO, secondaryY[i + 1] + xO, fillPaint);
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] + xO, secondaryY[i] + yO, secondaryY[i + 1] - xO, fillPaint);
                    } else if (signs[i + 1] == -1) {
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] - xO, secondaryY[i] + yO, secondaryY[i + 1] + xO, accentPaint);
                        canvas.drawLine(secondaryY[i] - yO, secondaryY[i + 1] + xO, secondaryY[i] + yO, secondaryY[i + 1] - xO, accentPaint);
                    }
                }
            }
            canvas.restore();
        } else if (mode == 23 && series != null && ((ChartModel) series).isModeEnabled(16)) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            int maxComputedCount = (total - offset) * 2;
            float firstNonZeroPoint = -1;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // The scan runs on data-space base values, before the axis transform below
                // overwrites secondaryY.
                if (secondaryY[i + 1] > 0) {
                    firstNonZeroPoint = i;
                    break;
                }
            }
            series.transformPoints(xPositions);
            series.transformPoints(xOffsets);
            series.transformAxisPoints(null, yPositions);
            series.transformAxisPoints(null, secondaryY);
            series.transformPoints(endPositions);
            if (maxComputedCount > 0) {
                float angle = 45;
                // The size is measured against xOffsets, the cross x, rather than xPositions,
                // which may hold a sentinel.
                float d = firstNonZeroPoint != -1 ? (endPositions[(int)firstNonZeroPoint] - xOffsets[(int)firstNonZeroPoint]) : 0;
                double dy = d * Math.sin(Math.toRadians(angle));
                double dx = d * Math.cos(Math.toRadians(angle));
                float xO = Double.valueOf(dy).floatValue();
                float yO = Double.valueOf(dx).floatValue();
                float startCommand = -1;
                for (int i = 0; i < maxComputedCount; i += 2) {
                    // The line skip tests xPositions, where mode 23 puts its x sentinel.
                    if (xPositions[i] > 0) {
                        if (startCommand != -1) {
                            //  Connect to the previous drawn point.
                            canvas.drawLine(xPositions[(int)startCommand], yPositions[(int)startCommand + 1], xPositions[i], yPositions[i + 1], highlightPaint);
                        }
                        startCommand = i;
                    }
                    if (signs[i + 1] == 1) {
                        // The cross x comes from xOffsets and its y from the transformed base
                        // value in secondaryY.
                        canvas.drawLine(xOffsets[i] - yO, secondaryY[i + 1] - xO, xOffsets[i] + yO, secondaryY[i + 1] + xO, fillPaint);
                        canvas.drawLine(xOffsets[i] - yO, secondaryY[i + 1] + xO, xOffsets[i] + yO, secondaryY[i + 1] - xO, fillPaint);
                    } else if (signs[i + 1] == -1) {
                        canvas.drawLine(xOffsets[i] - yO, secondaryY[i + 1] - xO, xOffsets[i] + yO, secondaryY[i + 1] + xO, accentPaint);
                        canvas.drawLine(xOffsets[i] - yO, secondaryY[i + 1] + xO, xOffsets[i] + yO, secondaryY[i + 1] - xO, accentPaint);
                    }
                }
            }
            canvas.restore();
        } else if (mode == 15 && series != null && ((ChartModel) series).isModeEnabled(15)) {
            canvas.save();
            canvas.clipRect(bounds);
            series.transformPoints(yPositions);
            series.transformPoints(secondaryY);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                // Direction 1 draws the long value with fillPaint. Direction -1 draws the short
                // value with accentPaint, and its radius is measured from secondaryY's x, which
                // equals the centre x of yPositions.
                if (signs[i + 1] == 1) {
                    canvas.drawCircle(yPositions[i], yPositions[i + 1], endPositions[i] - yPositions[i], fillPaint);
                } else if (signs[i + 1] == -1) {
                    canvas.drawCircle(secondaryY[i], secondaryY[i + 1], endPositions[i] - secondaryY[i], accentPaint);
                }
            }
            canvas.restore();
        } else if (mode == 22 && series != null && ((ChartModel) series).isModeEnabled(15)) {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawRect(bounds, strokePaint);
            canvas.drawLine(bounds.left + 1, bounds.top, bounds.left + 1, bounds.bottom, strokePaint);
            canvas.drawLine(bounds.right - 1, bounds.top, bounds.right - 1, bounds.bottom, strokePaint);
            series.transformPoints(xPositions);
            series.transformAxisPoints(null, yPositions);
            series.transformAxisPoints(null, secondaryY);
            series.transformPoints(endPositions);
            int maxComputedCount = (total - offset) * 2;
            for (int i = 0; i < maxComputedCount; i += 2) {
                if (signs[i + 1] == 1) {
                    // Both circles use the x from xPositions and take their y from the transformed
                    // long or short value pair.
                    canvas.drawCircle(xPositions[i], yPositions[i + 1], endPositions[i] - xPositions[i], fillPaint);
                } else if (signs[i + 1] == -1) {
                    canvas.drawCircle(xPositions[i], secondaryY[i + 1], endPositions[i] - xPositions[i], accentPaint);
                }
            }
            canvas.restore();
        }
    }
}
