/* Stands in for ksoap2-android's SoapEnvelope, served by no registry here. */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
}
