package db;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Registro leido de un RecordsFile.
 */
public class RecordReader {

	private byte[] datos;

	RecordReader(byte[] datos) {
		this.datos = datos;
	}

	/** Deserializa el objeto guardado en el registro. */
	public Object readObject() throws IOException, ClassNotFoundException {
		ObjectInputStream entrada = new ObjectInputStream(new ByteArrayInputStream(datos));
		try {
			return entrada.readObject();
		} finally {
			entrada.close();
		}
	}
}
