/*
 * Holds the rows of a tabular block of project results and enforces two rules before normal
 * validation and deletion. validar gathers each row's Numero from unsaved edits or from the
 * database, rejects duplicates and the value PROPOSITO, and only then defers to the superclass.
 * eliminar checks for dependent rows in other tables, choosing the tables by the institution id,
 * and deletes only when none are found. The months value is a static field, so every instance
 * reads and writes the same value.
 */
package renvovo.objetivosespecificos;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

public class BloqueObjetivosEspecificos extends SbBloqueTabular {

	/**
	 * Static, so a call to setNumeroMesesProyecto on any instance changes the value that every
	 * other instance returns.
	 */
	public static String numeroMesesProyecto = "0";
	 public BloqueObjetivosEspecificos(String nombre, SbRegistroHSQLDB registroDb) {
	 super(nombre, registroDb);
	 }
	 public BloqueObjetivosEspecificos(String nombre, JPanel panelTitulo,SbRegistroHSQLDB registroDB) {
	 super(nombre,registroDB, panelTitulo);
	 }

	public boolean validar()
	{
		String 		key = null;
		RegistroObjetivosEspecificosDB aux= null;
		ArrayList nvo =  new ArrayList();
		String com = null;
		//el numero no puede repetirse en los resultados ni ser PROPOSITO
		for(Iterator i = recordsKeys.iterator(); i.hasNext(); )
		{
			key = i.next().toString();
			// Negative keys and keys with pending edits are read from registrosModificados, so the
			// check sees unsaved values; key "-1", for example, is never looked up in the
			// database.
			if((Integer.valueOf(key).intValue() < 0) || this.isRegistroModificado(key))
			{
				aux = (RegistroObjetivosEspecificosDB)this.registrosModificados.get(key);
			}
			else
			{
				// Positive, unedited keys are loaded by ID from the table named by this block's
				// name; key "0" leaves aux null, and that row is skipped by every check below.
				if(Integer.valueOf(key).intValue() > 0)
				{
					Object[] valores={key};
					Object [] campos={"ID"};
					aux=(RegistroObjetivosEspecificosDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(this.getName(), 
			    			valores,campos,new RegistroObjetivosEspecificosDB());
				}
				else
				{
					aux=null;
				}
			}
			//aqui el numero no puede repetirse
			for(Iterator j = nvo.iterator(); j.hasNext(); )
			{
				com = j.next().toString();
				if((aux != null) && (com.compareTo(aux.Numero.toString()) == 0))
				{
					JOptionPane.showMessageDialog(null, "Un Resultado no puede estar asociado dos veces a un mismo Proyecto.\n", "Alerta",JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			// Upper-casing first makes the match case-insensitive, so "proposito" is rejected too.
			if((aux != null ) && (aux.Numero.toUpperCase().compareTo("PROPOSITO") == 0))
			{
				JOptionPane.showMessageDialog(null, "El Número de un Resultado, no puede ser PROPOSITO.\n", "Alerta",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if(aux != null)
			    nvo.add(aux.Numero);
		}
		// Superclass validation runs only after every row has passed both checks.
		return super.validar();
	}

	public String getNumeroMesesProyecto() 
	{
		return numeroMesesProyecto;
	}
	public void setNumeroMesesProyecto(String numeroMesesProyect) 
	{
		numeroMesesProyecto = numeroMesesProyect;
	}
	/**
	 * Scans every key of registrosModificados and returns true on an exact string match with com.
	 */
	private boolean isRegistroModificado(String com)
		{
			Enumeration  e = registrosModificados.keys();
			String key = null;
			
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				
				if(key.compareTo(com) == 0)
				{
					return true;
				}	
			}
			return false;
		}
	
	public void eliminar(){
        RegistroVisualObjetivosEspecificos reg=(RegistroVisualObjetivosEspecificos)getRegistroVisualActual();
        // Only institution ids 2 and 20 can reach super.eliminar; for any other id nothing is
        // deleted and no message is shown.
        if(Formulario2004.getInstitucionId().intValue()==2){
           
            if(!existeCronograma(reg.getResultadosintermediosId())&&!existeEnProductos(reg.getResultadosintermediosId())){
            	super.eliminar();
            }else{
            	JOptionPane.showMessageDialog(null, "No se puede borrar el Resultado. Existen detalles. \nPrimero debe borrar los registros en Productos, o Cronograma \ncon esta dependencia.", "Alerta",JOptionPane.INFORMATION_MESSAGE);
            }
        }
        if(Formulario2004.getInstitucionId().intValue()== 20){
        	
        	if(!existeResultadosEsperados(reg.getResultadosintermediosId())){
            	super.eliminar();
            }else{
            	JOptionPane.showMessageDialog(null, "No se puede borrar el Resultado. Existen detalles. \nPrimero debe borrar los registros en Resultados Esperados Asociados \ncon esta dependencia.", "Alerta",JOptionPane.INFORMATION_MESSAGE);
            }
         }
        }
    /**
     * True when PRY_PRODUCTOS has a row for the current project that references this result.
     */
    public boolean existeEnProductos(Integer resultadoId){
        Object[] campos=new Object[2];
        Object[] valores=new Object[2];
        campos[0]="PROYECTOID";
        campos[1]="RESULTADO_ID";
        valores[0]=Inicial.getProyectoId();
        valores[1]=resultadoId;
        return MetodosStaticos.existeRegistro("PRY_PRODUCTOS",valores,campos);
    } 
    /**
     * True when PRY_CRONOGRAMAS has a row for the current project whose RESULTADOID is this
     * result.
     */
    private boolean existeCronograma(Integer resultadosintermediosId){
        Object[] campos=new Object[2];
        Object[] valores=new Object[2];
        
        campos[0]="PROYECTOID";
        campos[1]="RESULTADOID";
        valores[0] = Inicial.getProyectoId();
        valores[1]= resultadosintermediosId;
        return MetodosStaticos.existeRegistro("PRY_CRONOGRAMAS",valores,campos);
    } 
    private boolean  existeResultadosEsperados(Integer resultadosintermediosId) {
        Object[] campos=new Object[2];
        Object[] valores=new Object[2];
        
        campos[0]="PROYECTOID";
        // The result id is compared against the OBJETIVOID column here, not a result column as in
        // the other two lookups.
        campos[1]="OBJETIVOID";
        valores[0] = Inicial.getProyectoId();
        valores[1]= resultadosintermediosId;
        return MetodosStaticos.existeRegistro("PRY_RESULTADOS_ESPERADOS",valores,campos);
    }
}
