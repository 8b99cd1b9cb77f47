/*
 * Swing row that shows and edits one cash-flow record: a read-only rubro name, financiado and
 * total, plus one editable amount field per semester. The number of semester fields is read from
 * FlujodeCaja.vigencia when the row is built, so that value must be set first. The constructor
 * creates the fields before listeners, validations and layout, because all three index them.
 * setRegistro copies a RegistroFlujodeCajaDB into the fields and keeps its ids, and getRegistro
 * builds a new record from the fields and those ids, passing semester values by the field names
 * semestre1, semestre2 and so on.
 */
package renvovo.flujodecaja;

import renvovo.MetodosStaticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbTextField;
import widgets.SbTextFieldFormato;
import widgets.SbValidaciones;

public class RegistroVisualFlujodeCaja extends SbRegistroVisual
{

    // campos del formulario
    private SbTextField rubro = null;
    private SbTextFieldFormato financiado = null;
    /**
     * Semester fields in order; index i is named semestre(i+1).
     */
    private ArrayList campos;    
    private SbTextFieldFormato total = null;
    /**
     * These ids are not shown on screen. They are kept from setRegistro so getRegistro can write
     * them back, and they stay null until then.
     */
    private Integer rubroGlobalId = null;
    private Integer rubroId = null;
    private Integer proyectoId = null;
    private Integer subProyectoId = null;
	private Integer vigencia = null;
	public boolean encabezadoRegistro = false;
    public RegistroVisualFlujodeCaja()
    {
        // FlowLayout alignment 1 is CENTER, with 5-pixel horizontal and vertical gaps.
        setLayout(new FlowLayout(1, 5, 5));
        Font f = new Font("NEW TIMESROMAN", 0, 10);
        campos = new ArrayList();
        // Read once, so later changes to FlujodeCaja.vigencia do not resize an existing row.
        vigencia =FlujodeCaja.vigencia;
        
        Color colorTextoDeshabilitado = Color.BLACK;
        rubro = new SbTextField();
        rubro.setPreferredSize(new Dimension(200, 20));
        rubro.setMensaje("Rubro");
        rubro.setEnabled(false);
        rubro.setDisabledTextColor(colorTextoDeshabilitado);
        rubro.setRequerido(true);
        rubro.setHorizontalAlignment(SwingConstants.LEFT);
        rubro.setFont(f);

        // Must run before addListeners, addValidaciones and dibujar, which all read campos by
        // index up to vigencia.
        iniciarAnos(vigencia, f);
        
        financiado = new SbTextFieldFormato();
        financiado.setPreferredSize(new Dimension(70, 20));
        financiado.setMensaje("Financiado");
        financiado.setEnabled(false);
        financiado.setHorizontalAlignment(SwingConstants.RIGHT);
        financiado.setDisabledTextColor(colorTextoDeshabilitado);
        financiado.setFont(f);
        
        total = new SbTextFieldFormato();
        total.setPreferredSize(new Dimension(100, 20));
        total.setHorizontalAlignment(SwingConstants.RIGHT);
        total.setDisabledTextColor(colorTextoDeshabilitado);
        total.setMensaje("Total");
        total.setEnabled(false);
        total.setVisible(true);
        
        setAltura(20);

        cargarDatosIniciales();
        addListeners();
        addValidaciones();
        dibujar();
    }

    protected void cargarDatosIniciales()
    {
    }

	/**
	 * Creates vigencia formatted fields. The name set here is the key that getRegistro and
	 * setRegistro pass to MetodosStaticos to reach the matching record field.
	 */
	private void iniciarAnos(Integer vigencia2, Font f) {
		for (int i = 0; i < vigencia; i++){
			 campos.add(new SbTextFieldFormato("###,###.##", ',', '.'));
			 ((SbTextFieldFormato)campos.get(i)).setName("semestre"+(i+1));
		     ((SbTextFieldFormato)campos.get(i)).setPreferredSize(new Dimension(70, 20));
		     ((SbTextFieldFormato)campos.get(i)).setMensaje("semestre"+(i+1));
		     ((SbTextFieldFormato)campos.get(i)).setHorizontalAlignment(SwingConstants.RIGHT);
		     ((SbTextFieldFormato)campos.get(i)).setPermitePuntosComas(true);
		     ((SbTextFieldFormato)campos.get(i)).setFont(f);

		}
	}

    /**
     * The panel itself receives focus events from every field.
     */
    protected void addListeners()
    {   
        rubro.addFocusListener(this);
        financiado.addFocusListener(this);
        total.addFocusListener(this);
        for (int i = 0; i < vigencia; i++)
	        ((SbTextFieldFormato)campos.get(i)).addFocusListener(this);
    }
    
