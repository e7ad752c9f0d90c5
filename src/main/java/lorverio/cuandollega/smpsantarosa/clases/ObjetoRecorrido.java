/*
 * One route point with its description and coordinates as doubles, where PuntosJson holds the same
 * values as text.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class ObjetoRecorrido {
	private String descripcion;
	private double latitud;
	private double longitud;

	public ObjetoRecorrido(String descripcion, double latitud, double longitud) {
		this.descripcion = descripcion;
		this.latitud = latitud;
		this.longitud = longitud;
	}
}
