/*
 * Draws the x-axis labels of a RadarChart around its web and draws no limit lines. Each label
 * index gets an angle from the chart's slice angle and rotation and is placed past the outer
 * radius from the chart's center.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarXAxisRenderer extends a8d {
    public RadarChart radarChart;

    public RadarXAxisRenderer(ovc viewPortHandler, z7d xAxis,
            RadarChart chart) {
        super(viewPortHandler, xAxis, null);

        this.radarChart = chart;
    }

    @Override
    public void i(Canvas c) {
        // Returns before any paint set-up if either check fails.
        if (!h.f() || !h.y())
            return;

        float labelRotationAngleDegrees = h.E();

        gj6 drawLabelAnchor = gj6.c(0.5f, 0.25f);

        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());

        float sliceangle = radarChart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to
        // pixels
        float factor = radarChart.getFactor();

        gj6 center = radarChart.getCenterOffsets();
        gj6 pOut = gj6.c(0, 0);
        for (int i = 0; i < radarChart.getData().l()
                .J0(); i++) {

            String label = h.t().a(i, h);

            // With 72° slices, a rotation of 270° and i = 3, this gives (216 + 270) % 360 = 126°.
            float angle = (sliceangle * i + radarChart.getRotationAngle()) % 360f;

            // Radius is the full y range scaled to pixels plus half of h.L, so labels sit outside
            // the web.
            qnc.r(center, radarChart.getYRange() * factor
                    + h.L / 2f, angle, pOut);

            f(c, label, pOut.c, pOut.d - h.M / 2f, drawLabelAnchor,
                    labelRotationAngleDegrees);
        }

        gj6.f(center);
        gj6.f(pOut);
        gj6.f(drawLabelAnchor);
    }

    @Override
    public void n(Canvas c) {
        // limit lines are not drawn on the radar chart's x axis
    }
}
