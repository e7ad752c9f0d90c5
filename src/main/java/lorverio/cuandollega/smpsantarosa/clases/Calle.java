/*
 * Keeps a street's int code, description, town and province, fixed at construction; with no
 * getters, its fields are read only through reflection, as in Gson serialization.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class Calle {
	private int codigo;
	private String descripcion;
	private String localidad;
	private String provincia;

	public Calle(int codigo, String descripcion, String localidad, String provincia) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.localidad = localidad;
		this.provincia = provincia;
	}
}
