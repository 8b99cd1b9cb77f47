/*
 * Shows one budget line item (a "rubro") as a row of Swing fields, validates it, and converts it
 * to and from a RegistroRubroMaestroDB record. The constructor builds and configures the seven
 * input fields. Subclasses then assign the labels they need, call addListeners and draw their own
 * layout. getRegistro and setRegistro copy field values between the widgets and the database
 * record. When a saved, unedited row gains focus, focusGained makes the enclosing block re-query
 * and reload its rows for this row's budget detail.
 */
package renvovo.rubrosMasterDetail;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbPanelRegistroVisual;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbLabel;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;

public abstract class RegistroVisualRubroMaestroBase extends SbRegistroVisual{
	/**
	 * Filled from the loaded record's ID in setRegistro and written back as the record ID by
	 * getRegistro.
	 */
	protected Integer rubroId;
	protected Integer actividadId;
	/**
	 * Used three ways: copied into records by getRegistro, used as the key for the rubro lookup,
	 * and used as a query parameter in focusGained.
	 */
	protected Integer detallePresupuestoId;
	
	protected SbTextField descripcion;
	protected SbTextField justificacion;
	protected SbTextFieldFormato cantidad1;
	protected SbTextFieldFormato cantidad2;
	protected SbTextFieldFormato costoUnitario1;
	protected SbTextFieldFormato costoUnitario2;
	protected SbTextField proveedor;
	
	/**
	 * All labels start null; each subclass assigns the ones its layout places before calling
	 * dibujar, because Container.add throws NullPointerException for a null component.
	 */
	protected SbLabel Ldescripcion = null; 
	protected SbLabel Ljustificacion = null;
	protected SbLabel Lcantidad1 = null;
	protected SbLabel Lcantidad2 = null;
	protected SbLabel LcostoUnitario1 = null;
	protected SbLabel LcostoUnitario2 = null;
	protected SbLabel Lproveedor = null;
	
	protected JLabel jlencabezado = new JLabel("", SwingConstants.CENTER);
	
	
	/**
	 * Only descripcion and justificacion start as required. The four numeric fields accept commas
	 * and hold at most 15 characters. Subclasses may change which fields are required inside their
	 * own dibujar.
	 */
	public RegistroVisualRubroMaestroBase(){
		descripcion = new SbTextField();
		descripcion.setMensaje("Descripción");
		descripcion.setPreferredSize(new Dimension (250, 20));
		descripcion.setLongitudMaxima(400);
		descripcion.setRequerido(true);		
		
		justificacion = new SbTextField(); 
		justificacion.setMensaje("Justificación");
		justificacion.setPreferredSize(new Dimension(250,20));
		justificacion.setLongitudMaxima(400);
		justificacion.setRequerido(true);
		
		cantidad1 = new SbTextFieldFormato();
		cantidad1.setMensaje("Cantidad");
		cantidad1.setPermiteComas(true);
		cantidad1.setPreferredSize(new Dimension (60,20));
		cantidad1.setLongitudMaxima(15);
		
		cantidad2 = new SbTextFieldFormato();
		cantidad2.setMensaje("Cantidad");
		cantidad2.setPermiteComas(true);
		cantidad2.setPreferredSize(new Dimension (60,20));
		cantidad2.setLongitudMaxima(15);
		
		costoUnitario1 = new SbTextFieldFormato();
		costoUnitario1.setMensaje("Costo unitario");
		costoUnitario1.setPreferredSize(new Dimension (100,20));
		costoUnitario1.setPermiteComas(true);
		costoUnitario1.setLongitudMaxima(15);
			
		costoUnitario2 = new SbTextFieldFormato();
		costoUnitario2.setMensaje("Costo unitario");
		costoUnitario2.setPreferredSize(new Dimension (100,20));
		costoUnitario2.setPermiteComas(true);
		costoUnitario2.setLongitudMaxima(15);
		
		proveedor = new SbTextField();
		proveedor.setMensaje("Proveedor");
		proveedor.setPreferredSize(new Dimension(100,20));
		proveedor.setLongitudMaxima(50);

		jlencabezado.setPreferredSize(new Dimension (400, 20));
		
		unico = true;
		setAltura(22);
	}
	/**
	 * Registers this row as focus listener on all seven fields, so focusGained and focusLost run
	 * whenever any of them gains or loses focus.
	 */
	protected void addListeners(){
		descripcion.addFocusListener(this);
		justificacion.addFocusListener(this);
		cantidad1.addFocusListener(this);
		cantidad2.addFocusListener(this);
		costoUnitario1.addFocusListener(this);
		costoUnitario2.addFocusListener(this);
		proveedor.addFocusListener(this);
		
	}
	
