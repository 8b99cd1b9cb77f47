package db;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Archivo de registros con clave sobre un RandomAccessFile.
 * <pre>
 * encabezado: int numero de registros, long inicio de los datos
 * indice:     una entrada por registro (clave en UTF con relleno, long posicion, int longitud),
 *             con espacio reservado hasta el inicio de los datos
 * datos:      los registros serializados
 * </pre>
 * Los registros nuevos se agregan al final; al eliminar se compacta el archivo.
 */
public class RecordsFile {

	private static final int LONGITUD_ENCABEZADO = 12;

	private static final int LONGITUD_CLAVE = 64;

	private static final int LONGITUD_ENTRADA = LONGITUD_CLAVE + 12;

	private RandomAccessFile archivo;

	/** Posicion donde empieza la zona de datos. */
	private long inicioDatos;

	/** Claves en el orden del indice. */
	private ArrayList<String> claves = new ArrayList<String>();

	/** Clave -> {posicion, longitud} del registro. */
	private Hashtable<String, long[]> posiciones = new Hashtable<String, long[]>();

	/**
	 * Abre un archivo de registros existente.
	 * @param ruta ruta del archivo
	 * @param modo "r" o "rw"
	 * @throws RecordsFileException si el archivo no existe o no tiene el formato esperado
	 */
	public RecordsFile(String ruta, String modo) throws IOException, RecordsFileException {
		File f = new File(ruta);
		if (!f.isFile())
			throw new RecordsFileException("No existe el archivo de registros " + ruta);
		archivo = new RandomAccessFile(f, modo);
		try {
			leerIndice();
		} catch (RecordsFileException e) {
			archivo.close();
			throw e;
		} catch (IOException e) {
			archivo.close();
			throw e;
		}
	}

	/**
	 * Crea un archivo de registros vacio (reemplaza el que exista).
	 * @param ruta ruta del archivo
	 * @param tamanoInicial numero de entradas reservadas en el indice
	 */
	public RecordsFile(String ruta, int tamanoInicial) throws IOException, RecordsFileException {
		archivo = new RandomAccessFile(ruta, "rw");
		archivo.setLength(0);
		inicioDatos = LONGITUD_ENCABEZADO + (long) Math.max(tamanoInicial, 1) * LONGITUD_ENTRADA;
		escribirEncabezado();
		archivo.setLength(inicioDatos);
	}

	private void leerIndice() throws IOException, RecordsFileException {
		long longitud = archivo.length();
		if (longitud < LONGITUD_ENCABEZADO)
			throw new RecordsFileException("Formato de archivo de registros invalido");
		archivo.seek(0);
		int numero = archivo.readInt();
		inicioDatos = archivo.readLong();
		if (numero < 0 || inicioDatos > longitud
				|| LONGITUD_ENCABEZADO + (long) numero * LONGITUD_ENTRADA > inicioDatos)
			throw new RecordsFileException("Formato de archivo de registros invalido");
		for (int i = 0; i < numero; i++) {
			archivo.seek(LONGITUD_ENCABEZADO + (long) i * LONGITUD_ENTRADA);
			String clave = archivo.readUTF();
			archivo.seek(LONGITUD_ENCABEZADO + (long) i * LONGITUD_ENTRADA + LONGITUD_CLAVE);
			long posicion = archivo.readLong();
			int tamano = archivo.readInt();
			if (posicion < inicioDatos || tamano < 0 || posicion + tamano > longitud || posiciones.containsKey(clave))
				throw new RecordsFileException("Formato de archivo de registros invalido");
			claves.add(clave);
			posiciones.put(clave, new long[] {posicion, tamano});
		}
	}

	private void escribirEncabezado() throws IOException {
		archivo.seek(0);
		archivo.writeInt(claves.size());
		archivo.writeLong(inicioDatos);
	}

