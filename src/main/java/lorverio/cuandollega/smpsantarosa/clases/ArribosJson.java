/*
 * Holds one arrival entry as read from JSON, every field a String, coordinates included, so
 * callers must parse them before doing arithmetic. Its private fields have no setters or
 * constructor, so only reflection, as Gson uses, fills them.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class ArribosJson {
	private String descripcionLinea;
	private String descripcionBandera;
	private String arribo;
	private String latitud;
	private String longitud;
	private String latParada;
	private String longParada;

	public String getDescripcionLinea() {
		return descripcionLinea;
	}

	public String getDescripcionBandera() {
		return descripcionBandera;
	}

	public String getArribo() {
		return arribo;
	}

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}

	public String getLatParada() {
		return latParada;
	}

	public String getLongParada() {
		return longParada;
	}
}
