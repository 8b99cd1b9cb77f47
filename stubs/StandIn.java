/*
 * StandIn: sustituto local (stand-in) de los servidores del financiador con los que habla Formulario2004.
 * NO es el servidor real: lo reemplaza en 127.0.0.1 para pruebas, con su propio almacen de datos.
 *   S1 /segcol/!enviar_xml.html (tambien /segcol2/)      radica el proyecto (clave, ip_local, camino, archivo_xml)
 *   S2 /segcol/!enviar_adjunto.html (tambien /segcol2/)  guarda el adjunto junto al proyecto radicado (titulo, entidad, convocatoria_id)
 *   S3 /interscienti.war/services/IsExistCVService        SOAP hasCv: personas de cvlac.txt
 *   S4 /interscienti.war/services/IsExistGrService        SOAP hasGr: codigos de grupos.txt
 *   S5 /segcol/!consultar_entidad.xml[?institucion=N]     P_ENTIDAD_ID: entidades/<codigo>.properties
 *   S6 /segcol/!validar_codigo_madr.html                  p_codigo_madr: madr.txt
 * Lo recibido queda en <datos>/recibidos/<radicado>/ (formulario.xml, datos.properties, adjuntos/).
 * Uso (solo JDK 17, sin compilar): java stubs/StandIn.java [puerto=18088] [carpeta de datos=stubs/data]
 */
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;
import org.xml.sax.SAXException;

/**
 * Runs a loopback HTTP server that handles each request path with its own handler. Multipart
 * bodies are split by partes() into named parts and passed to a Servicio, and responder sends the
 * result as US-ASCII, which is why every value goes through ascii() first. Each submitted project
 * gets a numbered folder under recibidos, numbered one above the highest numeric folder already
 * there. An attachment goes to the newest folder whose TITULO, NOMBRE_ENTIDAD and CONVOCATORIA_ID
 * match the sent fields. SOAP requests are answered by operation name (hasCv or hasGr), whatever
 * the service path. The data files are read again on every request, so edits to them apply without
 * a restart.
 */
public class StandIn {

	static final String MARCA_ERROR = "<font face=\"Arial,Helvetica,Sans-serif\" size=\"3\" color=\"#FF0000\"><strong>ERROR</strong>";
	static final String SOAPENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static Path datos;

	interface Servicio { String atender(HttpExchange ex, Map<String, Parte> partes) throws Exception; }

	record Parte(String archivo, byte[] datos) {}

	public static void main(String[] args) throws IOException {
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 18088;
		datos = Paths.get(args.length > 1 ? args[1] : "stubs/data");
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		for (String prefijo : new String[] {"/segcol/", "/segcol2/"}) {
			servidor.createContext(prefijo + "!enviar_xml.html", multipart("text/html", StandIn::enviarXml));
			servidor.createContext(prefijo + "!enviar_adjunto.html", multipart("text/html", StandIn::enviarAdjunto));
		}
		servidor.createContext("/segcol/!consultar_entidad.xml", multipart("text/xml", StandIn::consultarEntidad));
		servidor.createContext("/segcol/!validar_codigo_madr.html", multipart("text/html", StandIn::validarMadr));
		servidor.createContext("/interscienti.war/services/", StandIn::soap);
		servidor.start();
		System.out.println("StandIn (sustituto local del financiador) en http://127.0.0.1:" + puerto + "/ datos: " + datos.toAbsolutePath());
	}

	// Peticiones multipart/form-data (S1, S2, S5, S6): los rechazos tambien van con HTTP 200
	static HttpHandler multipart(String tipo, Servicio servicio) {
		return ex -> {
			try {
				Map<String, Parte> partes = partes(ex);
				System.out.println(LocalDateTime.now() + " " + ex.getRequestURI() + " " + partes.keySet());
				responder(ex, 200, tipo, servicio.atender(ex, partes));
			} catch (Exception e) {
				e.printStackTrace();
				responder(ex, 500, "text/plain", ascii(e.toString()));
			}
		};
	}

