/*
 * One constant flag, false; Java inlines it into every class that reads it.
 */
package lorverio.cuandollega.smpsantarosa.clases;

public class Util {
	public static final boolean IS_SUBLINEA = false;
}
