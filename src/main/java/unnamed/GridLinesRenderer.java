/*
 * Draws one vertical and one horizontal grid line through a given point across the content area,
 * styled with the line color, width and path effect taken from a GridLineStyle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public abstract class GridLinesRenderer extends AxisRenderer {

  public Path path = new Path();

  public GridLinesRenderer(Transformer transformer, ViewPortHandler viewPortHandler) {
    super(transformer, viewPortHandler);
  }

  /** Draws the grid lines belonging to the axis. */
  public void drawGridLines(Canvas c, final float xAxisPos, final float yAxisPos, GridLineStyle xAxis) {

    // The inherited linePaint is changed in place, so whatever style it held before this call is
    // replaced for any later drawing with it.
    linePaint.setColor(xAxis.getLineColor());
    linePaint.setStrokeWidth(xAxis.getLineWidth());
    linePaint.setPathEffect(xAxis.getLinePathEffect());

    // draw x-porition grid line
    if (xAxis.isVerticalLineEnabled()) {
      // The one path field is reset before each line so the horizontal line is not drawn with the
      // vertical one still in the path.
      path.reset();
      path.moveTo(xAxisPos, viewPortHandler.contentTop());
      path.lineTo(xAxisPos, viewPortHandler.contentBottom());

      c.drawPath(path, linePaint);
    }

    // draw y-porition  grid line
    if (xAxis.isHorizontalLineEnabled()) {
      path.reset();
      path.moveTo(viewPortHandler.contentLeft(), yAxisPos);
      path.lineTo(viewPortHandler.contentRight(), yAxisPos);

      c.drawPath(path, linePaint);
    }
  }
}
