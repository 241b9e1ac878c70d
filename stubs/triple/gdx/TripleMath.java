// Stand-in for the triple.gdx engine's math helpers.
package triple.gdx;

public class TripleMath {
	public static float Random() {
		return (float) Math.random();
	}

	public static float Distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/** Degrees from the first point to the second, y pointing down: 0 right, 90 down, -90 up. */
	public static float GetAngle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}
}
