/*
 * Builds the coverage form. It puts a coverage block over table PRY_COBERTURAS with six visual
 * rows under the project/subproject header, adds the default actions and a help page, then loads
 * the rows of the current project and subproject and shows the form. The title and status text
 * depend on the institution id, and the height depends on whether a subproject is selected.
 */
package renvovo.cobertura;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class Cobertura extends SbForma{
	
	public Cobertura(String nombre){
		super(nombre);

		// Setup errors are only printed, so the constructor still returns, possibly with a partly
		// built form.
		try{
			sbInit(nombre);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void sbInit(String nombre) {
		SbBloqueTabular subproyecto = new BloqueCobertura("PRY_COBERTURAS", new RegistroCoberturaDB(), new TituloCobertura());
		// Each of the six visual rows is a separate instance, so no two on-screen lines share a
		// row object.
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		subproyecto.addRegistroVisual(new RegistroVisualCobertura());
		
		addEncabezado(new PanelCabeceraProyectoSubProyecto());
		
		addBloque(subproyecto);
	
		addDefaultActions();
		
		// The help path is joined with the platform file separator so it resolves on any operating
		// system.
		setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + ("ayuda_en_linea_del_sena_bpa" + System.getProperty("file.separator")+"aportes"+ System.getProperty("file.separator") + "aportes.htm"));
		
		// Institution id 20 gets the "Lugares de Ejecución" labels, and every other id gets
		// "Cobertura".
		if (Formulario2004.getInstitucionId()!=20){
			this.getBarraEstado().setMensaje("Cobertura");
			setTitle("Cobertura del Proyecto");
		}else{
			this.getBarraEstado().setMensaje("Lugares de Ejecución");
			setTitle("Lugares de Ejecución");
		}
		// An empty subproject value gives a 425-pixel height; otherwise the form is 35 pixels
		// taller, at 460.
		if (Inicial.subProyecto.getValor().compareTo("")==0){
			this.setSize(new Dimension(760, 425));
		}else{
			this.setSize(new Dimension(760, 460));
		}
		
		// The two arrays pair up by position, so proyectoId filters on the project id and
		// subProyectoId on the subproject id.
		Object[] vals = { Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
		Object[] noms = { "proyectoId", "subProyectoId" };			
		
		subproyecto.consultar(noms, vals);
		
		// The form is shown only after consultar, so the rows are already loaded when it appears.
		mostrar();
	}
	
	public void actionPerformed(ActionEvent arg0){}

}
