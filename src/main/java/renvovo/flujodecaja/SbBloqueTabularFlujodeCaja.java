/*
 * Backs a cash-flow grid: it loads row IDs for the block's table through
 * ConexionHsqldbFD.conexion_2, maps them onto the visual rows, writes pending edits back, and sums
 * financed, per-semester and overall totals that it passes to the parent FlujodeCaja's grand-total
 * component. consultar fills recordsKeys and then calls cargar, while insertar saves
 * registrosModificados, reloads and then calls cargarTotales. Keys are strings: "0" marks an empty
 * row, a negative key marks a row not yet inserted, and any other key is a stored ID.
 */
package renvovo.flujodecaja;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularFlujodeCaja extends SbBloqueTabular {

	/**
	 * Parent view whose grand-total component receives the sums; it stays null unless a
	 * constructor taking a FlujodeCaja was used, and cargarTotales dereferences it.
	 */
	private FlujodeCaja cMes = null;
	private long Tfinanciado = 0;
	private long[] gTotales;
	private long Ttotal = 0;
	/**
	 * Record field names read for per-semester sums; index j here feeds totales[j], so at most
	 * eight semesters are summed.
	 */
	private String[] nombres = { "semestre1", "semestre2", "semestre3",
			"semestre4", "semestre5", "semestre6", "semestre7","semestre8" };

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
		sbInit();
	}

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg,
			JPanel titulos) {
		super(name, reg, titulos);
		sbInit();
	}

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg,
			JPanel titulos, JPanel totales) {
		super(name, reg, titulos, totales);
		sbInit();
	}

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg,
			JPanel titulos, JPanel totales, JPanel cofi, JPanel blanco,
			FlujodeCaja mes) {
		super(name, reg, titulos, totales, cofi, blanco);
		cMes = mes;
		sbInit();
	}

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg,
			JPanel titulos, JPanel totales, JPanel blanco, FlujodeCaja mes) {
		super(name, reg, titulos, totales, blanco);
		cMes = mes;
		sbInit();
	}

	public SbBloqueTabularFlujodeCaja(String name, SbRegistroHSQLDB reg,
			JPanel titulos, JPanel totales, FlujodeCaja mes) {
		super(name, reg, titulos, totales);
		cMes = mes;
		sbInit();
	}

	private void sbInit() {

	}

	public void setTotales(long[] totales) {
		this.gTotales = totales;
	}

	/**
	 * Every visual row first gets a "0" key so rows without a query result stay empty; results
	 * then overwrite in order and extras are appended, e.g. 5 rows and 3 results give [a, b, c,
	 * "0", "0"].
	 */
	public void consultar(Object[] campos, Object[] valores, String orden) {
		registrosModificados.clear();
		recordsKeys.clear();
		Iterator j = registrosVisuales.iterator();
		while (j.hasNext()) {
			recordsKeys.add("0");
			j.next();
		}
		try {
			ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					getName(), "ID", valores, campos, orden);
			String llave;
			int i = 0;
			while (resultado.next()) {
				llave = resultado.getObject("ID").toString();
				if (i < recordsKeys.size()) {
					recordsKeys.set(i, llave);
				} else {
					recordsKeys.add(llave);
				}
				i++;
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs even when the query failed, so rows fall back to their current keys.
		cargar();
	} // Fin consultar

	public void cargar() {
		Iterator i = registrosVisuales.iterator();
		String key = null;
		RegistroVisualFlujodeCaja aux = null;
		while (i.hasNext()) {
			aux = (RegistroVisualFlujodeCaja) i.next();
			// A row positioned past the known keys gets a "0" slot so getKeyAt has a value to
			// return.
			if (aux.getPosicion() >= recordsKeys.size())
				recordsKeys.add("0");
			key = getKeyAt(aux.getPosicion());
			if (key.compareTo("0") == 0) {
				aux.limpiarCargar();
				aux.setNuevo(true);
				aux.setModificado(false);
			} else if (Integer.valueOf(key).intValue() < 0) {
				aux.setRegistro((SbRegistroHSQLDB) registrosModificados.get(key));
				aux.setNuevo(true);
				aux.setModificado(true);
			} else if (registrosModificados.containsKey(key)) {
				aux.setRegistro((SbRegistroHSQLDB) registrosModificados.get(key));
				aux.setNuevo(false);
				aux.setModificado(true);
			} else {
				try {
					// El primer registro se marca como encabezado
					if (recordsKeys.get(0).toString().compareTo(key) == 0) {
						aux.encabezadoRegistro = true;
					}
					// Reads the stored row, scoped by the current project id.
					subCargarBD(aux, key, Inicial.getProyectoId().toString());
				} catch (ConexionHsqldbException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}// Fin while
	}// Fin cargar

	public void cargarTotales() {
		int vigencia = FlujodeCaja.vigencia;
		long f = 0;
		// Sized by the project's vigencia; because the loop also stops at nombres.length, any
		// slots past eight remain zero.
		long[] totales = new long[vigencia];
		long t = 0;
		RegistroFlujodeCajaDB rpg = null;
		String key = null;
		for (int i = 0; i < recordsKeys.size(); i++) {
			key = getKeyAt(i);
			try {
				if (key.compareTo("0") != 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					rpg = (RegistroFlujodeCajaDB) ConexionHsqldbFD.conexion_2
							.getRegistroHSQLDB(this.getName(), valores, campos,
									new RegistroFlujodeCajaDB());
					if (rpg != null) {
						if (rpg.financiado != null
								&& rpg.financiado.compareTo("") != 0)
							f = f + Long.valueOf(rpg.financiado);
						if (rpg.financiado != null
								&& rpg.financiado.compareTo("") != 0) {
							for (int j = 0; j < vigencia && j < nombres.length; j++) {
								// The double value is added before the cast, so the running sum is
								// truncated each time, e.g. 10 + 2.7 gives 12.
								totales[j] = (long) (totales[j]
										+ Double.valueOf(MetodosStaticos.cargarValores(
												rpg, nombres[j])));
							}
						}
						if (rpg.total != null && rpg.total.toString().compareTo("") != 0)
							t = t + rpg.total;
					} // Fin if

				} // Fin if
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		Tfinanciado = f;
		Ttotal = t;
		setTotales(totales);
		cMes.getSbGranTotal().setTotales(Tfinanciado, gTotales, Ttotal);
	}

	/**
	 * A negative key that still appears in recordsKeys receives a sequence key, which replaces it
	 * in recordsKeys, and the row is inserted; other keys are updated. Negative keys no longer in
	 * recordsKeys are not written before the map is cleared.
	 */
	public void insertar() {
		try {
			Enumeration e = registrosModificados.keys();
			String key = null;
			String nextKey = null;
			SbRegistroHSQLDB tmp = null;
			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				nextKey = null;
				tmp = null;
				tmp = (SbRegistroHSQLDB) registrosModificados.get(key);
				if (Integer.valueOf(key).intValue() < 0) {
					if (recordsKeys.indexOf(key) != -1) {
						nextKey = ConexionHsqldbFD.conexion_2.nextKey(
								registrodb.getNombreSecuencia());
						recordsKeys.set(recordsKeys.indexOf(key), nextKey);
						tmp.setId(nextKey);
						ConexionHsqldbFD.conexion_2.insertar(tmp, nextKey);
					}
				} else {
					ConexionHsqldbFD.conexion_2.actualizar(tmp);
				}
			}// Fin while
			registrosModificados.clear();
			cargar();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Totals are recomputed even if a key failed to parse.
		cargarTotales();
	}// Fin insertar

	public long[] getGTotales() {
		return gTotales;
	}

	public void setGTotales(long[] totales) {
		gTotales = totales;
	}

	/**
	 * Compares the financed and total texts as strings, so "100" and "100.0" count as different; a
	 * mismatch only shows a dialog, and the result comes solely from super.validar().
	 */
	public boolean validar() {
		System.out.println("Validar Bloque");
		String rubro = new String();
		String valFinan = new String();
		String valTotal = new String();
		String rubroId = new String();
		RegistroVisualFlujodeCaja regVis = (RegistroVisualFlujodeCaja) getRegistroVisualActual();
		rubro = regVis.getRubro().getValor();
		rubroId = String.valueOf(regVis.getRubroId().intValue());
		System.out.println(new StringBuffer("Rubro id ").append(rubroId)
				.toString());
		valFinan = regVis.getFinanciado().getValor();
		valTotal = regVis.getTotal().getValor();

		if (valFinan.compareTo(valTotal) != 0) {
			JOptionPane.showMessageDialog(null, new StringBuffer()
					.append("El Total del rubro ").append(rubro).append("\n  ")
					.append(
							"no coincide con el valor de la suma de los meses ")
					.toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
		}
		return super.validar();
	}

} // Fin Subclase de SbBloque
