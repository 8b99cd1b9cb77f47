/*
 * Form window for editing the products of the result selected in a header combo. The product block
 * is created only when the combo has entries. It gets three visual rows and is loaded with the
 * current project's products for the selected result, ordered by Numero. Each visual row is then
 * tagged with that result's ID. itemStateChanged and actionPerformed both retag the rows and run
 * the query again for the newly selected result. With an empty combo, only an error dialog
 * appears: no block and no listener are set up, and the form is not shown.
 */
package renvovo.productos;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class Productos extends SbForma implements ItemListener{
	 public Productos(String nombre) {
		    super(nombre);
		    
		    // An exception during setup is printed, and the constructor still finishes.
		    try {
		      sbInit(nombre);
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		  }
	  
	  //Nuevos objetos gráficos 
	  private PanelCabeceraProyectoResultados cabecera = null;
	  /**
	   * Stays null when the combo has no results.
	   */
	  private SbBloqueTabular palabras = null;

	  private void sbInit(String nombre) {
		    setName(nombre);
		    
		    
		    //Creación de los nuevos objetos gráficos
		    cabecera = new PanelCabeceraProyectoResultados();
		    if (cabecera.getProductos().getItemCount()>0) {
		    	palabras = new BloqueProductos("PRY_PRODUCTOS", new RegistroProductosDB(), new TituloTipoPersonal());
			    // Three visual rows are created, so three products are visible at once.
			    palabras.addRegistroVisual(new RegistroVisualProductos());
			    palabras.addRegistroVisual(new RegistroVisualProductos());
			    palabras.addRegistroVisual(new RegistroVisualProductos());

			    addEncabezado(cabecera);
			    addBloque(palabras);
			    
			    // The listener is registered only after the block exists, because its handler
			    // dereferences the block.
			    cabecera.getProductos().addItemListener(this);

			    addDefaultActions();
			    setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"ayuda_en_linea_del_sena_bpa"+System.getProperty("file.separator")+"proyectos"+System.getProperty("file.separator")+"productos.htm");
			    
			    setMensajeEstado("Productos");
			    setTitle("Productos");

			    // The form is made slightly larger when the subproject value is empty.
			    if (Inicial.subProyecto.getValor().compareTo("") == 0) {
			      setSize(new Dimension(650, 450));
			    } else {
			      setSize(new Dimension(630, 430));
			    }

			    setResizable(false);
//			  Mostrar los resultados de inicio al abrir la forma
			    Object[] vals = {Inicial.getProyectoId(),cabecera.getProductos().getActualID()};
			    Object[] noms = {"proyectoId","resultado_id"};
			    // Loads the rows first, then tags each visual row, so new rows typed afterwards
			    // carry the selected result's ID.
			    palabras.consultar(noms, vals, "Numero");
			    
//			  Asignar el id del resultado al cual esta asociado cada registro visual.
			    for (Iterator it =palabras.iteratorRegistrosVisuales();it.hasNext();){
			    	RegistroVisualProductos rs =(RegistroVisualProductos)it.next(); 
			    	rs.setResultado_id(new Integer(cabecera.getProductos().getActualID()));
			    }
			    
			    mostrar();

		    }else{
		    	JOptionPane.showMessageDialog(null, "Primero debe insertar un resultado", "Alerta", JOptionPane.ERROR_MESSAGE);
		    }
		    
	  }
	  
	  /**
	   * Same steps as itemStateChanged: new rows get the selected result ID, then the block is
	   * queried again for that result.
	   */
	  public void actionPerformed(ActionEvent arg0) {
//		recuperar el ID del resultado seleccionado en el combo
		 Integer t = new Integer(cabecera.getProductos().getActualID());
		 Iterator k = palabras.iteratorRegistrosVisuales();
		 while (k.hasNext()){
			 ((RegistroVisualProductos)k.next()).setResultado_id(t);
		 }
		
		Object[] vals = {Inicial.getProyectoId(),cabecera.getProductos().getActualID()};
	    Object[] noms = {"proyectoId","resultado_id"};
		palabras.consultar(noms, vals, "Numero");
		
	}

	/**
	 * Runs on every item event without checking whether it is a selection or a deselection, so one
	 * change in the combo may trigger more than one query.
	 */
	public void itemStateChanged(ItemEvent arg0) {
		Integer t = new Integer(cabecera.getProductos().getActualID());
		 Iterator k = palabras.iteratorRegistrosVisuales();
		 while (k.hasNext()){
			 ((RegistroVisualProductos)k.next()).setResultado_id(t);
		 }
		 Object[] vals = {Inicial.getProyectoId(),cabecera.getProductos().getActualID()};
		    Object[] noms = {"proyectoId","resultado_id"};
			palabras.consultar(noms, vals, "Numero");
		
	}
}
