/*
 * One arrival ready for display: line and bandera descriptions, the arrival text, a position and
 * the stop's position, all as Strings read by reflection since there are no getters.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class ProximoArribo {
	private String descripcionLinea;
	private String descripcionBandera;
	private String arribo;
	private String latitud;
	private String longitud;
	private String latParada;
	private String longParada;

	/**
	 * The short form leaves latParada and longParada null, which Gson omits when writing; the
	 * status results in the test have exactly this five-field shape.
	 */
	public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud) {
		this.descripcionLinea = descripcionLinea;
		this.descripcionBandera = descripcionBandera;
		this.arribo = arribo;
		this.latitud = latitud;
		this.longitud = longitud;
	}

	public ProximoArribo(String descripcionLinea, String descripcionBandera, String arribo, String latitud, String longitud, String latParada, String longParada) {
		this(descripcionLinea, descripcionBandera, arribo, latitud, longitud);
		this.latParada = latParada;
		this.longParada = longParada;
	}
}
