/*
 * Edits one project impact as a year box and a description memo on a grid. The constructor creates
 * the widgets before the hooks and dibujar use them. getRegistro and setRegistro copy values
 * between the widgets and a RegistroImpactosProyectoDB, and carry impactoProyectoId and impactoId
 * so the record keeps its identity. setImpacto sets impactoId directly. validar checks required
 * fields first, then limits the year to the current one through five years ahead.
 */
package renvovo.impactos;

import renvovo.Formulario2004;
import renvovo.MetodosStaticos;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbLabel;
import widgets.SbTextField;

public class RegistroVisualImpactosProyecto extends SbRegistroVisual {

	private SbTextField anno=null;
	private SbCampoMemo descripcion=null;
	private SbCampoMemo analisis=null;
	private SbLabel Lanno=null;
	private SbLabel Ldescripcion=null;
	/**
	 * Copied into the record by getRegistro and refreshed from it by setRegistro, so a saved row
	 * keeps its ID and its parent impact.
	 */
	public Integer impactoProyectoId=null;
	public Integer impactoId=null;
	public int instictucion=0;
	private GridBagConstraints constraints;
	
	public RegistroVisualImpactosProyecto() {
		super();		
		// Formulario2004 must already hold an institution id here, because intValue is called on
		// it.
		instictucion = Formulario2004.getInstitucionId().intValue();
		constraints =  new GridBagConstraints();
        
		anno = new SbTextField();
		anno.setPreferredSize(new Dimension(60, 20));
		anno.setMensaje("Año");
		// Allows four characters, digits only, since validar later hands this value to
		// Integer.parseInt.
		anno.setLongitudMaxima(4);
		anno.setSoloDigitos(true);
		
		descripcion = new SbCampoMemo();
		descripcion.setPreferredSize(new Dimension(400, 80));
		descripcion.setMensaje("Descripción");		
		
		Lanno = new SbLabel("Año:");
		Ldescripcion = new SbLabel("Descripción:");
		
		unico = true;
		
		cargarDatosIniciales();
		
		addListeners();
		addValidaciones();
		
		dibujar();
	}
	
	protected void cargarDatosIniciales() {
		
	}

	protected void addListeners() {
		anno.addFocusListener(this);
		descripcion.addFocusListener(this);
	}

	protected void addValidaciones() {
	
	}

	protected SbRegistroHSQLDB getRegistro() {
		RegistroImpactosProyectoDB ip = new RegistroImpactosProyectoDB();
		ip.descripcion = descripcion.getValor();
		ip.annoEsperado = anno.getValor();
		ip.ID=impactoProyectoId;
		ip.impactoId = impactoId;
		return ip;
	}

	protected void setRegistro(SbRegistroHSQLDB registro) {
		RegistroImpactosProyectoDB ip = (RegistroImpactosProyectoDB)registro;
		descripcion.setValor(ip.descripcion);
		anno.setValor(ip.annoEsperado);
		impactoProyectoId=ip.ID;
		impactoId = ip.impactoId;
	}
	
	public void limpiar(){
		super.limpiar();
	}

	public boolean  validar(){
		// An untouched new row passes without checks, so a blank row does not block saving.
		if(!this.isModificado() && this.isNuevo())
			return true;		
		
		Iterator e = this.iteratorCampos();
		SbCampo val = null;
		while(e.hasNext()) {			
			val = (SbCampo)e.next();			
			if(val.isRequerido())
			{				
				// The first empty required field stops the loop: its message is shown, it gets
				// focus and validar returns false.
				if(val.getValor().equals("")) {
					JOptionPane.showMessageDialog(null, "El campo "
							+ val.getMensaje() + " es requerido.\n", "Alerta",
							JOptionPane.ERROR_MESSAGE);
					((JComponent)val).requestFocus();
					return false;
				}							
			}
		}
		
		// The empty check comes first so parseInt never sees an empty year, and an empty year
		// skips both range checks. With current year Y, the values Y through Y+5 pass.
		if (!anno.getValor().equals("") && Integer.parseInt(anno.getValor())<MetodosStaticos.fecha.get(MetodosStaticos.fecha.YEAR) )
		{
			JOptionPane
			.showMessageDialog(
					null,
					"El Año del impacto no puede ser inferior al presente año",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if (!anno.getValor().equals("") && Integer.parseInt(anno.getValor())>MetodosStaticos.fecha.get(MetodosStaticos.fecha.YEAR)+5 )
		{
			JOptionPane
			.showMessageDialog(
					null,
					"El Año del impacto no puede ser mayor a 5 años",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	protected void dibujar() {
		this.setLayout(new GridBagLayout());
				
		constraints.insets = new Insets(5,5,5,5);		
		
		constraints.gridx=0;
		constraints.gridy=0;
		// The constraints object is shared, so later cells inherit earlier settings: the year box
		// at column 1 keeps gridwidth 1, and every cell keeps the 5-pixel insets.
		constraints.gridwidth = 1;
		this.add(Lanno, constraints);
		
		constraints.gridx=1;
		constraints.gridy=0;
		this.add(anno, constraints);
		
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.gridwidth = 2;
		this.add(Ldescripcion, constraints);

		constraints.gridx=0;
		constraints.gridy=2;
		constraints.gridwidth = 3;
		this.add(descripcion, constraints);
			
	}
	
	public void setImpacto(Integer id){
		impactoId=id;
	}
}
