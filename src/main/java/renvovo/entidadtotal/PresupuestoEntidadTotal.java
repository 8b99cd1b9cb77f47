/*
 * Builds the budget totals form for either the current subproject or the whole project. sbInit
 * picks the database view and the query filter from the same test on the actual subproject id. It
 * fills a totals block with seven visual rows, trims the toolbar, sets help, title and size, runs
 * the query and shows the form unless it was created for a report. The two private helpers reach
 * into the block's grand-total panel and its rows to set field bounds and clear percentage fields.
 */
package renvovo.entidadtotal;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class PresupuestoEntidadTotal extends SbForma{

    private SbBloqueTabular global = null;
    /**
     * When true the form is built and queried but mostrar is skipped, so no window is shown.
     */
    private boolean reporte = false;

    public PresupuestoEntidadTotal(String nombre, boolean rep) throws HeadlessException {
        super(nombre);
        try {
            // reporte is assigned before sbInit because sbInit reads it at its end.
            reporte = rep;
            sbInit(nombre);
        } catch(Exception e) { e.printStackTrace(); }
    }

    private void sbInit(String nombre) {
        TituloEntidadTotal titulos = new TituloEntidadTotal();
        String vista = "";
        // An actual id of "-1" selects the project-wide view, and any other id selects the
        // per-subproject view; the matching test before the query must stay in step with this one.
        if(Inicial.subProyecto.getActualID().compareTo("-1")!=0) {
            vista = "PRY_TOTAL_RESUMEN_ENTIDAD";
        }
        else{
            vista = "PRY_TOTAL_RESUMEN_ENTIDAD_PROYECTO";
        }
        global = new SbBloqueTabularEntidadTotal(vista,new RegistroPresupuestoTotalEntidadDB(),titulos) ;

        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());
        global.addRegistroVisual(new RegistroVisualEntidadTotal());

        addEncabezado(new PanelCabeceraProyectoSubProyecto());
        addBloque(global);
        addDefaultActions();

        // Se remuevan algunos botones de la barra de herramientas
        getBarraHerramientas().remove(0);
        // Together with the removal just above, these run in sequence: if each removal shifts
        // later items left, the four calls take out the items first at positions 0, 2, 7 and 1,
        // and reordering them would remove different buttons.
        getBarraHerramientas().remove(1);
        getBarraHerramientas().remove(5);
        getBarraHerramientas().remove(0);

        setArchivoAyuda( new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
             .append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator"))
             .append("presupuesto").append(Formulario2004.SEPARADORSSYSTEMA)
             .append("global_total.htm")
             .toString() ) ;

        setMensajeEstado("Total Presupuesto");

        setTitle("Total Presupuesto");

        // An empty subproject value gives height 525, otherwise 560.
        if(Inicial.subProyecto.getValor().compareTo("")==0) {
            setSize(new Dimension(950, 525));
        }
        else{
            setSize(new Dimension(950, 560));
        }
        setResizable(false);

        // Filtering by project alone for id "-1" matches the project-wide view chosen above.
        if(Inicial.subProyecto.getActualID().compareTo("-1")!=0){
            Object[] vals ={Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
            Object[] noms ={"proyectoId","subProyectoId"};
            global.consultar(noms, vals);
        }else{
            Object[] valsProyecto = {Inicial.getProyectoId()};
            Object[] nomsProyecto = {"proyectoId"};
            global.consultar(nomsProyecto, valsProyecto);
        }
        if(!reporte) {
            mostrar();
        }

    }

    /**
     * Places the grand-total fields at fixed x offsets: each amount is 120 wide and followed 5
     * pixels later by its 45-wide percentage, e.g. financed at 225 and its percentage at 350. It
     * needs global to be the SbBloqueTabularEntidadTotal created in sbInit, so it can only run
     * after sbInit.
     */
    private void personalizarPanelTotales() {
        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalFinanciado().setBounds(225,1,120,20);
        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalFinanciadoporc().setBounds(350,1,45,20);

        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalContrapartidaEsp().setBounds(400,1,120,20);
        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalContrapartidaespporc().setBounds(525,1,45,20);

        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalContrapartidaDin().setBounds(575,1,120,20);
        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalContrapartidadinporc().setBounds(700,1,45,20);

        ((SbBloqueTabularEntidadTotal)global).getSbGranTotal().getTotalGranTotal().setBounds(750,1,120,20);

    }

    public void actionPerformed(ActionEvent evento) {
    }

    /**
     * Blanks the three percentage fields of every visual row; the cast holds because sbInit adds
     * only RegistroVisualEntidadTotal rows.
     */
    private void limpiarRegistrosVisuales() {
        ArrayList tmp = global.getRegistrosVisuales();
        for(int i = 0; i < tmp.size(); i++) {
            RegistroVisualEntidadTotal regTmp = (RegistroVisualEntidadTotal) tmp.get(i);
            regTmp.getContrapartidaDinporc().setText("");
            regTmp.getContrapartidaEspporc().setText("");
            regTmp.getFinanciadoporc().setText("");
            
        }
    }
}
