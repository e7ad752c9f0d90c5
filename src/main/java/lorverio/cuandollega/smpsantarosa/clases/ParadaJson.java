/*
 * A stop as read from JSON, with the same five fields as Parada but all read-only and all text.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class ParadaJson {
	private String codigo;
	private String identificador;
	private String descripcion;
	private String callePrincipal;
	private String calleInterseccion;

	public String getCodigo() {
		return codigo;
	}

	public String getIdentificador() {
		return identificador;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getCallePrincipal() {
		return callePrincipal;
	}

	public String getCalleInterseccion() {
		return calleInterseccion;
	}
}
