/*
 * Declares an empty main method; the private constructor prevents instances.
 */
package jp.norrilio.ad;

public final class ArgsHandler {

	private ArgsHandler() {
	}
	
	public static void main(String[] args) {
	}

}
