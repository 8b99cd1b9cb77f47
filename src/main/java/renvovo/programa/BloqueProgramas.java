/*
 * Guards the insert and delete operations of a block over a programs table. Insertion goes ahead
 * only when the current visual record reports that its code exists or its code field is empty.
 * Deletion goes ahead only when no PRY_PROYECTOS row references the record's id. Otherwise an
 * alert dialog is shown and the inherited operation is skipped.
 */
package renvovo.programa;

import conexion.ConexionHsqldbFD;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;

public class BloqueProgramas extends SbBloque {
		
	public BloqueProgramas(String archivoprogramas, RegistroProgramaDB programaDB)
	{
	    super(archivoprogramas,programaDB);	    
	}
	
	/**
	 * Sobreescribe el método para validar que el código del programa exista antes de insertar.
	 * 
	 */
	
	public void insertar()
	{				
		RegistroVisualPrograma reg = (RegistroVisualPrograma)this.getRegistroVisualActual();
		// An empty code field also passes, so a program can be saved without a code.
		if(reg.getExisteCodigo() || reg.getCodigoMADR().getValor().compareTo("") == 0){
			super.insertar();
		}else{
	        JOptionPane.showMessageDialog(null,"No se puede grabar la información debido a que el \n código del programa no se encuantra registrado.","Alerta", JOptionPane.INFORMATION_MESSAGE);
	  	}
	}
	
	/**
	 * Método que valida la operación eliminar
	 * 
	 */
	public void eliminar(){				
		RegistroVisualPrograma reg = (RegistroVisualPrograma)this.getRegistroVisualActual();
		if(!existeProyecto(reg.getId())){
			super.eliminar();
		}else{
	        JOptionPane.showMessageDialog(null,"No se puede borrar el programa. Existen proyectos \n asociados a este programa.","Alerta", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	public boolean existeProyecto(Integer programaId){
		Object[] valores={programaId};
		Object[] campos={"PROGRAMA_MADR_ID"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PROYECTOS",valores, campos);
	}
	
}
