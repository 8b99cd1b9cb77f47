/*
 * Writes two records into a fresh FD_MENUS file and runs Verificar.main while System.out is
 * captured. It then checks for one insert line per record, in key order, with an empty field
 * printed as null.
 */
package renvovo;

import static org.junit.Assert.assertEquals;

import db.ArchivoRegistros;
import db.RegistroBD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 51: renvovo.Verificar imprime como insert cada registro del archivo de registros FD_MENUS. */
public class VerificarTest {

	/**
	 * Builds a record whose fields keep the order given. A null argument becomes an empty field.
	 */
	private static RegistroBD menu(Object... campos) {
		RegistroBD r = new RegistroBD();
		for (Object c : campos)
			r.addCampo(c);
		return r;
	}

	@Test
	public void imprimeUnInsertPorCadaMenuDelArchivo() throws Exception {
		File archivo = new File("FD_MENUS");
		// Any leftover file is removed so only the two records below are read.
		archivo.delete();
		ArchivoRegistros menus = new ArchivoRegistros("FD_MENUS");
		// Keys "2" then "1" go in out of order, so the output order shows that records come back
		// sorted by key.
		menus.insertar(menu(1, 101, "Proyectos", "200"), "2");
		menus.insertar(menu(1, 101, null, "840"), "1");
		menus.close();
		PrintStream salidaAntes = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Autoflush keeps every printed line in the buffer before it is read.
		System.setOut(new PrintStream(salida, true));
		try {
			Verificar.main(new String[0]);
		} finally {
			// Standard output is restored and the file removed even if main throws.
			System.setOut(salidaAntes);
			archivo.delete();
		}
		List<String> inserts = new ArrayList<>();
		// The split accepts both \r\n and \n endings. Only the insert lines are kept.
		for (String linea : salida.toString().split("\\r?\\n"))
			if (linea.startsWith("insert into FD_CONVOCATORIAS_MENUS"))
				inserts.add(linea);
		// En el orden de las claves, y null para el campo vacío
		assertEquals(2, inserts.size());
		// Each value is followed by two tabs before the comma, but the null field has none.
		assertEquals("insert into FD_CONVOCATORIAS_MENUS values (1\t\t,101\t\t,null,840\t\t)", inserts.get(0));
		assertEquals("insert into FD_CONVOCATORIAS_MENUS values (1\t\t,101\t\t,Proyectos\t\t,200\t\t)", inserts.get(1));
	}
}
