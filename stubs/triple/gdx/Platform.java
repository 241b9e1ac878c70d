// Stand-in for the triple.gdx engine's platforms.
package triple.gdx;

public enum Platform {
	Android, Desktop
}
