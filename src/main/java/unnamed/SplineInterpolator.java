/*
 * Interpolates vector values over the time points in xs by straight lines between neighbouring
 * points, and serves them through the CurveFit methods for one component, a double array or a
 * float array. Outside the range it either extends the end segment's slope (useDerivatives, true
 * by default) or holds the end value. Slopes come from getSlope as the difference quotient of the
 * segment that contains x. The array forms reuse the shared slopes buffer between calls. xs is
 * expected to be strictly increasing, because equal neighbours would make a segment width zero.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

public class SplineInterpolator extends CurveFit {
    /**
     * Time points in ascending order; getTimePoints returns this same array, so changing it
     * changes the curve.
     */
    public double[] xs;
    /**
     * ys[i] holds all components at xs[i], and every row needs at least as many entries as ys[0].
     */
    public double[][] ys;
    public double[] slopes;
    /**
     * No method shown here reads it; it stays NaN unless the constructor sees more than two
     * components.
     */
    public double startSlope = Double.NaN;
    /**
     * Chooses between linear extrapolation and clamping beyond the first and last time points.
     */
    public boolean useDerivatives = true;

    public SplineInterpolator(double[] xs, double[][] ys) {
        // slopes is a scratch buffer with one entry per value dimension. The array getPos methods
        // reuse it on every call instead of allocating a new array.
        slopes = new double[ys[0].length];
        this.xs = xs;
        this.ys = ys;

        if (ys[0].length > 2) {
            // the distance between successive points is computed but not used
            double x, y, lastx = 0, lasty = 0;
            for (int i = 0; i < this.xs.length; i++) {
                x = ys[i][0];
                y = ys[i][0];
                if (i > 0) {
                    double h = Math.hypot(x - lastx, y - lasty);
                }
                lastx = x;
                lasty = y;
            }

            startSlope = 0;
        }
    }

    @Override
    public double getPos(double x, int pos) {
        int len = xs.length;
        if (useDerivatives) {
            double key = xs[0];
            double val;
            if (x <= key) {
                val = ys[0][pos];
                // Example: xs = {0, 1, 2} with component values {0, 10, 30} and x = -1.
                // getSlope(0) uses the first segment, whose slope is 10, so the result is 0 + (-1)
                // * 10 = -10; with useDerivatives false it would be 0.
                return val    + (x - key) * getSlope(key, pos);
            }
            key = xs[len - 1];
            if (x >= key) {
                val = ys[len - 1][pos];
                return val
                        + (x - key) * getSlope(key, pos);
            }
        } else {
            if (x <= xs[0]) {
                return ys[0][pos];
            }
            if (x >= xs[len - 1]) {
                return ys[len - 1][pos];
            }
        }

        for (int i = 0; i < len - 1; i++) {
            if (x == xs[i]) {
                return ys[i][pos];
            }
            if (x < xs[i + 1]) {
                // Example with the same data and x = 1.5: i = 1, h = 1, a = 0.5, so the result is
                // 10 * 0.5 + 30 * 0.5 = 20.
                double h = xs[i + 1] - xs[i];
                double a = (x - xs[i]) / h;
                return (ys[i][pos] * (1 - a) + a * ys[i + 1][pos]);
            }
        }
        // Reached only when x is NaN, because every comparison above is false; the result is then
        // 0. In the array getPos methods a NaN x leaves out unchanged.
        return 0;
    }

    @Override
    public void getPos(double x, double[] out) {
        int len = xs.length;
        int dim = ys[0].length;

        if (useDerivatives) {
            if (x <= xs[0]) {
                getSlope(xs[0], slopes);
                for (int i = 0; i < dim; i++) {
                    out[i] = ys[0][i] + (x - xs[0]) * slopes[i];
                }
                return;
            }
            if (x >= xs[len - 1]) {
                getSlope(xs[len - 1], slopes);
                for (int i = 0; i < dim; i++) {
                    out[i] = ys[len - 1][i] + (x - xs[len - 1]) * slopes[i];
                }
                return;
            }
        } 
        else {
            if (x <= xs[0]) {
                for (int i = 0; i < dim; i++) {
                    out[i] = ys[0][i];
                }
                return;
            }
            if (x >= xs[len - 1]) {
                for (int i = 0; i < dim; i++) {
                    out[i] = ys[len - 1][i];
                }
                return;
            }
        }

        for (int i = 0; i < len - 1; i++) {
            // This copy does not return. The next test is then true with a = 0 and writes the same
            // ys[i] values in the same pass.
            if (x == xs[i]) {
                for (int j = 0; j < dim; j++) {
                    out[j] = ys[i][j];
                }
            }
            if (x < xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                double a = (x - xs[i]) / h;
                for (int j = 0; j < dim; j++) {
                    out[j] = ys[i][j] * (1 - a) + a * ys[i + 1][j];
                }
                return;
            }
        }
    }

    @Override
    public void getPos(double x, float[] out) {
        int len = xs.length;
        int dim = ys[0].length;

        if (useDerivatives) {
            if (x <= xs[0]) {
                getSlope(xs[0], slopes);
                for (int i = 0; i < dim; i++) {
                    out[i] = (float) (ys[0][i] + (x - xs[0]) * slopes[i]);
                }
                return;
            }
            if (x >= xs[len - 1]) {
                getSlope(xs[len - 1], slopes);
                for (int i = 0; i < dim; i++) {
                    out[i] = (float) (ys[len - 1][i] + (x - xs[len - 1]) * slopes[i]);
                }
                return;
            }
        } 
        else {
            if (x <= xs[0]) {
                for (int i = 0; i < dim; i++) {
                    out[i] = (float) ys[0][i];
                }
                return;
            }
            if (x >= xs[len - 1]) {
                for (int i = 0; i < dim; i++) {
                    out[i] = (float) ys[len - 1][i];
                }
                return;
            }
        }

        for (int i = 0; i < len - 1; i++) {
            if (x == xs[i]) {
                for (int j = 0; j < dim; j++) {
                    out[j] = (float) ys[i][j];
                }
            }
            if (x < xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                double a = (x - xs[i]) / h;
                for (int j = 0; j < dim; j++) {
                    out[j] = (float) (ys[i][j] * (1 - a) + a * ys[i + 1][j]);
                }
                return;
            }
        }
    }

    @Override
    public double getSlope(double x, int pos) {
        int n = xs.length;
        // x is clamped into the range from xs[0] to xs[n-1], so out-of-range inputs get the slope
        // of the end segment. At an interior point such as x = xs[1], the test x <= xs[i+1] picks
        // the left segment.
        x = x < xs[0]? xs[0] : x >= xs[n - 1]? xs[n - 1] : x;
        for (int i = 0; i < n - 1; i++) {
            if (x <= xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                double y0 = ys[i][pos];
                return (ys[i + 1][pos] - y0) / h;
            }
        }
        // Reached only when xs has fewer than two points or x is NaN.
        return 0;
    }

    @Override
    public void getSlope(double x, double[] out) {
        int n = xs.length;
        int dim = ys[0].length;
        x = x <= xs[0]? xs[0] : x >= xs[n - 1]? xs[n - 1] : x;
        for (int i = 0; i < n - 1; i++) {
            // Chooses the segment the same way as the scalar form; when no segment is found, out
            // is left untouched.
            if (x <= xs[i + 1]) {
                double h = xs[i + 1] - xs[i];
                for (int j = 0; j < dim; j++) {
                    double y0 = ys[i][j];
                    out[j] = (ys[i + 1][j] - y0) / h;
                }
                return;
            }
        }
    }

    @Override
    public double[] getTimePoints() {
        // The backing array itself is returned, not a copy.
        return xs;
    }
}
