/*
 * Calls each ServicioWebSoap operation once, with the sample arguments or the given ones, and
 * prints each result as one line of JSON in the order lines, streets, cross streets, stops,
 * arrivals, nearby stops, route. A call that gives null prints null, since Gson writes null that
 * way.
 */
package lorverio.cuandollega.smpsantarosa.servidor;

import com.google.gson.Gson;

/** Prints each call's result. Arguments: line, street, cross street, stop, latitude, longitude. */
public class Ejemplo {
	public static void main(String[] args) {
		String[] a = args.length == 0 ? new String[] {"11", "1", "2", "SR101", "-36.6225", "-64.2925"} : args;
		if (a.length != 6)
			throw new IllegalArgumentException("Seis argumentos o ninguno");
		// The line, street and cross-street arguments must parse as ints or parseInt throws before
		// any call is made; the stop and coordinates are passed on as text.
		int linea = Integer.parseInt(a[0]), calle = Integer.parseInt(a[1]);
		imprimir(ServicioWebSoap.SWRecuperarLineas());
		imprimir(ServicioWebSoap.SWRecuperarCallesPorLinea(linea, "SANTA ROSA"));
		imprimir(ServicioWebSoap.SWRecuperarInterseccionPorLineaYCalle(linea, calle, "SANTA ROSA"));
		imprimir(ServicioWebSoap.SWRecuperarParadasPorLineaCalleEInterseccion(linea, calle, Integer.parseInt(a[2])));
		imprimir(ServicioWebSoap.SWRecuperarProximosArribos(a[3], linea, "SANTA ROSA"));
		imprimir(ServicioWebSoap.SWRecuperarParadasCercanas(a[4], a[5]));
		imprimir(ServicioWebSoap.SWRecuperarRecorridos(linea));
	}

	private static void imprimir(Object resultado) {
		System.out.println(new Gson().toJson(resultado));
	}
}
