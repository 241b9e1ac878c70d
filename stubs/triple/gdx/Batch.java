// Stand-in for the triple.gdx engine's sprite batch: it draws nothing, and keeps the zoom, the
// colour and the texts drawn in the current frame. Like a sprite batch, it can't begin twice.
package triple.gdx;

import java.util.ArrayList;
import java.util.List;

public class Batch {
	private final List<String> texts = new ArrayList<>();
	private final float[] color = { 1, 1, 1, 1 };
	private float zoom = 1;
	private boolean drawing;

	void Clear() {
		texts.clear();
	}

	List<String> Texts() {
		return new ArrayList<>(texts);
	}

	public void Begin() {
		if (drawing) throw new IllegalStateException("End must be called before Begin");
		drawing = true;
	}

	public void End() {
		drawing = false;
	}

	public void ClearColor(float r, float g, float b) {
	}

	public void ClearIntColor(int r, int g, int b) {
	}

	public void SetColor(float r, float g, float b, float a) {
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = a;
	}

	public void SetIntColor(int r, int g, int b, float a) {
		SetColor(r / 255f, g / 255f, b / 255f, a);
	}

	public void SetWhiteColor() {
		SetColor(1, 1, 1, 1);
	}

	public void SetBlendingMode(int mode) {
	}

	public void Zoom(float zoom) {
		this.zoom = zoom;
	}

	public float GetZoom() {
		return zoom;
	}

	public void Rotate(float angle) {
	}

	public void Translate(float x, float y) {
	}

	public void DrawRegion(Region region, float x, float y) {
	}

	public void DrawRegion(Region region, float x, float y, boolean flip) {
	}

	public void DrawRegionCentered(Region region, float x, float y) {
	}

	public void DrawRegionCentered(Region region, float x, float y, float scale) {
	}

	public void DrawRegionCentered(Region region, float x, float y, float scale, boolean flip) {
	}

	public void DrawRegionCentered(Region region, float x, float y, float scalex, float scaley, float angle) {
	}

	public void DrawRegionInRectangle(Region region, float x, float y, float w, float h) {
	}

	public void DrawRegionFullScreen(Region region) {
	}

	public void DrawTextLeft(Font font, String text, float x, float y, float size) {
		texts.add(text);
	}

	public void DrawTextCentered(Font font, String text, float x, float y, float size) {
		texts.add(text);
	}
}
