/*
 * Draws a scale whose positions run along x. i asks g for label coordinates and hands them to d. e
 * strokes one vertical line at pos.c minus 1, where pos comes from this.c.e(0, 0). j draws a
 * horizontal baseline, and l draws each enabled limit line with its optional label. a chooses the
 * range passed to b. Every vertical line spans a_4.j() to a_4.f(), and the baseline and labels sit
 * at one of those heights depending on whether h.E() is LEFT. Paint settings are set inside each
 * method, and Path and array fields are reused across calls rather than allocated per draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

public class HorizontalAxisRenderer extends u8d {

    public HorizontalAxisRenderer(ovc viewPortHandler, t8d yAxis, ebc trans) {
        super(viewPortHandler, yAxis, trans);
        // l sets g's alignment again before every label it draws.
        this.g.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public RectF f() {
        this.k.set(this.a_4.o());
        // A negative horizontal inset widens k by b_3.p() on each side and leaves its height
        // unchanged. The same k object is returned on every call.
        this.k.inset(-this.b_3.p(), 0.0F);
        return this.k;
    }

    public Path axisPath = new Path();

    /**
     * 绘制数值 0 处的竖线
     */
    @Override
    public void e(Canvas c) {
        // Restoring to this count at the end keeps the clip set below from affecting later drawing
        // on c.
        int saveCount = c.save();

        this.n.set(this.a_4.o());
        // Widened horizontally by h.N(), the same amount used as the stroke width below.
        this.n.inset(-h.N(), 0.f);
        c.clipRect(this.n);

        fj6 pos = this.c.e(0.f, 0.f);
        this.i.setColor(h.M());
        this.i.setStrokeWidth(h.N());
        // axisPath is shared between calls; the reset clears the previous segment before a new one
        // is added.
        Path line = axisPath;
        line.reset();

        line.moveTo(((float) pos.c) - 1, this.a_4.j());
        line.lineTo(((float) pos.c) - 1, this.a_4.f());
        c.drawPath(line, this.i);
        c.restoreToCount(saveCount);
    }

    /**
     * 计算标签的像素坐标
     */
    @Override
    public float[] g() {
        // Two floats per label. The array is reallocated only when h.n changes; for example, h.n =
        // 3 gives length 6.
        if (this.l.length != h.n * 2) {
            this.l = new float[h.n * 2];
        }

        float[] positions = this.l;
        // Only even slots are written: h.l[0], h.l[1] and h.l[2] go to indices 0, 2 and 4. Odd
        // slots keep whatever they held.
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = h.l[i / 2];
        }

        // The same array is given to this.c.k and then returned, so callers see what c.k leaves in
        // it. d and h read only even indices.
        this.c.k(positions);

        return positions;
    }

    /**
     * 构建网格竖线路径
     */
    @Override
    public Path h(Path p, int position, float[] positions) {
        // position indexes the flat array directly, so an even index selects one x written by g.
        p.moveTo(positions[position], this.a_4.j());
        p.lineTo(positions[position], this.a_4.f());
        return p;
    }

    @Override
    public void d(Canvas c, float pos, float[] positions, float offset) {

        this.e.setTypeface(this.h.c());
        this.e.setTextSize(this.h.b());
        this.e.setColor(this.h.a());

        // Example: with h.n = 5 and both h.O() and h.P() false, start is 1 and end is 4. Labels 1
        // to 3 are drawn at positions[2], [4] and [6], skipping the first and last.
        int start = !this.h.O() ? 1 : 0;

        int end = this.h.P() ? this.h.n : this.h.n - 1;

        for (int i = start; i < end; i++) {

            String label = this.h.l(i);
            // No alignment is set here, so text uses e's current alignment; i sets CENTER before
            // calling d.
            c.drawText(label, positions[i * 2], pos - offset, this.e);
        }
    }

    @Override
    public void i(Canvas c) {
        if (h.f() && h.y()) {
            // g runs first, so the coordinates exist before d reads them.
            float[] positions = this.g();

            this.e.setTypeface(h.c());
            this.e.setTextSize(h.b());
            this.e.setColor(h.a());
            this.e.setTextAlign(Paint.Align.CENTER);

            float yOffset = qnc.e(2.5F);

            float ascent = qnc.a(this.e, "Q");

            t8d.b position = h.F();
            t8d.a axisSide = h.E();

            float yPos = 0f;

            // With LEFT, text sits at a_4.j() minus yOffset. Otherwise it sits at a_4.f() plus the
            // value qnc.a measured for "Q", plus yOffset.
            if (axisSide == t8d.a.LEFT) {
                if (position == t8d.b.OUTSIDE_CHART) {
                    yPos = this.a_4.j();
                    yPos -= yOffset;
                } else {
                    yPos = this.a_4.j();
                    yPos -= yOffset;
                }
            }
            else {
                if (position == t8d.b.OUTSIDE_CHART) {
                    yPos = this.a_4.f();
                    yPos += ascent;
                    yPos += yOffset;
                } else {
                    yPos = this.a_4.f();
                    yPos += ascent;
                    yPos += yOffset;
                }
            }

            // d draws at yPos minus h.e(), so h.e() moves every label by the same amount.
            this.d(c, yPos, positions, h.e());
        }
    }

    /**
     * 画基准线
     */
    @Override
    public void j(Canvas c) {
        if (h.f() && h.v()) {
            this.f.setColor(h.i());
            this.f.setStrokeWidth(h.k());
            // With LEFT the line runs from a_4.h() to a_4.i() at height a_4.j(); otherwise at
            // a_4.f().
            if (h.E() == t8d.a.LEFT) {
                c.drawLine(a_4.h(), a_4.j(), this.a_4.i(), this.a_4.j(), this.f);
            } else {
                c.drawLine(a_4.h(), this.a_4.f(), this.a_4.i(), this.a_4.f(), this.f);
            }
        }
    }

    public float[] limitCoords = new float[4];
    /**
     * Scratch buffers reused by l across calls and across limit lines.
     */
    public Path limitLinePath = new Path();
    /**
     * 绘制限制线及其标签
     */
    @Override
    public void l(Canvas canvas) {
        List<m76> limitLines = h.r();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = this.limitCoords;
        pts[0] = 0;
        pts[1] = 0;
        pts[2] = 0;
        pts[3] = 0;
        Path limitLinePath = this.limitLinePath;
        limitLinePath.reset();

        for (int i = 0; i < limitLines.size(); i++) {

            m76 l = limitLines.get(i);

            // Disabled lines are skipped before save, so every save has its matching restore at
            // the loop end.
            if (!l.f()) {
                continue;
            }

            int clipRestoreCount = canvas.save();
            this.q.set(this.a_4.o());
            this.q.inset(- l.m(), 0.f);
            canvas.clipRect(this.q);

            pts[0] = l.k();
            pts[2] = l.k();

            // Entries 1 and 3 still hold the previous line's heights, or 0 on the first pass. They
            // are overwritten next, so only the x results of c.k are kept.
            this.c.k(pts);

            pts[1] = this.a_4.j();
            pts[3] = this.a_4.f();

            limitLinePath.moveTo(pts[0], pts[1]);
            limitLinePath.lineTo(pts[2], pts[3]);

            // Set on every pass because a previous label may have changed g's style and cleared
            // its path effect.
            this.g.setStyle(Paint.Style.STROKE);
            this.g.setColor(l.l());
            this.g.setPathEffect(l.h());
            this.g.setStrokeWidth(l.m());
            canvas.drawPath(limitLinePath, this.g);
            limitLinePath.reset();

            String label = l.i();

            // null and "" skip the label; whitespace-only text is still drawn.
            if (label != null && !label.equals("")) {

                this.g.setStyle(l.n());
                this.g.setPathEffect(null);
                this.g.setColor(l.a());

                this.g.setTypeface(l.c());
                this.g.setStrokeWidth(0.5f);
                this.g.setTextSize(l.b());

                float labelLineHeight = qnc.a(this.g, label);
                // Example: l.m() = 2 and l.d() = 3 give xOffset 5. RIGHT_* labels start 5 right of
                // the line, and other labels end 5 left of it.
                float xOffset = l.m() + l.d();
                float yOffset = qnc.e(2.f) + l.e();

                m76.a position = l.j();

                if (position == m76.a.RIGHT_TOP) {
                    this.g.setTextAlign(Paint.Align.LEFT);
                    // Top placements add labelLineHeight because drawText's y is the baseline.
                    canvas.drawText(label, pts[0] + xOffset, this.a_4.j() + yOffset + labelLineHeight, this.g);
                } else if (position == m76.a.RIGHT_BOTTOM) {
                    this.g.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, pts[0] + xOffset, this.a_4.f() - yOffset, this.g);
                } else if (position == m76.a.LEFT_TOP) {
                    this.g.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, pts[0] - xOffset, this.a_4.j() + yOffset + labelLineHeight, this.g);
                } else {
                    this.g.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, pts[0] - xOffset, this.a_4.f() - yOffset, this.g);
                }
            }
            canvas.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public void a(float min, float max, boolean isDecendingOrder) {
        // 内容区域足够宽且未完全缩小时，使用可见区域两端对应的数值
        float spread = 0f, tempMin = 0f, tempMax = 0f;
        if (isDecendingOrder) {
            spread = a_4.g();
            // The range is replaced only when spread exceeds 10 and a_4.v() is false; otherwise
            // min and max pass through.
            if(spread > 10 && !a_4.v()) {
                fj6 p1 = this.c.g(a_4.h(), a_4.j());
                fj6 p2 = this.c.g(a_4.i(), a_4.j());
                // In descending order the value at a_4.i() becomes the minimum, the reverse of the
                // ascending branch. Each fj6 is passed to fj6.c only after its c is read.
                tempMin = (float) p2.c;
                tempMax =(float) p1.c;
                fj6.c(p1);
                fj6.c(p2);
            }else {
                tempMin = min;
                tempMax = max;
            }
        }
        else {
            spread = a_4.g();
            if (spread > 10 && !a_4.v()) {
                fj6 p1 = this.c.g(a_4.h(), a_4.j());
                fj6 p2 = this.c.g(a_4.i(), a_4.j());
                tempMin = (float)p1.c;
                tempMax = (float)p2.c;
                fj6.c(p1);
                fj6.c(p2);
            }else {
                tempMin = min;
                tempMax = max;
            }
        }
        b(tempMin, tempMax);
    }
}
