/*
 * Builds a Swing form panel for a project's exemption request, with request, start and end dates,
 * description, justification, project character and code, and an update checkbox. The constructor
 * creates every widget and then runs the combo loading, listener wiring, date validators and
 * GridBagLayout placement, in that order. Data moves through the shared current project returned
 * by Inicial.getProyectoActual(). setRegistro copies that object's fields into the widgets, and
 * getRegistro writes the widget values back onto the same object. validar checks required fields
 * first and then the order of the start and end dates.
 */
package renvovo.estimulostributarios.exenciones;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.estimulostributarios.tramite.PaneTramite;
import renvovo.proyecto.RegistroProyectoDB;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import ralvoto.SbForma;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbCheckBox;
import widgets.SbComboBox;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualEstimulosExenciones
    extends SbRegistroVisual
    implements ItemListener, KeyListener, ActionListener {
    /**
     * Single constraints object reused by every add in dibujar. GridBagLayout copies the
     * constraints at each add, so later changes never move a component already placed, but any
     * property left unset, such as insets, carries over to the next add.
     */
    private GridBagConstraints constraints;

    private PaneTramite panelTramite;
    private PaneExenciones panelExenciones;

    private Calendar fecha;
    private Integer ano1vigencia = null;
    private Integer entidadId;
    private SbForma padre;

    private SbLabel SBLanno;


    private SbLabel SBLFechaInicio;
    private SbLabel SBLdescripcion;
    private SbLabel SBLjustificacion;
    private SbLabel SBLcaracterPro;
    private SbLabel SBLcodigoProyecto;
    private SbLabel SBLfechaFinalizacion;
    private SbLabel SBLactualizacion;

    public SbCheckBox actualizacion;

   public SbCheckBox procesocertificacion;
    private SbTextField fechaSolicitud;
    public SbTextField fechaInicio;

    public SbCampoMemo descripcion;
   public SbCampoMemo justificacion;
   public SbComboBox caracterProyecto;
   public SbTextField codigoProyectoExencion;
   public SbTextField fechaFinalizacion;

     public SbForma getPadre() {
         return padre;
     }

    public void setPadre(SbForma padre) {
        this.padre = padre;
    }

    /**
     * All widgets are created before the four setup calls below because each of those methods
     * reads these fields; running any of them earlier would dereference a null field.
     */
    public RegistroVisualEstimulosExenciones() {

        unico = true;

        setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();
  SBLanno = new SbLabel("Fecha Solicitud: ");
  fechaSolicitud = new SbTextField();
  fechaSolicitud.setPreferredSize(new Dimension(100, 20));
  fechaSolicitud.setMensaje("Fecha de solicitud (DD/MM/AAAA)");
  fechaSolicitud.setHorizontalAlignment(SbTextField.RIGHT);
  fechaSolicitud.setLongitudMaxima(10);

  SBLactualizacion = new SbLabel("Actualización: ");
  actualizacion = new SbCheckBox("");

  procesocertificacion = new SbCheckBox("Actualización ");
  procesocertificacion.setValor("false");

  SBLFechaInicio = new SbLabel("Fecha Inicio: ");
  fechaInicio = new SbTextField();
  fechaInicio.setPreferredSize(new Dimension(100, 20));
  fechaInicio.setMensaje("Fecha Inicio (DD/MM/AAAA)");
  fechaInicio.setHorizontalAlignment(SbTextField.RIGHT);
  fechaInicio.setLongitudMaxima(10);

  SBLdescripcion = new SbLabel("Descripción: ");
  descripcion = new SbCampoMemo();
  descripcion.setLongitudMaxima(400);
  descripcion.setMensaje("Descripción");
  descripcion.setLongitudMaxima(200);
  descripcion.setRequerido(true);
  descripcion.setPreferredSize(new Dimension(450, 80));

  SBLjustificacion = new SbLabel("Justificación: ");
  justificacion = new SbCampoMemo();
 justificacion.setLongitudMaxima(400);
 justificacion.setMensaje("Justificación");
 justificacion.setLongitudMaxima(200);
 justificacion.setRequerido(true);
 justificacion.setPreferredSize(new Dimension(450, 80));

 SBLcaracterPro = new SbLabel("Carácter Proyecto: ");
 caracterProyecto = new SbComboBox();
 caracterProyecto.setMensaje("Crácter Proyecto");
 caracterProyecto.setPreferredSize(new Dimension(210, 20));
 caracterProyecto.setRequerido(false);

 SBLcodigoProyecto = new SbLabel ("Código Proyecto: ");
 codigoProyectoExencion = new SbTextField();
 codigoProyectoExencion.setPreferredSize(new Dimension(100, 20));
 codigoProyectoExencion.setMensaje("Código Proyecto");
 codigoProyectoExencion.setHorizontalAlignment(SbTextField.RIGHT);
 codigoProyectoExencion.setLongitudMaxima(15);

 SBLfechaFinalizacion = new SbLabel("Fecha Finalización: ");
 fechaFinalizacion = new SbTextField();
 fechaFinalizacion.setPreferredSize(new Dimension(100, 20));
 fechaFinalizacion.setMensaje("Fecha Finalización (DD/MM/AAAA)");
 fechaFinalizacion.setHorizontalAlignment(SbTextField.RIGHT);
 fechaFinalizacion.setLongitudMaxima(10);

        // Order matters: the combo is filled before listeners are attached, and dibujar runs last
        // so that it adds fully configured widgets.
        cargarDatosIniciales();
        addListeners();
        addValidaciones();

        dibujar();
    }

    // datos del cuadro desplegable de caracter del proyecto
   protected void cargarDatosIniciales() {
      // The two arrays pair by index: TIPO_DEFINICION goes with the quoted literal 'CARACPROY' and
      // INSTITUCION_ID with the current institution id. The combo shows the
      // DESCRIPCION_VALOR_DEFINICION column of FD_VALORES.
      Object[] val = {
            "'CARACPROY'", Formulario2004.getInstitucionId()};
      Object[] pos = {"TIPO_DEFINICION", "INSTITUCION_ID"};
      caracterProyecto.cargarComboArchivo("FD_VALORES", val,
                                    pos, "DESCRIPCION_VALOR_DEFINICION");
      // Index -1 leaves the combo with no selection, so the user must choose. The combo is not
      // required, so validar accepts it left empty.
      caracterProyecto.setSelectedIndex( -1);

    }

    /**
     * Focus events of seven fields go to this panel. Only actualizacion gets an item listener, so
     * itemStateChanged is only ever called for that checkbox.
     */
    protected void addListeners() {
   fechaSolicitud.addFocusListener(this);
   fechaInicio.addFocusListener(this);
   fechaFinalizacion.addFocusListener(this);
   descripcion.addFocusListener(this);
   justificacion.addFocusListener(this);
   caracterProyecto.addFocusListener(this);
   codigoProyectoExencion.addFocusListener(this);
   actualizacion.addItemListener(this);
    }

    /**
     * The end date uses VALIDARFECHA2 while the start and request dates use VALIDARFECHA. The
     * other fields have no validators attached here.
     */
    protected void addValidaciones() {
        fechaFinalizacion.addValidacion(SbValidaciones.VALIDARFECHA2);
        fechaInicio.addValidacion(SbValidaciones.VALIDARFECHA);
        fechaSolicitud.addValidacion(SbValidaciones.VALIDARFECHA);

    }

    /**
     * Lays out the first group as five rows, 0 to 4. Each label sits in column 0 anchored to the
     * top right of its cell, and each field sits in column 1 anchored to the top left.
     */
    protected void dibujar() {

      int df = 2;

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLanno, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(fechaSolicitud, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLactualizacion, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 1;
      constraints.gridy = 1;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(actualizacion, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLFechaInicio, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(fechaInicio, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 0;
      constraints.gridy = 3;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLdescripcion, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 1;
      constraints.gridy = 3;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(descripcion, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 0;
      constraints.gridy = 4;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLjustificacion, constraints);

      constraints.insets = new Insets(5, 0, 2, 0);
      constraints.gridx = 1;
      constraints.gridy = 4;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(justificacion, constraints);

      // The second group reuses rows 0 to 2 from column 1 onward, with field widths of 2, 3 and 4
      // cells. It keeps the insets from the last assignment above because insets are not reset
      // here.
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLcaracterPro, constraints);

      constraints.gridx = 2;
      constraints.gridwidth = 2;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(caracterProyecto, constraints);

      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      constraints.gridx = 1;
      constraints.gridy = 1;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLcodigoProyecto, constraints);

      constraints.gridx = 2;
      constraints.gridwidth = 3;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(codigoProyectoExencion, constraints);

      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      constraints.gridx = 1;
      constraints.gridy = 2;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
      add(SBLfechaFinalizacion, constraints);

      constraints.gridx = 2;
      constraints.gridwidth = 4;
      constraints.anchor = GridBagConstraints.FIRST_LINE_START;
      add(fechaFinalizacion, constraints);

      constraints.anchor = GridBagConstraints.FIRST_LINE_END;
    }

    public void limpiarCargar() {
        super.limpiarCargar();
    }

/**
   * Valida todos los campos de la ventana
   * @return El valor booleano true, si es válido y false si no
   */
  public boolean validar() {
    // A new record the user has not touched passes at once, with no required-field or date check.
    if (!isModificado() && isNuevo()) {
      return true;
    }
    // Fields are checked in the iterator's order, and the first required field found empty stops
    // the loop with a dialog and returns false.
    Iterator e = iteratorCampos();
    while (e.hasNext()) {
      SbCampo val = (SbCampo) e.next();

      if (val.isRequerido() && val.getValor().equals("")) {
        JOptionPane.showMessageDialog(null,
                                      "El campo " + val.getMensaje() +
                                      " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
        // Brings forward the tab holding the field's block. JTabbedPane.setSelectedComponent
        // throws IllegalArgumentException when that block is not one of its tabs; catching it
        // still lets focus move to the field.
        try {
          //Solo para campos SbCampo de SbRegistroVisual hijos
          ( (JTabbedPane) this.getBloque().getParent()).setSelectedComponent( ( (SbRegistroVisual) ( (JComponent) val).getParent()).getBloque());
        }
        catch (IllegalArgumentException iae) {
        }
        ( (JComponent) val).requestFocus();
        return false;
      }

    }

    // Se valida la fecha inicial con la fecha final
    if (!fechaInicio.getValor().equals("") && !fechaFinalizacion.getValor().equals("") && !CompararFechas(fechaInicio.getValor(), fechaFinalizacion.getValor()))  {
      // The date check runs only when both dates are filled. CompararFechas shows its own error
      // dialog, so this branch returns false without adding another message.
      return false;
    }
  return true;
  }

    /**
       * Devuelve el registro desde los datos del objeto
       * @return RegistroHSQLDB correspondiente con los datos del objeto
       */
    protected SbRegistroHSQLDB getRegistro() {

          // Does not build a new record: it overwrites fields on the shared current project and
          // returns that same object, so any other holder of it sees the new values.
          RegistroProyectoDB proyecto = Inicial.getProyectoActual();

          proyecto.fechaSolicitud = this.fechaSolicitud.getValor();
          proyecto.fechaInicio = this.fechaInicio.getValor();
          proyecto.fechaFinalizacion = this.fechaFinalizacion.getValor();

          proyecto.descripcionExencion = this.descripcion.getValor();
          proyecto.justificacionExencion = this.justificacion.getValor();
          proyecto.caracterProyecto = new Integer(caracterProyecto.getActualID());
          proyecto.codigoProyectoExencion = this.codigoProyectoExencion.getValor();


          // The checkbox is stored as "S" when selected and "N" otherwise, so the field is never
          // left null after this method.
          if(actualizacion.isSelected())
          {
            System.out.println("Entro si");

            proyecto.actualizacion = "S";

          } else {
           System.out.println("Entro no");

           proyecto.actualizacion = "N";

          }

        return proyecto;
    }

    /**
       * Carga los datos del proyecto actual en el objeto
       * @param registro Registro con los datos
       */
     protected void setRegistro(SbRegistroHSQLDB registro) {
         // The registro argument is not read. Values come from Inicial.getProyectoActual(), the
         // same object getRegistro writes to.
         RegistroProyectoDB proyecto = Inicial.getProyectoActual();

        fechaSolicitud.setValor(proyecto.fechaSolicitud);
        fechaInicio.setValor(proyecto.fechaInicio);

        descripcion.setValor(proyecto.descripcionExencion);
        justificacion.setValor(proyecto.justificacionExencion);

        // When caracterProyecto is null the combo keeps whatever it showed before rather than
        // being cleared.
        if(proyecto.caracterProyecto!=null)
        caracterProyecto.setValor(proyecto.caracterProyecto.toString());


        codigoProyectoExencion.setValor(proyecto.codigoProyectoExencion);
        fechaFinalizacion.setValor(proyecto.fechaFinalizacion);

        // "S" checks the box and any other non-null value unchecks it. A null value leaves the
        // checkbox in its current state.
        if(proyecto.actualizacion!=null)
        {
          if(proyecto.actualizacion.compareTo("S")==0)
        actualizacion.setValor("true");
        else
        actualizacion.setValor("false");
        }
    }

    /**
     * The cast to SbCampo relies on the only registered source being actualizacion. Toggling it
     * marks descripcion as modified and moves focus there.
     */
    public void itemStateChanged(ItemEvent e) {
        SbCampo origen = (SbCampo) e.getSource();

        if (origen == actualizacion) {
          descripcion.setModificado(true);
          descripcion.requestFocus();

        }
    }

    /**
     * Empty handlers. The shown code never registers this panel as a key or action listener, so
     * the KeyListener and ActionListener methods do nothing.
     */
    public void stateChanged(ChangeEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }


    public Integer getEntidadId() {
        return entidadId;
    }

   public void actionPerformed(ActionEvent evento) {

    }


  /**
   * Expects both strings as DD/MM/AAAA with at least 10 characters: day at 0-2, month at 3-5, year
   * at 6-10. A shorter string makes substring throw, and non-digits make Integer.valueOf throw. It
   * returns false, after printing and showing an error dialog, only when the start date is later
   * than the end date. Equal dates return true.
   */
  private static boolean CompararFechas(String f1, String f2) {
    Integer anoInicial = Integer.valueOf(f1.substring(6, 10));
    Integer anoFinal = Integer.valueOf(f2.substring(6, 10));
    Integer mesInicial = Integer.valueOf(f1.substring(3, 5));
    Integer mesFinal = Integer.valueOf(f2.substring(3, 5));
    Integer diaInicial = Integer.valueOf(f1.substring(0, 2));
    Integer diaFinal = Integer.valueOf(f2.substring(0, 2));

    int numeroDias;
    // The day count comes from the end month before any borrow. February gets 29 days whenever the
    // start year is divisible by 4, otherwise 28.
    switch (mesFinal) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        numeroDias = 31;
        break;
      case 2:
        if ( (anoInicial % 4) == 0) {
          numeroDias = 29;
        }
        else {
          numeroDias = 28;
        }
        break;
      default:
        numeroDias = 30;
    }
    // Subtracts in the same way as borrowing in written subtraction. For a start of 20/01/2024 and
    // an end of 10/02/2024, the day difference is -10. diaFinal becomes 10+29=39 and mesFinal
    // becomes 1, so the month difference is 0, the year difference is 0, and the result is true.
    if ( (diaFinal - diaInicial) < 0) {
      diaFinal = new Integer(diaFinal + numeroDias);
      mesFinal = new Integer(mesFinal -
                             1);
    }
    // For a start of 15/03/2024 and an end of 10/03/2024, the day borrow gives diaFinal 41 and
    // mesFinal 2. Here mesFinal becomes 14 and anoFinal 2023, so the year check below fails.
    if ( (mesFinal - mesInicial) < 0) {
      mesFinal = new Integer(mesFinal +
                             12);
      anoFinal = new Integer(anoFinal -
                             1);
    }
    // Only the year difference decides the result. After both borrows, a negative year difference
    // means the start date is later than the end date.
    if ( (anoFinal - anoInicial) < 0) {
      System.out.println("La fecha inicial es mayor a la final");
      javax.swing.JOptionPane.showMessageDialog(null,
                                                "La fecha inicial es mayor a la final.\n",
                                                "Alerta",
                                                javax.swing.JOptionPane.
                                                ERROR_MESSAGE);
      return false;

    }
    return true;
  }
}
