/*
 * Lays out the schedule form's header in a three-row, two-column grid. The rows show the project
 * description, the sub-project name, and a combo of the project's specific objectives under the
 * label "Resultados". The sub-project field is disabled, and both it and its label are hidden when
 * no sub-project is selected. The form uses getProductos to count results, read the selected id
 * and listen for changes.
 */
package renvovo.cronogramaproducto;

import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;

public class PanelCabeceraProyectoCronograma extends SbPanelCabecera
{
	private SbComboBox productos = null;
	private SbCampoMemo proyectoDesc = null;
	private SbLabel proyectoLabel = null;
	private SbTextField subproyecto = null;
	private SbLabel subproyectoLabel = null;
    private GridBagConstraints constraints;
	
	
	public PanelCabeceraProyectoCronograma()
	{
		productos = new SbComboBox();
		productos.setMultiLinea(true);
		productos.setPreferredSize(new Dimension(400,25));
		Object valores[]={Inicial.getProyectoId()};
		Object campos[]={"proyectoid"};		
		// Items come from PRY_OBJETIVOS_ESPECIFICOS filtered by proyectoid equal to the current
		// project. Each shows NUMERO and DESCRIPCION joined by " - " and keeps its ID.
		productos.cargarComboArchivo("PRY_OBJETIVOS_ESPECIFICOS oe", "oe.NUMERO ||' - '||oe.DESCRIPCION DESCRIPCION,ID",valores,campos,"NUMERO");
		setLayout(new GridBagLayout());
		constraints = new GridBagConstraints();
		proyectoDesc = new SbCampoMemo();
		proyectoDesc.setPreferredSize(new Dimension(500,60));
		proyectoDesc.setValor(Inicial.getProyectoDescripcion());
		proyectoLabel = new SbLabel("Proyecto: ");
	    subproyecto = new SbTextField();
	    subproyecto.setValor(Inicial.subProyecto.getValor());
	    subproyecto.setPreferredSize(new Dimension(500,20));
	    subproyectoLabel = new SbLabel("Subproyecto: ");
	    
	    // The sub-project value is display-only here, copied from Inicial.subProyecto.
	    this.subproyecto.setEnabled(false);

	    // Hidden components take no space in GridBagLayout, which is why the form uses a shorter
	    // window in this case.
	    if(Inicial.subProyecto.getValor().compareTo("") == 0){
	    	subproyectoLabel.setVisible(false);
	    	subproyecto.setVisible(false);
	    }else{
	    	subproyectoLabel.setVisible(true);
	    	subproyecto.setVisible(true);
	    }
	    
		// One constraints object is reused for every cell; only gridx and gridy change, and every
		// cell keeps 5-pixel insets.
		constraints.insets = new Insets(5,5,5,5);
		
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(proyectoLabel, constraints);
		constraints.gridx = 1;
		constraints.gridy = 0;
		add(proyectoDesc, constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		add(subproyectoLabel, constraints);
		constraints.gridx = 1;
		constraints.gridy = 1;
		add(subproyecto, constraints);
		
		constraints.gridx = 0;
		constraints.gridy = 2;
		add(new SbLabel("Resultados:"), constraints);
		constraints.gridx = 1;
		constraints.gridy = 2;
		add(productos, constraints);
	}
	
	public SbComboBox getProductos()
	{
		return productos;
	}

}
