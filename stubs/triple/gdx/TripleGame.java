// Stand-in for the triple.gdx engine's game: client size, preferences, scenes, asset loaders and
// volume. Nothing is rendered and no sound is played.
package triple.gdx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public abstract class TripleGame {
	private static TripleGame game;
	private static SharedPreferences prefs;
	private static float volume = 1;
	private final Context context;
	private final Platform platform;
	private final Batch batch = new Batch();
	final int w, h;
	int fps = 60;
	Scene scene;
	private Scene next;

	public TripleGame(String gamename, Object context, int assumedwidth, int assumedheight, Platform platform) {
		game = this;
		this.context = (Context) context;
		this.platform = platform;
		w = assumedwidth;
		h = assumedheight;
		prefs = this.context.getSharedPreferences(gamename, Context.MODE_PRIVATE);
	}

	public abstract void Init();

	public abstract void Dispose();

	public abstract void OnPause();

	public abstract void OnResume();

	/** A scene set here takes over after the current frame: its preloads load, then Init runs. */
	void Frame(float delta) {
		if (next != null) {
			scene = next;
			next = null;
			scene.Assets().Load();
			scene.Init(scene.Assets());
		}
		batch.Clear();
		if (scene != null) scene.Draw(batch, delta);
	}

	/** The running scene. */
	public static Scene CurrentScene() {
		return game.scene;
	}

	/** The texts drawn in the last frame. */
	public static java.util.List<String> LastFrame() {
		return game.batch.Texts();
	}

	public static void SetScene(Scene scene) {
		game.next = scene;
	}

	public static int ClientW() {
		return game.w;
	}

	public static int ClientH() {
		return game.h;
	}

	public static int ClientW2() {
		return game.w / 2;
	}

	public static int ClientH2() {
		return game.h / 2;
	}

	public static Platform Platform() {
		return game.platform;
	}

	public Context Context() {
		return context;
	}

	public void Exit() {
		((Activity) context).finish();
	}

	public void SetForegroundFPS(int fps) {
		this.fps = fps;
	}

	public static void SetVolume(float v) {
		volume = v;
	}

	public static int LoadInt(String key) {
		return prefs.getInt(key, -1);
	}

	public static void SaveInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public static boolean LoadBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public static void SaveBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public static TripleSound LoadSound(String name) {
		return new TripleSound();
	}

	public static TripleMusic LoadMusic(String name) {
		return new TripleMusic();
	}

	public static Atlas CreateAtlasFromFile(String name, boolean filter) {
		return new Atlas(name);
	}

	public static Font CreateFont(String name, boolean filter) {
		return new Font(name);
	}
}
