/*
 * One whole JSON answer: arrays of lines, streets, stops, arrivals and route points, plus
 * mensajeEstado. A key absent from the text leaves its field null, so check the one you need.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class PrincipalJson {
	private JsonLineas[] lineas;
	private CallesJson[] calles;
	private ParadaJson[] parada;
	private ArribosJson[] arribos;
	private String mensajeEstado;
	private PuntosJson[] puntos;

	public JsonLineas[] getLineas() {
		return lineas;
	}

	public CallesJson[] getCalles() {
		return calles;
	}

	public ParadaJson[] getParada() {
		return parada;
	}

	public ArribosJson[] getArribos() {
		return arribos;
	}

	public String getMensajeEstado() {
		return mensajeEstado;
	}

	public PuntosJson[] getPuntos() {
		return puntos;
	}
}
