// Stand-in for the triple.gdx engine's horizontal slider: a drag across its track sets the value
// from 0 to max, and OnEditStop runs when the finger lifts.
package triple.gdx;

public class HSlider {
	private final Region slider, back;
	private final int max;
	private int value;
	private boolean editing;

	public HSlider(Region slider, Region back, int max) {
		this.slider = slider;
		this.back = back;
		this.max = max;
	}

	public void SetValue(int value) {
		this.value = value;
	}

	public int GetValue() {
		return value;
	}

	public void OnEditStop() {
	}

	public void Draw(Batch batch, float x, float y) {
		batch.DrawRegion(back, x, y);
		batch.DrawRegion(slider, x + back.W() * value / (float) max - slider.W2(), y);
		int t = Touch.IsRectangleTouched(x, y, back.W(), back.H());
		if (t == -1 && editing && Touch.IsTouched(0)) t = 0;
		if (t > -1) {
			editing = true;
			value = Math.round(Math.max(0, Math.min(1, (Touch.X(t) - x) / back.W())) * max);
		} else if (editing) {
			editing = false;
			OnEditStop();
		}
	}
}
