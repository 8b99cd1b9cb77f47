/*
 * Loads the rows that match a field/value query into the inherited tabular block and shows the
 * sums of four money columns in a totals panel at the bottom. consultar clears the pending edits
 * and the key list, and seeds one "0" key per visual row. It then writes the queried IDs over
 * those keys, calls the inherited cargar and finally cargarTotales. cargarTotales reads each real
 * key's record again and passes the four sums to the panel through setTotales. Both constructors
 * call sbInit, so the panel exists before any query.
 */
package renvovo.presupuestoglobalentidad;

import conexion.ConexionHsqldbFD;

import renvovo.PanelTotalesRubros;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueTabularPresupuestoEntidad extends SbBloqueTabular{

	  /**
	   * Stays null until sbInit runs; setTotales dereferences it.
	   */
	  private PanelTotalesRubros sbGranTotal = null;

	  public SbBloqueTabularPresupuestoEntidad(String name, SbRegistroHSQLDB reg) {
	    super(name, reg);
	    sbInit();
	  }
	  
	  public SbBloqueTabularPresupuestoEntidad(String name, SbRegistroHSQLDB reg,JPanel titulos){
	    super(name,reg,titulos);
	    sbInit();
	  }
	  
	  /**
	   * Adds the totals panel at BorderLayout.SOUTH of this block, below the rows the parent lays
	   * out.
	   */
	  private void sbInit() {
	    
	    //Inicialización
	    sbGranTotal = new PanelTotalesRubros();
	    
	    //Inserción de paneles
	    add(sbGranTotal,BorderLayout.SOUTH);
	  }

	  
	  /**
	   * Overrides the inherited delete with an empty body, so a delete request does nothing on
	   * this block.
	   */
	  public void eliminar() {
	  }

	  public void setTotales( long totalFinanciado,
	                              long totalContrapartidaEsp,
	                              long totalContrapartidaDin,
	                              long totalGranTotal) {
	    
		  sbGranTotal.setTotales(totalFinanciado,totalContrapartidaEsp,totalContrapartidaDin,totalGranTotal);
	  }
	  
	  /**
	   * @param campos arreglo de nombres de campo de la base de datos
	   * @param valores arreglo de valores de cada campo respectivo del param campos
	   * @param Orden campo por el cual se va a ordenar
	   */
	  public void consultar(Object[] campos, Object[] valores, String Orden) {
	    ResultSet resultado = null;
	    registrosModificados.clear();
	    recordsKeys.clear();

	    //Por cada registro visual se agrega en recordsKeys un ID con valor de 0
	    boolean insertar = true;
	    // Adds one "0" placeholder for each visual row. With three visual rows and one matching
	    // record, the keys end as [id, "0", "0"].
	    for (Iterator j = registrosVisuales.iterator(); j. hasNext(); recordsKeys.add("0"),j.next());

	    int i = 0;
	    try {
	      resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(), "*", valores, campos, Orden);
	      
	      while (resultado.next()) {

	        // Results fill the placeholders in query order; results beyond the number of visual
	        // rows are appended, so the key list can grow longer than the visible rows.
	        if (i < recordsKeys.size()) {
	          recordsKeys.set(i, resultado.getObject("ID").toString());
	        } else {
	          recordsKeys.add(resultado.getObject("ID").toString());
	        }

	        i++;
	      }
	      resultado.close();
	      resultado = null;
	    } catch (SQLException e) {
	      e.printStackTrace();
	    }

	    // cargar must run after the keys are set, and the totals are computed only after the rows
	    // are loaded.
	    super.cargar();
	    cargarTotales();
	  }
	  
	  private void cargarTotales() {
	    long f = 0;
	    long ce = 0;
	    long cd = 0;
	    long t = 0;
	    String key = null;

	    for (int i = 0; i < recordsKeys.size(); i++) {

	      key = (String) this.getKeyAt(i);
	      
	      try{
	        // A "0" key is an empty row with no database record, so it adds nothing to the sums.
	        if (key.compareTo("0") != 0) {
				Object[] valores = {key}; //ID
				Object[] campos = {"ID"}; //ID
				// Reads the whole record again by ID to get the four amounts.
				RegistroPresupuestoGlobalEntidadDB rpg =(RegistroPresupuestoGlobalEntidadDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(), valores, campos, new RegistroPresupuestoGlobalEntidadDB());
	          if (rpg != null) {
	            f += (new Long(rpg.financiado)).longValue();
	            ce += (new Long(rpg.contrapartidaEsp)).longValue();
	            cd += (new Long(rpg.contrapartidaDin)).longValue();
	            t += (new Long(rpg.gran_total)).longValue();
	          }
	        }
	      }catch(Exception e){
	        e.printStackTrace();
	      }
	    }
	    setTotales(f,ce,cd,t);
	  }

	public PanelTotalesRubros getSbGranTotal() {
		return sbGranTotal;
	}

	public void setSbGranTotal(PanelTotalesRubros sbGranTotal) {
		this.sbGranTotal = sbGranTotal;
	}


}
