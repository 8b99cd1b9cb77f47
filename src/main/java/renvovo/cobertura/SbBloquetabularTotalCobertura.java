/*
 * Keeps a coverage table with a totals panel at its bottom, which shows the sum of the saved
 * percentages. consultar rebuilds the key list from the database, loads the rows and recomputes
 * the total, and insertar also recomputes it. validar rejects two rows with the same city or
 * region before it hands over to the base check. The recordsKeys list and the registrosModificados
 * map are shared with the base class.
 */
package renvovo.cobertura;

import conexion.ConexionHsqldbFD;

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

public class SbBloquetabularTotalCobertura extends SbBloqueTabular {
	
	/**
	 * Both constructors call sbInit, so this panel is set once construction finishes.
	 */
	private panelTotalesCobertura totalben=null;

	/**
	 * @see ralvoto.SbBloqueTabular#SbBloqueTabular(String, SbRegistroHSQLDB)
	 */
	public SbBloquetabularTotalCobertura(String name,SbRegistroHSQLDB reg) {
		super(name, reg);
		sbInit();
	}
	
	public SbBloquetabularTotalCobertura(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
		sbInit();
	}
	private void sbInit(){	
		totalben=new panelTotalesCobertura();
		add(totalben,BorderLayout.SOUTH);
		
	}

	public void setTotales(int totalBeneficiarios){
		totalben.setTotal(totalBeneficiarios);
	}
	
	public void consultar(Object[] campos, Object[] valores) {
		// Both collections are cleared first so keys and edits from an earlier query don't carry
		// over.
		registrosModificados.clear();
		recordsKeys.clear();
		boolean insertar = true;
		
		// One placeholder "0" per visual row: with six visual rows and two stored rows the keys
		// become id1, id2 and four "0" entries, and extra stored rows are appended.
		for (Iterator j = registrosVisuales.iterator(); j.hasNext(); ){
			recordsKeys.add("0");
			Object o = j.next();
		}
		
		ResultSet resultado;
		int i = 0;
		try {			
			// Column 1 of each result is taken as the row key.
			resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(), "ID", valores, campos, null);			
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
		
		// The rows are loaded before the total is computed so both reflect the same key list.
		super.cargar();
		cargarTotales();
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
			
			if(Integer.valueOf(key).intValue()<0 || isRegistroModificado(key)){
				aux = (RegistroCoberturaDB) registrosModificados.get(key);
			}else{
				ResultSet resultado;
				if (Integer.valueOf(key).intValue() > 0) {
					try {
						Object[] valores = { key };
						Object[] campos = { "ID" };
	
						resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(), valores, campos);
						if (resultado.next()){
							aux = (RegistroCoberturaDB) ConexionHsqldbFD.conexion_2.leer(
									new RegistroCoberturaDB(), resultado);
						}
						resultado.close();
						resultado = null;
					} catch (SQLException e) {
					}
				}else {
					aux = null;
				}
			}
			
			for (j = nvo.iterator(); j.hasNext();) {
				com = j.next().toString();
				if(aux != null && com.compareTo(aux.ciudadRegion.toString()) == 0){
					JOptionPane.showMessageDialog(null, "Una Ciudad-Region no puede estar asociado dos veces a una misma entidad.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			if(aux != null){
				nvo.add(aux.ciudadRegion);
			}
		}
		return super.validar();
	}
	
	/**
	 * Sums porcentaje from the saved rows only, so edits not yet saved don't count: two rows at 40
	 * and 60 show 100. A null or non-numeric percentage throws, is printed, and that row is left
	 * out.
	 */
	public void cargarTotales() {
		int f = 0;
		String key = null;
		ResultSet resultado;
		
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
							f = f + Integer.valueOf(tmp.porcentaje).intValue();
						}
						resultado.close();
						resultado = null;
					} catch (SQLException e) {
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		this.setTotales(f);
	}
	
	/**
	 * The total is recomputed right after the base insert so the panel matches the new key list.
	 */
	public void insertar() {
		super.insertar();
		cargarTotales();
	}
	
	/**
	 * Linear scan that matches only exact text, so "5" and "05" count as different keys.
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
}