	public boolean validar() {
		// A new row the user has not touched passes without checks, so an empty trailing row never
		// blocks saving.
		if (! isModificado() && isNuevo()) return true;
		Iterator e = iteratorCampos();
		SbCampo val;
		while (e.hasNext()) {
			val = (SbCampo)e.next();
			// Stops at the first required field whose value is the empty string: it shows an error
			// dialog naming the field, moves focus there and returns false, so later empty fields
			// are reported on the next attempt.
			if (val.isRequerido() && val.getValor().equals("")) {
				StringBuffer mensaje = new StringBuffer("El campo ");
				mensaje.append(val.getMensaje());
				mensaje.append(" es requerido.\n");
				JOptionPane.showMessageDialog(null,mensaje.toString(),"Alerta",JOptionPane.ERROR_MESSAGE);
				((JComponent)val).requestFocus();
				return false;
			}
		}
		return true;
		
	}

	/**
	 * Builds a fresh database record from the current widget values plus the row's identifiers.
	 */
	protected SbRegistroHSQLDB getRegistro(){
		RegistroRubroMaestroDB rp = new RegistroRubroMaestroDB();
		rp.detallePresupuestoId = detallePresupuestoId;
		rp.descripcion = descripcion.getValor();
		rp.justificacion = justificacion.getValor();
		rp.cantidad1 = cantidad1.getValor();
		rp.cantidad2 = cantidad2.getValor();
		rp.costoUnitario1 = costoUnitario1.getValor();
		rp.costoUnitario2 = costoUnitario2.getValor();
		rp.proveedor = proveedor.getValor();
		// The rubro is looked up through MetodosStaticos.nombreRegistroBD by matching
		// institucion_ID to the current institution and cuadro_presupuesto_id to this row's
		// detallePresupuestoId.
		Object[] campos = {"institucion_ID","cuadro_presupuesto_id"};
		Object[] valores = {Formulario2004.getInstitucionId(),detallePresupuestoId};
		rp.rubro=MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS");
		rp.ID = rubroId;
		return rp;
	}
	
	/**
	 * Inverse of getRegistro, except that the rubro value is not read back. Passing any other
	 * record type fails with ClassCastException.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro){
		RegistroRubroMaestroDB rp = (RegistroRubroMaestroDB)registro;				
		this.descripcion.setValor(rp.descripcion);
		this.justificacion.setValor(rp.justificacion);
		this.cantidad1.setValor(rp.cantidad1);
		this.cantidad2.setValor(rp.cantidad2);
		this.costoUnitario1.setValor(rp.costoUnitario1);
		this.costoUnitario2.setValor(rp.costoUnitario2);
		this.proveedor.setValor(rp.proveedor);
		this.rubroId = rp.ID;
		this.detallePresupuestoId=rp.detallePresupuestoId;
	}

	public void limpiarCargar() {
		super.limpiarCargar();		
	}
	public void limpiar() {
		super.limpiar();		
	}
	public void focusLost(FocusEvent arg0) {
		super.focusLost(arg0);
	}
	public void focusGained(FocusEvent arg0) {
		BloqueProyectoRubrosMaestroDetalle aux = (BloqueProyectoRubrosMaestroDetalle)getBloque();
		// panel de registros que contiene a este registro
		SbPanelRegistroVisual aux2 = (SbPanelRegistroVisual)
			getParent().getParent().getParent().getParent().getParent();
		int posicionActual = getPosicion();
		System.out.println(new StringBuffer("Mi posicion: ").append(posicionActual).toString());
		
		// A saved, unedited row becomes the block's current panel, and the block re-queries by
		// budget detail, project and current subproject before reloading.
		if (!this.isNuevo() && !this.isModificado()){
			 aux.setPanelActual(aux2.getNombre());
			 Object[] vals = {detallePresupuestoId, Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
			 Object[] noms = {"detallePresupuestoId","proyectoId","subProyectoId"};
			 aux.consultar2(noms,vals);
			 // The position read before the query is set back before cargar, so the reload returns
			 // to this row.
			 setPosicion(posicionActual);
			 aux.cargar();
		}	
		else if(isNuevo() && !isModificado()){
			 aux.setPanelActual(aux2.getNombre());
			 System.out.println("Es nuevo");
			}
		// Runs in all three cases, after the block work above.
		super.focusGained(arg0);
	}
	
	public void setDetallePresupuesto(Integer detallePresupuestoId){
		this.detallePresupuestoId=detallePresupuestoId;		
	}

	public String getTextEncabezado() {
		return jlencabezado.getText();
	}
	public void setTextEncabezado(String titulo){
		jlencabezado.setText(titulo);
	}
	
	public void setActividadId(Integer actividadId){
		this.actividadId=actividadId;		
	}

	public Integer getRubroId(){
		return rubroId;
	}
	
	public Integer getDetallePresupuestoId(){
		return detallePresupuestoId;
	}
}
