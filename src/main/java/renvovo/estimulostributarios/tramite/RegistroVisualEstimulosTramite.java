/*
 * Edits one row of a request list through a single combo box of request types. The constructor
 * fills the combo with FD_VALORES rows of type SOLEXENC for the current institution, registers
 * this object as focus listener and adds the combo to the panel. getRegistro and setRegistro copy
 * the selection and the row id to and from a RegistroEstimulosTramiteDB, and validar checks
 * required fields before saving.
 */
package renvovo.estimulostributarios.tramite;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;

public class RegistroVisualEstimulosTramite extends SbRegistroVisual{
	private GridBagConstraints constraints;
	
	private Integer transferenciaId=null;	
	private SbComboBox tramite=null;
	private Integer entidadId = null;	
	private Integer tramiteId=null;	

	
	public RegistroVisualEstimulosTramite(){
		super();
		
		tramite=(SbComboBox)new SbComboBox();	
		tramite.setPreferredSize(new Dimension(400,20));
		tramite.setMensaje("Tramites");
		tramite.setRequerido(true);
		
		setAltura(20);

		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}
	
	protected void cargarDatosIniciales(){
		// The type code carries its own single quotes, and its values line up in order with the
		// column names in pos.
		Object val[]={"'SOLEXENC'",Formulario2004.getInstitucionId()};
		Object pos[]={"TIPO_DEFINICION","INSTITUCION_ID"};	
		tramite.cargarComboArchivo("FD_VALORES",val,pos,"DESCRIPCION_VALOR_DEFINICION");
		// Index -1 leaves nothing selected, so a new row starts blank.
		tramite.setSelectedIndex(-1);
	}
	
	protected void addListeners(){
		tramite.addFocusListener(this);
	}
	
	protected void addValidaciones(){
	}
	
	protected void dibujar(){
		add(tramite);
	}
	
	public void limpiarCargar(){
		super.limpiarCargar();
	}
	
	public boolean validar(){
		// An untouched new row passes without checks, so an empty trailing row does not block
		// saving.
		if (!isModificado() && isNuevo()){
			return true;
		}else{
			
			// Stops at the first required field whose value is empty, shows an alert naming that
			// field's message, switches the enclosing tab to the block holding it and gives it
			// focus.
			for(Iterator e=iteratorCampos();e.hasNext();){
				SbCampo val=(SbCampo)e.next();
				if (val.isRequerido() && val.getValor().equals("")){
					JOptionPane.showMessageDialog(null,"El campo "+val.getMensaje()+" es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
					// setSelectedComponent throws IllegalArgumentException when the block is not a
					// tab of that pane; the error is ignored, and focus still moves to the field.
					try{
						((JTabbedPane) getBloque().getParent()).setSelectedComponent(((SbRegistroVisual)((JComponent) val).getParent()).getBloque());
					}catch (IllegalArgumentException e1)
					{}
					((JComponent) val).requestFocus();
					return false;
				}
			}
			
			return true;

		}
	}
		
	protected SbRegistroHSQLDB getRegistro(){
		RegistroEstimulosTramiteDB n = new RegistroEstimulosTramiteDB();
		
		
		n.tipo_solicitud = tramite.getActualID();
		// Carries the stored row id so an existing row keeps its key; it stays null for rows never
		// loaded through setRegistro.
		n.ID=tramiteId;
		
		// Links the row to the project that is currently open.
		n.proyecto_Id=Inicial.getProyectoId();
		
		
		return n;
	}
    
    protected void setRegistro(SbRegistroHSQLDB registro){
    	RegistroEstimulosTramiteDB res = (RegistroEstimulosTramiteDB)registro;
    	
    	// Selects the combo item that matches the stored type id.
    	tramite.setIndice(res.tipo_solicitud);
    	tramiteId=res.ID;

    }
    
    public void itemStateChanged(ItemEvent e) {
    }
   
    public void stateChanged(ChangeEvent ev){
    }
    
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyReleased(KeyEvent e) {
    }
    
    public void keyTyped(KeyEvent e) {
    }

    public Integer getEntidadId(){
    	return entidadId;
    }

}
