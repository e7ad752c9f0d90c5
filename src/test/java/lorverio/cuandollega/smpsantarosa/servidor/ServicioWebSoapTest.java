/*
 * Runs each ServicioWebSoap call against the local SWParadas service under Robolectric and
 * compares the Gson form of the result, with quotes removed, to the expected text. The class setup
 * starts the service once and points the JVM-wide HTTP proxy at it, so plain-HTTP requests reach
 * it whatever host they name. The last test breaks that route briefly and restores it.
 */
package lorverio.cuandollega.smpsantarosa.servidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import swparadas.SWParadas;

@RunWith(RobolectricTestRunner.class)
public class ServicioWebSoapTest {
	private static String puerto;

	@BeforeClass
	public static void iniciarServicio() throws Exception {
		// Port 0 lets the system pick a free port; the port actually bound is read back from the
		// server's address.
		puerto = "" + SWParadas.iniciar(0).getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", puerto);
	}

	private static String json(Object resultado) {
		// Dropping every double quote lets the expected strings be written without escapes; it
		// also hides whether a value was a JSON string or a number, so codigo:101 matches either.
		return new Gson().toJson(resultado).replace("\"", "");
	}

	@Test
	public void guardaElContexto() {
		new ServicioWebSoap(RuntimeEnvironment.getApplication());
		// The static getContext must return the very object passed to the constructor, not an
		// equal one.
		assertSame(RuntimeEnvironment.getApplication(), ServicioWebSoap.getContext());
	}

	@Test
	public void recuperaLasLineasPrincipales() {
		// localidad: with nothing after it means an empty string, because Gson leaves null fields
		// out entirely.
		assertEquals("[{codigo:11,descripcion:LINEA 1,localidad:},{codigo:12,descripcion:LINEA 2,localidad:}]", json(ServicioWebSoap.SWRecuperarLineas()));
	}

	@Test
	public void recuperaLasCallesDeUnaLinea() {
		assertEquals("[{codigo:1,descripcion:SAN MARTIN,localidad:,provincia:},{codigo:3,descripcion:ROCA,localidad:,provincia:}]",
				json(ServicioWebSoap.SWRecuperarCallesPorLinea(11, "SANTA ROSA")));
	}

	@Test
	public void recuperaLasInterseccionesDeUnaCalle() {
		assertEquals("[{codigo:2,descripcion:PELLEGRINI,localidad:},{codigo:4,descripcion:9 DE JULIO,localidad:}]",
				json(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(11, 1, "SANTA ROSA")));
	}

	@Test
	public void recuperaLasParadasDeUnaEsquina() {
		assertEquals("[{codigo:101,identificador:SR101,descripcion:SAN MARTIN Y PELLEGRINI}]",
				json(ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(11, 1, 2)));
	}

	@Test
	public void recuperaLosProximosArribos() {
		// The service puts this bus about 472 m from the stop (0.0035° of latitude and 0.003° of
		// longitude at about 36.6° S) and divides by 333.3 m a minute, the rate for 20 km/h; 1.42
		// rounds to 1 min.
		assertEquals("[{descripcionLinea:LINEA 1,descripcionBandera:HACIA TERMINAL,arribo:1 min,latitud:-36.625,longitud:-64.295,latParada:-36.6215,longParada:-64.292}]",
				json(ServicioWebSoap.SWRecuperarProximosArribos("SR102", 11, "SANTA ROSA")));
	}

	@Test
	public void losEstadosDelServicioSonCodigosNegativos() {
		// Each status comes back as a one-element list whose descripcionLinea holds the negative
		// code and whose other fields are empty strings; latParada and longParada are null and so
		// absent.
		String estado = "[{descripcionLinea:%s,descripcionBandera:,arribo:,latitud:,longitud:}]";
		assertEquals(String.format(estado, "-4"), json(ServicioWebSoap.SWRecuperarProximosArribos("SR999", 11, "SANTA ROSA")));
		assertEquals(String.format(estado, "-3"), json(ServicioWebSoap.SWRecuperarProximosArribos("SR102", 12, "SANTA ROSA")));
		assertEquals(String.format(estado, "-9"), json(ServicioWebSoap.SWRecuperarProximosArribos("SR101", 12, "SANTA ROSA")));
	}

	@Test
	public void recuperaLasParadasCercanasEnOrden() {
		// SR102 is about 120 m from the point and is expected first, because the service keeps
		// stops within 500 m and sorts them nearest first.
		assertEquals("[{codigo:102,identificador:SR102,descripcion:SAN MARTIN Y 9 DE JULIO,callePrincipal:SAN MARTIN,calleInterseccion:9 DE JULIO},"
				+ "{codigo:101,identificador:SR101,descripcion:SAN MARTIN Y PELLEGRINI,callePrincipal:SAN MARTIN,calleInterseccion:PELLEGRINI}]",
				json(ServicioWebSoap.SWRecuperarParadasCercanas("-36.6225", "-64.2925")));
	}

	@Test
	public void recuperaElRecorridoDeUnaLinea() {
		assertEquals("[{descripcion:LINEA 2,latitud:-36.6195,longitud:-64.2915},{descripcion:LINEA 2,latitud:-36.6185,longitud:-64.288}]",
				json(ServicioWebSoap.SWRecuperarRecorridos(12)));
	}

	@Test
	public void sinServicioLasLlamadasDanNull() {
		// With the proxy moved to port 1, both calls are expected to give null rather than throw.
		System.setProperty("http.proxyPort", "1");
		try {
			assertNull(ServicioWebSoap.SWRecuperarLineas());
			assertNull(ServicioWebSoap.SWRecuperarProximosArribos("SR101", 11, "SANTA ROSA"));
		} finally {
			// Restoring the port keeps tests that run afterwards reaching the local service.
			System.setProperty("http.proxyPort", puerto);
		}
	}
}
