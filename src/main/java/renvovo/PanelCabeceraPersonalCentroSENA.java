/*
 * Builds a two-row header that shows the read-only project description and a combo for choosing a
 * co-executing SENA centre from FD_DEPENDENCIAS rows of type 'C' for the current institution.
 * Before the combo is filled, noIncluirCentros queries PRY_CENTROS_SENA for the centre ids already
 * stored under the current project and subproject. Those ids are passed to the combo loader as its
 * noIncluir argument. getCentros exposes the combo.
 */
package renvovo;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;

public class PanelCabeceraPersonalCentroSENA  extends SbPanelCabecera
{
	private Integer centroSenaID = null;
	
	private SbCampoMemo proyectoDesc = null;
	private SbLabel proyectoLabel = null;
	private SbComboBox centrosena;
	
	private GridBagConstraints constraints;
	public PanelCabeceraPersonalCentroSENA() 
	{
		
		 // subind and valde are parallel arrays, so position 0 pairs VALOR_DEFINICION with 'C' and
		 // position 1 pairs INSTITUCION_ID with the current institution id.
		 Object subind[] = 	{ "VALOR_DEFINICION"     , "INSTITUCION_ID" }; 
		 Object valde[] = 	{ "'C'"                  , Formulario2004.getInstitucionId() };
		 // The list has to be built before the combo is loaded, because the loader takes it as an
		 // argument.
		 ArrayList noIncluir = noIncluirCentros(); 
		
		 
		 centrosena = new SbComboBox();
		 centrosena.setPreferredSize(new Dimension(450,25));
		 centrosena.cargarComboArchivoPersonal("FD_DEPENDENCIAS" , valde ,  subind , noIncluir, "NOMBRE_DEPENDENCIA");
		 setLayout(new GridBagLayout());
		    constraints = new GridBagConstraints();
		    proyectoDesc = new SbCampoMemo();
		    proyectoDesc.setPreferredSize(new Dimension(500, 60));
		    proyectoDesc.setValor(Inicial.getProyectoDescripcion());
		    proyectoDesc.setEnable(false);
		    proyectoLabel = new SbLabel("Proyecto: ");
		    constraints.insets = new Insets(5, 5, 5, 5);
		    constraints.gridx = 0;
		    constraints.gridy = 0;
		    add(proyectoLabel, constraints);
		    constraints.gridx = 1;
		    constraints.gridy = 0;
		    add(proyectoDesc, constraints);
		    constraints.gridx = 0;
		    constraints.gridy = 1;
		    add(new SbLabel("<html><center>Centro SENA<br> Coejecutor :</center></html>"), constraints);
		    constraints.gridx = 1;
		    constraints.gridy = 1;
		    add(centrosena , constraints);
		
	}
	
	
	/**
	 * Collects the CENTRO_ID of every PRY_CENTROS_SENA row that matches the current project id and
	 * subproject id. A project with no such rows gives an empty list.
	 */
	private ArrayList noIncluirCentros(){
        
		ArrayList centros = new ArrayList() ;
		ArchivoRegistros archivo = null;
        Object valores[] =
          { Inicial.getProyectoId() , Inicial.subProyecto.getActualID() };
        String campos[] = {  "proyectoId" , "subProyectoId"   };
      try
		    {
		      // Hace la consulta al archivo para obtener el resultado (un SELECT).
		    ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_CENTROS_SENA" ,
		                                                  valores, campos);
		    while(resultado.next() )
		    	centros.add(resultado.getObject("CENTRO_ID")) ;
		    
		    resultado.close();
		    resultado = null;
		    
		    
		    return centros ;
		    }
        catch(SQLException e )
        {
          
	        // On a SQLException the stack trace is printed and an empty list is returned, so the
	        // constructor still builds the combo with nothing in noIncluir.
	        e.printStackTrace();
	        return  (new ArrayList()) ;
        }
		
	 }


	public SbComboBox getCentros() {
		return centrosena ;
	}

}
