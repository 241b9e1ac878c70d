// Stand-in for the triple.gdx engine's font: the asset NAME.ttf, used only to measure text.
package triple.gdx;

import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.Gdx;

public class Font {
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final java.awt.Font font;

	public Font(String name) {
		try (InputStream in = Gdx.files.internal(name + ".ttf").read()) {
			font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in);
		} catch (IOException | FontFormatException e) {
			throw new RuntimeException("Font " + name, e);
		}
	}

	/** The text's advance width in pixels at the size asked (its sign is not part of the size). */
	public int MeasureText(String text, float size, boolean filter) {
		return (int) font.deriveFont(Math.abs(size)).getStringBounds(text, CONTEXT).getWidth();
	}

	public int MeasureText(String text, float scale, float size, boolean filter) {
		return (int) (scale * MeasureText(text, size, filter));
	}

	public void Dispose() {
	}
}
