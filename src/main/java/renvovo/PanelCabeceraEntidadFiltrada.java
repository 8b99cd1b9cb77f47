/*
 * Builds an "Entidad:" header panel whose combo lists PRY_ENTIDADES rows for the current
 * institution, and narrows the list further unless field C.010.510 is hidden. The combo is exposed
 * through getEntidades.
 */
package renvovo;

import java.awt.Dimension;

import ralvoto.SbPanelCabecera;

import widgets.SbComboBox;
import widgets.SbLabel;

//en esta seccion se filtran las entidades que apareceran segun el campo oculto C.010.510
public class PanelCabeceraEntidadFiltrada extends SbPanelCabecera
{
	private SbComboBox entidades = null;
	
	  public PanelCabeceraEntidadFiltrada()
	  {
	    entidades = new SbComboBox();
	    entidades.setPreferredSize(new Dimension(450,25));
	    if(MetodosStaticos.esCampoOculto("C.010.510"))
	    {
	    	 Object valores[] = { Formulario2004.getInstitucionId() };  
	    	    String campos[] = { "institucionId" };
	    	    entidades.cargarComboArchivo("PRY_ENTIDADES", campos, valores);
	    }
	    else
	    {
	    	 // When C.010.510 is visible, a second filter PRINCIPAL = 'S' is paired with the
	    	 // institution filter; the 'S' is passed with its own quotes, unlike the institution
	    	 // id.
	    	 Object valores[] = { Formulario2004.getInstitucionId() , "'S'"};  
	    	    String campos[] = { "institucionId" , "PRINCIPAL"};
	    	    
	    	    entidades.cargarComboArchivo("PRY_ENTIDADES", campos, valores);
	    }
	   
	    add(new SbLabel("Entidad:"));
	    add(entidades);
	  }
	  public SbComboBox getEntidades()
	  {
	    return entidades;
	  }
	  
	}
