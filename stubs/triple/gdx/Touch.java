// Stand-in for the triple.gdx engine's touch input: the fingers down now, in the game's coordinates.
package triple.gdx;

import android.view.MotionEvent;

public class Touch {
	private static final int MAX = 10;
	private static final boolean[] down = new boolean[MAX];
	private static final float[] x = new float[MAX], y = new float[MAX];

	/** Takes the fingers that the event leaves down; a null event lifts them all. */
	static void Set(MotionEvent ev, float sx, float sy) {
		java.util.Arrays.fill(down, false);
		if (ev == null) return;
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) return;
		for (int p = 0; p < ev.getPointerCount(); p++) {
			int id = ev.getPointerId(p);
			if (id >= MAX || (action == MotionEvent.ACTION_POINTER_UP && p == ev.getActionIndex())) continue;
			down[id] = true;
			x[id] = ev.getX(p) * sx;
			y[id] = ev.getY(p) * sy;
		}
	}

	public static boolean IsTouched() {
		for (boolean d : down) if (d) return true;
		return false;
	}

	public static boolean IsTouched(int i) {
		return down[i];
	}

	public static float X(int i) {
		return x[i];
	}

	public static float Y(int i) {
		return y[i];
	}

	/** The first finger inside the rectangle, or -1. */
	public static int IsRectangleTouched(float rx, float ry, float w, float h) {
		for (int i = 0; i < MAX; i++)
			if (down[i] && x[i] >= rx && x[i] < rx + w && y[i] >= ry && y[i] < ry + h) return i;
		return -1;
	}

	/** A touch screen has no mouse wheel. */
	public static boolean IsRollerPressed() {
		return false;
	}

	public static float RawY() {
		return 0;
	}
}
