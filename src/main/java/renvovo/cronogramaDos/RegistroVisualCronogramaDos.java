package renvovo.cronogramaDos;

import renvovo.Inicial;

import javax.swing.JOptionPane;

import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

import widgets.SbCampo;
import widgets.SbCampoMemo;
import widgets.SbTextField;
import widgets.SbValidaciones;

//Class declaration
public class RegistroVisualCronogramaDos extends SbRegistroVisual
{

	//	Variables de la clase	
	private SbTextField numeroActividad = new SbTextField();
	private SbCampoMemo actividad;
	private SbTextField fechaInicial;
	private SbTextField fechaFinal;
	public SbTextField semanasMeses;
	private Integer cronogramaId;
	private Integer resultadoId;
	private String numeroResultado;	//	sirve en la visualización
	private String numeroActivi;

	// constructor de la clase
	public RegistroVisualCronogramaDos()
	{
		numeroActividad.setPreferredSize( new java.awt.Dimension( 120, 20 ) );
		numeroActividad.setMensaje( "No. de la Actividad" );
		numeroActividad.setLongitudMaxima( 21 );
		numeroActividad.setRequerido( true );
		numeroActividad.setEnabled( false );

		actividad = new SbCampoMemo();
		actividad.setPreferredSize( new java.awt.Dimension( 380, 50 ) );
		actividad.setLongitudMaxima( 400 );
		actividad.setMensaje( "Descripción de la Actividad" );
		actividad.setRequerido( true );
		actividad.setEnable( false );

		fechaInicial = new SbTextField();
		fechaInicial.setPreferredSize( new java.awt.Dimension( 67, 20 ) );
		fechaInicial.setMensaje( "Inicial" );
		fechaInicial.setLongitudMaxima( 3 );	//Cambiar segun el caso
		fechaInicial.setRequerido( true );

		fechaFinal = new SbTextField();
		fechaFinal.setPreferredSize( new java.awt.Dimension( 67, 20 ) );
		fechaFinal.setMensaje( "Final" );
		fechaFinal.setLongitudMaxima( 3 );	//Cambiar segun el caso
		fechaFinal.setRequerido( true );

		semanasMeses = new SbTextField();
		semanasMeses.setPreferredSize( new java.awt.Dimension( 90, 20 ) );
		semanasMeses.setMensaje( "Semanas/Meses/Días" );

		this.setAltura( 52 );

		// Order matters: cargarDatosIniciales must fill semanasMeses before addValidaciones reads
		// it to pick the rules for the date fields.
		cargarDatosIniciales();
		addListeners();
		addValidaciones();
		dibujar();
	}

	// Llena los campos con valores por default de la base de datos
	protected void cargarDatosIniciales(){
		semanasMeses.setValor(getCronograma(Inicial.getProyectoId()));
		// The mode belongs to the whole project, so it cannot be edited per activity.
		semanasMeses.setEditable(false);
	}

	//	Add objects to events
	protected void addListeners(){
		numeroActividad.addFocusListener(this);
		actividad.addFocusListener(this);

		fechaInicial.addFocusListener(this);
		fechaFinal.addFocusListener(this);
		semanasMeses.addFocusListener(this);
	}

	//	Add objects to validations
	protected void addValidaciones(){
		// Any mode other than these three adds no validation and keeps the maximum length of 3 set
		// in the constructor.
		String modoEjecucion = semanasMeses.getValor();

		if ( modoEjecucion.compareTo("Semanas") == 0 )
		{
			fechaFinal.setSoloDigitos(true);
			fechaFinal.setLongitudMaxima( 4 );	//Cambiar segun el caso
			fechaInicial.setSoloDigitos(true);
			fechaInicial.setLongitudMaxima( 4 );	//Cambiar segun el caso

			SbTextField sb = new SbTextField();
			// parseInt throws NumberFormatException if numeroMesesProyecto is not a plain integer.
			int numProy = Integer.parseInt( CronogramaDos.numeroMesesProyecto );	//	Número de meses
			// One week per month plus one extra week per month, e.g. 6 months gives 24 + 6 = 30
			// weeks; 0 or negative months give 4.
			numProy = numProy * 4;
			if( numProy >= 4 )
				numProy = numProy + ( numProy / 4);		//Se da una semana más por mes
			else
				numProy = 4;
			sb.setValor( Integer.toString( numProy ) );

			SbCampo[] campos = { sb };
			fechaInicial.addValidacion( SbValidaciones.VALIDARNUMEROSEMAPROY, campos );	//	Valida contra el numero de semanas del proyecto
			fechaFinal.addValidacion( SbValidaciones.VALIDARNUMEROSEMAPROY, campos );	//	Valida contra el numero de semanas del proyecto
		}
		else if ( modoEjecucion.compareTo("Meses") == 0 )
		{
			fechaFinal.setSoloDigitos(true);
			fechaFinal.setLongitudMaxima( 4 );	//Cambiar segun el caso
			fechaInicial.setSoloDigitos(true);
			fechaInicial.setLongitudMaxima( 4 );	//Cambiar segun el caso

			SbTextField sb = new SbTextField();
			sb.setValor( CronogramaDos.numeroMesesProyecto);
			SbCampo[] campos = { sb };
			fechaInicial.addValidacion( SbValidaciones.VALIDARNUMEROMESEPROY, campos );	//	Valida contra el numero de meses del proyecto
			fechaFinal.addValidacion( SbValidaciones.VALIDARNUMEROMESEPROY, campos );	//	Valida contra el numero de meses del proyecto
		}
		else if ( modoEjecucion.compareTo("Días") == 0 )
		{
			fechaFinal.setLongitudMaxima( 10 );	//Cambiar segun el caso
			fechaInicial.setLongitudMaxima( 10 );	//Cambiar segun el caso
			fechaInicial.addValidacion( SbValidaciones.VALIDARFECHA );
			fechaFinal.addValidacion( SbValidaciones.VALIDARFECHA );
		}
	}

