/*
 * One editable row with a personnel-type combo and a digits-only quantity field. The combo is
 * filled from FD_VALORES for the TIPERPRY definition and the current institution. setRegistro
 * copies a database record into the widgets and keeps the original type in temporal. getRegistro
 * builds a new database record from the widgets and carries the stored ID back. validar checks
 * required fields, then blocks a type change while the original type is referenced in
 * PRY_PERSONAL.
 */
package renvovo.tipopersonal;

import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualTipoPersonal extends SbRegistroVisual {

    
    private SbComboBox tipoPersonal;
    private SbTextField cantidad;
    /**
     * Database ID of the loaded row, returned by getRegistro so an edited row keeps its key; it is
     * null until setRegistro runs.
     */
    private Integer tipoPersonalId;
    private Integer tipoPersonalNumero;
    /**
     * Type as last loaded by setRegistro; it stays null for a row never loaded, so the type-change
     * check is skipped.
     */
    private String temporal =null;

    public RegistroVisualTipoPersonal()
    {

        // Inicializar los componentes visuales.
        tipoPersonal = new SbComboBox();
        tipoPersonal.setPreferredSize(new Dimension(320,20));
        tipoPersonal.setMensaje("Tipo personal");
        // When the institution id is 20, this label replaces the one set just above.
        if (Formulario2004.getInstitucionId().intValue()==20) 
            tipoPersonal.setMensaje("Rol Proyecto");
        tipoPersonal.setRequerido(true);

        cantidad = new SbTextField();
        cantidad.setPreferredSize(new Dimension(60,20));
        cantidad.setMensaje("Total");
	// At most four digits, so quantities run from 0 to 9999 as text.
	cantidad.setLongitudMaxima(4);
	cantidad.setSoloDigitos(true);
        cantidad.setRequerido(true);

        cargarDatosIniciales();

        // Agregar listeners a los componentes.

        addListeners();

        // Agregar validaciones a los componentes.

        addValidaciones();

        // Agregar los componentes al panel.

        dibujar();
    }

    protected void cargarDatosIniciales()
    {
        // The definition code carries its own single quotes, while the institution id is passed as
        // is.
        Object[] valdef = {"'TIPERPRY'",Formulario2004.getInstitucionId()};
        Object[] subind = {"TIPO_DEFINICION","INSTITUCION_ID"};
        tipoPersonal.cargarComboArchivo("FD_VALORES", valdef,subind, "DESCRIPCION_VALOR_DEFINICION");

        // No item is preselected, so a new row starts without a type.
        tipoPersonal.setSelectedIndex(-1);

    }

    protected void addListeners()
    {
        tipoPersonal.addFocusListener(this);
        cantidad.addFocusListener(this);     
    }

    protected void addValidaciones()
    {

    }
    
    protected void dibujar()
    {
        add(tipoPersonal);
        add(cantidad);
    }

    public boolean validar()
    {
        // Only modified rows and rows that are not new are checked; an untouched new row passes
        // with true.
        if ((isModificado())||(!isNuevo())) {
            
            Iterator e = iteratorCampos();
            SbCampo val = null;

            while(e.hasNext())
            {
                val = (SbCampo) e.next();
                // Stops at the first required field whose value is empty, reports it by its
                // message text and moves focus there.
                if (val.isRequerido() && val.getValor().equals("")) {
                    JOptionPane.showMessageDialog(null,"El campo " + val.getMensaje() + " es requerido.\n", "Alerta",JOptionPane.ERROR_MESSAGE);
                    ((JComponent)val).requestFocus();
                    return false;
                }
            }

            
            // Example: a row loaded with type "7" now shows "9". If PRY_PERSONAL still has
            // vinculoProyecto 7 for this project and subproject, the change is refused.
            if ((getTemporal()!=null)&&(getTemporal().compareTo(getTipoPersonal().getActualID())!=0)){
               if (existeenProyecto(getTemporal().toString())) {
                  if (Formulario2004.getInstitucionId().intValue()!=20) {
                     JOptionPane.showMessageDialog(null,
                     "No se puede cambiar el Tipo de persona. Existen detalles en personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
                     " y luego cambiar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                     } else {
                     JOptionPane.showMessageDialog(null,
                    "No se puede cambiar el Recurso Humano. Existen detalles en personal,\n Primero debe cambiar el Vinculo Proyecto en personal,\n "+
                     " y luego cambiar el Tipo de persona.  ","Alerta",javax.swing.JOptionPane.INFORMATION_MESSAGE);
                     }    
                return false;                      
               }
            }
        }
        return true;
    }

    public void limpiar()
    {
        super.limpiar();
    }

    /**
     * Integer.valueOf throws NumberFormatException when the combo's actual id is not numeric, so a
     * selection is expected here.
     */
    protected SbRegistroHSQLDB getRegistro()
    {
        RegistroTipoPersonalDB tp = new RegistroTipoPersonalDB();
        tp.tipoPersonal = Integer.valueOf(tipoPersonal.getActualID());
        tp.cantidad = cantidad.getValor();
        tp.ID = tipoPersonalId;

        return tp;

    }

    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroTipoPersonalDB tp = (RegistroTipoPersonalDB) registro;
        tipoPersonal.setIndice(tp.tipoPersonal.toString());
        // Records the loaded type so validar and BloqueTipoPers.validar can tell whether the user
        // changed it.
        temporal  =  tp.tipoPersonal.toString();
        cantidad.setValor(tp.cantidad);
        tipoPersonalId = tp.ID;
        tipoPersonalNumero = tp.tipoPersonal;

    }

    public Integer getTipoPersonalId() {
        return tipoPersonalId;
    }

    public void setTipoPersonalId(Integer tipoPersonalId) {
        this.tipoPersonalId = tipoPersonalId;
    }

    public SbComboBox getTipoPersonal() {
        return tipoPersonal;
    }

    public void setTipoPersonal(SbComboBox tipoPersonal) {
        this.tipoPersonal = tipoPersonal;
    }

    public Integer getTipoPersonalNumero() {
        return tipoPersonalNumero;
    }

    public void setTipoPersonalNumero(Integer tipoPersonalNumero) {
        this.tipoPersonalNumero = tipoPersonalNumero;
    }

    public SbTextField getCantidad() {
        return cantidad;
    }
    
    public String getTemporal()
    {
     return temporal;   
    }

    /**
     * Same PRY_PERSONAL lookup as BloqueTipoPers.existeenProyecto, scoped to the current project
     * and subproject.
     */
    public boolean existeenProyecto(String tippersonal)
    {
     Object[] valores = {tippersonal,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
     Object[] campos = {"vinculoProyecto","proyectoId","subProyectoId"};
     return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);
    }    
}
