/* Stands in for ksoap2-android's HttpTransportSE, served by no registry here: one SOAP 1.1 call over HTTP. */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HttpTransportSE {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		SoapObject request = envelope.bodyOut;
		// Written as dotNet asks: the properties in the request's namespace.
		String xml = "<v:Envelope xmlns:v=\"" + ENV + "\"><v:Body><" + request.name + " xmlns=\"" + request.namespace + "\">";
		for (Map.Entry<String, Object> property : request.properties.entrySet())
			xml += "<" + property.getKey() + ">" + String.valueOf(property.getValue()).replace("&", "&amp;").replace("<", "&lt;") + "</" + property.getKey() + ">";
		xml += "</" + request.name + "></v:Body></v:Envelope>";

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		// A SOAP 1.1 Fault comes with an error status.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// The Body's elements: the answer, then its result.
			NodeList elements = ((Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0)).getElementsByTagNameNS("*", "*");
			// Only the result's text is kept, and a missing result leaves null; ksoap2 parses the
			// body into a SoapObject for bodyIn instead.
			envelope.bodyIn = elements.getLength() < 2 ? null : new SoapPrimitive(elements.item(1).getTextContent());
		}
	}
}
