// Stand-in for the triple.gdx engine's atlas region: only its size.
package triple.gdx;

public class Region {
	private final int w, h;

	Region(int w, int h) {
		this.w = w;
		this.h = h;
	}

	public int W() {
		return w;
	}

	public int H() {
		return h;
	}

	public int W2() {
		return w / 2;
	}

	public int H2() {
		return h / 2;
	}
}