	/** Arma la entrada del indice para una clave. */
	private static byte[] entrada(String clave, long posicion, long tamano) throws IOException, RecordsFileException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(LONGITUD_ENTRADA);
		DataOutputStream salida = new DataOutputStream(bytes);
		salida.writeUTF(clave);
		if (salida.size() > LONGITUD_CLAVE)
			throw new RecordsFileException("Clave demasiado larga: " + clave);
		salida.write(new byte[LONGITUD_CLAVE - salida.size()]);
		salida.writeLong(posicion);
		salida.writeInt((int) tamano);
		return bytes.toByteArray();
	}

	private void escribirEntrada(int indice, String clave, long[] registro) throws IOException, RecordsFileException {
		archivo.seek(LONGITUD_ENCABEZADO + (long) indice * LONGITUD_ENTRADA);
		archivo.write(entrada(clave, registro[0], registro[1]));
	}

	private long[] posicion(String clave) throws RecordsFileException {
		long[] registro = posiciones.get(clave);
		if (registro == null)
			throw new RecordsFileException("No existe el registro con clave " + clave);
		return registro;
	}

	private byte[] leerDatos(long[] registro) throws IOException {
		byte[] datos = new byte[(int) registro[1]];
		archivo.seek(registro[0]);
		archivo.readFully(datos);
		return datos;
	}

	/** Reescribe el archivo con los registros contiguos y un indice de la capacidad dada. */
	private void reescribir(int capacidad) throws IOException, RecordsFileException {
		byte[][] datos = new byte[claves.size()][];
		for (int i = 0; i < datos.length; i++)
			datos[i] = leerDatos(posiciones.get(claves.get(i)));
		inicioDatos = LONGITUD_ENCABEZADO + (long) capacidad * LONGITUD_ENTRADA;
		long posicion = inicioDatos;
		for (int i = 0; i < datos.length; i++) {
			posiciones.put(claves.get(i), new long[] {posicion, datos[i].length});
			archivo.seek(posicion);
			archivo.write(datos[i]);
			posicion += datos[i].length;
		}
		archivo.setLength(posicion);
		for (int i = 0; i < datos.length; i++)
			escribirEntrada(i, claves.get(i), posiciones.get(claves.get(i)));
		escribirEncabezado();
	}

	private int capacidad() {
		return (int) ((inicioDatos - LONGITUD_ENCABEZADO) / LONGITUD_ENTRADA);
	}

	public synchronized int getNumRecords() {
		return claves.size();
	}

	synchronized String readKeyFromIndex(int indice) throws IOException {
		return claves.get(indice);
	}

	public synchronized Enumeration<String> enumerateKeys() {
		return Collections.enumeration(new ArrayList<String>(claves));
	}

	/** Agrega un registro nuevo al final del archivo. */
	public synchronized void insertRecord(RecordWriter rw) throws RecordsFileException, IOException {
		String clave = rw.getClave();
		if (posiciones.containsKey(clave))
			throw new RecordsFileException("Ya existe el registro con clave " + clave);
		entrada(clave, 0, 0);
		if (claves.size() >= capacidad())
			reescribir(2 * (claves.size() + 1));
		byte[] datos = rw.getDatos();
		long posicion = archivo.length();
		archivo.seek(posicion);
		archivo.write(datos);
		long[] registro = {posicion, datos.length};
		escribirEntrada(claves.size(), clave, registro);
		claves.add(clave);
		posiciones.put(clave, registro);
		escribirEncabezado();
	}

	/** Reemplaza el contenido de un registro existente. */
	public synchronized void updateRecord(RecordWriter rw) throws RecordsFileException, IOException {
		String clave = rw.getClave();
		long[] registro = posicion(clave);
		byte[] datos = rw.getDatos();
		long posicion = datos.length <= registro[1] ? registro[0] : archivo.length();
		archivo.seek(posicion);
		archivo.write(datos);
		registro = new long[] {posicion, datos.length};
		escribirEntrada(claves.indexOf(clave), clave, registro);
		posiciones.put(clave, registro);
	}

	public synchronized RecordReader readRecord(String clave) throws RecordsFileException, IOException {
		return new RecordReader(leerDatos(posicion(clave)));
	}

	/** Elimina el registro y compacta el archivo. */
	public synchronized void deleteRecord(String clave) throws RecordsFileException, IOException {
		posicion(clave);
		claves.remove(clave);
		posiciones.remove(clave);
		reescribir(capacidad());
	}

	public synchronized void close() throws IOException, RecordsFileException {
		archivo.close();
	}
}
