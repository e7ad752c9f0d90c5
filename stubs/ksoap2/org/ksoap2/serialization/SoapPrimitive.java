/* Stands in for ksoap2-android's SoapPrimitive, served by no registry here: the text of an answer. */
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	/**
	 * ksoap2's constructor also takes a namespace and a name; this one keeps only the text.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
