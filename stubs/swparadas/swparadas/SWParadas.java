/* Stands in for the SWParadas SOAP service, which can't be had here: it answers each operation from datos.json and the request. */
package swparadas;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SWParadas {
	record Parada(String codigo, String identificador, String descripcion, String calle, String interseccion, double latitud, double longitud) {}
	record Colectivo(String bandera, double latitud, double longitud) {}
	record Linea(String codigo, String descripcion, String empresa, String lugar, boolean sublinea, List<String> paradas,
			List<Colectivo> colectivos, List<double[]> recorrido) {}
	record Datos(Map<String, String> calles, List<Parada> paradas, List<Linea> lineas) {}

	private static final Gson GSON = new Gson();
	private static final Datos DATOS = GSON.fromJson(new InputStreamReader(
			SWParadas.class.getResourceAsStream("datos.json"), StandardCharsets.UTF_8), Datos.class);

	public static HttpServer iniciar(int puerto) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/ModuloParadas/SWParadas.asmx", SWParadas::atender);
		servidor.start();
		return servidor;
	}

	public static void main(String[] args) throws IOException {
		iniciar(Integer.parseInt(args[0]));
	}

	private static void atender(HttpExchange intercambio) throws IOException {
		Map<String, String> p = new HashMap<>();
		String operacion;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			// The Body's elements in order: the operation, then its parameters.
			NodeList nodos = ((Element) fabrica.newDocumentBuilder().parse(intercambio.getRequestBody())
					.getElementsByTagNameNS("*", "Body").item(0)).getElementsByTagNameNS("*", "*");
			operacion = nodos.item(0).getLocalName();
			for (int i = 1; i < nodos.getLength(); i++)
				p.put(nodos.item(i).getLocalName(), nodos.item(i).getTextContent());
		} catch (Exception e) {
			throw new IOException(e);
		}
		Object respuesta = responder(operacion, p);
		// Gson escapes <, > and & in its output, so the JSON goes into the XML as it is.
		byte[] xml = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + (respuesta == null
				? "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Operacion desconocida: " + operacion + "</faultstring></soap:Fault>"
				: "<" + operacion + "Response xmlns=\"http://clsw.transit.example/\"><" + operacion + "Result>" + GSON.toJson(respuesta)
						+ "</" + operacion + "Result></" + operacion + "Response>") + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		intercambio.sendResponseHeaders(respuesta == null ? 500 : 200, xml.length);
		intercambio.getResponseBody().write(xml);
		intercambio.close();
	}

	private static Object responder(String operacion, Map<String, String> p) {
		Linea l = linea(p.getOrDefault("codigoLineaParada", p.get("codigoLinea")));
		switch (operacion) {
		case "RecuperarLineaPorLocalidad":
			return Map.of("lineas", DATOS.lineas().stream().filter(una -> una.lugar().equals(p.get("localidad") + ", " + p.get("provincia") + ", " + p.get("pais"))
					&& una.sublinea() == Boolean.parseBoolean(p.get("isSublinea")))
					.map(una -> Map.of("codigoLineaParada", una.codigo(), "descripcion", una.descripcion())).toList());
		case "RecuperarCallesPrincipalPorLinea":
			return Map.of("calles", paradas(l, null).stream().map(Parada::calle).distinct().map(SWParadas::calle).toList());
		case "RecuperarInterseccionPorLineaYCalle":
			return Map.of("calles", paradas(l, p.get("codigoCalle")).stream().map(Parada::interseccion).distinct().map(SWParadas::calle).toList());
		case "RecuperarParadasPorLineaCalleEInterseccion":
			return Map.of("parada", paradas(l, p.get("codigoCalle")).stream().filter(s -> s.interseccion().equals(p.get("codigoInterseccion")))
					.map(s -> Map.of("codigo", s.codigo(), "identificador", s.identificador(), "descripcion", s.descripcion())).toList());
		case "RecuperarProximosArribos": {
			Parada s = DATOS.paradas().stream().filter(una -> una.identificador().equals(p.get("identificadorParada"))).findFirst().orElse(null);
			String mensaje = s == null ? "Parada inexistente" : !paradas(l, null).contains(s) ? "La parada no corresponde a la linea"
					: l.colectivos().isEmpty() ? "Sin datos" : "Ok";
			// Each bus comes to the stop at 20 km/h along the straight line.
			return Map.of("mensajeEstado", mensaje, "arribos", mensaje.equals("Ok") ? l.colectivos().stream().map(c -> Map.of("descripcionLinea", l.descripcion(),
					"descripcionBandera", c.bandera(), "arribo", Math.round(metros(c.latitud(), c.longitud(), s) / (20000 / 60.0)) + " min",
					"latitud", "" + c.latitud(), "longitud", "" + c.longitud(), "latParada", "" + s.latitud(), "longParada", "" + s.longitud())).toList() : List.of());
		}
		case "RecuperarParadasMasCercanasPorLocalidadProvinciaPais": {
			double latitud = Double.parseDouble(p.get("latitud")), longitud = Double.parseDouble(p.get("longitud"));
			List<String> empresas = List.of(p.get("listaCodigosEmpresa").split(","));
			return Map.of("parada", DATOS.lineas().stream().filter(una -> empresas.contains(una.empresa())
					&& una.lugar().endsWith(", " + p.get("descripcionProvincia") + ", " + p.get("descripcionPais")))
					.flatMap(una -> paradas(una, null).stream()).distinct().filter(s -> metros(latitud, longitud, s) <= 500)
					.sorted(Comparator.comparingDouble(s -> metros(latitud, longitud, s)))
					.map(s -> Map.of("codigo", s.codigo(), "identificador", s.identificador(), "descripcion", s.descripcion(),
							"callePrincipal", DATOS.calles().get(s.calle()), "calleInterseccion", DATOS.calles().get(s.interseccion()))).toList());
		}
		case "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea":
			return Map.of("puntos", l == null ? List.of() : l.recorrido().stream()
					.map(punto -> Map.of("descripcion", l.descripcion(), "latitud", "" + punto[0], "longitud", "" + punto[1])).toList());
		default:
			return null;
		}
	}

	private static Linea linea(String codigo) {
		return DATOS.lineas().stream().filter(una -> una.codigo().equals(codigo)).findFirst().orElse(null);
	}

	private static Map<String, String> calle(String codigo) {
		return Map.of("codigo", codigo, "descripcion", DATOS.calles().get(codigo));
	}

	/** The line's stops, on the street codigoCalle unless it is null. */
	private static List<Parada> paradas(Linea l, String codigoCalle) {
		return DATOS.paradas().stream().filter(s -> l != null && l.paradas().contains(s.codigo()) && (codigoCalle == null || s.calle().equals(codigoCalle))).toList();
	}

	private static double metros(double latitud, double longitud, Parada s) {
		double x = Math.toRadians(s.longitud() - longitud) * Math.cos(Math.toRadians((latitud + s.latitud()) / 2));
		return Math.hypot(x, Math.toRadians(s.latitud() - latitud)) * 6371000;
	}
}
