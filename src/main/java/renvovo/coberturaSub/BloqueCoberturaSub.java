/*
 * Manages a tabular block of coverage rows, each pairing a city or region with a percentage, and
 * shows a read-only percentage total beneath them. consultar fills the key list from a query, lets
 * the parent load the rows, then recomputes the total; insertar also recomputes it. validar
 * rejects a repeated city/region before deferring to the parent, and validarTotal checks the shown
 * total.
 */
package renvovo.coberturaSub;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueCoberturaSub extends SbBloqueTabular {
	private panelTotalesCoberturaSub totalben=null;
	/**
	 * Created with this block as its argument; sbInit adds only the totals panel to the layout.
	 */
	private panelBotonCopiaSub traer=null;
	
	public BloqueCoberturaSub(String name,SbRegistroHSQLDB reg){
		super(name,reg);
		this.sbInit();
	}
	
	public BloqueCoberturaSub(String name,SbRegistroHSQLDB reg,JPanel titulos){
		super(name,reg,titulos);
		this.sbInit();
	}
	
	private void sbInit(){
		this.totalben=new panelTotalesCoberturaSub();
		this.traer=new panelBotonCopiaSub(this);
		this.add(totalben,"South");		
	}
	
	/**
	 * Each key is resolved to a row: negative or modified keys use the pending record, other
	 * positive keys are read from the database by ID, and key 0 gives no row. Cities are compared
	 * as strings with those seen so far; keys 4 and -1 both holding city 12 end in an error dialog
	 * and false.
	 */
	public boolean validar(){
		RegistroCoberturaSubDB aux=null;
		String key=null;
		ArrayList entidades=new ArrayList();
		Iterator j=null;
		Iterator i=this.recordsKeys.iterator();
		String com=null;
		while(i.hasNext()){
			key=i.next().toString();
			if(Integer.valueOf(key).intValue()<0 || this.isRegistroModificado(key)){
				aux=(RegistroCoberturaSubDB)this.registrosModificados.get(key);
			}
			else if((Integer.valueOf(key).intValue())>0){
				Object[] valores={key};
				Object[] campos={"ID"};
				aux=(RegistroCoberturaSubDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(),valores,campos,new RegistroCoberturaSubDB());
			}
			else
				aux=null;
			
			j=entidades.iterator();
			while(j.hasNext()){
				com=j.next().toString();
				if(aux != null)
					if(com.compareTo(aux.ciudadRegion.toString())==0){
						JOptionPane.showMessageDialog(null,"Una Ciudad-Region no puede estar asociado dos veces a un mismo Proyecto.\n","Alerta", JOptionPane.ERROR_MESSAGE);
						return false;
					}
			}
			if (aux!=null)
				entidades.add(aux.ciudadRegion);
		}
		return super.validar();
	}

	/**
	 * Passes only when the text is exactly "100.0", the form Float.toString gives for rows of 40
	 * and 60.
	 */
	public boolean validarTotal(){
		panelTotalesCoberturaSub pan = this.totalben;
		if (!pan.total.getText().equals("100.0")){
			 JOptionPane.showMessageDialog(null,"El porcentaje no es igual al 100%.\n","Alerta", JOptionPane.ERROR_MESSAGE);		
			return false;	
		}
		return true;
	}
	
	/**
	 * Linear scan of the pending-record keys by string equality.
	 */
	private boolean isRegistroModificado(String com){
		Enumeration e = this.registrosModificados.keys();
		String key=null;
		while(e.hasMoreElements()){
			key=(String)e.nextElement();
			if(key.compareTo(com)==0)
				return true;
		}
		return false;
	}
	
	public void eliminar(){
		RegistroVisualCoberturaSub cob=(RegistroVisualCoberturaSub)this.getRegistroVisualActual();
		//PARA QUE ELIMINE DE LA BD SE TIENE QUE LLAMAR AL SUPER...
		super.eliminar();
	}
	
	/**
	 * One "0" key is seeded per visible row, then query IDs overwrite the slots in order and
	 * extras are appended: three rows with IDs 5 and 8 give keys 5, 8, 0. A swallowed SQLException
	 * leaves the zero keys.
	 */
	public void consultar(Object[] campos,Object[] valores){
		this.registrosModificados.clear();
		this.recordsKeys.clear();
		boolean insertar=true;
		Iterator j=this.registrosVisuales.iterator();
		while(j.hasNext()){
			this.recordsKeys.add("0");//esta la añado como una llave en cero..graba pisando.....
			j.next();
    	}
		try{
			ResultSet resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),"ID",valores,campos,null);
	    	int i=0;
	    	while (resultado.next()){
	    		if(i<this.recordsKeys.size()){
	    			this.recordsKeys.set(i,resultado.getObject(1).toString());	
	    		}
	    		else
	    			this.recordsKeys.add(resultado.getObject(1).toString());	
	    		i++;
	    	}
	    	resultado.close();
	    	resultado=null;
		}
		catch(SQLException e){}
		super.cargar();
		this.cargarTotales();
		
	}
	
	/**
	 * Rereads the stored PRY_COBERTURAS row for each nonzero key, so unsaved edits are not
	 * counted; null or empty percentages are skipped.
	 */
	public void cargarTotales(){
		float f=0;
		int i=0;		
		String key=null;
		while(i<this.recordsKeys.size()){
			key=this.getKeyAt(i);
			if(key.compareTo("0")!=0){
				try{
					try{
						Object[] valores={key};
						Object[] campos={"ID"};
						ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_COBERTURAS",valores,campos);
						if (resultado.next()){
							RegistroCoberturaSubDB tmp=new RegistroCoberturaSubDB();
							tmp=(RegistroCoberturaSubDB)ConexionHsqldbFD.conexion_2.leer(tmp,resultado);
							if(tmp.porcentaje!=null && tmp.porcentaje.compareTo("")!=0)
								f=f+Float.valueOf(tmp.porcentaje).floatValue();
							
						}
						resultado.close();
						resultado=null;
					}
					catch(SQLException e){}
				}
				catch(Exception e){e.printStackTrace();}		
			}
			i++;
		}		
		this.setTotales(f);
	}

	public void setTotales(float totalBeneficiarios) {
		this.totalben.setTotal(totalBeneficiarios);
	}
	
	/**
	 * Recomputes the total after the parent inserts.
	 */
	public void insertar(){
		super.insertar();
		this.cargarTotales();
	}
	
	/**
	 * True when PRY_PERSONAL has a row with this link value for the current project and
	 * subproject.
	 */
	public boolean existeenProyecto(String tippersonal){
		Object valores[]={tippersonal,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		Object campos[]={"vinculoProyecto","proyectoId","subProyectoId"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);
	}

}
