/*
 * A line fixed at construction with int code, description and town; it has no getters, so only
 * reflection reads it.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class Linea {
	private int codigo;
	private String descripcion;
	private String localidad;

	public Linea(int codigo, String descripcion, String localidad) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.localidad = localidad;
	}
}
