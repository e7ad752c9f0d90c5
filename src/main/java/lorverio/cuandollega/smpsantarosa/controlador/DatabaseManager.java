/*
 * Holds one process-wide instance with the Context given to the first init call; later calls,
 * whatever Context they pass, change nothing.
 */
package lorverio.cuandollega.smpsantarosa.controlador;

import android.content.Context;

public class DatabaseManager {
	private static DatabaseManager instancia;
	private final Context context;

	private DatabaseManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (instancia == null)
			instancia = new DatabaseManager(context);
	}
}
