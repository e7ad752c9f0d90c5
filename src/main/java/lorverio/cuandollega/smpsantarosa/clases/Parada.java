/*
 * A stop built either from code, identifier and description alone or with both street fields too;
 * otherwise those fields stay null, and Gson leaves them out when writing it.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class Parada {
	private String codigo;
	private String identificador;
	private String descripcion;
	private String callePrincipal;
	private String calleInterseccion;

	public Parada(String codigo, String identificador, String descripcion) {
		this.codigo = codigo;
		this.identificador = identificador;
		this.descripcion = descripcion;
	}

	/**
	 * Takes descripcion before identificador, unlike the three-argument constructor, and passes
	 * them on in that constructor's order.
	 */
	public Parada(String codigo, String descripcion, String identificador, String callePrincipal, String calleInterseccion) {
		this(codigo, identificador, descripcion);
		this.callePrincipal = callePrincipal;
		this.calleInterseccion = calleInterseccion;
	}
}
