/*
 * Extends the tabular block with a totals panel at its bottom and keeps that panel in step with
 * the loaded rows. consultar maps each visual row to a record ID, loads the rows through the
 * inherited cargar, and then sums them; insertar also re-sums after inserting. cargarTotales reads
 * each record by ID again and adds up financed, per-year and total amounts for as many years as
 * the configured term. validar warns when a row's financed value differs from its total.
 */
package renvovo.globalano;

import conexion.ConexionHsqldbFD;

import renvovo.MetodosStaticos;
import renvovo.PanelTotalesRubrosTemp;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroDependeHSQLDB;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularPresupuestoTemporal extends SbBloqueTabular {

	private PanelTotalesRubrosTemp sbGranTotal=null;
	private String[] nombres = {"ano1","ano2","ano3","ano4","ano5"};

	public SbBloqueTabularPresupuestoTemporal(String name,
			SbRegistroDependeHSQLDB reg) {
		super(name, reg);
		sbInit();
	}

	public SbBloqueTabularPresupuestoTemporal(String name,
			SbRegistroHSQLDB reg, JPanel titulos) {
		super(name, reg, titulos);
		sbInit();
	}

	private void sbInit() {
		sbGranTotal=new PanelTotalesRubrosTemp();
		add(sbGranTotal, BorderLayout.SOUTH);
	}

	public void setTotales (long totalFinanciado, long[] totales, long totalGranTotal)
	{
		sbGranTotal.setTotales(totalFinanciado, totales, totalGranTotal);
	}
	
	public void consultar(Object[] campos,Object[] valores) 
	{
		registrosModificados.clear();
		recordsKeys.clear();
		boolean insertar= true;
		for (Iterator i = registrosVisuales.iterator(); i.hasNext();) 
		{
			// Each visual row starts with key "0", which cargarTotales skips as an empty slot.
			recordsKeys.add("0");
			i.next();
		}
		int i=0;
		try{
				ResultSet resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),valores,campos);
				while(resultado.next())
				{
					// Result rows fill the slots in order, and rows beyond the visual row count
					// are appended as extra keys.
					if(i<recordsKeys.size())
					recordsKeys.set(i,resultado.getObject("ID").toString());
					else
					recordsKeys.add(resultado.getObject("ID").toString());
					i++;
				}
				resultado.close();
				resultado=null;
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		// Totals are summed only after the keys and rows are loaded.
		super.cargar();
		cargarTotales();
	}
	

	
	public void cargarTotales() 
	{
	int vigencia= MetodosStaticos.vigenciaAnos();
	long f = 0;
	// One slot per year of the term; nombres names at most five years.
	long[] totales= new long[vigencia];
	long t = 0;
	RegistroGlobalTemporalDB rpg;
	String key=null;
	
		for(int i=0;i<recordsKeys.size();i++)
		{
			key=(String)getKeyAt(i);
			try{
				if(key.compareTo("0")!=0)
				{
					Object[] valores={key};
					Object[] campos={"ID"};
					rpg=(RegistroGlobalTemporalDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores, campos, new RegistroGlobalTemporalDB());
					
					if(rpg!=null)
					{
						if(rpg.financiado!=null && rpg.financiado.compareTo("")!=0)
							f+= new Long(rpg.financiado);
						
						for (int j=0;j<vigencia;j++)
							totales[j]+= new Double(MetodosStaticos.cargarValores(rpg,nombres[j]));
						
						if(rpg.total!=null && rpg.total.toString().compareTo("")!=0)
							t+=new Long(rpg.total);
					}
				}
			}
			catch(Exception e)
			{
				// A failure on one key is printed and the loop moves on; amounts already added for
				// that key stay in the sums.
				e.printStackTrace();
			}
		}
		setTotales (f,totales,t);
	}

	
	public PanelTotalesRubrosTemp getSbGranTotal() {
		return sbGranTotal;
	}

	
	public void setSbGranTotal(PanelTotalesRubrosTemp sbGranTotal) {
		this.sbGranTotal = sbGranTotal;
	}

	public void insertar() {
		super.insertar();
		cargarTotales();
	}

	public boolean validar() 
	{
		String rubro=new String();
		String valFinan= new String();
		String valTotal= new String();
		
		RegistroVisualPresupuestoGlobalTemporal regVis=(RegistroVisualPresupuestoGlobalTemporal)getRegistroVisualActual();
		rubro= regVis.getRubro().getValor();
		valFinan=regVis.getFinanciado().getValor();
		valTotal=regVis.getTotal().getValor();
		// The values are compared as text, so "100" and "100.0" count as different; the alert does
		// not stop validation, whose result comes from the inherited validar.
		if(valFinan.compareTo(valTotal)!=0)
			JOptionPane.showMessageDialog(null,"El Total del rubro "+rubro+"\n  no coincide con el valor total ",
			"Alerta",JOptionPane.ERROR_MESSAGE);
		return super.validar();
	}
}
