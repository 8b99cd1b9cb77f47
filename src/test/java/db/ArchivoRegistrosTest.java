/*
 * Exercises ArchivoRegistros, a file of RegistroBD records addressed by string key, and an
 * SbComboBox that loads from such a file. The first test inserts, updates and deletes records,
 * closes the file and reopens it to check that the changes are kept. The second test writes two
 * records and loads the combo from the same file by name. Each test deletes its file before and
 * after it runs, so every run starts empty.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Iterator;

import org.junit.Test;

/** El archivo de registros con clave de db.ArchivoRegistros (el que lee renvovo.Verificar). */
public class ArchivoRegistrosTest {

	/**
	 * Builds a three-field record: field 0 is 1, field 1 is the id and field 2 the description.
	 * The combo test filters on field 0 with the value 1, so a record whose first field is changed
	 * is left out.
	 */
	private static RegistroBD registro(int id, String descripcion) {
		RegistroBD r = new RegistroBD();
		r.addCampo(1);
		r.addCampo(id);
		r.addCampo(descripcion);
		return r;
	}

	@Test
	public void insertaActualizaLeeYEliminaPorClaveYLoConservaAlReabrir() throws Exception {
		File f = new File("PRY_REGISTROS_13");
		f.delete();
		ArchivoRegistros a = new ArchivoRegistros("PRY_REGISTROS_13");
		try {
			// Más registros que las 64 entradas que el índice reserva al crearse
			for (int i = 1; i <= 70; i++)
				a.insertar(registro(i, "registro " + i), String.valueOf(i));
			// The new description is longer than the old one, so this checks that a record that
			// grows still reads back whole after the file is reopened.
			a.actualizar(registro(5, "el cinco, ahora con una descripción más larga que la que tenía"), "5");
			a.actualizar(registro(6, "6"), "6");
			a.eliminar("3");
			a.insertar(registro(1, "repetido"), "1");
			a.actualizar(registro(99, "no existe"), "99");
			a.eliminar("99");
			// The expected next key is 71, one past the highest key 70, even though key 3 was
			// deleted.
			assertEquals("71", a.nextKey());
			a.close();

			a = new ArchivoRegistros("PRY_REGISTROS_13");
			// 70 inserts minus the deleted key 3 give 69; the duplicate insert and the missing key
			// 99 add nothing.
			assertEquals(69, a.getNumeroRegistros());
			assertEquals("registro 1", a.leer("1").getDescripcion());
			assertEquals("el cinco, ahora con una descripción más larga que la que tenía", a.leer("5").getDescripcion());
			assertEquals("6", a.leer("6").getDescripcion());
			assertEquals("registro 70", a.leer("70").getDescripcion());
			assertNull(a.leer("3"));
			assertNull(a.leer("99"));
			// The keys come back as integers in ascending order, and the deleted key 3 is skipped
			// between 2 and 4.
			Iterator claves = a.iteratorKeys();
			assertEquals(1, claves.next());
			assertEquals(2, claves.next());
			assertEquals(4, claves.next());
		} finally {
			a.close();
			f.delete();
		}
	}

	@Test
	public void unComboSeCargaDelArchivoConElValorAnexoDeCadaRegistro() throws Exception {
		File f = new File("PRY_REGISTROS_14");
		f.delete();
		ArchivoRegistros a = new ArchivoRegistros("PRY_REGISTROS_14");
		try {
			RegistroBD siete = registro(7, "siete"), ocho = registro(8, "ocho");
			siete.addCampo("anexo siete");
			// Changing field 0 from 1 to 2 makes this record fail the combo's filter {1} on field
			// 0, which is why only one item is loaded.
			ocho.campos.set(0, 2);
			ocho.addCampo("anexo ocho");
			a.insertar(siete, "7");
			a.insertar(ocho, "8");
			// The file is closed before the combo opens it again by name.
			a.close();
			widgets.SbComboBox combo = new widgets.SbComboBox();
			combo.cargarComboArchivo("PRY_REGISTROS_14", new Object[] {1}, new int[] {0}, 3);
			assertEquals(1, combo.getItemCount());
			assertEquals("anexo siete", combo.getValorAnexo(0));
		} finally {
			a.close();
			f.delete();
		}
	}
}
