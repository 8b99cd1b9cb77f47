/*
 * Manages a table of coverage rows for the current project, each row pairing a city or region with
 * a percentage. consultar fills recordsKeys with row IDs, lets the parent load the rows, and then
 * cargarTotales sums the stored percentages into the totals panel at the bottom; insertar
 * refreshes the same sum. validar rejects two rows that share a city-region before running the
 * parent's checks, and validarTotal separately requires the shown total to read 100.0.
 */
package renvovo.cobertura;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCobertura extends SbBloqueTabular{
	
	/**
	 * setTotales writes the summed percentage into this panel, and validarTotal reads its total
	 * text back.
	 */
	private panelTotalesCobertura totalben = null;
	private panelBotonCopia traer = null;

	/**
	 * Constructor de la clase.
	 */
	public BloqueCobertura(String name, SbRegistroHSQLDB reg) {
		super(name, reg);
		sbInit();
	}

	/**
	 * Constructor de la clase.
	 */
	public BloqueCobertura(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
		sbInit();
	}

	/**
	 * Se inicializan los componentes.
	 * 
	 */
	private void sbInit() {
		totalben = new panelTotalesCobertura();
		traer =  new panelBotonCopia(this);
		add(totalben, BorderLayout.SOUTH);
	}
	
	/**
	 * @see ralvoto.SbBloqueTabular#validar()
	 */
	public boolean validar() {
		RegistroCoberturaDB aux = null;
		String key = null;
		ArrayList nvo = new ArrayList();
		Iterator j = null;
		
		Iterator i = recordsKeys.iterator();
		
		String com = null;
		
		while (i.hasNext()) {
			key = i.next().toString();
			
			// A negative key or a key with pending changes is always read from
			// registrosModificados rather than from the database.
			if(Integer.valueOf(key).intValue()<0 || isRegistroModificado(key)){
				aux = (RegistroCoberturaDB) registrosModificados.get(key);
			}else{
				// Positive keys without changes are read from the table named after this block by
				// ID; key "0" gives null, and a null row is left out of the duplicate check.
				if (Integer.valueOf(key).intValue() > 0) {
					Object[] valores = { key };
					Object[] campos = { "ID" };
					aux = (RegistroCoberturaDB) ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores,
									campos, new RegistroCoberturaDB());
				}else {
					aux = null;
				}
			}
			
			// Each earlier city-region is compared as text with this row's. For example, keys "5"
			// and "-1" that both hold region 12: the second row finds "12" in nvo, so the method
			// alerts and returns false without calling super.validar().
			for (j = nvo.iterator(); j.hasNext();) {
				com = j.next().toString();
				if(aux != null && com.compareTo(aux.ciudadRegion.toString()) == 0){
					JOptionPane.showMessageDialog(null, "Una Ciudad-Region no puede estar asociado dos veces a un mismo Proyecto.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			if(aux != null){
				nvo.add(aux.ciudadRegion);
			}
		}
		// The parent's checks run only when no duplicate was found.
		return super.validar();
	}

	/**
	 * Metodo para validar que el total sea igual al 100%
	 */
	public boolean validarTotal() {
		panelTotalesCobertura pan = totalben;
		// The text must be exactly "100.0"; any other text, including an empty one, shows the
		// alert.
		if(!pan.total.getText().equals("100.0")){
			JOptionPane.showMessageDialog(null, "El porcentaje no es igual al 100%.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
		
	}
	
	/**
	 * Scans every key of registrosModificados as a string and returns true on the first one equal
	 * to com.
	 */
	private boolean isRegistroModificado(String com){
		  Enumeration e = registrosModificados.keys();
		  String key = null;
		  while(e.hasMoreElements()){
			  key = (String) e.nextElement();
			  if (key.compareTo(com) == 0) return true;
		  }	  
		  return false;
	}
	
	/**
	 * @see ralvoto.SbBloqueTabular#eliminar()
	 */
	public void eliminar() {
		RegistroVisualCobertura cob = (RegistroVisualCobertura) getRegistroVisualActual();
		super.eliminar();
	}

	/**
	 * @see ralvoto.SbBloqueTabular#consultar(Object[], Object[])
	 * @param campos
	 * @param valores
	 */
	public void consultar(Object[] campos, Object[] valores) {
		// Both collections are rebuilt from scratch, so pending edits from the previous query are
		// dropped.
		registrosModificados.clear();
		recordsKeys.clear();
		boolean insertar = true;
		
		// One "0" placeholder per visual row keeps recordsKeys at least as long as
		// registrosVisuales, so rows past the query results load empty.
		for (Iterator j = registrosVisuales.iterator(); j.hasNext(); ){
			recordsKeys.add("0");
			Object o = j.next();
		}
		
		ResultSet resultado;
		int i = 0;
		try {
			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(), "ID", valores, campos, null);			

			// IDs overwrite the placeholders in order and are appended after them. With 3 visual
			// rows and IDs 7 and 9, the keys become "7","9","0"; with 4 IDs, a fourth key is
			// appended.
			while(resultado.next()){
				if(i < recordsKeys.size())
					recordsKeys.set(i, resultado.getObject(1).toString());
				else
					recordsKeys.add(resultado.getObject(1).toString());
				i++;
			}
			resultado.close();
			resultado = null;
		} catch (SQLException e) {
		}
		
		super.cargar();
		// Totals are computed after super.cargar(), so they cover the keys that were just loaded.
		cargarTotales();
	}
	
	/**
	 * Método para cargar los totales hallados; es llamado por
	 * los metodos consultar e insertar.
	 */
	public void cargarTotales() {
		float f = 0;
		String key = null;
		ResultSet resultado;
		
		// Only keys other than "0" are summed. Each percentage comes from the stored
		// PRY_COBERTURAS row, not from the field on screen; stored values 60 and 40 give f =
		// 100.0, and null or empty values add nothing.
		for (int i = 0;i<recordsKeys.size();i++){
			key = getKeyAt(i);
			if(key.compareTo("0") != 0) {
				try {
					try {
						Object[] valores = { key };
						Object[] campos = { "ID" };
	
						resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_COBERTURAS", valores, campos);
						if (resultado.next()){
							RegistroCoberturaDB tmp = new RegistroCoberturaDB();
							tmp = (RegistroCoberturaDB) ConexionHsqldbFD.conexion_2.leer(tmp, resultado);
							if(tmp.porcentaje != null && tmp.porcentaje.compareTo("") != 0){
								f = f + Float.valueOf(tmp.porcentaje).floatValue();
							}
						}
						resultado.close();
						resultado = null;
					} catch (SQLException e) {
					}
				}catch (Exception e1) {
					// A failure on one key, such as a percentage that is not a number, is printed,
					// and the loop goes on to the next key.
					e1.printStackTrace();
				}
			}
		}
		
		this.setTotales(f);
	}

	
	/**
	 * Metodo que se usa para poner en el panel totales el total de beneficiarios hallados
	 * @param totalBeneficiarios
	 */
	public void setTotales(float totalBeneficiarios) {
		totalben.setTotal(totalBeneficiarios);
	}

	/**
	 * @see ralvoto.SbBloqueTabular#insertar()
	 */
	public void insertar(){
		super.insertar();
		// Recomputes the sum so the totals panel includes the inserted row.
		cargarTotales();
	}
	
	/**
	 * Método para validar si un Personal ya existe asociado a ese Proyecto 
	 */
	public boolean existeenProyecto(String tippersonal) {
		boolean resultado = false;
		
		// Matches the given value in vinculoProyecto, limited to the current project and the
		// subproject currently selected.
		Object[] valores = { tippersonal, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] campos = { "vinculoProyecto", "proyectoId", "subProyectoId" };
		
		resultado = ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL", valores, campos);
		
		return resultado;
	}
}
