package renvovo.validar;

import renvovo.ActivaMenus;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.reporte.Reporte;
import renvovo.validarGrupos.ValidarGrupo;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener{

	public ValidarGrupo validarGr=new ValidarGrupo();
	private int cabRubros = 0;

	private boolean error = false;

  private JPasswordField contrasena;
	private JPasswordField confirmarCon;

	private JCheckBox validarHJ=null;
	private JCheckBox validarGRUPO=null;
	private String urlGRUPO=null;

	Calendar fecha = Calendar.getInstance();

	private boolean existsubproyecto=false;
	private ArrayList flagValidoRubrosGlobal = new ArrayList();


	public void verHtml(String nombre_archivo_retornado)
	{
		try {
				VentanaRespuesta v = new VentanaRespuesta(new URL("file:///" + nombre_archivo_retornado));
		} catch (Exception e) {
			System.out.println("Error [Validar]-(546)");
			System.out.println("Error ["+e+"]");
		}

	}

	private boolean validarContrasena()
	{
		if (contrasena.getPassword().length == 0 || confirmarCon.getPassword().length == 0)
		{
			JOptionPane.showMessageDialog(null, "Los campos de contraseña son requeridos.\nIngrese estos valores.", "Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		else{
			String campoContraseña = new String(contrasena.getPassword());
			String campoConfirmar = new String(confirmarCon.getPassword());

			if (campoContraseña.compareTo(campoConfirmar) != 0)
			{
				JOptionPane.showMessageDialog(null, "Los campos contraseña y confirmar no coinciden, Corrija.", "Error", JOptionPane.ERROR_MESSAGE);
				return true;
			}
			if (contrasena.getPassword().length > 10 || confirmarCon.getPassword().length > 10)
			{
				JOptionPane.showMessageDialog(null, "La contraseña no puede ser superior a 10 caracteres.\nCorrija estos valores.", "Error", JOptionPane.ERROR_MESSAGE);
				return true;
			}
			else{
				// solo se aceptan dígitos y letras ASCII
				int numCar;
				for (int i= 0; i < contrasena.getPassword().length; i++){
					numCar = (int) contrasena.getPassword()[i];
					if (!Character.isDigit(contrasena.getPassword()[i]) && (numCar < 65 || numCar > 122 || numCar > 90 & numCar < 97)){
						JOptionPane.showMessageDialog(null, "Los caracteres válidos para la contraseña son números o letras únicamente. Corrija.", "Error", JOptionPane.ERROR_MESSAGE);
						return true;
					}
				}

			}


		}

		return false;
	}
	private void generarHTMLenvio(String urlEnvio) throws IOException {
		String campoContraseña = new String(contrasena.getPassword());
	}

	private void copiarDatos(byte[] datos, byte[] escribir) {
		for (int i = 0; i < escribir.length; i++){
			escribir[i] = datos[i];
		}
	}

	private void generarXMLEnvio()
	{
		Reporte r = new Reporte("validar");
		r.generarXML();
		r.dispose();
	}

	public void generarXML()
	{

		cabRubros = 0;
		BufferedWriter aux = null;

		String key = null;
		Iterator i=null;

		Inicial.getProyectoId();
		String subproyectoId = Inicial.subProyecto.getActualID();
		Integer entidadId=null;
		String tipoFinanciacion=null;
		String convocatoriaId=null;
		int vigencia = 0;
		int intvigenciarol = 0;
		String entejecid="";
		String fechaconst=null;
		String fechaact=null;
	  	String mes = null;
		String dia = null;


		RegistroProyectoDB auxi = null;
		ArrayList validaciones = new ArrayList();

		auxi = Inicial.getProyectoActual();
		try
		{
			aux = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(Formulario2004.RUTAARCHIVOSIMG+"errores.xml"), "ISO-8859-1" ));
			aux.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
			aux.write("<?xml-stylesheet type=\"text/xsl\" href=\"errores.xslt\"?>\n");
			aux.write("\t <FORMULARIO xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n");
			aux.write("\t   <PROYECTO>\n");
			aux.write("\t   <TITULO><![CDATA["+auxi.getDescripcion()+"]]></TITULO>\n");
		}
		catch (IOException e1) {e1.printStackTrace();}

		try {

			camposRequeridos(aux);
			if ( Integer.parseInt(Formulario2004.getInstitucionId().toString())== 2) {
				String chequeaAporte="";
				chequeaAporte = getAporteEntidad(auxi.convocatoria.toString());
				if (chequeaAporte.compareTo("S") == 0){
					aporteSenaSegunda(aux);
				}
			}
		if (auxi.entidad != null && Integer.parseInt(Formulario2004.getInstitucionId().toString()) != 1)
		{
			entejecid = auxi.entidad.toString();
			fechaconst = obtfechaconst("PRY_ENTIDADES",entejecid,aux);
			if (fechaconst != null && fechaconst.compareTo("") != 0 && !MetodosStaticos.esCampoOculto("C.010.350")) {
				String vigenciaEntidad = "";
				vigenciaEntidad = getVigenciaEntidad(auxi.convocatoria.toString());
				System.out.println("vigenciaEntidad :"+vigenciaEntidad);
				Integer antiguedad = Integer.valueOf(vigenciaEntidad);
				// fecha actual en formato dd/mm/aaaa
				int mesv=fecha.get(Calendar.MONTH);
				mesv=mesv+1;
				int diav=fecha.get(Calendar.DATE);
				if (mesv < 10) {
					mes = "0"+mesv;
				}
				else{
					mes = mesv+"";
				}
				if (diav < 10) {
					dia = "0"+diav;
				}
				else{
					dia = diav+"";
				}
				fechaact = (new StringBuffer(String.valueOf(dia))).append("/").append(mes).append("/").append(fecha.get(Calendar.YEAR)).toString();
				System.out.println(fechaact);
				if (CompararFechas(fechaconst, fechaact, antiguedad.intValue())){
					System.out.println("Cumple con la condición");
				}
				else{
					aux.write("\t       <ANTIGUEDAD>\n");
					if ( Integer.parseInt(Formulario2004.getInstitucionId().toString())== 2) {
						aux.write("\t\t       <ERROR>LA ENTIDAD PROMOTORA NO TIENE POR LO MENOS "+antiguedad+" AÑOS DE ANTIGUEDAD</ERROR>\n");
					}
					else{
						aux.write("\t\t       <ERROR>LA ENTIDAD EJECUTORA NO TIENE POR LO MENOS "+antiguedad+" AÑOS DE ANTIGUEDAD</ERROR>\n");
					}
					aux.write("\t\t   </ANTIGUEDAD>\n");
					error = true;
					System.out.println("no cumple con la condicion");
				}
				
			}
			else {
				error = false;
			}
		}

		validaciones = ActivaMenus.cargarMenues(auxi.convocatoria.toString());

		existsubproyecto=existeRegistro("PRY_SUBPROYECTOS");

		if(validaciones.indexOf("160") == -1)
		{
			validaEntidadPlantaPersonal("PRY_NIVEL_OCUPACIONAL",aux);
		}

		if(validaciones.indexOf("610") == -1)
		{
			if(existeRegistro("PRY_TIPO_PERSONAL", "-1") == false && existsubproyecto==false){
				String errorMensaje = "NO EXISTEN REGISTROS DE TIPO DE PERSONAL";
				if (Formulario2004.getInstitucionId().intValue() == 20){
					errorMensaje = "NO EXISTEN REGISTROS DE RECURSO HUMANO";
				}
				aux.write("\t       <PERSONAL>\n");
				aux.write("\t\t       <ERROR>"+errorMensaje+"</ERROR>\n");
				aux.write("\t\t   </PERSONAL>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("290") == -1)
		{
			if(existeRegistro("PRY_PALABRAS_CLAVES") == false)
			{
				aux.write("\t       <PALABRAS_CLAVES>\n");
				aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE PALABRAS CLAVES</ERROR>\n");
				aux.write("\t       </PALABRAS_CLAVES>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("830") == -1)
		{
			if(existeRegistro("PRY_COBERTURAS", "-1") == false && existsubproyecto==false){
				String errorMensaje = "NO EXISTEN REGISTROS DE COBERTURA";
				if (Formulario2004.getInstitucionId().intValue() == 20){
					errorMensaje = "NO EXISTEN REGISTROS DE LUGARES DE EJECUCIÓN";
				}
				aux.write("\t       <REGIONES_IMPACTO>\n");
				aux.write("\t\t       <ERROR>"+errorMensaje+"</ERROR>\n");
				aux.write("\t       </REGIONES_IMPACTO>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("230") == -1)
		{
			if(existeRegistro("PRY_DESCRIPCIONES", "-1") == false){
				aux.write("\t       <DESCRIPCIONES>\n");
				aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES</ERROR>\n");
				aux.write("\t       </DESCRIPCIONES>\n");
				error = true;
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("190") == -1)
			{
				if(existeRegistroDescPrograma("PRY_DESCRIPCIONES", Inicial.getProgramaActualID().toString()) == false){
					aux.write("\t       <DESCRIPCIONES_PROGRAMA>\n");
					aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES EN EL PROGRAMA</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES_PROGRAMA>\n");
					error = true;
				}
			}
		}

		if(validaciones.indexOf("300") == -1)
		{
			if(existeRegistro("PRY_CRONOGRAMAS", "-1") == false && existsubproyecto==false){
				aux.write("\t       <CRONOGRAMA>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE CRONOGRAMA</ERROR>\n");
				aux.write("\t       </CRONOGRAMA>\n");
				error = true;
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("390") == -1)
			{
				if(existeRegistro("PRY_OBJETIVOS_ESPECIFICOS", "-1") == false){
					aux.write("\t       <OBJETIVOS_ESPECIFICOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN OBJETIVOS ESPECÍFICOS</ERROR>\n");
					aux.write("\t       </OBJETIVOS_ESPECIFICOS>\n");
					error = true;
				}
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("235") == -1)
			{
				if(existeRegistroFuentes("PRY_FUENTESMADR", "'S'") == false){
					aux.write("\t       <FUENTES_BIBLIOGRAFICAS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN FUENTES BIBLIOGRAFICAS</ERROR>\n");
					aux.write("\t       </FUENTES_BIBLIOGRAFICAS>\n");
					error = true;
				}
			}
		}

		if(Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20)
		{
			if(validaciones.indexOf("391") == -1)
			{
				if(existeRegistro("PRY_RESULTADOS_ESPERADOS", "-1") == false){
					aux.write("\t       <RESULTADOS_ESPERADOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN RESULTADOS ESPERADOS</ERROR>\n");
					aux.write("\t       </RESULTADOS_ESPERADOS>\n");
					error = true;
				}
			}
		}

		if(validaciones.indexOf("815") == -1)
		{
			if(existeRegistroEfectosMAB("PRY_EFECTOS_AMB") == false){
				aux.write("\t       <EFECTOS_AMBIENTALES>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN EFECTOS AMBIENTALES</ERROR>\n");
				aux.write("\t       </EFECTOS_AMBIENTALES>\n");
				error = true;
			}
		}

			if(!existeRegistro("PRY_ROLES_ENTIDADES", "-1") && existsubproyecto==false) {
				aux.write("\t       <ENTIDADES>\n");
				aux.write("\t\t       <ENTIDAD>\n");
				aux.write("\t\t           <ERROR>NO EXISTEN REGISTROS DE ROLES ENTIDADES</ERROR>\n");
				aux.write("\t\t       </ENTIDAD>\n");
				aux.write("        </ENTIDADES>\n");
				error=true;
			}

		if(validaciones.indexOf("620") == -1)
		{
			if(!existeRegistro("PRY_PERSONAL", "-1") && existsubproyecto==false){
				aux.write("        <INVESTIGADORES>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAL</ERROR>\n");
				aux.write("        </INVESTIGADORES>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("810") == -1)
		{
			if((!existeRegistro("PRY_RESUL_FORMACIONES", "-1")) &&
			   (!existeRegistro("PRY_RESUL_PUBLICACIONES", "-1")) &&
			   (!existeRegistro("PRY_RESUL_PATENTES", "-1"))  && existsubproyecto==false){
				aux.write("        <RESULTADOS>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE RESULTADOS</ERROR>\n");
				aux.write("        </RESULTADOS>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("820") == -1)
		{
			if(!existeRegistro("PRY_IMPACTOS", "-1") && existsubproyecto==false){
				aux.write("        <IMPACTO>\n");
				aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE IMPACTOS Y/O EFECTOS ESPERADOS</ERROR>\n");
				aux.write("        </IMPACTO>\n");
				error = true;
			}
		}

		if(validaciones.indexOf("700") == -1)
		{
			if(!existeRegistro("PRY_RUBROS", "-1") && existsubproyecto==false) {
				aux.write("             <PRESUPUESTO>\n");
				aux.write("               <ERROR>NO EXISTEN REGISTROS DE PRESUPUESTO</ERROR>\n");
				aux.write("             </PRESUPUESTO>\n");
				error = true;
			}
		}

		if( Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 4) {
			if(validaciones.indexOf("265") == -1)
			{
				if(existenDosRegistros("PRY_ROLES_ENTIDADES") == false){
					aux.write("\t       <ENTIDADES>\n");
					aux.write("\t\t       <ENTIDAD>\n");
					aux.write("\t\t           <ERROR>NO EXISTEN POR LO MENOS 2 ENTIDADES BENEFICIARIAS ASOCIADAS AL PROYECTO</ERROR>\n");
					aux.write("\t\t       </ENTIDAD>\n");
					aux.write("        </ENTIDADES>\n");
					error = true;
				}
			}
		}
		
		if (Integer.parseInt(Formulario2004.getInstitucionId().toString()) == 20){
			if (verificarCodigoPrograma("PRY_PROYECTOS","PRY_PROGRAMAS",aux))
			{
				error = true;
			}
		}

			if (verificarCantidadTipoPersonal("PRY_PERSONAL","PRY_TIPO_PERSONAL",aux)){
				error = true;
			}

			if(validaciones.indexOf("715") == -1)
			{
				if (!ValidarEquipos()){
					aux.write("             <PRESUPUESTO>\n");
					aux.write("               <ERROR>VERIFIQUE LOS RUBROS EN DONDE SE SOLICITA CANTIDAD Y COSTO UNITARIO, PORQUE LOS TOTALES NO COINCIDEN </ERROR>\n");
					aux.write("             </PRESUPUESTO>\n");
					error = true;
				}

			}

		String financiacion = null;
		Integer dependencia = null;

		RegistroProyectoDB actual = Inicial.getProyectoActual();

		financiacion = actual.financiacion;
		dependencia = actual.programa;

		Object[] campos = { "institucion_id", "tipo_financiacion", "dependencia_id","subproyecto" };
		Object[] valores = { Formulario2004.getInstitucionId(), "'" + financiacion + "'", dependencia, "'N'" };

		if(validaciones.indexOf("230") == -1)
		{
			if(existeRegistro("PRY_DESCRIPCIONES", "-1") == true && validarDescripciones(campos, valores, aux, "-1") == false)
			{
				try
				{
					aux.write("\t       <DESCRIPCIONES>\n");
					aux.write("\t           <ERROR>FALTA INGRESAR DESCRIPCIONES AL PROYECTO</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES>\n");
					error = true;
				}
				catch (IOException e1) {e1.printStackTrace();}
			}
		}



		obtenerValoresTotalesPry();

		if(existsubproyecto==false){
			RegistroProyectoDB pry=Inicial.getProyectoActual();
			ArrayList  menus = Inicial.cargarMenues(pry.convocatoria.toString());
			if (menus.indexOf("760")==-1){
				verificatotalanos(aux, subproyectoId);
			}
			if (menus.indexOf("770")==-1){
				verificatotalMes(aux, subproyectoId);
			}
			if (menus.indexOf("780")==-1){
				verificatotalRolMes(aux, subproyectoId);
			}

			if (menus.indexOf("775")==-1){
				verificatotalFlujoCaja(aux, subproyectoId);
			}

			verificarCobertura(aux, "-1");
			ArrayList rubrosOblig=obtenerRubrosObligatorios(pry.convocatoria);
			validarRubrosObligatorios(flagValidoRubrosGlobal,rubrosOblig, aux);
			verificarRubros(aux, "-1" );
		}
		rubrosConvocatoria(aux, "-1" );
		if(validarHJ.isSelected()){
			if(validaciones.indexOf("620") == -1 ){
				validarEmpleados(aux, "-1" );
			}
		}

		if(validarGRUPO.isSelected()){
				error= validarGr.gruposValidacion(aux,"-1",urlGRUPO);
		}

		if(existsubproyecto==true){
			RegistroProyectoDB pry=Inicial.getProyectoActual();
			ArrayList  menus = Inicial.cargarMenues(pry.convocatoria.toString());

				if (menus.indexOf("760")==-1){

					verificatotalanos(aux, subproyectoId);
				}
				if (menus.indexOf("770")==-1){
					verificatotalMes(aux, subproyectoId);
				}
				if (menus.indexOf("780")==-1){
					verificatotalRolMes(aux, subproyectoId);
				}
				verificarActividadBeneficiarios("PRY_BENEFICIARIOS",aux);
				ArrayList rubrosOblig=obtenerRubrosObligatorios(pry.convocatoria);
				validarRubrosObligatorios(flagValidoRubrosGlobal,rubrosOblig, aux);

			erroresSubProyecto(aux);
		}

		}
		catch (IOException e) {e.printStackTrace();}
		try {
			aux.write("\t   </PROYECTO>\n");

			aux.write("\t<ANO>"+fecha.get(Calendar.YEAR)+"</ANO>\n");

			aux.write("\t </FORMULARIO>\n");
		}
		catch (IOException e3) {e3.printStackTrace();
			System.out.println("Error [Validar]-(811)");
			System.out.println("El valor de error: "+error);}
			try
			{
				aux.close();
			}
			catch (IOException e2) {e2.printStackTrace();
				System.out.println("Error [Validar]-(820)");
				System.out.println("El valor de error: "+error);}
	}


}
