/*
 * One on-screen beneficiary row, made of combo boxes for city, beneficiary type and gender plus
 * digit-only fields for people and companies. The constructor loads the lists, registers
 * listeners, and then lays the widgets out in that order. setRegistro and getRegistro copy values
 * between the widgets and RegistroBeneficiarioDB, carrying the row's ID across so that edits stay
 * tied to the stored record. Picking a beneficiary type enables either the people count or the
 * company count, according to that type's annex value.
 */
package renvovo.beneficiarios;

import renvovo.Formulario2004;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbComboBox;
import widgets.SbTextField;

public class RegistroVisualBeneficiario extends SbRegistroVisual implements ItemListener {
	private SbComboBox ciudadRegion=null;
	private SbComboBox beneficiario=null;
	private SbComboBox genero=null;
	private SbTextField personas=null;
	private SbTextField empresas=null;
	private Integer beneficiarioId=null;
	/**
	 * The first letter of the chosen text becomes the coded gender when the record is exported to
	 * XML.
	 */
	private String []generos = {"MASCULINO", "FEMENINO", "NO DISCRIMINA"};

	public RegistroVisualBeneficiario() {
		
		ciudadRegion = new SbComboBox();
		ciudadRegion.setPreferredSize(new Dimension(220,20));
		ciudadRegion.setMensaje("Ciudad/Región");
		
		
		beneficiario = new SbComboBox();
		beneficiario.setPreferredSize(new Dimension(220,20));
		beneficiario.setRequerido(true);
		beneficiario.setMensaje("Beneficiario");
		
	
		genero = new SbComboBox(generos);
		genero.setPreferredSize(new Dimension(120,20));
		genero.setMensaje("Género");
		
		
		personas = new SbTextField();
		personas.setPreferredSize(new Dimension(60,20));
		personas.setMensaje("No. personas");
		personas.setSoloDigitos(true);
		personas.setLongitudMaxima(15);
		personas.setHorizontalAlignment(SwingConstants.RIGHT);
		// Both count fields start disabled and stay so until itemStateChanged sees a beneficiary
		// type.
		personas.setEnabled(false);
		
		empresas = new SbTextField();
		empresas.setPreferredSize(new Dimension(60,20));
		empresas.setMensaje("No. empresas");
		empresas.setSoloDigitos(true);
		empresas.setHorizontalAlignment(SwingConstants.RIGHT);
		empresas.setLongitudMaxima(15);
		empresas.setEnabled(false);
		
		this.setAltura(22);
		this.cargarDatosIniciales();
		this.addListeners();
		this.addValidaciones();
		this.dibujar();
		
	}
	
	protected void cargarDatosIniciales() {
		
		
		// Types are read from FD_VALORES filtered by definition type and institution, and the
		// Limite column is kept as annex data for itemStateChanged.
		Object []valdef = {"'TIPOBEN'", Formulario2004.getInstitucionId() };
		Object []subind = {"TIPO_DEFINICION", "INSTITUCION_ID" };
		Object []anexo = {"Limite"};
		this.beneficiario.cargarComboArchivo("FD_VALORES",valdef,subind,anexo,"DESCRIPCION_VALOR_DEFINICION");
		// Index -1 leaves no item chosen, so the required check on beneficiario catches rows where
		// no type was picked.
		beneficiario.setSelectedIndex(-1);
		
		
		Object []val = { Formulario2004.getInstitucionId() };
		Object []pos = { "INSTITUCION_ID" };
		this.ciudadRegion.cargarComboArchivo("FD_CIUDADES",val,pos,"CIUDAD");
		ciudadRegion.setSelectedIndex(-1);

		genero.setSelectedIndex(-1);
		personas.setText("");
		empresas.setText("");

	}
	
	protected void addListeners() {
		ciudadRegion.addFocusListener(this);
		beneficiario.addFocusListener(this);
		beneficiario.addItemListener(this);
		genero.addFocusListener(this);
		personas.addFocusListener(this);
		empresas.addFocusListener(this);
		
	}

	protected void addValidaciones() {

		
	}
	protected void dibujar() {
		
		this.add(ciudadRegion);
		this.add(beneficiario);
		this.add(genero);
		this.add(personas);
		this.add(empresas);

	}
	
	/**
	 * Only rows that were modified or already stored are checked, so untouched blank rows pass.
	 * The first required field with an empty value shows an alert, takes focus and makes the
	 * method return false.
	 */
	public boolean validar() {
		
		if(this.isModificado() || !this.isNuevo()) {
			Iterator e=this.iteratorCampos();
			while(e.hasNext()) {
				SbCampo val=(SbCampo)e.next();
				if(val.isRequerido() && val.getValor().equals("")) {
					JOptionPane.showMessageDialog(null,new StringBuffer("El Campo ").append(val.getMensaje()).append(" es requerido.\n").toString(),"Alerta",JOptionPane.ERROR_MESSAGE);
					((JComponent)val).requestFocus();
					return false;
				}
				
			}
		}
		
			return true;
	}
	
	/**
	 * Combos are chosen by the stored id strings, and the ID is kept so that getRegistro can
	 * return it.
	 */
	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroBeneficiarioDB bp=(RegistroBeneficiarioDB)registro;
		this.beneficiario.setIndice(bp.beneficiario.toString());
		this.genero.setSelectedItem(bp.genero);
		this.ciudadRegion.setIndice(bp.ciudadRegion.toString());
		this.personas.setValor(bp.personas);
		this.empresas.setValor(bp.empresas);

		this.beneficiarioId=bp.ID;
	}
	
	/**
	 * A fresh record takes the project and subproject ids from Inicial. Combo ids are parsed with
	 * Integer.valueOf, and ID stays null for a row never loaded.
	 */
	protected SbRegistroHSQLDB getRegistro() {
		RegistroBeneficiarioDB bp= new RegistroBeneficiarioDB();
		bp.beneficiario=Integer.valueOf(this.beneficiario.getActualID());
		bp.ciudadRegion=Integer.valueOf(this.ciudadRegion.getActualID());
		bp.genero=(String)this.genero.getSelectedItem();
		bp.personas=this.personas.getValor();
		bp.empresas=this.empresas.getValor();
		
		bp.ID=beneficiarioId;
		return bp;
	}
	
	public void itemStateChanged(ItemEvent arg0) {
		if(arg0.getSource()==beneficiario) {
			// Index 0 is never handled, and the annex is read one position back, so combo entry 3
			// reads annex row 2; a null annex leaves both fields as they were.
			if(beneficiario.getSelectedIndex()>0){
				if(beneficiario.getValorAnexoArray(beneficiario.getSelectedIndex()-1,0)!=null) {
					// An annex of "E" marks a company type: the people count is cleared and
					// disabled, and the company count becomes required. Any other annex value does
					// the reverse.
					if(beneficiario.getValorAnexoArray(beneficiario.getSelectedIndex()-1,0).compareTo("E")==0){
						personas.setRequerido(false);
						personas.setValor("");
						personas.setEnabled(false);
						empresas.setRequerido(true);
						empresas.setEnabled(true);
					}else{
						personas.setRequerido(true);
						personas.setEnabled(true);
						empresas.setRequerido(false);
						empresas.setValor("");
						empresas.setEnabled(false);
					}
				}	
			}
		}
		
	}
}
