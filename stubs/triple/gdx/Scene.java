// Stand-in for the triple.gdx engine's scene: what the game's scenes implement.
package triple.gdx;

public abstract class Scene {
	private final TripleManager assets = new TripleManager();

	/** The assets this scene preloads; they are ready when Init gets them. */
	public TripleManager Assets() {
		return assets;
	}

	public abstract void Loading(Batch batch, int percent);

	public abstract void Init(TripleManager manager);

	public abstract void Draw(Batch batch, float delta);

	public abstract void Dispose();

	public abstract void Back();

	public abstract void Menu();
}
