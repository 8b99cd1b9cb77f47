/*
 * Builds and shows the project general-data form. The constructor first checks that the visual
 * record's combo boxes hold the required entities. It then attaches one block over PRY_PROYECTOS,
 * loads the current project by its ID, sizes the window and shows it. On exit, the project
 * duration is checked against the selected convocatoria's month limit before the form closes. Menu
 * state lives in static fields of Inicial that other forms share; setMenu enables those menus from
 * the current project and its convocatoria.
 */
package renvovo.proyecto;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;

import renvovo.ActivaMenus;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbForma;

import widgets.SbComboBox;

public class Proyecto
    extends SbForma
{

  //Variables
  public Inicial inicial = null;
  /**
   * Created when the field is initialised, so its combo boxes exist before sbInit reads their item
   * counts; the same instance is handed to the block and read again in salir.
   */
  private RegistroVisualProyecto reg = new RegistroVisualProyecto();

  public Proyecto(String nombre, SbForma inicial) {
    super(nombre);
    this.inicial = (Inicial) inicial;
    try {
      // Any exception from sbInit is only printed, so the form object still exists but may never
      // have been shown.
      sbInit(nombre);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void sbInit(String nombre) {
    reg.setPadre(this);

    // An empty Entidad combo stops setup: only an alert appears and no block is added. Institution
    // 20 also needs at least one programme in the MADR combo.
    if (reg.getEntidad().getItemCount() > 0) {
      if (Formulario2004.getInstitucionId().intValue() == 20 &&
          reg.getProgramaMADR().getItemCount() == 0) {
        JOptionPane.showMessageDialog(null,
                                      "Primero debe insertar un Programa.",
                                      "Alerta",
                                      JOptionPane.ERROR_MESSAGE);
      }
      else {
        SbBloque proyecto = new SbBloqueProyecto("PRY_PROYECTOS",
                                                 new RegistroProyectoDB());
        proyecto.setRegistroVisual(reg);
        int ancho = 0;
        this.addBloque(proyecto);
        setFuncionalidadForma(new FuncionalidadProyecto());
        addDefaultActions();

        this.setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP +
                             "ayuda_en_linea_del_sena_bpa" +
                             System.getProperty("file.separator") + "proyectos" +
                             System.getProperty("file.separator") +
                             "generalidades.htm");

        setMensajeEstado("Generalidades Proyecto");
        setTitle("Generalidades Proyecto");
        // With a convocatoria, anchoforma sets the height from hidden-field counts; without one,
        // the fixed 710x730 size is used.
        if (renvovo.Inicial.getProyectoActual().convocatoria != null) {
          this.anchoforma(renvovo.Inicial.getProyectoActual().convocatoria.
                          toString());
        }
        else {
          this.setSize(new Dimension(710, 730));
        }

        Object[] vals = {
            renvovo.Inicial.getProyectoId()};
        Object[] noms = {
            "ID"};
        // Looks up the block by column ID with the current project id, which loads that project's
        // row into the form.
        proyecto.consultar(noms, vals);

        this.mostrar();
      }
    }
    else {
      // The alert's wording depends on whether field C.020.010 is hidden.
      if (MetodosStaticos.esCampoOculto("C.020.010"))
        JOptionPane.showMessageDialog(null,
                                      "Primero debe crear una Entidad con rol de Proponente",
                                      "Alerta",
                                      JOptionPane.ERROR_MESSAGE);
      else
        JOptionPane.showMessageDialog(null,
                                      "Primero debe insertar una Entidad.",
                                      "Alerta",
                                      JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * setMenu runs first, so the menus match the current state even when the exit is refused below.
   * A null or empty duration skips the month check and closes directly.
   */
  public void salir() {
    this.setMenu();

    SbComboBox r = reg.getConvocatoria();

    if (reg.getDuracionMeses().getValor() == null ||
        reg.getDuracionMeses().getValor().length() == 0) {
      super.salir();
    }
    else {
      // The combo index of the selected convocatoria, minus one, picks the row in its anexo array,
      // and column 2 of that row is parsed as the month limit. Both values must parse as integers,
      // or parseInt throws. Example: a limit of 24 with a duration of 30 shows the error and keeps
      // the form open; a duration of 24 closes it.
      int mesesConvocatoria = Integer.parseInt(r.getValorAnexoArray(r.
          getIndice(r.getActualID()) - 1, 2));
      int mesesProyecto = Integer.parseInt(reg.getDuracionMeses().getValor());

      if (mesesProyecto > mesesConvocatoria) {
        JOptionPane.showMessageDialog(null,
                                      "El n\u00famero de meses del proyecto no puede ser superior a " +
                                      mesesConvocatoria +
                                      " meses\n" +
                                      "para la convocatoria seleccionada. Corriga la duraci\u00f3n.",
                                      "Error", JOptionPane.ERROR_MESSAGE);
      }
      else {
        super.salir();
      }

    }

  }

  public void actionPerformed(ActionEvent evento) {

  }

  public void setMenu() {
    // With no project selected, the five top-level menus are disabled; their items are left as
    // they are.
    if (Inicial.proyecto.getSelectedItem() == null ) {
      Inicial.menu.menuProyecto.setEnabled(false);
      Inicial.menu.menuPersonal.setEnabled(false);
      Inicial.menu.menuPresupuesto.setEnabled(false);
      Inicial.menu.menuOtros.setEnabled(false);
      Inicial.menu.menuReportes.setEnabled(false);
    }
    else {
      Inicial.menu.menuProyecto.setEnabled(true);
      Inicial.menu.menuProyecto.menuItemProyecto.setEnabled(true);
      RegistroProyectoDB pry = renvovo.Inicial.
          getProyectoActual();
      //Si ya se selecciono la convocatoria
      if (pry.convocatoria != null) {
        //Habilitar Personal
        Inicial.menu.menuPersonal.setEnabled(true);
        //Habilitar Presupuesto
        Inicial.menu.menuPresupuesto.setEnabled(true);
        //Habilitar Otros
        Inicial.menu.menuOtros.setEnabled(true);
        //  Habilitar Reportes
        Inicial.menu.menuReportes.setEnabled(true);

        Inicial.menu.menuPersonal.setEnabled(true);
        Inicial.menu.menuPresupuesto.setEnabled(true);
        Inicial.menu.menuOtros.setEnabled(true);
        Inicial.menu.menuReportes.setEnabled(true);

        Inicial.menu.menuProyecto.menuItemRole.setEnabled(true);
        Inicial.menu.menuProyecto.menuPalabrasClave.setEnabled(true);
        Inicial.menu.menuProyecto.menuItemDescripciones.setEnabled(true);
        Inicial.menu.menuProyecto.menuItemCronograma.setEnabled(true);
        Inicial.menu.menuPersonal.menuItemPersonalProyecto.setEnabled(true);
        Inicial.menu.menuPersonal.menuItemPersonal.setEnabled(true);
        Inicial.menu.menuPersonal.menuItemBeneficiarios.setEnabled(true);
        Inicial.menu.menuPresupuesto.menuItemRubros.setEnabled(true);
        Inicial.menu.menuPresupuesto.menuitemGlobal.setEnabled(true);
        Inicial.menu.menuOtros.resultadosesperados.setEnabled(true);
        Inicial.menu.menuOtros.impactosproyecto.setEnabled(true);
        Inicial.menu.menuOtros.cobertura.setEnabled(true);
        Inicial.menu.menuReportes.menuItemReporte.setEnabled(true);

        this.cargarMenues(pry.convocatoria.toString());

        ActivaMenus.activaMenus(Inicial.menu);
      }
    }
  }

  /**
   * Collects column 4 of every FD_MENUS row whose CONVOCATORIA_ID matches. Query or SQL errors are
   * printed, and the list built so far, possibly empty, is returned.
   */
  public ArrayList cargarMenues(String convocatoria) {
    ArrayList res = new ArrayList();
    Object[] valores = {
        convocatoria};
    Object[] campos = {
        "CONVOCATORIA_ID"};
    try {
      ResultSet menus = ConexionHsqldb.conexion.getResultadoConsulta("FD_MENUS", valores, campos);
      String tmp = "";
      while (menus.next()) {
        tmp = menus.getString(4);
        res.add(tmp);
      }
    }
    catch (ConexionHsqldbException e1) {
      e1.printStackTrace();
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
    return res;
  }

  // Reduce el alto de la forma 20 pixeles por cada campo oculto de la pantalla 020
  public void anchoforma(String convocatoria) {
    int altoFroma = 0;

    int quitaralto = 0;
    // The screen and visibility values carry their own single quotes, while the convocatoria value
    // is passed without them.
    Object[] valores = {
        convocatoria, "'020'", "'N'"};
    Object[] campos = {
        "CONVOCATORIA_ID", "PANTALLA", "VISIBLE"};

    String numero = MetodosStaticos.numeroRegistrosCong("FD_CAMPOS",
        "count(*) numero",
        "numero", campos, valores);
    System.out.println("numero : " + numero);

    // The count comes back as a string and must be numeric. Example: 3 hidden fields remove 60
    // pixels, giving a size of 710x670.
    altoFroma = Integer.valueOf(numero).intValue();

    quitaralto = altoFroma * 20;

    System.out.println("entro tama\u00f1o :" + (730 - quitaralto));

    this.setSize(new Dimension(710, 730 - quitaralto));
  }
}
