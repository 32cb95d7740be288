/*
 * Abstract base for drawers that render a track from a DrawingSpec state: draw calls
 * state.validate() and then the subclass's drawTrack, while subclasses supply segment, head and
 * dot drawing plus getStart, getCount and reset. Subclasses share the path, resultPath,
 * pathMeasure (created over path) and matrix fields, and use the inner PathCursor to carry a
 * position and heading through translations, rotations and scaling.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.Arrays;

public abstract class BaseDrawer<S extends DrawingSpec> {
	public S state;
	public final Path path = new Path();
	public final Path resultPath = new Path();
	public final PathMeasure pathMeasure = new PathMeasure(path, false);
	public final Matrix matrix;

	public abstract void drawTrack(
			@NonNull Canvas canvas,
			@NonNull Rect drawingBounds,
			float progress,
			boolean showActiveTrack,
			boolean showInactiveTrack);

	public BaseDrawer(S state) {
		this.state = state;
		matrix = new Matrix();
	}

	public void draw(
			@NonNull Canvas canvas,
			@NonNull Rect drawingBounds,
			float progress,
			boolean showActiveTrack,
			boolean showInactiveTrack) {
		// Each drawTrack call through draw is preceded by a validate() call on the current state.
		state.validate();
		drawTrack(canvas, drawingBounds, progress, showActiveTrack, showInactiveTrack);
	}

	public abstract void drawSegments(
			@NonNull Canvas canvas, @NonNull Paint paint, int index, int color);

	public abstract void drawHead(
			@NonNull Canvas canvas,
			@NonNull Paint paint,
			@NonNull DrawingConfig drawingConfig,
			int headInActiveColor);

	public abstract void drawDots(
			@NonNull Canvas canvas,
			@NonNull Paint paint,
			float width,
			float height,
			int activeColor,
			int inactiveColor,
			int segments);

	public abstract int getStart();

	public abstract int getCount();

	public abstract void reset();

	/**
	 * Returns the angle of v in degrees from atan2(y, x); for example {0, 1} gives 90 and {-1, 0}
	 * gives 180.
	 */
	public float angleOf(float[] v) {
		return (float) Math.toDegrees(Math.atan2(v[1], v[0]));
	}

	/**
	 * A point with a heading vector; direction starts as (1, 0), and the translate methods use
	 * only its angle, not its length.
	 */
	public class PathCursor {
		public float[] position;
		public float[] direction;
		public final Matrix matrix;

		public PathCursor() {
			position = new float[2];
			direction = new float[2];
			direction[0] = 1f;
			matrix = new Matrix();
		}

		public PathCursor(BaseDrawer<S>.PathCursor cursor) {
			this(cursor.position, cursor.direction);
		}

		/**
		 * Copies the first two values of each array, so later moves of this cursor leave the
		 * caller's arrays untouched; each array needs at least two elements.
		 */
		public PathCursor(float[] position, float[] direction) {
			this.position = new float[2];
			this.direction = new float[2];
			System.arraycopy(position, 0, this.position, 0, 2);
			System.arraycopy(direction, 0, this.direction, 0, 2);
			matrix = new Matrix();
		}

		// Moves perpendicular to the current direction.
		public void translateNormal(float distance) {
			// For direction (1, 0) the angle is π/2, so translateNormal(5) adds (0, 5) to
			// position; a negative distance moves to the other side.
			float angle =
					(float)
							(Math.atan2(this.direction[1], this.direction[0])
									+ (Math.PI / 2));
			float[] point = position;
			point[0] = (float) (point[0] + (Math.cos(angle) * distance));
			point = position;
			point[1] = (float) (point[1] + (distance * Math.sin(angle)));
		}

		public void translateAlong(float distance) {
			// Direction (0, 2) with distance 3 adds (0, 3) to position, since atan2 drops the
			// vector's length.
			float angle = (float) Math.atan2(this.direction[1], this.direction[0]);
			float[] point = position;
			point[0] = (float) (point[0] + (Math.cos(angle) * distance));
			point = position;
			point[1] = (float) (point[1] + (distance * Math.sin(angle)));
		}

		public void reset() {
			Arrays.fill(position, 0f);
			Arrays.fill(direction, 0f);
			direction[0] = 1f;
			matrix.reset();
		}

		/**
		 * angle is in degrees and the turn is about the origin, not about position, so position
		 * moves as well as direction; the cursor's matrix is overwritten on each call.
		 */
		public void rotate(float angle) {
			matrix.reset();
			matrix.setRotate(angle);
			matrix.mapPoints(position);
			matrix.mapPoints(direction);
		}

		/**
		 * Unequal factors change the heading: direction (1, 1) scaled by (2, 1) becomes (2, 1).
		 */
		public void scale(float scaleX, float scaleY) {
			position[0] *= scaleX;
			position[1] *= scaleY;
			direction[0] *= scaleX;
			direction[1] *= scaleY;
		}

		/**
		 * Shifts position only; direction keeps its value.
		 */
		public void translate(float x, float y) {
			position[0] += x;
			position[1] += y;
		}
	}

	public static class DrawingConfig {
		public float centerX;
		public float centerY;
		/**
		 * scale starts at 1; every other field starts at zero or false.
		 */
		public float scale = 1;
		public float strokeWidth;
		public int color;
		public int alpha;
		public float length;
		public boolean closed;
	}
}
