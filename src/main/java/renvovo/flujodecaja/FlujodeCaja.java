/*
 * Builds the expense-schedule window ("Programación de Gastos") for the current project. It turns
 * the project's duration in months into a number of semester columns and stores it in the static
 * vigencia field. It then builds the header, cofinancing panel, grand-total panel and a tabular
 * block over PRY_FLUJO_CAJA holding eight visual rows, loads the rows for the current project and
 * subproject, and shows the window. Each RegistroVisualFlujodeCaja reads vigencia in its
 * constructor to decide how many semester fields to create, so vigencia must be set before any row
 * is built.
 */
package renvovo.flujodecaja;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;
import renvovo.PanelCofinanciacion;
import renvovo.PanelTotalesGlobalMes;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbForma;

public class FlujodeCaja extends SbForma
{
	private SbBloqueTabularFlujodeCaja global = null;
	private long totalfi = 0;
	/**
	 * One slot per semester column, sized from vigencia in sbInit.
	 */
	private long[] totales ;
	private long totalg = 0;
	/**
	 * Shared with RegistroVisualFlujodeCaja, whose constructors copy it, so later changes do not
	 * reach rows that already exist.
	 */
	public static Integer vigencia = new Integer(0);
	private PanelTotalesGlobalMes sbGranTotal = null;
	private PanelCofinanciacion cofinanciacion = null;
    private SbBloqueTabularFlujodeCaja tab = null;
	public FlujodeCaja(String s, boolean Division5)
        throws HeadlessException
    {
        super(s);
        try {
            sbInit(s);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    private void sbInit(String s)
    {
        
        // duración en meses convertida a semestres, mínimo 3
        vigencia =new Integer(FlujodeCaja.getVigenciaConvocatoria());
        // Rounds up to whole semesters: 20 months gives 20/6 = 3.33, which becomes 4; 12 months
        // gives 2, which the next check raises to 3. A missing duration ("0") also ends up as 3.
        vigencia = new Integer((int)Math.round(Math.ceil(vigencia.doubleValue()/6)));
        if (vigencia.intValue()<=2)
			vigencia = new Integer(3);
        if (vigencia.intValue()>0){
        	TituloFlujodeCaja titulos = new TituloFlujodeCaja(vigencia);
        	cofinanciacion = new PanelCofinanciacion(vigencia);
			sbGranTotal = new PanelTotalesGlobalMes(vigencia);
        	totales = new long[vigencia.intValue()];
			// The block is bound to table PRY_FLUJO_CAJA and receives the header and grand-total
			// panel created above, so both must exist first.
			global = new SbBloqueTabularFlujodeCaja("PRY_FLUJO_CAJA", new RegistroFlujodeCajaDB(), titulos, sbGranTotal, new JPanel(), this);
			RegistroVisualFlujodeCaja regPrimero =  new RegistroVisualFlujodeCaja();
			global.addRegistroVisual(regPrimero);
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			global.addRegistroVisual(new RegistroVisualFlujodeCaja());
			addEncabezado(new PanelCabeceraProyectoSubProyecto());
			addBloque(global);
			addDefaultActions();
			// Removals go by position and each one shifts the later buttons left, so these three
			// calls drop the buttons originally at indexes 0, 7 and 1; reordering them removes
			// different buttons.
			getBarraHerramientas().remove(0);
			getBarraHerramientas().remove(6);
			getBarraHerramientas().remove(0);
			setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP)).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("presupuesto").append(Formulario2004.SEPARADORSSYSTEMA).append("flujo_de_caja.htm").toString());
	        setMensajeEstado("Programación de Gastos");
	        setTitle("Programación de Gastos");
	       
	        // The window is 35 pixels taller when the subproject value is not empty.
	        if (Inicial.subProyecto.getValor().compareTo("")==0) {
		        setSize(new Dimension(810, 555));
	        }else {
	        	setSize(new Dimension(810, 590));
	        }
	        
			Object values[] = { Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
			Object ids[] = { "proyectoId","subProyectoId" };
			// Filters by project id and current subproject id; cargarTotales runs only after these
			// rows are read.
			global.consultar(ids, values, "ID,Rubro");	
			global.cargarTotales();
			mostrar();
			// Gives focus to the first semester field of the first row.
			regPrimero.setFoco();
        } else {
        	JOptionPane.showMessageDialog(null, "La convocatoria no tiene \n una vigencia configurada", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void actionPerformed(ActionEvent evento)
    {
    }

    /**
     * Returns the project's duration text, or "0" when there is no current project or its duration
     * is empty. Callers parse the result with new Integer, so non-numeric text throws
     * NumberFormatException; in sbInit that is caught by the constructor and only printed.
     */
    public static String getVigenciaConvocatoria(){
		if ((Inicial.getProyectoActual() == null) || (Inicial.getProyectoActual().duracion.compareTo("")==0))
		{
			return "0";
		}
		
		return Inicial.getProyectoActual().duracion;
    }
	
	public PanelTotalesGlobalMes getSbGranTotal()
	{
		return sbGranTotal;
	}

	public void setSbGranTotal(PanelTotalesGlobalMes sbGranTotal2)
	{
		this.sbGranTotal = sbGranTotal2;
	}
	
	
}
