package app.platformsdk;

// Android resource id
public abstract class ConfigResourceIds {
	/**
	 * Fixed Android resource id; it must match the generated resource table.
	 */
	public static final int server_client_id = 2131623970;

}
