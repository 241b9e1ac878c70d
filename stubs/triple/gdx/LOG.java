// Stand-in for the triple.gdx engine's log: android.util.Log.
package triple.gdx;

import android.util.Log;

public class LOG {
	public static void W(String... message) {
		Log.w("TRIPLE", String.join(" ", message));
	}
}
