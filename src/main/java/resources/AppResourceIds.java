package resources;

// Android resource id
public abstract class AppResourceIds {
	/**
	 * Fixed Android resource id; it must match the generated resource table.
	 */
	public static final int resId = 2131165298;

}
