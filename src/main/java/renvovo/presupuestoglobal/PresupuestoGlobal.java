/*
 * Builds a read-only window of global budget totals: a tabular block of seven visual rows filled
 * from a summary view of the current project, or of the current subproject when one is selected.
 * The constructor stores the report flag, then sbInit chooses the view, adds the rows, header,
 * block and a trimmed toolbar, sets help and size, and runs the query. The window is shown only
 * when the form is not built for a report. The private helpers format a ratio as a percentage,
 * read the project's convocatoria value and keep only the digits of a string.
 */
package renvovo.presupuestoglobal;

import conexion.ConexionHsqldbFD;

import renvovo.CalcularTotalesRubros;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyectoSubProyecto;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.ArrayList;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;

public class PresupuestoGlobal extends SbForma
{
 /**
  * Created in sbInit and read by limpiarRegistrosVisuales, so it is null until sbInit has run.
  */
 private SbBloqueTabular global = null;
private long totalFinanciado = 0;
 private  long totalContrapartidaEsp = 0;
private long totalContrapartidaDin = 0;
private  long totalGranTotal = 0;
public static  long GRANTOTAL=-999, TOTALCONTRAESP=0,TOTALCONTRADINERO=0,TOTALFINANCI=0;
/**
 * When true, sbInit still loads the data but skips mostrar, so the form stays hidden.
 */
private boolean reporte = false;

 public PresupuestoGlobal(String nombre, boolean rep) throws HeadlessException
 {
  super(nombre);
   // Any exception from the totals step or from sbInit is printed and swallowed, which can leave
   // the form only partly built.
   try
    {
      reporte = rep;
      new CalcularTotalesRubros();
      sbInit(nombre);
    }
    catch(Exception e)
    {
     e.printStackTrace();
    }
 }
 private void sbInit(String nombre)
 {
  String vista=null;
  TituloPresupuestoGlobal titulos = new TituloPresupuestoGlobal();
  // An actual ID of "-1" means no subproject. For example, "7" selects PRY_TOTAL_RESUMEN_RUBROS
  // and "-1" selects PRY_TOTAL_RESUMEN_RUBROS_PROYECTO.
  if(Inicial.subProyecto.getActualID().compareTo("-1")!=0)
   vista="PRY_TOTAL_RESUMEN_RUBROS";
   else
    vista="PRY_TOTAL_RESUMEN_RUBROS_PROYECTO";
  global = new SbBloqueTabularPresupuesto(vista,new RegistroPresupuestoGlobalDB(),titulos);
  // limpiarRegistrosVisuales casts every row to RegistroVisualPresupuestoGlobal, so only this
  // class may be added to the block.
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  global.addRegistroVisual(new RegistroVisualPresupuestoGlobal());
  addEncabezado(new PanelCabeceraProyectoSubProyecto());
  addBloque(global);
  addDefaultActions();
  // se quitan por posicion las acciones de la barra que no aplican
  getBarraHerramientas().remove(0);
  // Each removal shifts the later buttons left, so the four calls drop the buttons that were first
  // at positions 0, 2, 7 and then 1. Changing or reordering any call changes which buttons go.
  getBarraHerramientas().remove(1);
  getBarraHerramientas().remove(5);
  getBarraHerramientas().remove(0);
  // The path is RUTAARCHIVOSHLP followed by ayuda_en_linea_del_sena_bpa, presupuesto and
  // global.htm, joined with the platform's file separator.
  setArchivoAyuda(new StringBuffer().append(Formulario2004.RUTAARCHIVOSHLP).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("presupuesto").append(System.getProperty("file.separator")).append("global.htm").toString());
  setMensajeEstado("Presupuesto global");
  setTitle("Global");
  if(Inicial.subProyecto.getValor().compareTo("")==0)
    setSize(new Dimension(900,525));
    else
    setSize(new Dimension(900,560));
   setResizable(false);

    // This is the same "-1" test used to choose the view, so the filter keys always match the view
    // that was picked.
    if(Inicial.subProyecto.getActualID().compareTo("-1")!=0)
     {
       Object valores[] = new Object[]{Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
       Object nombresCampos[] = new Object[] {"proyectoId","subProyectoId"};
       global.consultar(nombresCampos, valores, " Rubro");
     }
     else
     {
      Object valores2[] = new Object[]{Inicial.getProyectoId()};
      Object nombresCampos2[] = new Object[] {"proyectoId"};
      global.consultar(nombresCampos2, valores2, " Rubro");
     }
    if(!reporte)
      mostrar();
 }

 public void actionPerformed(ActionEvent arg0)
 {

 }

     /**
      * Blanks only the three percentage fields of every visual row. Rubro, amounts and total keep
      * their text.
      */
     private void limpiarRegistrosVisuales()
     {
           ArrayList tmp = global.getRegistrosVisuales();
           for(int i=0 ; i<tmp.size() ; i++)
           {
             RegistroVisualPresupuestoGlobal regTmp = (RegistroVisualPresupuestoGlobal)tmp.get(i);
             regTmp.getContrapartidaDinporc().setText("");
             regTmp.getContrapartidaEspporc().setText("");
             regTmp.getFinanciadoporc().setText("");
           }
     }


    /**
     * Returns calculo/total as a percentage with at most one decimal. For example, 250 and 1000
     * give 0.25, shown as "25%", and 1 and 8 give 0.125, rounded to one decimal. A total of zero
     * or below skips the division and formats 0, so the result is never a division by zero.
     */
    private String calcularTotal(double calculo,double total)
    {
     String resultado = "0";
     double tot = 0;
    NumberFormat nf = NumberFormat.getPercentInstance();
    if(total>0)
     {
       tot = calculo / total;
       nf.setMaximumFractionDigits(1);
       resultado = nf.format(tot);
     }
    else
    resultado =  nf.format(0L);

    return resultado;

    }

  /**
   * Reads the convocatoria column of the current project's PRY_PROYECTOS row and returns -1 when
   * it is null or empty. Non-numeric text makes new Integer throw NumberFormatException.
   */
  public Integer getConvocatoria()
  {
     String tmp = ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "convocatoria");

      if(tmp != null && tmp.length() != 0)
           return new Integer(tmp);
     else
           return new Integer(-1);

  }

  private String soloNumeros(String str)
  {
    String resultadoFinal = new String(str);
    char[] upper = str.toCharArray();
      char[] caracteresValidados = new char[upper.length];
     int subIndice = 0;
      for(int i = 0;i<upper.length;i++)
      {
        if(Character.isDigit(upper[i]))
          caracteresValidados[subIndice++] = upper[i];
      }

     resultadoFinal = new String(caracteresValidados);
     return resultadoFinal.trim();
  }
}
