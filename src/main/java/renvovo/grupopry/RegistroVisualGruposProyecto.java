/*
 * One editable row of the groups block, made of an entity combo, a required code field (20
 * characters max), a required name field (100 characters max) and a "Final" checkbox. The
 * constructor sets up the widgets, then loads the combo, attaches listeners and lays the widgets
 * out. getRegistro turns the screen values into a RegistroGrupoProyectoDB, and setRegistro does
 * the reverse. Both map the checkbox to "S"/"N" and carry the row's ID across through a field.
 */
package renvovo.grupopry;

import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCheckBox;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualGruposProyecto extends SbRegistroVisual implements
        ItemListener {
    private SbComboBox entidades;
    private SbTextField TCodigo_grupo;
    private SbTextField Tnombre_grupo;
    private SbCheckBox finnal = null;
    private Integer entidadId;
    private Integer productoId;
    private String proyectoId;
    /**
     * ID of the loaded database row. It stays null until setRegistro runs and is copied into every
     * record that getRegistro builds.
     */
    private Integer ID = null;

    public RegistroVisualGruposProyecto() {

        entidades = new SbComboBox();
        entidades.setPreferredSize(new Dimension(280, 20));
        entidades.setMensaje("Entidad");
        entidades.setRequerido(true);

        TCodigo_grupo = new SbTextField();
        TCodigo_grupo.setPreferredSize(new Dimension(120, 20));
        TCodigo_grupo.setMensaje("C\u00f3digo del Grupo");
        TCodigo_grupo.setLongitudMaxima(20);
        TCodigo_grupo.setRequerido(true);
        
        Tnombre_grupo = new SbTextField();
        Tnombre_grupo.setMensaje("Nombre del Grupo");
        Tnombre_grupo.setPreferredSize(new Dimension(230, 20));
        Tnombre_grupo.setLongitudMaxima(100);
        Tnombre_grupo.setRequerido(true);
        
        finnal = new SbCheckBox();
        // The checkbox value is the string "true" or "false", and it starts unchecked.
        finnal.setValor("false");
        finnal.setMensaje("Final");
        setAltura(20);
        
        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
    }

    protected void cargarDatosIniciales() {
        Object[] pos = { "INSTITUCION_ID" };
        // Values and field names pair up by position: the current project, the current subproject,
        // and the entity column ent.id of the joined tables. The combo is filled with distinct
        // entities, keyed by ID.
        Object[] valores = {
                Inicial.getProyectoId(),
                Inicial.subProyecto.getActualID(),
                "ent.id" };
        Object[] campos = {
                "proyectoId",
                "subProyectoId",
                "rol.entidad" };
        entidades.cargarComboArchivo(
                "pry_roles_entidades rol, pry_entidades ent",
                "DISTINCT  ent.ID,ent.descripcion DESCRIPCION", valores,
                campos, "ID");
    }

    protected void addListeners() {
        entidades.addFocusListener(this);
        TCodigo_grupo.addFocusListener(this);
        Tnombre_grupo.addFocusListener(this);
        // Toggling the checkbox fires itemStateChanged, which flags the name field as modified.
        finnal.addItemListener(this);
    }

    protected void addValidaciones() {

    }

    protected void dibujar() {

        add  (entidades);
        add (TCodigo_grupo);
        add (Tnombre_grupo);
        add (finnal);
     }
    public boolean validar() {//validar todos los campos 
        // An untouched new row is an empty slot. It passes without any checks, so blank rows do
        // not block the block's validation.
        if (!isModificado() && isNuevo()) { //si no se ha modificado y es un registro nuevo
            return true;
        }
        SbCampo campo;
        Iterator campos = iteratorCampos(); //SbRegistroVisual iteratorCampos
        while (campos.hasNext()) {
            campo = (SbCampo) campos.next();
            // Stops at the first required field whose value is empty. It shows an alert naming
            // that field, moves focus to it, and fails.
            if (campo.isRequerido() && campo.getValor().equals("")) {
                JOptionPane.showMessageDialog(null, "El campo " + campo.getMensaje() +
                                              " es requerido.\n", "Alerta",
                                              JOptionPane.ERROR_MESSAGE);
                ((JComponent) campo).requestFocus();
                return false;
            }
        }

       return true;
    }

    public void limpiar() {//sobre la pantalla
        super.limpiar();
        }


    protected SbRegistroHSQLDB getRegistro() {//Arma el registro de acuerdo a la pantalla
        RegistroGrupoProyectoDB productoReg = new RegistroGrupoProyectoDB();
        productoReg.nombre_grupo = Tnombre_grupo.getText();
        productoReg.codigo_grupo = TCodigo_grupo.getValor();
        // The combo's current ID is parsed as an integer, so a non-numeric ID makes
        // Integer.valueOf throw NumberFormatException.
        productoReg.entidadId =  Integer.valueOf(entidades
                                .getActualID());
        // For example, a checked box gives "S" and any other value gives "N".
        if (finnal.getValor().compareTo("true") ==0) productoReg.finnal = "S";
        else productoReg.finnal = "N";    
        productoReg.ID = ID;
        return productoReg;
    }



    protected void setRegistro(SbRegistroHSQLDB registro) {//De acuerdo al registro le pongo valor a la pantalla
        RegistroGrupoProyectoDB productoReg = (RegistroGrupoProyectoDB) registro;
        Tnombre_grupo.setText(productoReg.nombre_grupo);
        TCodigo_grupo.setValor(productoReg.codigo_grupo);
        // The entity is selected only when the record has one. Otherwise the combo keeps its
        // current selection.
        if (productoReg.entidadId != null)
        entidades.setIndice(productoReg.entidadId.toString());
        // Any stored value other than "S", for example "N", leaves the box unchecked.
        if (productoReg.finnal.compareTo("S") == 0)  finnal.setValor("true");
        else finnal.setValor("false");
        ID = productoReg.ID;

    }
    protected SbComboBox getEntidad() {
        return entidades;
    }

    public void setEntidad(Integer entidadId) {
        this.entidadId = entidadId;
    }

    /**
     * Marks the name field as modified so that a change made only to the checkbox still counts as
     * an edit. Focus then moves to the name field.
     */
    public void itemStateChanged(ItemEvent evento) {
                Tnombre_grupo.setModificado(true);
                Tnombre_grupo.requestFocus();
      }
    /**
     * Resets the checkbox to unchecked and unmodified before the superclass clears the rest of the
     * row.
     */
    public void limpiarCargar() {
        finnal.setValor("false");
        finnal.setModificado(false);
        super.limpiarCargar();
    }
}
