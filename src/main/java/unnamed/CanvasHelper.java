package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CanvasHelper {
	// Each line takes four consecutive values: x0, y0, x1, y1.
	public static void drawLines(
			Canvas canvas, int offset, int count, float[] verts, Paint paint) {
		for (int i = offset; i < offset + count; i += 4) {
			canvas.drawLine(verts[i], verts[i + 1], verts[i + 2], verts[i + 3], paint);
		}
	}

	public static boolean containsMarker(String tag) {
		return tag.contains("") || tag.contains("");
	}
}
