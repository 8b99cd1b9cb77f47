/*
 * A tabular block whose consultar fills its key list with the IDs returned by querying its table,
 * lets the superclass load the rows, and then re-reads each keyed row as a
 * RegistroPresupuestoTotalEntidadDB to add up four amounts. The sums go to a totals panel placed
 * below the table. Slots that have no row keep the key "0" and are skipped when totals are
 * computed.
 */
package renvovo.entidadtotal;

import conexion.ConexionHsqldbFD;

import renvovo.PanelTotalesRubros;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularEntidadTotal extends SbBloqueTabular{

	private PanelTotalesRubros sbGranTotal = null;

	public SbBloqueTabularEntidadTotal(String name,SbRegistroHSQLDB reg,JPanel titulos)
	{
		super(name,reg,titulos);
		sbInit();
	}

	private void sbInit()
	{
		sbGranTotal = new PanelTotalesRubros();
		// alinear los totales con las columnas de RegistroVisualEntidadTotal (que tiene la columna Tipo)
		sbGranTotal.getTotalFinanciado().setBounds(280,1,120,20);
		sbGranTotal.getTotalFinanciadoporc().setBounds(405,1,45,20);
		sbGranTotal.getTotalContrapartidaEsp().setBounds(455,1,120,20);
		sbGranTotal.getTotalContrapartidaespporc().setBounds(580,1,45,20);
		sbGranTotal.getTotalContrapartidaDin().setBounds(630,1,120,20);
		sbGranTotal.getTotalContrapartidadinporc().setBounds(755,1,45,20);
		sbGranTotal.getTotalGranTotal().setBounds(805,1,120,20);
		add(sbGranTotal,BorderLayout.SOUTH);
	}

	public void eliminar(){

	}

	public void setTotales(
			long totalFinanciado,
			long totalContrapartidaEsp,
			long totalContrapartidaDin,
			long totalGranTotal
	)
	{
		sbGranTotal.setTotales(
				totalFinanciado
				,totalContrapartidaEsp
				,totalContrapartidaDin
				,totalGranTotal);
	}

	public void consultar(Object campos[],Object valores[]){

		// Keys and pending changes from any previous load are dropped before reloading.
		registrosModificados.clear();
		recordsKeys.clear();

		// Each visual row first gets the key "0", so every slot has a key even when the query
		// returns fewer rows; for example, 5 rows and 3 results give id1, id2, id3, "0", "0".
		for(Iterator j = registrosVisuales.iterator();j.hasNext();)
		{
			recordsKeys.add("0");
			j.next();
		}

		int i = 0;
		try{
			ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),"*",valores,campos,null);

			while (resultado.next()) {
				// Results beyond the number of visual rows are appended, so the key list can grow
				// longer than the set of visual rows.
				if(i<recordsKeys.size())
				{
					recordsKeys.set(i,resultado.getObject("ID").toString());
				}
				else
				{
					recordsKeys.add(resultado.getObject("ID").toString());
				}
				i++;
			}
			resultado.close();
			resultado=null;
		}catch(SQLException e){
			e.printStackTrace();
		}
		super.cargar();
		// Totals are computed after super.cargar(), over the keys that consultar just filled.
		cargarTotales();
	}

	private void cargarTotales()
	{
		long f=0
		,ce=0
		,cd=0
		,t=0;

		String key = null;
		for (int i=0;i<recordsKeys.size();i++) {
			key = this.getKeyAt(i);
			try
			{
				// Placeholder keys "0" mark empty slots and add nothing to the sums.
				if(key.compareTo("0") != 0)
				{
					Object[] valores = {key};
					Object[] campos = {"ID"};
					RegistroPresupuestoTotalEntidadDB rpg = (RegistroPresupuestoTotalEntidadDB)ConexionHsqldbFD.conexion_2
					.getRegistroHSQLDB(
							this.getName()
							,valores
							,campos
							,new RegistroPresupuestoTotalEntidadDB()
					);

					if(rpg!=null)
					{
						// Each amount goes through Long.valueOf; an exception in one row is
						// printed and the loop continues with the next key.
						f+=Long.valueOf(rpg.financiado);
						ce+=Long.valueOf(rpg.contrapartidaEsp);
						cd+=Long.valueOf(rpg.contrapartidaDin);
						t+=Long.valueOf(rpg.gran_total);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		setTotales(f, ce, cd, t);
	}

	public PanelTotalesRubros getSbGranTotal() {
		return sbGranTotal;
	}

}
