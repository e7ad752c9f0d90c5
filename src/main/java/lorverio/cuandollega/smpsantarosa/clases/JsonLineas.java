/*
 * A line as read from JSON, with its code under codigoLineaParada and kept as text.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class JsonLineas {
	private String codigoLineaParada;
	private String descripcion;

	public String getCodigoLineaParada() {
		return codigoLineaParada;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
