// Stand-in for the triple.gdx engine's asset manager: names are preloaded, then loaded before the
// scene's Init, which gets them by name.
package triple.gdx;

import java.util.HashMap;
import java.util.Map;

public class TripleManager {
	private final Map<String, Atlas> atlases = new HashMap<>();
	private final Map<String, Font> fonts = new HashMap<>();
	private final Map<String, TripleSound> sounds = new HashMap<>();
	private final Map<String, TripleMusic> musics = new HashMap<>();

	public TripleManager PreloadAtlas(String name) {
		atlases.put(name, null);
		return this;
	}

	public TripleManager PreloadFont(String name, boolean filter) {
		fonts.put(name, null);
		return this;
	}

	public TripleManager PreloadSound(String name) {
		sounds.put(name, null);
		return this;
	}

	public TripleManager PreloadMusic(String name) {
		musics.put(name, null);
		return this;
	}

	void Load() {
		atlases.replaceAll((name, atlas) -> new Atlas(name));
		fonts.replaceAll((name, font) -> new Font(name));
		sounds.replaceAll((name, sound) -> new TripleSound());
		musics.replaceAll((name, music) -> new TripleMusic());
	}

	public Atlas GetAtlas(String name) {
		return atlases.get(name);
	}

	public Font GetFont(String name) {
		return fonts.get(name);
	}

	public TripleSound GetSound(String name) {
		return sounds.get(name);
	}

	public TripleMusic GetMusic(String name) {
		return musics.get(name);
	}
}
