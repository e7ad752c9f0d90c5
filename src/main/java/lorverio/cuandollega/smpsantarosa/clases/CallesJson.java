/*
 * A street as read from JSON, its code kept as text rather than Calle's int.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class CallesJson {
	private String codigo;
	private String descripcion;

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
