/*
 * Edits one coverage row as a city/region combo and a percentage field, converting between those
 * widgets and a RegistroCoberturaSubDB. The constructor builds the widgets, fills the combo,
 * attaches focus listeners and the percentage check, then adds both widgets to the panel.
 * getRegistro and setRegistro carry the database ID through coberturaId so a loaded row keeps its
 * identity.
 */
package renvovo.coberturaSub;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualCoberturaSub extends SbRegistroVisual {

	private SbComboBox ciudadRegion=null;
	private SbTextField porcentaje=null;
	/**
	 * ID of the stored row shown here; stays null until setRegistro loads one, and getRegistro
	 * copies it back.
	 */
	private Integer coberturaId=null;
	 
    
    public RegistroVisualCoberturaSub() {
        super();
        this.ciudadRegion= new SbComboBox();
        this.ciudadRegion.setPreferredSize(new Dimension(300,20));
        this.ciudadRegion.setMensaje("Seleccione Ciudad/Región");
        this.ciudadRegion.setRequerido(true);
        this.porcentaje=new SbTextField();
        this.porcentaje.setPreferredSize(new Dimension(60,20));
        this.porcentaje.setMensaje("Porcentaje");
        this.porcentaje.setRequerido(true);
        // Percentage-only input capped at six characters, enough for a value such as "100.00".
        this.porcentaje.setSoloProcentaje(true);
        this.porcentaje.setLongitudMaxima(6);
        
        this.cargarDatosIniciales();
        this.addListeners();
        this.addValidaciones();
        this.dibujar();
    }
    
    /**
     * Institution 1 lists regions, any other lists cities, both filtered by the current
     * institution ID.
     */
    protected void cargarDatosIniciales(){
        Object[] val={Formulario2004.getInstitucionId()};
        Object[] pos={"INSTITUCION_ID"};
        if(Formulario2004.getInstitucionId().intValue()==1)
            this.ciudadRegion.cargarComboArchivo("FD_REGIONES",val,pos);
        else
            this.ciudadRegion.cargarComboArchivo("FD_CIUDADES",val,pos);        
    }
    
    protected void addListeners(){
    	this.ciudadRegion.addFocusListener(this);
    	this.porcentaje.addFocusListener(this);
    }
     
    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#addValidaciones()
     */
    protected void addValidaciones() {
    	this.porcentaje.addValidacion(SbValidaciones.VALIDARPORCENTAJE);        
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#getRegistro()
     */
    protected SbRegistroHSQLDB getRegistro() {
    	RegistroCoberturaSubDB c=new RegistroCoberturaSubDB();
    	c.ciudadRegion=Integer.valueOf(this.ciudadRegion.getActualID());
    	c.porcentaje=this.porcentaje.getValor();
    	c.ID=this.coberturaId;
    	
        return c;
        
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#setRegistro(ralvoto.SbRegistroHSQLDB)
     */
    protected void setRegistro(SbRegistroHSQLDB registro) {
    	RegistroCoberturaSubDB c=(RegistroCoberturaSubDB)registro;
    	// The stored city/region is matched to a combo entry by its string form.
    	this.ciudadRegion.setIndice(c.ciudadRegion.toString());
    	this.porcentaje.setValor(c.porcentaje);
    	this.coberturaId=c.ID;
    }
    
    public boolean validar(){
        // The test reduces to modified or not new, so only a new untouched row skips validation.
        // The first required field left empty raises a dialog naming its label, takes focus and
        // makes the result false.
        if((this.isModificado())||(!this.isModificado()&&!this.isNuevo())){
            //valido todos los campos requeridos
            Iterator e=this.iteratorCampos();
            SbCampo val=null;
            while(e.hasNext()){
                val=(SbCampo)e.next();
                if(val.isRequerido()&&val.getValor().equals("")){
                    JOptionPane.showMessageDialog(null,new StringBuffer().append("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta", JOptionPane.ERROR_MESSAGE);
                    ((JComponent)val).requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /* (non-Javadoc)
     * @see ralvoto.SbRegistroVisual#dibujar()
     */
    protected void dibujar() {
        add(this.ciudadRegion);
        add(this.porcentaje);
    }
}
