/*
 * A route point as read from JSON, the coordinates kept as text where ObjetoRecorrido uses
 * doubles.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class PuntosJson {
	private String descripcion;
	private String latitud;
	private String longitud;

	public String getDescripcion() {
		return descripcion;
	}

	public String getLatitud() {
		return latitud;
	}

	public String getLongitud() {
		return longitud;
	}
}
