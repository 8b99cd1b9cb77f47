package renvovo.Browser;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Direccion IP de la maquina local.
 */
public class ClientIPAddress {

	/**
	 * @return la direccion IP local como texto ("127.0.0.1" si no se puede resolver)
	 */
	public static String direccion_ip() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			System.err.println(e);
			return "127.0.0.1";
		}
	}
}
