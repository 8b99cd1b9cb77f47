/*
 * Shows activity records as a table with the sum of their "valor" fields in a totals panel at the
 * bottom. consultar rebuilds the list of record keys from a query on the internal database, keyed
 * by the block's name, and then has the superclass load the rows. cargarTotales reads each keyed
 * record back to recompute the sum. insertar also recomputes it after inserting.
 */
package renvovo.detalletransferencia.actividades;

import conexion.ConexionHsqldbFD;

import java.awt.BorderLayout;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloquetabularTotalActividades extends SbBloqueTabular
{
  private panelTotalesActividades totalben=null;

  
  public SbBloquetabularTotalActividades(String name,SbRegistroHSQLDB reg){
    super(name,reg);
    sbInit();
  }
  
  /**
   * Both constructors call this, so totalben exists before setTotales runs. The panel sits in the
   * SOUTH slot of the block's BorderLayout.
   */
  private void sbInit(){
    totalben=new panelTotalesActividades();
    add(totalben,BorderLayout.SOUTH);
  }
  
  public void setTotales(long totalBeneficiarios){
    totalben.setTotal(totalBeneficiarios);	
  }
  
  public SbBloquetabularTotalActividades(String name,SbRegistroHSQLDB reg,JPanel titulos){
	super(name,reg,titulos);
	sbInit();
  }

  
  /*
   * Esta función recibe un arreglo de campos y un arreglo de valores para consultar
   * en la base de datos interna los datos correspondientes a un parametro
   */
   
     public void consultar(Object[] campos,Object[] valores){
  	  registrosModificados.clear();
		recordsKeys.clear();
  	  boolean insertar=true;
  	
  	  // Seeds one "0" key per visual row. Rows left without a result keep "0", which cargarTotales
  	  // skips.
  	  for(Iterator j=registrosVisuales.iterator();j.hasNext();){
  	   recordsKeys.add("0");
  	   j.next();
  	  }
  	  
  	  try{
		int i=0;
  		ResultSet resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta(getName(),valores,campos);
  		
  		// Query IDs overwrite the placeholders in order and append past the end. With 5 visual
  		// rows and 3 results the keys are id1, id2, id3, "0", "0". With 7 results the list grows
  		// to 7.
  		while(resultado.next()){
  		 if(i<recordsKeys.size())
		  recordsKeys.set(i,resultado.getObject("ID").toString());
		 else
		  recordsKeys.add(resultado.getObject("ID").toString());
        i++;
  		}
  		resultado.close();
  		resultado=null;
  	  }catch(SQLException e){e.printStackTrace();}
      
	  super.cargar();
	  
      cargarTotales();
  }	
  
  
  public void cargarTotales(){
	long f=0;
    String key=null;
	for(int i=0;i<recordsKeys.size();i++){
      key=getKeyAt(i);
	  if(key.compareTo("0")!=0){
	    try{
		  Object[] valores={key};
		  Object[] campos={"ID"};
		  RegistroActividadesDB rpg=(RegistroActividadesDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroActividadesDB());
		  // valor is a string parsed as a double and truncated, so "12.9" adds 12. A null or
		  // unparsable value throws, and the catch leaves that record out of the sum.
		  f+=Double.valueOf(rpg.valor).longValue();
		}catch(Exception e){
		  e.printStackTrace();	
		}
	  }
	}
	setTotales(f);
  }
      
   public void insertar(){
		 super.insertar();
		 cargarTotales();
  	}
}
