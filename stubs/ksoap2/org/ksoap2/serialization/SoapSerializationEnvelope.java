/* Stands in for ksoap2-android's SoapSerializationEnvelope, served by no registry here: the request and the answer of one call. */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;
	public SoapObject bodyOut;
	public SoapPrimitive bodyIn;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		// Returns bodyIn as the transport set it; ksoap2 unwraps the response's first property and
		// throws for a fault.
		return bodyIn;
	}
}
