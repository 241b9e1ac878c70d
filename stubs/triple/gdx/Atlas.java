// Stand-in for the triple.gdx engine's texture atlas: the assets folder NAME/, one PNG a region.
package triple.gdx;

import java.io.DataInputStream;
import java.io.IOException;

import com.badlogic.gdx.Gdx;

public class Atlas {
	private final String name;

	public Atlas(String name) {
		this.name = name;
	}

	/** The region's size is read from its PNG header; a missing region throws, naming it. */
	public Region GetRegionByName(String region) {
		try (DataInputStream in = new DataInputStream(Gdx.files.internal(name + "/" + region + ".png").read())) {
			in.skipBytes(16);
			return new Region(in.readInt(), in.readInt());
		} catch (IOException e) {
			throw new RuntimeException("Region " + name + "/" + region, e);
		}
	}

	public void Dispose() {
	}
}
