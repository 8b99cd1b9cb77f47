/*
 * Edits one schedule activity row in a Swing form. The project's schedule mode (Semanas, Meses or
 * Días) is read from the semanaMeses column of PRY_PROYECTOS and shown read-only, and that mode
 * decides how the start and end fields are checked. The constructor order matters: the mode is
 * loaded before addValidaciones reads it back from the widget. validar checks required fields,
 * then compares start against end as integers, first turning Días dates into a sortable number.
 * getRegistro and setRegistro copy values between the widgets and a RegistroCronogramaDB.
 */
package renvovo.cronograma;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbTextField;
import widgets.SbValidaciones;

public class RegistroVisualCronograma  extends SbRegistroVisual
{
	private  SbTextField numeroActividad ;
	private  SbCampoMemo actividad;
	private  SbTextField fechaInicial;
	private  SbTextField fechaFinal;
	public  SbTextField semanasMeses;
	/**
	 * Set only by setRegistro, so it stays null for a row never loaded from a record.
	 */
	private Integer cronogramaId;
	public RegistroVisualCronograma()
	{
		super();
		
		numeroActividad = new SbTextField();
		numeroActividad.setPreferredSize(new Dimension(85, 20));
		numeroActividad.setMensaje("No. de la Actividad");
		numeroActividad.setLongitudMaxima(10);
		numeroActividad.setRequerido(true);
		
		actividad = new SbCampoMemo();
		actividad.setPreferredSize(new Dimension(380, 50));
		actividad.setLongitudMaxima(400);
		actividad.setMensaje("Descripción de la Actividad");
		actividad.setRequerido(true);
		
		fechaInicial = new SbTextField();
		fechaInicial.setPreferredSize(new Dimension(67, 20));
		fechaInicial.setMensaje("Inicial");
		// Three characters until addValidaciones widens it for a known mode.
		fechaInicial.setLongitudMaxima(3);
		fechaInicial.setRequerido(true);

		fechaFinal = new SbTextField();
		fechaFinal.setPreferredSize(new Dimension(67, 20));
		fechaFinal.setMensaje("Final");
		fechaFinal.setLongitudMaxima(3);	
		fechaFinal.setRequerido(true);
		
		semanasMeses = new SbTextField();
		semanasMeses.setPreferredSize(new Dimension(90, 20));
		semanasMeses.setMensaje("Semanas/Meses/Días");

		setAltura(52);
		// Must run before addValidaciones, which reads the mode this stores.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
        dibujar();
	}
    protected void cargarDatosIniciales()
    {
    	semanasMeses.setValor(getCronograma(Inicial.getProyectoId()));
    	semanasMeses.setEditable(false);
    }
	protected void addListeners()
	{
		numeroActividad.addFocusListener(this);
		actividad.addFocusListener(this);
		fechaInicial.addFocusListener(this);
		fechaFinal.addFocusListener(this);
		semanasMeses.addFocusListener(this);
	}
	protected void addValidaciones()
	{
		 SbCampo[] campos = null;
		 String modoEjecucion = semanasMeses.getValor();
		 // The match is exact; any other mode adds no checks and keeps the three-character limit.
		 if(modoEjecucion.compareTo("Semanas")==0)//debido a que el numero del mes se multiplica * 4
		 {
			 fechaFinal.setSoloDigitos(true);
			 fechaFinal.setLongitudMaxima(4);
			 fechaInicial.setSoloDigitos(true);
			 fechaInicial.setLongitudMaxima(4);
			 SbTextField sb = new SbTextField();
			 // Upper bound for week numbers: "6" months gives 24, then 24 + 6 = 30. A count below
			 // one month, such as "0", gives 0, which is raised to 4.
			 int numProy = Integer.parseInt(Cronograma.numeroMesesProyecto);
			 numProy = numProy*4;
			 if(numProy >= 4)
			     numProy = numProy + (numProy/4);
			 else
				 numProy=4;
			 sb.setValor(Integer.toString(numProy));
			 campos = new SbCampo[]{sb};
			 fechaInicial.addValidacion(SbValidaciones.VALIDARNUMEROSEMAPROY, campos);
			 fechaFinal.addValidacion(SbValidaciones.VALIDARNUMEROSEMAPROY, campos);
		 }
		 else if(modoEjecucion.compareTo("Meses")==0)
		 {
			 fechaFinal.setSoloDigitos(true);
			 fechaFinal.setLongitudMaxima(4);
			 fechaInicial.setSoloDigitos(true);
			 fechaInicial.setLongitudMaxima(4);
			 SbTextField sb = new SbTextField();
			 // In month mode the bound is the project's month count, used unchanged.
			 sb.setValor(Cronograma.numeroMesesProyecto);
			 campos = new SbCampo[]{sb};
			 fechaInicial.addValidacion(SbValidaciones.VALIDARNUMEROMESEPROY, campos);
			 fechaFinal.addValidacion(SbValidaciones.VALIDARNUMEROMESEPROY, campos);
		 }
		 else if(modoEjecucion.compareTo("Días")==0)
		 {
			 fechaFinal.setLongitudMaxima(10);
			 fechaInicial.setLongitudMaxima(10);
			 fechaInicial.addValidacion(SbValidaciones.VALIDARFECHA);
			 fechaFinal.addValidacion(SbValidaciones.VALIDARFECHA);
		 }
	}
	protected void dibujar()
	{
		add(numeroActividad);
		add(actividad); 
		add(fechaInicial); 
		add(fechaFinal); 
		add(semanasMeses); 
	}
	public boolean validar()
	{
		// A new row the user never touched passes without any checks.
		if(!isModificado() && isNuevo())
		  return true;
		Iterator e = iteratorCampos();
	    SbCampo val;
	    while(e.hasNext())
	    {
		  val = (SbCampo)e.next();
		  // Fields are checked in iterator order, and the first empty required field stops the
		  // check and gets the focus.
		  if(val.isRequerido()&&val.getValor().equals(""))
		  {
			 JOptionPane.showMessageDialog(null, new StringBuffer("El campo ").append(val.getMensaje()).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE);
	         ((JComponent)val).requestFocus();
		     return false;	
		  }
	    }
	    
	    String _fechaIni = fechaInicial.getValor();
		String _fechaFin = fechaFinal.getValor();
		// The mode is read again from the database, not from the widget.
		String modoEjecucion = this.getCronograma(Inicial.getProyectoId());
		System.out.println(modoEjecucion);
		if(modoEjecucion.compareTo("Días")==0)
		{
			try
			{
				// Turns day/month/year text into year-month-day digits so the integer comparison
				// below orders dates correctly.
				_fechaIni = formatearfecha(_fechaIni);
			}
			catch(IllegalArgumentException ei)
			{
				// On a bad date the field's own validations are run again before the row is
				// refused.
				this.fechaInicial.getSbvalidaciones().evaluar();
				return false;
			}
			try
			{
				_fechaFin = formatearfecha(_fechaFin);
			}
			catch(IllegalArgumentException ei)
			{
				this.fechaFinal.getSbvalidaciones().evaluar();
				return false;
			}
		}
	    // Equal start and end values are allowed; the check is skipped when either field is blank.
	    if(_fechaIni.trim().length() > 0 && _fechaFin.trim().length() > 0 && Integer.valueOf(_fechaIni).intValue() > Integer.valueOf(_fechaFin).intValue())
	    {
	    	fechaFinal.requestFocus();
	    	JOptionPane.showMessageDialog(null,"Corrija la información: Inicio no puede ser mayor a final","Alerta",JOptionPane.ERROR_MESSAGE);
	    	return false; 
	    }
		return true;
	}
	protected SbRegistroHSQLDB getRegistro()
	{
		RegistroCronogramaDB ca = new RegistroCronogramaDB();
		ca.numeroActividad = numeroActividad.getValor();
		ca.actividad = actividad.getValor();
		ca.fechaInicial = fechaInicial.getValor();
		ca.fechaFinal = fechaFinal.getValor();
		// The mode is stored from the project record, not from the displayed field.
		ca.semanaMeses = getCronograma(Inicial.getProyectoId());
		ca.ID =cronogramaId; 
		return ca;
	}
	protected void setRegistro(SbRegistroHSQLDB registro)
	{
		RegistroCronogramaDB ca = (RegistroCronogramaDB) registro;
		numeroActividad.setValor(ca.numeroActividad);
		actividad.setValor(ca.actividad);
		fechaInicial.setValor(ca.fechaInicial);
		fechaFinal.setValor(ca.fechaFinal);
		semanasMeses.setValor(ca.semanaMeses);
		cronogramaId =ca.ID ;		
	}
	public String getCronograma(Integer proyecto)
	{
		// The value depends only on the current project from Inicial.
		return ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"semanaMeses");
	}
	public Integer getCronogramaId()
	{
		return cronogramaId;
	}
	/**
	 * Reads the day from positions 0–1, the month from 3–4 and the year from 6–9, skipping the
	 * separators. Text shorter than ten characters shows an error dialog and throws
	 * IllegalArgumentException, which validar catches.
	 */
	private String formatearfecha(String texto)
	{
		String aa = null;
		String mm = null;
		String dd = null;
		try{
		 aa = texto.substring(6,10);
		 mm = texto.substring(3,5);
		 dd = texto.substring(0,2);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null,"no se ha podido procesar el formato de fecha ingresado.","Error",JOptionPane.ERROR_MESSAGE);
			throw new IllegalArgumentException(e.getMessage());
		}
		return new StringBuffer(String.valueOf(aa)).append(mm).append(dd).toString();
	}
}
