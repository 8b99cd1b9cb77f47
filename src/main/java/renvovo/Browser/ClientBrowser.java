package renvovo.Browser;

/**
 * Lanza el navegador para mostrar los reportes del formulario.
 * Misma funcion que navegador.ClientBrowser, usado por la capa ralvoto.
 */
public class ClientBrowser extends navegador.ClientBrowser {
}
