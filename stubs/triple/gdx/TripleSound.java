// Stand-in for the triple.gdx engine's sound: there is no audio device, so nothing is played.
package triple.gdx;

public class TripleSound {
	public void Play() {
	}

	public void Dispose() {
	}
}