	static String enviarXml(HttpExchange ex, Map<String, Parte> p) throws Exception {
		String titulo = "Reporte de Radicaci&oacute;n", clave = valor(p, "clave");
		Parte xml = p.get("archivo_xml");
		if (clave == null || !clave.matches("[0-9A-Za-z]{1,10}"))
			return error(titulo, "La clave debe tener de 1 a 10 letras o d&iacute;gitos.");
		if (xml == null || xml.datos().length == 0)
			return error(titulo, "No se recibi&oacute; el archivo XML del proyecto.");
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.datos()));
		} catch (SAXException e) {
			return error(titulo, "El archivo XML est&aacute; mal formado: " + ascii(e.getMessage()));
		}
		Element general = (Element) doc.getElementsByTagName("GENERAL").item(0);
		if (general == null)
			return error(titulo, "El archivo XML no contiene los datos generales del proyecto (GENERAL).");
		Properties d = new Properties();
		d.setProperty("INSTITUCION_ID", campo(doc.getDocumentElement(), "INSTITUCION_ID"));
		for (String c : new String[] {"PROYECTO_ID", "TITULO", "NOMBRE_ENTIDAD", "CONVOCATORIA_ID", "CONVOCATORIA"})
			d.setProperty(c, campo(general, c));
		d.setProperty("fecha", LocalDateTime.now().withNano(0).toString());
		d.setProperty("remitente", ex.getRemoteAddress().getAddress().getHostAddress());
		d.setProperty("ip_local", Objects.toString(valor(p, "ip_local"), ""));
		d.setProperty("camino", Objects.toString(valor(p, "camino"), ""));
		Path recibidos = Files.createDirectories(datos.resolve("recibidos"));
		int radicado = radicados().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
		Path dir = Files.createDirectory(recibidos.resolve(String.valueOf(radicado)));
		Files.write(dir.resolve("formulario.xml"), xml.datos());
		try (OutputStream o = Files.newOutputStream(dir.resolve("datos.properties"))) {
			d.store(o, "Proyecto radicado " + radicado);
		}
		return pagina(titulo, "<p>El proyecto fue radicado con el n&uacute;mero <b>" + radicado + "</b>.</p><p>T&iacute;tulo: "
			+ ascii(d.getProperty("TITULO")) + "<br>Convocatoria: " + ascii(d.getProperty("CONVOCATORIA_ID") + " - "
			+ d.getProperty("CONVOCATORIA")) + "<br>Fecha: " + d.getProperty("fecha") + "</p>");
	}

	static String enviarAdjunto(HttpExchange ex, Map<String, Parte> p) throws Exception {
		String titulo = "Env&iacute;o de archivo adjunto";
		Parte adjunto = p.get("archivo_adjunto");
		String nombre = adjunto == null || adjunto.archivo() == null ? "" : adjunto.archivo();
		nombre = nombre.substring(Math.max(nombre.lastIndexOf('/'), nombre.lastIndexOf('\\')) + 1);
		if (nombre.isEmpty() || nombre.equals(".") || nombre.equals(".."))
			return error(titulo, "No se recibi&oacute; el archivo adjunto.");
		List<Integer> radicados = radicados();
		Collections.reverse(radicados);
		for (int radicado : radicados) {
			Path dir = datos.resolve("recibidos").resolve(String.valueOf(radicado));
			Properties d = new Properties();
			try (InputStream i = Files.newInputStream(dir.resolve("datos.properties"))) {
				d.load(i);
			}
			if (d.getProperty("TITULO", "").equals(Objects.toString(valor(p, "titulo"), "").trim())
					&& d.getProperty("NOMBRE_ENTIDAD", "").equals(Objects.toString(valor(p, "entidad"), "").trim())
					&& d.getProperty("CONVOCATORIA_ID", "").equals(Objects.toString(valor(p, "convocatoria_id"), "").trim())) {
				Files.write(Files.createDirectories(dir.resolve("adjuntos")).resolve(nombre), adjunto.datos());
				return pagina(titulo, "<p>Se recibi&oacute; el archivo <b>" + ascii(nombre) + "</b> (" + adjunto.datos().length
					+ " bytes) para el proyecto radicado con el n&uacute;mero <b>" + radicado + "</b>: " + ascii(d.getProperty("TITULO")) + ".</p>");
			}
		}
		return error(titulo, "No hay un proyecto radicado con ese t&iacute;tulo, entidad y convocatoria. Env&iacute;e primero el proyecto.");
	}

	static String consultarEntidad(HttpExchange ex, Map<String, Parte> p) throws Exception {
		String codigo;
		try {
			codigo = String.valueOf(Integer.parseInt(Objects.toString(valor(p, "P_ENTIDAD_ID"), "").trim()));
		} catch (NumberFormatException e) {
			codigo = "";
		}
		Path f = datos.resolve("entidades").resolve(codigo + ".properties");
		Map<String, String> campos = new TreeMap<>();
		if (!codigo.isEmpty() && Files.exists(f)) {
			Properties e = new Properties();
			try (Reader r = Files.newBufferedReader(f)) {
				e.load(r);
			}
			e.forEach((k, v) -> campos.put(k.toString().trim(), v.toString().trim()));
			String q = ex.getRequestURI().getQuery();
			if (q != null && q.startsWith("institucion="))
				campos.put("INSTITUCIONID", q.substring(12));
			campos.remove("ID");
		} else
			campos.put("DESCRIPCION", "ENTIDAD NO ENCONTRADA");
		// Cada elemento lleva espacio antes de su primer hijo: el cliente salta el hijo 0
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<ENTIDADES>\n\t<ENTIDAD>\n");
		campos.forEach((k, v) -> {
			if (!v.isEmpty())
				x.append("\t\t<").append(k).append('>').append(ascii(v)).append("</").append(k).append(">\n");
		});
		return x.append("\t</ENTIDAD>\n</ENTIDADES>\n").toString();
	}

	static String validarMadr(HttpExchange ex, Map<String, Parte> p) throws Exception {
		String titulo = "Validaci&oacute;n del c&oacute;digo MADR", codigo = Objects.toString(valor(p, "p_codigo_madr"), "").trim();
		if (lineas("madr.txt").contains(codigo))
			return pagina(titulo, "<p>El c&oacute;digo <b>" + ascii(codigo) + "</b> es un c&oacute;digo MADR v&aacute;lido.</p>");
		return error(titulo, "El c&oacute;digo <b>" + ascii(codigo) + "</b> no est&aacute; registrado en el MADR.");
	}

	// S3/S4: SOAP 1.1 RPC/encoded de Axis 1.4; el retorno es un Map de Apache SOAP con una entrada por clave pedida
	static void soap(HttpExchange ex) throws IOException {
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Document doc = fabrica.newDocumentBuilder().parse(ex.getRequestBody());
			Element operacion = hijos(doc.getElementsByTagNameNS(SOAPENV, "Body").item(0)).get(0);
			String metodo = operacion.getLocalName();
			Set<String> existen = new HashSet<>();
			if (metodo.equals("hasCv"))
				for (String l : lineas("cvlac.txt")) {
					String[] c = l.split("\\|", -1);
					existen.add(clave(c[0].trim(), c[1], c[2].trim(), c[3].trim(), c[4].trim()));
				}
			else if (metodo.equals("hasGr"))
				existen.addAll(lineas("grupos.txt"));
			else
				throw new IllegalArgumentException("Operacion desconocida: " + metodo);
			List<Element> arreglo = hijos(operacion);
			System.out.println(LocalDateTime.now() + " " + ex.getRequestURI() + " " + metodo);
			StringBuilder r = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAPENV
				+ "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
				+ "<ns1:" + metodo + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\"urn:interscienti\">"
				+ "<" + metodo + "Return xsi:type=\"ns2:Map\" xmlns:ns2=\"http://xml.apache.org/xml-soap\">");
			for (Element k : arreglo.isEmpty() ? List.<Element>of() : hijos(arreglo.get(0))) {
				String clave = k.getTextContent().trim();
				r.append("<item><key xsi:type=\"xsd:string\">").append(ascii(clave)).append("</key><value xsi:type=\"xsd:boolean\">")
					.append(existen.contains(clave)).append("</value></item>");
			}
			responder(ex, 200, "text/xml; charset=utf-8", r.append("</" + metodo + "Return></ns1:" + metodo + "Response></soapenv:Body></soapenv:Envelope>").toString());
		} catch (Exception e) {
			e.printStackTrace();
			responder(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAPENV
				+ "\"><soapenv:Body><soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + ascii(e.toString())
				+ "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>");
		}
	}

	// La misma clave de 16 digitos que calcula el cliente: renvovo.validar.Colciencias.getNro_id_cnpq y MDLattes
	static String clave(String nacionalidad, String nombres, String documento, String sigla, String nacimiento) throws Exception {
		StringTokenizer t = new StringTokenizer(nombres.trim().toUpperCase());
		String nombre = t.hasMoreTokens() ? t.nextToken() : "";
		String entrada = !"E".equals(nacionalidad) ? nombre + documento : nacimiento.length() > 9
			? nombre + sigla + nacimiento.substring(0, 2) + nacimiento.substring(3, 5) + nacimiento.substring(6, 10) : "";
		char[] c = entrada.toUpperCase().toCharArray();
		String pliegue = "AAAAAA.CEEEEIIII.NOOOOO..UUUU"; // U+00C0..U+00DC; '.' = sin cambio
		for (int i = 0; i < c.length; i++)
			if (c[i] >= 0xC0 && c[i] <= 0xDC && pliegue.charAt(c[i] - 0xC0) != '.')
				c[i] = pliegue.charAt(c[i] - 0xC0);
		byte[] md5 = MessageDigest.getInstance("MD5").digest(new String(c).getBytes(StandardCharsets.UTF_8));
		int[] n = new int[16];
		for (int i = 0; i < 16; i++)
			n[i] = (md5[i] & 0xFF) % 10;
		int s = 0;
		for (int i = 15; i >= 2; i--)
			s += i % 2 == 0 ? n[i] : 3 * n[i];
		n[14] = (10 - s % 10) % 10;
		s = 0;
		for (int i = 14; i >= 0; i--)
			s += i % 2 != 0 ? n[i] : 3 * n[i];
		n[15] = (10 - s % 10) % 10;
		return Arrays.stream(n).mapToObj(String::valueOf).collect(Collectors.joining());
	}

	static Map<String, Parte> partes(HttpExchange ex) throws IOException {
		Map<String, Parte> partes = new LinkedHashMap<>();
		byte[] cuerpo = ex.getRequestBody().readAllBytes();
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), ""));
		if (!m.find())
			return partes;
		String s = new String(cuerpo, StandardCharsets.ISO_8859_1), separador = "--" + m.group(1);
		for (int i = s.indexOf(separador); i >= 0 && !s.startsWith("--", i + separador.length()); ) {
			int cabecera = s.indexOf("\r\n\r\n", i), fin = s.indexOf("\r\n" + separador, i + separador.length());
			if (cabecera < 0 || fin < cabecera)
				break;
			String cabeceras = s.substring(i, cabecera);
			String nombre = atributo(cabeceras, "name");
			if (nombre != null)
				partes.put(nombre, new Parte(atributo(cabeceras, "filename"), Arrays.copyOfRange(cuerpo, cabecera + 4, fin)));
			i = fin + 2;
		}
		return partes;
	}

	static String atributo(String cabeceras, String nombre) {
		Matcher m = Pattern.compile("\\b" + nombre + "=\"([^\"]*)\"").matcher(cabeceras);
		return m.find() ? texto(m.group(1).getBytes(StandardCharsets.ISO_8859_1)) : null;
	}

	// Texto UTF-8; si no lo es, ISO-8859-1
	static String texto(byte[] b) {
		try {
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(b)).toString();
		} catch (CharacterCodingException e) {
			return new String(b, StandardCharsets.ISO_8859_1);
		}
	}

	static String valor(Map<String, Parte> partes, String nombre) {
		Parte p = partes.get(nombre);
		return p == null ? null : texto(p.datos());
	}

	static String campo(Element padre, String nombre) {
		Node n = padre.getElementsByTagName(nombre).item(0);
		return n == null ? "" : n.getTextContent().trim();
	}

	static List<Element> hijos(Node padre) {
		List<Element> l = new ArrayList<>();
		for (Node h = padre.getFirstChild(); h != null; h = h.getNextSibling())
			if (h instanceof Element)
				l.add((Element) h);
		return l;
	}

	// Lineas de un archivo de datos (UTF-8), sin vacias ni comentarios (#)
	static List<String> lineas(String archivo) throws IOException {
		return Files.readAllLines(datos.resolve(archivo)).stream().map(String::trim)
			.filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
	}

	static List<Integer> radicados() throws IOException {
		Path recibidos = datos.resolve("recibidos");
		if (!Files.isDirectory(recibidos))
			return new ArrayList<>();
		try (Stream<Path> l = Files.list(recibidos)) {
			return l.map(x -> x.getFileName().toString()).filter(x -> x.matches("\\d{1,9}")).map(Integer::valueOf).sorted().collect(Collectors.toList());
		}
	}

	static String pagina(String titulo, String cuerpo) {
		return "<html><head><title>" + titulo + "</title></head><body><h3>" + titulo + "</h3>" + cuerpo + "</body></html>\n";
	}

	static String error(String titulo, String mensaje) {
		return pagina(titulo, "<p>" + MARCA_ERROR + "</font></p><p>" + mensaje + "</p>");
	}

	// Solo ASCII: el cliente lee la respuesta byte a byte y la escribe con el juego de caracteres por defecto
	static String ascii(String s) {
		StringBuilder b = new StringBuilder();
		s.codePoints().forEach(c -> b.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '"' ? "&quot;"
			: c > 126 ? "&#" + c + ";" : String.valueOf((char) c)));
		return b.toString();
	}

	static void responder(HttpExchange ex, int estado, String tipo, String cuerpo) throws IOException {
		byte[] b = cuerpo.getBytes(StandardCharsets.US_ASCII);
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(estado, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}
}
