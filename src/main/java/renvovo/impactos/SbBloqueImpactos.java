/*
 * Holds a block of impact records and, before the inherited validation runs, rejects the current
 * row when its base year is later than its measurement year.
 */
package renvovo.impactos;

import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueHV;
import ralvoto.SbRegistroHSQLDB;

public class SbBloqueImpactos extends SbBloqueHV {
	
	public SbBloqueImpactos(String name, SbRegistroHSQLDB reg, JPanel titulos) {
		super(name,reg,titulos);
	}
	
	
	public boolean validar(){
		RegistroVisualImpactos  aux = null;
		String key = null;
		//revisa que en el registro actual el año base no sea posterior al año de medición
		aux = (RegistroVisualImpactos)this.getRegistroVisualActual();
		// Runs only when both years are non-null and non-empty. They are compared as numbers, so
		// base 10 against measurement 9 is rejected, whereas a text comparison would put "10"
		// before "9".
		if(aux.getAnnoInicio().getValor()!=null&&aux.getAnnoEsperado().getValor() != null&&aux.getAnnoInicio().getValor().compareTo("")!=0&&aux.getAnnoEsperado().getValor().compareTo("")!=0)
			if( (new Integer(aux.getAnnoInicio().getValor())).intValue()>(new Integer(aux.getAnnoEsperado().getValor())).intValue() ){
				JOptionPane.showMessageDialog(null,"El año de medición no puede ser inferior al año base.\n","Alerta",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		
		
		
		// The inherited checks run only after this one passes.
		return super.validar();
	}
	
	private boolean isRegistroModificado(String clave){
	      // Scans every key for an exact match; an empty table returns false.
	      Enumeration e = registrosModificados.keys();
	      String key = null;
	      while(e.hasMoreElements()){
	        key = (String)e.nextElement();
	        if(key.compareTo(clave)==0)
	          return true;
	      }
	      return false;
	      
	    
	  }

}