	//	Add objects
	protected void dibujar(){
		this.add( numeroActividad);
		this.add( actividad);
		this.add( fechaInicial);
		this.add( fechaFinal);
		this.add( semanasMeses);
	}

	//	Validates the form after filling information
	public boolean validar(){
		// A new record that has not been modified skips every check and is accepted.
		if ( isModificado() || ! isNuevo() )
		{
			java.util.Iterator e = iteratorCampos();
			while ( e.hasNext() )
			{
				SbCampo val = (SbCampo)e.next();
				// Only an exact empty string counts as missing; a value of spaces passes.
				if ( val.isRequerido() && val.getValor().equals("") )
				{//  Si el campo es requerido y su valor es vacio se manda mensaje. 
					JOptionPane.showMessageDialog( null, new StringBuffer( "El campo " ).append( val.getMensaje() ).append(" es requerido.\n").toString(), "Alerta", JOptionPane.ERROR_MESSAGE );
					((javax.swing.JComponent)val).requestFocus();
					return false;
				}
			}
			String _fechaIni = fechaInicial.getValor();
			String _fechaFin = fechaFinal.getValor();
			String modoEjecucion = getCronograma(Inicial.getProyectoId());
			System.out.println(modoEjecucion);
			// In Días mode the dates are turned into aaaammdd so the integer comparison below
			// follows calendar order.
			if ( modoEjecucion.compareTo("Días") == 0 )
			{
				try{
					_fechaIni = formatearfecha(_fechaIni);
				}catch( IllegalArgumentException e1) { fechaInicial.getSbvalidaciones().evaluar(); return false; }
				try{
					_fechaFin = formatearfecha(_fechaFin);
				}catch( IllegalArgumentException e1) { fechaFinal.getSbvalidaciones().evaluar(); return false; }
			}

			// Compared as integers, so "10" is later than "9"; if either value is blank, the order
			// check is skipped.
			if( _fechaIni.trim().length() > 0 && _fechaFin.trim().length() > 0 )
				if ( Integer.valueOf(_fechaIni).intValue() > Integer.valueOf(_fechaFin).intValue())
				{
					fechaFinal.requestFocus();
					JOptionPane.showMessageDialog( null, "Corrija la información: Inicio no puede ser mayor a final", "Alerta", JOptionPane.ERROR_MESSAGE );
					return false;
				}	
		}
		return true;
	}

	//	Devuelve un objeto RegistroCronogramaDB
	protected SbRegistroHSQLDB getRegistro(){
		RegistroCronogramaDB ca = new RegistroCronogramaDB();
		// The field shows "resultado-actividad"; only the activity part is stored back.
		ca.numeroActividad = numeroActivi;	//	Se escoje sólo el número de la actividad
		ca.actividad = actividad.getValor();
		ca.fechaInicial = fechaInicial.getValor();
		ca.fechaFinal = fechaFinal.getValor();
		// The mode comes from the project row at save time, not from the field.
		ca.semanaMeses = getCronograma(Inicial.getProyectoId());
		ca.ID = cronogramaId;
		ca.resultadoId = resultadoId;
		ca.numeroResultado = numeroResultado;
		return ca;
	}

	//	Define un registro actual de RegistroCronogramaDB
	protected void setRegistro(SbRegistroHSQLDB registro){
		RegistroCronogramaDB ca = (RegistroCronogramaDB)registro;
		
		// String.valueOf writes "null" as the prefix when no result number is set.
		numeroActividad.setValor( new StringBuffer( String.valueOf(ca.numeroResultado)).append("-")
				.append(ca.numeroActividad).toString() );
		actividad.setValor( ca.actividad );
		fechaInicial.setValor( ca.fechaInicial );
		fechaFinal.setValor( ca.fechaFinal );
		semanasMeses.setValor( ca.semanaMeses );
		cronogramaId = ca.ID;
		resultadoId = ca.resultadoId ;
		numeroResultado = ca.numeroResultado;
		numeroActivi = ca.numeroActividad;
	}

	//	Traer el tiempo en el cual se dibuja o se mide todo el cronograma
	public String getCronograma( Integer proyecto ){
		// Reads the semanaMeses column of the project from Inicial on every call.
		return conexion.ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS",Inicial.getProyectoId(),"semanaMeses");
	}

	//	Devuelve el id del cronograma
	public Integer getCronogramaId(){ return cronogramaId;}

	//	Convierte una fecha dd/mm/aaaa al formato aaaammdd
	private String formatearfecha( String texto ){
		String aa = null, mm = null, dd = null;
		try{
			// Expects exactly dd/mm/aaaa by position; the separators and the digits are not
			// checked. Text shorter than 10 characters makes substring throw, which becomes the
			// IllegalArgumentException that validar catches.
			aa = texto.substring( 6, 10 );
			mm = texto.substring( 3, 5 );
			dd = texto.substring( 0, 2 );
		}catch(Exception e){ JOptionPane.showMessageDialog( null, "no se ha podido procesar el formato de fecha ingresado.", "Error", JOptionPane.ERROR_MESSAGE ); throw new IllegalArgumentException( e.getMessage() );}
		return new StringBuffer(String.valueOf(aa)).append(mm).append(dd).toString();
	}
}
