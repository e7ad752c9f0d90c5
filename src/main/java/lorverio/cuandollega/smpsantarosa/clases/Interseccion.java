/*
 * A cross street fixed at construction (int code, description, town), read only through reflection
 * since it has no getters.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class Interseccion {
	private int codigo;
	private String descripcion;
	private String localidad;

	public Interseccion(int codigo, String descripcion, String localidad) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.localidad = localidad;
	}
}