    protected void addValidaciones()
    {                                                                                               
		for (int i = 0; i < vigencia; i++){    	
			// los demás semestres más el total se comparan contra el semestre i
			SbCampo camposValidacion[] = new SbCampo[vigencia];
			ArrayList temporal = new ArrayList();
			
			for (int j = 0; j < vigencia; j++)
				if (i != j)
					temporal.add(campos.get(j));
			// With vigencia 1 this loop does not run, so the single semester gets no rule.
			for (int k = 0; k < vigencia-1; k++)
			{
				camposValidacion[k] = (SbCampo)temporal.get(k);
				camposValidacion[vigencia-1] = total;
				
			    ((SbTextFieldFormato)campos.get(i)).addValidacion(SbValidaciones.VALIDARRUBROANO, (SbCampo[])camposValidacion);
			}			
		}
    }
    
    public boolean validar(){
        // A new record that the user has not modified passes without checks.
        if(!isModificado() && isNuevo())
            return true;
        Iterator e = iteratorCampos();
        do{
        	
            if(!e.hasNext())
                break;
            SbCampo val = (SbCampo)e.next();
            // Skips fields that are optional or filled. The first required empty field stops
            // validation, shows a dialog and takes focus.
            if(!val.isRequerido() || !val.getValor().equals(""))
                continue;
            JOptionPane.showMessageDialog(null, "El campo " + val.getMensaje() + " es requerido.\n", "Alerta", JOptionPane.ERROR_MESSAGE);
            ((JComponent)val).requestFocus();
            return false;
        } while(true);
        return true;
    }

    protected void dibujar()
    {
        add(rubro);
        add(financiado);
		// The order added is the on-screen order under FlowLayout: rubro, financiado, semesters,
		// total.
		for (int i = 0; i<  campos.size(); i++)
	        add(((SbTextFieldFormato)campos.get(i)));
        add(total);       
    }

    protected SbRegistroHSQLDB getRegistro()
    {
        // The record's constructor sets its ids from Inicial, but they are replaced below with the
        // ids kept from setRegistro.
        RegistroFlujodeCajaDB pg = new RegistroFlujodeCajaDB();
        pg.rubro = rubro.getValor();
        pg.financiado = financiado.getValor();
        for (int i = 0; i<  campos.size(); i++){
        	String nombre = ((SbTextFieldFormato)campos.get(i)).getName();
        	String valor =((SbTextFieldFormato)campos.get(i)).getValor();
        	// Empty semesters are skipped, leaving that record field null. A non-empty value must
        	// parse as a long, or NumberFormatException is thrown.
        	if ((nombre != null) && (valor != null) && (nombre.compareTo("")!=0) && (valor.compareTo("")!=0)){
        		Long value = new Long(valor);
               	MetodosStaticos.cargarCampos(pg,nombre,value);    
        	}
        }
        // total must hold a long value; an empty total throws NumberFormatException.
        pg.total = new Long(total.getValor());
        pg.proyectoId = proyectoId;
        pg.subProyectoId = subProyectoId;
        pg.ID = rubroGlobalId;
        pg.rubroId = rubroId;
        return pg;
    }

    protected void setRegistro(SbRegistroHSQLDB registro)
    {
        RegistroFlujodeCajaDB pg = (RegistroFlujodeCajaDB)registro;
        rubro.setValor(pg.rubro);
        financiado.setValor(pg.financiado);
		if (campos.size()>0)
			for (int i = 0; i < vigencia && i < pg.getCamposAno().size(); i++){
				String nombre = ((SbTextFieldFormato)campos.get(i)).getName();
				if ((nombre != null) && (nombre.compareTo("")!=0))
					((SbTextFieldFormato)campos.get(i)).setValor(MetodosStaticos.cargarValores(pg,nombre));
			}
		// A null total is appended as the text "null".
		total.setValor(new StringBuffer().append(pg.total).toString());
        proyectoId = pg.proyectoId;
        subProyectoId = pg.subProyectoId;
        rubroId = pg.rubroId;
        rubroGlobalId = pg.ID;
    }
    
	public SbTextField getRubro() {
		return rubro;
	}
	
	public SbTextFieldFormato getFinanciado() {
		return financiado;
	}

	public void setFinanciado(SbTextFieldFormato financiado) {
		this.financiado = financiado;
	}
	
	public SbTextFieldFormato getTotal() {
		return total;
	}

	public void setTotal(SbTextFieldFormato total) {
		this.total = total;
	}	
	
	public void setRubro(SbTextField rubro) {
		this.rubro = rubro;
	}
	
	public Integer getRubroId() {
		return rubroId;
	}

	public void setRubroId(Integer rubroId) {
		this.rubroId = rubroId;
	}

	/**
	 * Needs at least one semester field, otherwise campos.get(0) throws IndexOutOfBoundsException.
	 */
	public void setFoco(){
		((SbTextFieldFormato)campos.get(0)).requestFocus();
	}
}
