// Stand-in for the triple.gdx engine's music: play state and volume only, no audio device.
package triple.gdx;

public class TripleMusic {
	private boolean playing;
	private float volume = 1;

	public void Play() {
		playing = true;
	}

	public void Pause() {
		playing = false;
	}

	public void Stop() {
		playing = false;
	}

	public void SetVolume(float volume) {
		this.volume = volume;
	}

	public void Dispose() {
	}
}
