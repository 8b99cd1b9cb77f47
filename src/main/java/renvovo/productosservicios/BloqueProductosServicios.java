package renvovo.productosservicios;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

/**
 * Bloque que administra los paises de exportacion
 */
public class BloqueProductosServicios extends SbBloqueTabular{

	/**
	 * Constructor
	 * @param _registro
	 */
	public BloqueProductosServicios(String nomTab,SbRegistroHSQLDB _registro){
		super(nomTab,_registro);
	}
	
	/**
	 * Constructor
	 * @param _registro
	 * @param titulos
	 */
	public BloqueProductosServicios(String nomTab,SbRegistroHSQLDB _registro,JPanel titulos){
		super(nomTab,_registro,titulos);
	}

	/**
	 * validar
	 */
	public boolean validar(){
		
		RegistroPaisDB aux=null;
		String key=null;
		ArrayList entidades=new ArrayList();		
		Iterator j=null; 
		Iterator i=recordsKeys.iterator();
		String com=null;
		while(i.hasNext()){
			key=i.next().toString();
			//Se mira si no ha sido modificado en el en el archivo de 
			//registros modificados
			
			if((Integer.valueOf(key).intValue()<0)||(isRegistroModificado(key))){
				aux=(RegistroPaisDB)registrosModificados.get(key);//buscando en el archivo de los registros modificados
			}
			else{
				if((Integer.valueOf(key).intValue()>0)){
					Object[] valores={key};
					Object[] campos={"ID"};
					aux=(RegistroPaisDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),valores,campos,new RegistroPaisDB());
				}
				else{
					aux=null;
				}
			}
			//Validar 
			j=entidades.iterator();
			while (j.hasNext()){
				com=j.next().toString();
				if (aux!=null){
					if(com.compareTo(aux.paisDestino.toString())==0){					
						JOptionPane.showMessageDialog(null,"Un Pais no puede estar asociado dos veces a un mismo Proyecto en un Producto o Servcio.\n" , "Alerta", JOptionPane.ERROR_MESSAGE);			
						return false;
					}
				}
			}
			if (aux!=null){
				entidades.add(aux.paisDestino);
			}
		
		}

		return super.validar();
	}
	
	
	/**
	 * Mira si el registro ha sido modificado
	 * @param com
	 * @return
	 */
	private boolean isRegistroModificado(String com){
		Enumeration e=registrosModificados.keys();
		String key=null;
		while (e.hasMoreElements()){
			key=(String)e.nextElement();
			if (key.compareTo(com)==0){
				return true;
			}
		}
		return false;
		
	}
	
	/**
	 * Elimina el objeto
	 */
	public void eliminar(){
		RegistroVisualPaises cob=(RegistroVisualPaises)getRegistroVisualActual();

		super.eliminar();
	}
	
	public boolean existeenProyecto(String tippersonal){
		Object[] valores={tippersonal,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
		Object[] campos={"vinculoProyecto","proyectoId","subProyectoId"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);
	}

}
