// Stand-in for the triple.gdx engine's Android activity: no renderer, no audio device. It builds the
// game, runs its frames on the main looper, and hands touches and keys to Touch and Gdx.input.
package triple.gdx;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public abstract class TripleActivity extends Activity {
	private static final boolean[] keys = new boolean[256];
	private final Handler frames = new Handler(Looper.getMainLooper());
	private TripleGame game;
	private long last;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			game.Frame((now - last) / 1000f);
			last = now;
			frames.postDelayed(this, 1000 / game.fps);
		}
	};

	public abstract TripleGame Create(int w, int h, float density);

	public abstract void PostCreate();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only internal files are served: they are read from the activity's assets.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[] { Files.class }, (proxy, method, args) -> {
			// Every Files method other than internal throws UnsupportedOperationException here,
			// while libgdx's Android backend also serves classpath, external, local and absolute
			// handles.
			if (!method.getName().equals("internal")) throw new UnsupportedOperationException(method.getName());
			return new FileHandle((String) args[0], FileType.Internal) {
				@Override
				public InputStream read() {
					try {
						return getAssets().open(path());
					} catch (IOException e) {
						throw new GdxRuntimeException("Asset not found: " + path(), e);
					}
				}
			};
		});
		Gdx.input = new MockInput() {
			@Override
			public boolean isKeyPressed(int key) {
				if (key != -1) return key >= 0 && key < keys.length && keys[key];
				for (boolean k : keys) if (k) return true;
				return false;
			}
		};
		java.util.Arrays.fill(keys, false);
		Touch.Set(null, 1, 1);
		DisplayMetrics m = getResources().getDisplayMetrics();
		game = Create(m.widthPixels, m.heightPixels, m.density);
		PostCreate();
		game.Init();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		DisplayMetrics m = getResources().getDisplayMetrics();
		Touch.Set(ev, game.w / (float) m.widthPixels, game.h / (float) m.heightPixels);
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent ev) {
		int code = ev.getKeyCode();
		if (code < keys.length) keys[code] = ev.getAction() == KeyEvent.ACTION_DOWN;
		if (ev.getAction() == KeyEvent.ACTION_DOWN && game.scene != null) {
			if (code == KeyEvent.KEYCODE_BACK) game.scene.Back();
			if (code == KeyEvent.KEYCODE_MENU) game.scene.Menu();
		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		game.OnResume();
		last = SystemClock.uptimeMillis();
		frames.post(frame);
	}

	@Override
	public void onPause() {
		super.onPause();
		frames.removeCallbacks(frame);
		game.OnPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		game.Dispose();
	}
}
