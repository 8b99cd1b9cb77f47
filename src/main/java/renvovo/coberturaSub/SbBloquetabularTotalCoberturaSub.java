/*
 * Tabular block for coverage rows with a totals panel along its bottom edge that shows the sum of
 * the stored percentages. consultar fills recordsKeys, loads the rows through the base class and
 * then recomputes the total; insertar also recomputes it. validar rejects two rows that share the
 * same city or region before it runs the base validation. cargarTotales reads every non-empty key
 * back from PRY_COBERTURAS and adds up porcentaje.
 */
package renvovo.coberturaSub;

import conexion.ConexionHsqldbFD;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class SbBloquetabularTotalCoberturaSub extends SbBloqueTabular {
	
	/**
	 * Created and placed in the South region by sbInit, which both constructors call, so
	 * setTotales always has a panel.
	 */
	private panelTotalesCoberturaSub totalben=null;
	
	public SbBloquetabularTotalCoberturaSub(String name,SbRegistroHSQLDB reg){
		super(name,reg);
		this.sbInit();
	}
	
	private void sbInit(){
		this.totalben=new panelTotalesCoberturaSub();
		this.add(totalben,"South");
	}
	
	public void setTotales(int totalBeneficiarios) {
		this.totalben.setTotal(totalBeneficiarios);
	}
	
	public SbBloquetabularTotalCoberturaSub(String name,SbRegistroHSQLDB reg,JPanel titulos){
		super(name,reg,titulos);
		this.sbInit();
	}
	
	/* (non-Javadoc)
     * @see ralvoto.SbBloqueTabular#consultar(java.lang.Object[], java.lang.Object[])
     */
    public void consultar(Object[] campos, Object[] valores) {
        // Both collections are cleared first so that no keys or pending edits from a previous
        // query remain.
        this.registrosModificados.clear();
        this.recordsKeys.clear();
        boolean insertar=true;
        Iterator j=this.registrosVisuales.iterator();
        while(j.hasNext()){
            // One "0" placeholder per visual row. For example, with 6 visual rows and 2 stored
            // rows the keys become [id1, id2, "0", "0", "0", "0"]; with 8 stored rows all 6 are
            // overwritten and 2 more are appended.
            this.recordsKeys.add("0");//esta la añado como una llave en cero..graba pisando.....
            j.next();
    	}
        try{
        	// Selects the ID column from the table named by this block, filtered by campos and
        	// valores. On SQLException the error is ignored and the remaining placeholders stay
        	// "0".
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
    
    /* (non-Javadoc)
     * @see ralvoto.SbBloqueTabular#validar()
     */
    public boolean validar() {
    	RegistroCoberturaSubDB aux=null;
		String key=null;
		ArrayList nvo=new ArrayList();
		Iterator j=null;
		Iterator i=this.recordsKeys.iterator();
		String com=null;
		while(i.hasNext()){
			key=i.next().toString();
			// A negative key, or one with pending edits, takes the edited record from
			// registrosModificados. A positive key is reread from the database, and "0" yields
			// null, so that empty slot is skipped.
			if(Integer.valueOf(key).intValue()<0 || this.isRegistroModificado(key)){
				aux=(RegistroCoberturaSubDB)this.registrosModificados.get(key);
			}
			else if((Integer.valueOf(key).intValue())>0){
				try{				
					Object[] valores={key};
					Object[] campos={"ID"};
					ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta(this.getName(),valores,campos);
					if (resultado.next()){
						aux=(RegistroCoberturaSubDB)ConexionHsqldbFD.conexion_2.leer(new RegistroCoberturaSubDB(),resultado);
					}
					resultado.close();
					resultado=null;
				}
				catch(SQLException e){}
			}
			else
				aux=null;
			
			// nvo holds the ciudadRegion of every earlier row. Values are compared as strings, so
			// two rows both holding 11001 trigger the alert and stop validation.
			j=nvo.iterator();
			while(j.hasNext()){
				com=j.next().toString();
				if(aux != null)
					if(com.compareTo(aux.ciudadRegion.toString())==0){
						JOptionPane.showMessageDialog(null,"Una Ciudad-Region no puede estar asociado dos veces a una misma entidad.\n","Alerta", JOptionPane.ERROR_MESSAGE);
						return false;
					}
			}
			if (aux!=null)
				nvo.add(aux.ciudadRegion);
		}
		// The base validation runs only when no duplicate location was found.
		return super.validar();
    }
    
    public void cargarTotales() {
    	int f=0;
		int i=0;		
		String key=null;
		while(i<this.recordsKeys.size()){
			key=this.getKeyAt(i);
			// "0" marks an empty slot and adds nothing. Only saved values count, because each row
			// is reread from the database; for example, stored 40 and 35 give a total of 75.
			if(key.compareTo("0")!=0){
				try{
					try{
						Object[] valores={key};
						Object[] campos={"ID"};
						ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_COBERTURAS",valores,campos);
						if (resultado.next()){
							RegistroCoberturaSubDB tmp=new RegistroCoberturaSubDB();
							tmp=(RegistroCoberturaSubDB)ConexionHsqldbFD.conexion_2.leer(tmp,resultado);
							f=f+Integer.valueOf(tmp.porcentaje).intValue();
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
    
    public void insertar(){
		super.insertar();
		// The total is recomputed after the base insert so the panel reflects the new row.
		this.cargarTotales();
	}
    
    /**
     * Indica si la clave esta entre los registros modificados.
     * @param com clave del registro a buscar.
     * @return true en caso de que exista en el HashTable registrosModificados, sino false.
     */
    private boolean isRegistroModificado(String com){
		// Linear scan comparing each key of the table by string equality.
		Enumeration e = this.registrosModificados.keys();
		String key=null;
		while(e.hasMoreElements()){
			key=(String)e.nextElement();
			if(key.compareTo(com)==0)
				return true;
		}
		return false;
	}
}
