/*
 * Abstract base form for a budget line belonging to one entity. It builds the shared input fields
 * and moves values between them and a RegistroRubrosDB record in both directions through
 * getRegistro and setRegistro. It also keeps a read-only total equal to the sum of the four
 * financing fields. Subclasses call addListeners after construction, so that losing focus on a
 * registered field runs focusLost. That method fills blank financing fields with "0" and
 * recomputes the total. Ids supplied through the setters or loaded by setRegistro are copied into
 * the record that getRegistro builds. Financing type and financier come from the combos only when
 * the current project's financing code is "MX".
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;

/**
 * <p>Title: RegistroVisualRubroH</p>
 * <p>Description: Clase abstracta RegistroVisualRubroH implementa esenciales elementos comunes a todos los rubros paralelos(entidades)
 * </p>
 * <p>En cuanto a validación se exije la existencia de los campos requeridos.</p>
 * <p>Trabaja con Objetos de tipo RegistroRubrosDB y controla sus campos.</p>
 * @see RegistroRubrosDB
 */

public abstract class RegistroVisualRubroH
  extends SbRegistroVisual
{
  protected Integer entidadId;
  protected Integer rubroId;
  protected Integer actividadId;
  protected Integer producto_ID;
  protected Integer detallePresupuestoId;
  protected String rolEntidadId;
  /**
   * Options for the financing type combo; the empty first entry allows no selection.
   */
  private String[] lista = {"", "CF", "RO"};
  protected SbComboBox ficnanciacionMixta = null;
  /**
   * Filled by subclasses; setRegistro selects an entry by the record's financier id, and
   * getRegistro reads back the selected id.
   */
  protected SbComboBox financiador = null;

  protected SbTextField descripcion, justificacion;
  protected SbTextFieldFormato cantidad1, cantidad2, costoUnitario1, costoUnitario2;
  protected SbTextField proveedor;
  protected SbTextFieldFormato financiado, contrapartidaPropio, contrapartidaArriendo, contrapartidaCompra;
  /**
   * Read-only sum of financiado and the three contrapartida fields, recomputed by setRegistro and
   * focusLost.
   */
  protected SbTextFieldFormato total;

  /**
   * Header text shown in a subclass title panel; it is set and read through setTextEncabezado and
   * getTextEncabezado.
   */
  protected JLabel jlencabezado = new JLabel("");

  /**
   * Builds all fields with their messages, sizes and length limits. The numeric fields accept
   * commas, and the total is disabled with black text so it stays readable. Focus listeners are
   * not attached here; subclasses must call addListeners.
   */
  public RegistroVisualRubroH(){

    descripcion = new SbTextField();
    descripcion.setMensaje("Descripción");
    descripcion.setPreferredSize(new Dimension(250, 20));
    descripcion.setLongitudMaxima(400);

    justificacion = new SbTextField();
    justificacion.setMensaje("Justificación");
    justificacion.setPreferredSize(new Dimension(250, 20));
    justificacion.setLongitudMaxima(400);
    justificacion.setRequerido(true);

    cantidad1 = new SbTextFieldFormato();
    cantidad1.setMensaje("Cantidad");
    cantidad1.setPermiteComas(true);
    cantidad1.setPreferredSize(new Dimension(60, 20));
    cantidad1.setLongitudMaxima(15);


    cantidad2 = new SbTextFieldFormato();
    cantidad2.setMensaje("Cantidad");
    cantidad2.setPermiteComas(true);
    cantidad2.setPreferredSize(new Dimension(60, 20));
    cantidad2.setLongitudMaxima(15);


    costoUnitario1 = new SbTextFieldFormato();
    costoUnitario1.setMensaje("Costo unitario");
    costoUnitario1.setPreferredSize(new Dimension(100, 20));
    costoUnitario1.setPermiteComas(true);
    costoUnitario1.setLongitudMaxima(15);

    costoUnitario2 = new SbTextFieldFormato();
    costoUnitario2.setMensaje("Costo unitario");
    costoUnitario2.setPreferredSize(new Dimension(100, 20));
    costoUnitario2.setPermiteComas(true);
    costoUnitario2.setLongitudMaxima(15);

    proveedor = new SbTextField();
    proveedor.setMensaje("Proveedor");
    proveedor.setPreferredSize(new Dimension(100, 20));
    proveedor.setLongitudMaxima(50);


    ficnanciacionMixta = new SbComboBox(lista);
    ficnanciacionMixta.setMensaje("Tipo de Financiación");
    ficnanciacionMixta.setPreferredSize(new Dimension(100, 20));
    financiador = new SbComboBox();
    financiador.setMensaje("Entidad Financiadora");
    financiador.setPreferredSize(new Dimension(200, 20));

    financiado = new SbTextFieldFormato();
    financiado.setMensaje("Financiación");
    financiado.setPreferredSize(new Dimension(100, 20));
    financiado.setPermiteComas(true);
    financiado.setLongitudMaxima(15);

    contrapartidaPropio = new SbTextFieldFormato();
    contrapartidaPropio.setMensaje("Contrapartida especie");
    contrapartidaPropio.setPreferredSize(new Dimension(100, 20));
    contrapartidaPropio.setPermiteComas(true);
    contrapartidaPropio.setLongitudMaxima(15);

    contrapartidaArriendo = new SbTextFieldFormato();
    contrapartidaArriendo.setMensaje("Contrapartida arriendo");
    contrapartidaArriendo.setPreferredSize(new Dimension(100, 20));
    contrapartidaArriendo.setPermiteComas(true);
    contrapartidaArriendo.setLongitudMaxima(15);

    contrapartidaCompra = new SbTextFieldFormato();
    contrapartidaCompra.setMensaje("Contrapartida efectivo");
    contrapartidaCompra.setPreferredSize(new Dimension(100, 20));
    contrapartidaCompra.setPermiteComas(true);
    contrapartidaCompra.setLongitudMaxima(15);

    total = new SbTextFieldFormato();
    total.setMensaje("Financiación total");
    total.setPreferredSize(new Dimension(100,20));
    total.setEnabled(false);
    total.setDisabledTextColor(Color.BLACK);


    jlencabezado.setPreferredSize(new Dimension(400, 30));
    this.setAltura(22);


  }

  /**
   * Registers this form as focus listener on these fields, so leaving any of them triggers
   * focusLost and a recomputed total. contrapartidaArriendo is not in this list.
   */
  protected void addListeners()
  {
    descripcion.addFocusListener(this);
    justificacion.addFocusListener(this);
    cantidad1.addFocusListener(this);
    cantidad2.addFocusListener(this);
    costoUnitario1.addFocusListener(this);
    costoUnitario2.addFocusListener(this);
    proveedor.addFocusListener(this);
    financiado.addFocusListener(this);
    contrapartidaPropio.addFocusListener(this);
    contrapartidaCompra.addFocusListener(this);
    ficnanciacionMixta.addFocusListener(this);
    financiador.addFocusListener(this);
  }

  public boolean validar()
  {
    // A new, untouched form passes without any checks. Existing or edited forms require every
    // required field to be non-empty.
    if (isModificado() || !isNuevo())
    {
      for(Iterator e = iteratorCampos(); e.hasNext(); ) {
        SbCampo val = (SbCampo) e.next();
        // The first empty required field stops the loop. Its message names the field, focus moves
        // to it, and false is returned.
        if(val.isRequerido() && val.getValor().equals("")){
          JOptionPane.showMessageDialog(null,
                                    "El campo " + val.getMensaje() +
                                    " es requerido.\n",
                                    "Alerta",
                                    JOptionPane.ERROR_MESSAGE);
          ((JComponent) val).requestFocus();
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Construye el registro a partir de los valores de los campos
   * @return
   */
  protected SbRegistroHSQLDB getRegistro()
  {
    // Builds a fresh record on each call, taking field values and the ids this form stores.
    RegistroRubrosDB rp = new RegistroRubrosDB();
    rp.detallePresupuestoId = this.detallePresupuestoId;
    rp.descripcion = descripcion.getValor();
    rp.justificacion = justificacion.getValor();
    rp.cantidad1 = cantidad1.getValor();
    rp.cantidad2 = cantidad2.getValor();
    rp.costoUnitario1 = costoUnitario1.getValor();
    rp.costoUnitario2 = costoUnitario2.getValor();
    rp.proveedor = proveedor.getValor();

    // Blank financing amounts are stored as "0" rather than empty text.
    if(financiado.getValor() != null && financiado.getValor().compareTo("") != 0){
      rp.financiado = financiado.getValor();
    }else{
      rp.financiado = "0";
    }

    if(contrapartidaPropio.getValor() != null && contrapartidaPropio.getValor().compareTo("") != 0){
      rp.contrapartidaPropio = contrapartidaPropio.getValor();
    }else{
      rp.contrapartidaPropio = "0";
    }

    if(contrapartidaArriendo.getValor() != null && contrapartidaArriendo.getValor().compareTo("") != 0){
      rp.contrapartidaArriendo = contrapartidaArriendo.getValor();
    }else{
      rp.contrapartidaArriendo = "0";
    }

    if(contrapartidaCompra.getValor() != null && contrapartidaCompra.getValor().compareTo("") != 0){
      rp.contrapartidaCompra = contrapartidaCompra.getValor();
    }else{
      rp.contrapartidaCompra = "0";
    }

    // With "MX" the record takes the combo choices. With any other non-null code it takes the
    // project's code and the current institution id. With a null code both stay unset.
    if(Inicial.getProyectoActual().financiacion != null && Inicial.getProyectoActual().financiacion.compareTo("MX") == 0){
       rp.tipoFinanciacion = ficnanciacionMixta.getValor();
       rp.financiadorId = new Integer(financiador.getActualID());
    }else if(Inicial.getProyectoActual().financiacion != null){
       rp.tipoFinanciacion = Inicial.getProyectoActual().financiacion;
       rp.financiadorId = Formulario2004.getInstitucionId();
     }

    //Aquí se obtiene el valor del rubro a partir de la definición
    Object[] campos = new Object[]{"institucion_ID", "cuadro_presupuesto_id"};
    Object[] valores = new Object[]{Formulario2004.getInstitucionId(),this.detallePresupuestoId};
    // The rubro name is looked up in FD_RUBROS by the current institution and the budget detail
    // id, so setDetallePresupuesto must have been called or a record loaded.
    rp.rubro = MetodosStaticos.nombreRegistroBD(campos, valores,"RUBRO", "FD_RUBROS");

    // For institution id 20 the role is fixed as "999" / "PARTICIPANTE". Other institutions derive
    // the role from entidadId.
    if(Formulario2004.getInstitucionId().intValue() == 20){
     rp.rolEntidadId = "999";
     rp.rolEntidadtexto = "PARTICIPANTE";
    }else{
     rp.rolEntidadId = MetodosStaticos.role(this.entidadId);
    }

    // Because "999" is non-empty, this lookup also runs for institution 20 and replaces the fixed
    // text with the FD_VALORES result.
    if(rp.rolEntidadId != null && rp.rolEntidadId.compareTo("") != 0) {
     Object[] camposRol = new Object[]{"institucion_ID", "VALOR_DEFINICION_ID"};
     Object[] valoresRol = new Object[]{Formulario2004.getInstitucionId(),rp.rolEntidadId};
     rp.rolEntidadtexto = MetodosStaticos.nombreRegistroBD(camposRol, valoresRol, "DESCRIPCION_VALOR_DEFINICION", "FD_VALORES");
    }
    rp.entidadId = this.entidadId;
    rp.producto_id = this.producto_ID;

    rp.ID = this.rubroId;
    return rp;
  }

  /**
   * Carga los datos en las SbComponent a partir de un registro
   * de la BD ó la clase correspondiente del proyecto.
   * @param registro
   */
  protected void setRegistro(SbRegistroHSQLDB registro)
  {
    // rp.financiadorId must be non-null, since its toString is used to select the financier.
    RegistroRubrosDB rp = (RegistroRubrosDB) registro;
    descripcion.setValor(rp.descripcion);
    justificacion.setValor(rp.justificacion);
    cantidad1.setValor(rp.cantidad1);
    cantidad2.setValor(rp.cantidad2);
    costoUnitario1.setValor(rp.costoUnitario1);
    costoUnitario2.setValor(rp.costoUnitario2);
    proveedor.setValor(rp.proveedor);
    ficnanciacionMixta.setSelectedItem(rp.tipoFinanciacion);
    financiador.setIndice(rp.financiadorId.toString());

    // Missing or blank amounts are shown as "0", so the total below always has four values to add.
    if(rp.financiado != null && rp.financiado.compareTo("") != 0){
      financiado.setValor(rp.financiado);
    }else{
      financiado.setValor("0");
    }

    if(rp.contrapartidaPropio != null && rp.contrapartidaPropio.compareTo("") != 0){
      contrapartidaPropio.setValor(rp.contrapartidaPropio);
    }else{
      contrapartidaPropio.setValor("0");
    }

    if(rp.contrapartidaArriendo != null && rp.contrapartidaArriendo.compareTo("") != 0){
      contrapartidaArriendo.setValor(rp.contrapartidaArriendo);
    }else{
      contrapartidaArriendo.setValor("0");
    }

    if(rp.contrapartidaCompra != null && rp.contrapartidaCompra.compareTo("") != 0){
      contrapartidaCompra.setValor(rp.contrapartidaCompra);
    }else{
      contrapartidaCompra.setValor("0");
    }

    // The total is a whole-number sum, for example 100 + 50 + 0 + 25 gives "175". A value with
    // decimals makes parseLong throw out of this method, because unlike focusLost there is no
    // catch here.
    total.setValor(new Long(Long.parseLong(financiado.getValor()) +
                       Long.parseLong(contrapartidaPropio.getValor()) +
                       Long.parseLong(contrapartidaArriendo.getValor()) +
                       Long.parseLong(contrapartidaCompra.getValor())).toString());

    // These ids are kept so that a later getRegistro writes back to the same rubro, entity and
    // budget detail.
    this.entidadId = rp.entidadId;
    this.rubroId = rp.ID;
    this.detallePresupuestoId = rp.detallePresupuestoId;
    this.rolEntidadId = rp.rolEntidadId;

  }

  public void limpiarCargar()
  {
    // After the parent clears, the arriendo amount and the computed total are blanked as well.
    super.limpiarCargar();
    contrapartidaArriendo.setValor("");
    total.setValor("");
  }

  public void limpiar()
  {
    super.limpiar();
  }

  /**
   * Evento invocado cuando un campo pierde el foco.
   * Pone en cero los valores vacíos y recalcula el total.
   * @param evento FocusEvent
   */
  public void focusLost(FocusEvent evento)
  {

    // Blank amounts become "0" before summing, so the total can be computed even while some fields
    // are untouched.
    if(contrapartidaPropio.getValor().compareTo("") == 0){
      contrapartidaPropio.setValor("0");
    }

    if(financiado.getValor().compareTo("") == 0){
      financiado.setValor("0");
    }
    if(contrapartidaArriendo.getValor().compareTo("") == 0){
      contrapartidaArriendo.setValor("0");
    }
    if(contrapartidaCompra.getValor().compareTo("") == 0){
      contrapartidaCompra.setValor("0");
    }
    try {
      // For example, financiado "" becomes "0", and with the others at 10, 20 and 30 the total is
      // "60". Text that is not a whole number leaves the previous total unchanged.
      total.setValor(new Long(Long.parseLong(financiado.getValor()) +
                       Long.parseLong(contrapartidaPropio.getValor()) +
                       Long.parseLong(contrapartidaArriendo.getValor()) +
                       Long.parseLong(contrapartidaCompra.getValor())).toString());
    }
    catch (NumberFormatException e) {
      //no pone nada
    }

    // All four amounts are marked modified, including any that were only zero-filled, so the form
    // counts as edited and validar runs its checks.
    contrapartidaArriendo.setModificado(true);
    contrapartidaCompra.setModificado(true);
    contrapartidaPropio.setModificado(true);
    financiado.setModificado(true);

    // The parent's focus handling runs after the total is up to date.
    super.focusLost(evento);
  }


  /**
  * Setea el id de la entidad actual.
  * @param entidadId
  */
  public void setEntidad(Integer entidadId)
  {
    // Used by getRegistro both for the role lookup and as the record's entity id.
    this.entidadId = entidadId;
  }


  /**
  * Setea el id del cuadro de presupuesto.
  * @param detallePresupuestoId Integer
  */
public void setDetallePresupuesto(Integer detallePresupuestoId)
{
  // Used by getRegistro as the record's budget detail id and as a key for the rubro name lookup.
  this.detallePresupuestoId = detallePresupuestoId;
}

public String getTextEncabezado()
{
  return jlencabezado.getText();
}

public void setTextEncabezado(String titulo)
{
  // Changes the text of the shared header label that subclasses place in their title panel.
  jlencabezado.setText(titulo);
}

/**
 * Asigna el id de la actividad.
 * @param actividadId Integer
 */
public void setActividadId(Integer actividadId)
{
  this.actividadId = actividadId;
}

/**
 * Asigna el id del producto.
 * @param productoID Integer
 */
public void setproducto_ID(Integer productoID)
{
  // Copied into the record's producto_id by getRegistro.
  this.producto_ID = productoID;
}
}
