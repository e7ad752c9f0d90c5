/*
 * Fetches bus transit data (lines, streets, intersections, stops, upcoming arrivals, nearby stops
 * and route points) from one remote SOAP service. Every public method follows the same path: it
 * builds a request with fixed credentials and fixed or caller-given parameters, wraps it in a SOAP
 * 1.1 envelope, makes a blocking call with a 30 second timeout, and reads the reply as a single
 * string of JSON. Gson then parses that string into PrincipalJson, and the method turns the array
 * it needs into domain objects. Any exception along the way makes the method return null rather
 * than a list. The constructor must run first so that the shared static Context is set and
 * DatabaseManager is initialised.
 */
package lorverio.cuandollega.smpsantarosa.servidor;

import android.content.Context;

import com.google.gson.Gson;

import lorverio.cuandollega.smpsantarosa.clases.ArribosJson;
import lorverio.cuandollega.smpsantarosa.clases.Calle;
import lorverio.cuandollega.smpsantarosa.clases.CallesJson;
import lorverio.cuandollega.smpsantarosa.clases.Interseccion;
import lorverio.cuandollega.smpsantarosa.clases.JsonLineas;
import lorverio.cuandollega.smpsantarosa.clases.Linea;
import lorverio.cuandollega.smpsantarosa.clases.ObjetoRecorrido;
import lorverio.cuandollega.smpsantarosa.clases.Parada;
import lorverio.cuandollega.smpsantarosa.clases.ParadaJson;
import lorverio.cuandollega.smpsantarosa.clases.PrincipalJson;
import lorverio.cuandollega.smpsantarosa.clases.ProximoArribo;
import lorverio.cuandollega.smpsantarosa.clases.PuntosJson;
import lorverio.cuandollega.smpsantarosa.clases.Util;
import lorverio.cuandollega.smpsantarosa.controlador.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ServicioWebSoap {
	/**
	 * Static, so every instance shares one Context, and the most recently constructed instance
	 * replaces it.
	 */
	private static Context context;
private static String TAG = "SOAP";
	
	/**
	 * Stores the context before DatabaseManager.init so that code reading getContext() during
	 * initialisation sees the new value.
	 */
	public ServicioWebSoap(Context context) {
		setContext(context);
		DatabaseManager.init(context);		
	}
	
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		ServicioWebSoap.context = context;
	}
	
		
	/**
	 * Returns null when anything fails: transport error, a reply that is not a primitive, JSON
	 * that does not parse, a missing array or a non-numeric line code. If the service sends an
	 * empty array, the result is an empty list, so callers must tell null apart from empty.
	 */
	public static List<Linea> SWRecuperarLineas(){
		List<Linea> listaLinea = new ArrayList<Linea>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarLineaPorLocalidad");
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");		
		request.addProperty("localidad", "SANTA ROSA");
		request.addProperty("provincia", "LA PAMPA");
		request.addProperty("pais", "ARGENTINA");
		request.addProperty("isSublinea", Util.IS_SUBLINEA);
		
	 	
        // The dotNet flag makes ksoap2 encode the request the way an ASMX (.NET) service expects.
        // Every method in this class sets it the same way.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
                              
        // The timeout is in milliseconds, so 30 * 1000 gives 30000 ms. The call waits up to that
        // long, which is why it blocks the calling thread.
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
        try{
	        transporte.call("http://clsw.transit.example/RecuperarLineaPorLocalidad", envelope);
	        // The service is expected to return one string value. If it returns a complex object
	        // instead, this cast throws ClassCastException, which the catch block turns into null.
	        SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
	        String respuesta = resultado_xml.toString();

	  		
	  			Gson gson = new Gson();
	  			// If the JSON has no lineas array, getLineas gives no array to loop over and
	  			// reading array.length throws. The catch block then returns null for the whole
	  			// call.
	  			JsonLineas[] array = gson.fromJson(respuesta, PrincipalJson.class).getLineas();
	  	        for (int i = 0; i < array.length; i++){
						// The line code arrives as text, so "12" becomes 12. A single non-numeric
						// code throws NumberFormatException and throws away the whole list, not
						// just that entry.
						Linea unaLinea = new Linea(Integer.parseInt(array[i].getCodigoLineaParada()),array[i].getDescripcion(),"");		
						listaLinea.add(unaLinea);		
					}
					return listaLinea;
        }
        catch (Exception e) {
           listaLinea = null;
        }
		return listaLinea;
	}
	
	
	/**
	 * The localidad argument is never added to the request, so the streets depend only on the line
	 * code and the credentials.
	 */
	public static List<Calle> SWRecuperarCallesPorLinea(int codLinea, String localidad){
		List<Calle> listaCalles = new ArrayList<Calle>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarCallesPrincipalPorLinea");
		request.addProperty("codigoLineaParada", codLinea);
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");		
		
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
        try{
	        transporte.call("http://clsw.transit.example/RecuperarCallesPrincipalPorLinea", envelope);
	        SoapPrimitive resultado_xml = (SoapPrimitive)envelope.getResponse();
	        String respuesta = resultado_xml.toString();
	                
	        Gson gson = new Gson();
  			// Street codes arrive as text and are parsed to int. One bad code makes the method
  			// return null.
  			CallesJson[] array = gson.fromJson(respuesta, PrincipalJson.class).getCalles();
  	        for (int i = 0; i < array.length; i++){
					Calle unaCalle = new Calle(Integer.parseInt(array[i].getCodigo()),array[i].getDescripcion(),"","");		
					listaCalles.add(unaCalle);		
				}
				return listaCalles;
        }
		catch (Exception e) {
	           listaCalles = null;
	    }
		return listaCalles;
	}
	
	/**
	 * The intersections arrive in the same calles array that the street lookup uses, so each entry
	 * is read with getCodigo and getDescripcion. The localidad argument is not sent.
	 */
	public static List<Interseccion> SWRecuperarInterseccionPorLineaYCalle(int codLinea, int codCalle, String localidad){
		List<Interseccion> listaIntersecciones = new ArrayList<Interseccion>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarInterseccionPorLineaYCalle");
		request.addProperty("codigoLineaParada", codLinea);
		request.addProperty("codigoCalle", codCalle);
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");		
		
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
                              
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
        try{
	        transporte.call("http://clsw.transit.example/RecuperarInterseccionPorLineaYCalle", envelope);
	        SoapPrimitive resultado_xml = (SoapPrimitive)envelope.getResponse();
	        String respuesta = resultado_xml.toString();
	        	                
	        Gson gson = new Gson();
  			CallesJson[] array = gson.fromJson(respuesta, PrincipalJson.class).getCalles();
  	        for (int i = 0; i < array.length; i++){
  	        	Interseccion unaInterseccion = new Interseccion(Integer.parseInt(array[i].getCodigo()),array[i].getDescripcion(),"");		
  	        	listaIntersecciones.add(unaInterseccion);		
				}
				return listaIntersecciones;
        }
		catch (Exception e){
	           listaIntersecciones = null;
	    }
		return listaIntersecciones;	
	}
	
	/**
	 * Stops are matched on line, street and intersection together. The stop code, identifier and
	 * description are passed to Parada without any parsing, so no number format error can happen
	 * here.
	 */
	public static List<Parada> SWRecuperarParadasPorLineaCalleEInterseccion(int codLinea, int codCalle, int codInterseccion){
		List<Parada> listaParadas = new ArrayList<Parada>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarParadasPorLineaCalleEInterseccion");
		request.addProperty("codigoLinea", codLinea);
		request.addProperty("codigoCalle", codCalle);
		request.addProperty("codigoInterseccion", codInterseccion);
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");		
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
                              
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
	        try{
		        transporte.call("http://clsw.transit.example/RecuperarParadasPorLineaCalleEInterseccion", envelope);
		        SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
		        String respuesta = resultado_xml.toString();
		        	                
		        Gson gson = new Gson();
	  			ParadaJson[] array = gson.fromJson(respuesta, PrincipalJson.class).getParada();
	  	        for (int i = 0; i < array.length; i++){
	  	        	Parada unaParada = new Parada(array[i].getCodigo(),array[i].getIdentificador(),array[i].getDescripcion());		
	  	        	listaParadas.add(unaParada);		
					}
  	        return listaParadas;
	        }
		    catch (Exception e) {
	           listaParadas = null;
	        }
		return listaParadas;	
	}
		
	/**
	 * Unlike the other methods, this one reports service status messages as a one-element list
	 * whose first field holds a negative code with empty other fields. "-9" means no data, or an
	 * empty arrivals array. "-4" means the stop does not exist. "-3" means the stop does not
	 * belong to the line. Real arrivals come back as one entry each.
	 */
	public static List<ProximoArribo> SWRecuperarProximosArribos(String idParada, int codLineaParada, String localidad){
	List<ProximoArribo> listaProximosArribos = new ArrayList<ProximoArribo>();
	SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarProximosArribos");
	request.addProperty("identificadorParada", idParada);
	request.addProperty("codigoLineaParada", codLineaParada);
	// The application code is a fixed value sent on every arrivals request. Unlike the other
	// calls, this one sends the caller's localidad.
	request.addProperty("codigoAplicacion", 24);
	request.addProperty("localidad", localidad);
	request.addProperty("usuario", "YOUR_USER");
	request.addProperty("clave", "YOUR_PASSWORD");

	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.dotNet = true;
	envelope.setOutputSoapObject(request);

	HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
	
	try{
	transporte.call("http://clsw.transit.example/RecuperarProximosArribos", envelope);
	SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();
	String respuesta = resultado_xml.toString();

	
	Gson gson = new Gson();
	PrincipalJson gsonObj = gson.fromJson(respuesta, PrincipalJson.class);
	ArribosJson[] array = gsonObj.getArribos();
	// The status message is read before the array. If the JSON has no message, the contains call
	// below throws and the method returns null.
	String mensaje = gsonObj.getMensajeEstado();
	
	// Status messages from the service are mapped to negative codes
	if (mensaje.contains("Sin datos")) {
	ProximoArribo unProximoArribo = new ProximoArribo("-9", "", "", "", "");
	listaProximosArribos.add(unProximoArribo);
	} 
	else if (mensaje.equals("Parada inexistente")) {
	ProximoArribo unProximoArribo = new ProximoArribo("-4", "", "", "", "");
	listaProximosArribos.add(unProximoArribo);
	} 
	else if (mensaje.contains("La parada no corresponde")) {
	ProximoArribo unProximoArribo = new ProximoArribo("-3", "", "", "", "");
	listaProximosArribos.add(unProximoArribo);
	} 
	else if (array.length > 0) {
	  for (int i = 0; i < array.length; i++) {
	  	// Real arrivals use the seven-argument constructor with bus and stop coordinates. The
	  	// status codes above use the five-argument form.
	  	ProximoArribo unProximoArribo = new ProximoArribo(array[i].getDescripcionLinea(),
	  				array[i].getDescripcionBandera(), array[i].getArribo(),
	  				array[i].getLatitud(), array[i].getLongitud(), 
	  				array[i].getLatParada(), array[i].getLongParada());
	  	listaProximosArribos.add(unProximoArribo);
	  	}
	} 
	else{
	  ProximoArribo unProximoArribo = new ProximoArribo("-9", "", "", "", "");
	  listaProximosArribos.add(unProximoArribo);
	  }
	}
	
	catch (Exception e){
	 	// The list is set to null right after the "-1" entry is added, so on any exception callers
	 	// receive null, not the "-1" entry.
	 	ProximoArribo unProximoArribo = new ProximoArribo("-1", "", "", "", "");
		listaProximosArribos.add(unProximoArribo);
		listaProximosArribos = null;
	}
	return listaProximosArribos;
	}
	
	/**
	 * The coordinates are sent exactly as the caller formats them. The company list and province
	 * are fixed, so only stops in that area are searched.
	 */
	public static List<Parada> SWRecuperarParadasCercanas(String latitud, String longitud){
		List<Parada> listaParadas = new ArrayList<Parada>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarParadasMasCercanasPorLocalidadProvinciaPais");
		request.addProperty("latitud", latitud);
		request.addProperty("longitud", longitud);
		request.addProperty("listaCodigosEmpresa", "541");
		request.addProperty("descripcionProvincia", "LA PAMPA");
		request.addProperty("descripcionPais", "ARGENTINA");
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");
        
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
                              
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
        try{
	        transporte.call("http://clsw.transit.example/RecuperarParadasMasCercanasPorLocalidadProvinciaPais", envelope);
	      	SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
			String respuesta = resultado_xml.toString();
			Gson gson = new Gson();
  			ParadaJson[] array = gson.fromJson(respuesta, PrincipalJson.class).getParada();
  	        for (int i = 0; i < array.length; i++){
						// This constructor also takes the main street and the intersecting street
						// of each nearby stop, which the line, street and intersection lookup does
						// not supply.
						Parada unaParada = new Parada(array[i].getCodigo(),array[i].getDescripcion(),array[i].getIdentificador(),array[i].getCallePrincipal(),array[i].getCalleInterseccion());		
						listaParadas.add(unaParada);		
					}
  	        return listaParadas;
        }
		catch (Exception e) {
	           listaParadas = null;
	        }		 
		return listaParadas;
	}
 	
 	/**
 	 * Returns the route as an ordered list of named points for drawing on a map, or null on any
 	 * failure.
 	 */
 	public static List<ObjetoRecorrido> SWRecuperarRecorridos(int codLinea){
		List<ObjetoRecorrido> listaRecorridos = new ArrayList<ObjetoRecorrido>();
		SoapObject request = new SoapObject("http://clsw.transit.example/", "RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea");
		request.addProperty("codigoLineaParada", codLinea);
		request.addProperty("usuario", "YOUR_USER");
		request.addProperty("clave", "YOUR_PASSWORD");		
		
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);       
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
                              
        HttpTransportSE transporte = new HttpTransportSE("http://clswsur.transit.example/ModuloParadas/SWParadas.asmx", 30 * 1000);
        
         try{
	        transporte.call("http://clsw.transit.example/RecuperarRecorridoParaMapaAbrevYAmpliPorEntidadYLinea", envelope);
	        SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
			String respuesta = resultado_xml.toString();
	        
	        Gson gson = new Gson();
  			PuntosJson[] array = gson.fromJson(respuesta, PrincipalJson.class).getPuntos();
  	        for (int i = 0; i < array.length; i++){
  	        	// Coordinates arrive as text: "-36.6" becomes -36.6. One malformed value throws
  	        	// NumberFormatException, and the method returns null instead of a partial route.
  	        	ObjetoRecorrido recorrido = new ObjetoRecorrido(array[i].getDescripcion(),
						Double.parseDouble(array[i].getLatitud()),
						Double.parseDouble(array[i].getLongitud()));
  	        	listaRecorridos.add(recorrido);		
				}
				return listaRecorridos;
        }
		catch(Exception e){
	           listaRecorridos = null;
	        }
		return listaRecorridos;	
	}
	 
	 /**
	  * Returns "Sin datos" only when the input is exactly "anyType{}" and returns any other string
	  * unchanged. A null argument throws NullPointerException, because equals is called on it.
	  */
	 private static String validarAnyType(String dato) {
			if (dato.equals("anyType{}"))
				return "Sin datos";
			else
				return dato;
		}
}
