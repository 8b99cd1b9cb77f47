/*
 * Builds and shows the geographic coverage form for the current project and subproject. The
 * constructor calls sbInit, which creates a tabular block over PRY_COBERTURAS backed by
 * RegistroCoberturaSubDB rows, with TituloCoberturaSub as column headings. sbInit then adds the
 * header panel, the block and the default actions, and sets the help file, title and size. Last,
 * it queries the block by project and subproject id and displays the form, so the rows are loaded
 * before the window appears.
 */
package renvovo.coberturaSub;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraSubProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class CoberturaSub extends SbForma {
   
    public CoberturaSub(String nombre){
    	super(nombre);
    	// Any exception from sbInit is printed and swallowed, so a failure leaves the form only
    	// partly built rather than failing construction.
    	try{
    		this.sbInit(nombre);
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}        
    }
    
    private void sbInit(String nombre){        
        SbBloqueTabular subproyecto=new BloqueCoberturaSub("PRY_COBERTURAS",new RegistroCoberturaSubDB(),new TituloCoberturaSub());
        // Each added visual row is one editable line on screen, so the block shows six coverage
        // rows at a time.
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        subproyecto.addRegistroVisual(new RegistroVisualCoberturaSub());
        
        this.addEncabezado(new PanelCabeceraSubProyecto());
        this.addBloque(subproyecto);
        this.addDefaultActions();
        
        this.setArchivoAyuda(new StringBuffer().append(Formulario2004.RUTAARCHIVOSHLP).append("acciones_de_aprendizaje").append(System.getProperty("file.separator")).append("cobertura_geogr_fica.htm").toString());        
        // Institution id 20 gets the title and status text "Lugares de Ejecución"; every other
        // institution gets "Cobertura geográfica".
        if(Formulario2004.getInstitucionId().intValue()!=20){
            this.getBarraEstado().setMensaje("Cobertura geográfica");
            this.setTitle("Cobertura geográfica");            
        }
        else{
            this.getBarraEstado().setMensaje("Lugares de Ejecución");
            this.setTitle("Lugares de Ejecución");
        }
            
        // When the subproject value is an empty string the window is 425 pixels tall; otherwise it
        // is 460.
        if(Inicial.subProyecto.getValor().compareTo("")==0)
            this.setSize(new Dimension(650, 425));
        else
        	this.setSize(new Dimension(650, 460));        
        // vals and noms are parallel arrays: noms[i] names the column filtered by vals[i], so
        // their order must match.
        Object[] vals={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
        Object[] noms={"proyectoId","subProyectoId"};
        subproyecto.consultar(noms,vals);
        this.mostrar();        
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent arg0) {
    	
    }
    
    
}
