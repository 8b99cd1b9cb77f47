package renvovo.validar;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.ActivaMenus;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.proyecto.RegistroProyectoDB;
import renvovo.subproyectos.RegistroSubProyectoDB;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.JFormattedTextField;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener
{
	private boolean error=false;
	private JFormattedTextField urlProxy,portProxy;
	
	private String urlCVLAC=null;
	private String portprox=null;
	private String porturl=null;

	private void erroresSubProyecto(BufferedWriter aux)
	{
		int c=0;
		ResultSet resultado=null;
		RegistroSubProyectoDB subProyecto;
		RegistroProyectoDB auxi=null;
		auxi=Inicial.getProyectoActual();
		ArrayList validaciones=new ArrayList();
		validaciones=ActivaMenus.cargarMenues(auxi.convocatoria.toString());
		try
		{
			if( validaciones.indexOf("400")==-1)
			{
				subProyecto=null;
				
				Object []valores={Inicial.getProyectoId()};	
				Object []campos={"proyectoid"};
				try{
					resultado=ConexionHsqldbFD.conexion_2.getResultadoConsultaOrdenado("PRY_SUBPROYECTOS", valores, campos,"DESCRIPCION");
					try{
						while(resultado.next()){
							subProyecto=(RegistroSubProyectoDB)ConexionHsqldbFD.conexion_2.leer(new RegistroSubProyectoDB(), resultado);
							if(c==0)
							{
								aux.write("\t\t<SUBPROYECTOS>\n");
								c++;
							}
							try{
								aux.write("        <SUBPROYECTO>\n");
								aux.write(new StringBuffer("                <SUBPROYECTO_ID>").append(subProyecto.ID).append("</SUBPROYECTO_ID>\n").toString());
								aux.write(new StringBuffer("                <ACCION><![CDATA[").append(subProyecto.descripcion).append("]]></ACCION>\n").toString());
								detalleErroresSub(aux,subProyecto.ID.toString());
								erroresTotalBeneSub(aux,subProyecto);
								aux.write("        </SUBPROYECTO>\n");
							}
							catch (IOException e) {
								e.printStackTrace();
								error=true;
							}
						
							catch (NullPointerException e) {
								error=true;
								e.printStackTrace();
							}
						}
						
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}
				catch (ConexionHsqldbException e1) {
					e1.printStackTrace();
				}
				
			}
			if (c>0)//Hay al menos un subproyecto
			{
				aux.write("\t\t</SUBPROYECTOS>\n");
				resultado.close();
				resultado=null;
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		   catch (IOException e) {
		   e.printStackTrace();
			error=true;
			}
			catch (NullPointerException e) {
				error=true;
				e.printStackTrace();
			}
	}
	
        
	private void detalleErroresSub(BufferedWriter aux, String subProyecto) 
	
	{
		RegistroProyectoDB auxi=null;
		auxi=Inicial.getProyectoActual();
		ArrayList validaciones=new ArrayList();
		validaciones=ActivaMenus.cargarMenues(auxi.convocatoria.toString());
		try {
				
			if(validaciones.indexOf("610")==-1)
			{
				if(!existeRegistro("PRY_TIPO_PERSONAL",subProyecto))
				{
					aux.write("\t       <PERSONAL>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE TIPO DE PERSONAL</ERROR>\n");
					aux.write("\t\t   </PERSONAL>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("830")==-1)
			{
				if(!existeRegistro("PRY_COBERTURAS",subProyecto))
				{
					aux.write("\t       <REGIONES_IMPACTO>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE LUGARES DE EJECUCIÓN</ERROR>\n");
					aux.write("\t       </REGIONES_IMPACTO>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("420")==-1)
			{
				if(!existeRegistro("PRY_DESCRIPCIONES",subProyecto))
				{
					aux.write("\t       <DESCRIPCIONES>\n");
					aux.write("\t           <ERROR>NO EXISTEN REGISTROS DE DESCRIPCIONES</ERROR>\n");
					aux.write("\t       </DESCRIPCIONES>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("440")==-1)
			{
				if(!existeRegistro("PRY_CRONOGRAMAS",subProyecto))
				{
					aux.write("\t       <CRONOGRAMA>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE CRONOGRAMA</ERROR>\n");
					aux.write("\t       </CRONOGRAMA>\n");
					error=true;
				}
			}
			if(!existeRegistro("PRY_ROLES_ENTIDADES",subProyecto))
			{	
				aux.write("\t       <ENTIDADES>\n");
				aux.write("\t\t       <ENTIDAD>\n");
				aux.write("\t\t           <ERROR>NO EXISTEN REGISTROS DE ENTIDADES CAPACITADORAS</ERROR>\n");
				aux.write("\t\t       </ENTIDAD>\n");
				aux.write("        </ENTIDADES>\n");
				error=true;
			}
			if(validaciones.indexOf("620")==-1)
			{
				if(!existeRegistro("PRY_PERSONAL",subProyecto))
				{
					aux.write("        <INVESTIGADORES>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAS</ERROR>\n");
					aux.write("        </INVESTIGADORES>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("625")==-1)
			{
				if (!MetodosStaticos.esPorLicitacion()){
					if(!existeRegistro("PRY_PERSONAL",subProyecto))
					{
						aux.write("        <INVESTIGADORES>\n");
						aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE PERSONAS O CAPACITADORES</ERROR>\n");
						aux.write("        </INVESTIGADORES>\n");
						error=true;
					}
				}
			}
			if(validaciones.indexOf("810")==-1)
			{
				if(!(existeRegistro("PRY_RESUL_FORMACIONES",subProyecto)||existeRegistro("PRY_RESUL_PUBLICACIONES",subProyecto)||existeRegistro("PRY_RESUL_PATENTES",subProyecto)))
				{
					aux.write("        <RESULTADOS>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE RESULTADOS</ERROR>\n");
					aux.write("        </RESULTADOS>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("820")==-1)
			{
				if(!existeRegistro("PRY_IMPACTOS",subProyecto))
				{
					aux.write("        <IMPACTO>\n");
					aux.write("\t\t       <ERROR>NO EXISTEN REGISTROS DE IMPACTOS</ERROR>\n");
					aux.write("        </IMPACTO>\n");
					error=true;
				}
			}
			if(validaciones.indexOf("700")==-1)
			{
				if(!existeRegistro("PRY_RUBROS",subProyecto))
				{
					aux.write("                <PRESUPUESTO>\n");
					aux.write("                   <ERROR>NO EXISTEN REGISTROS DE PRESUPUESTO</ERROR>\n");
					aux.write("                </PRESUPUESTO>\n");
					error=true;
				}
			}
			if(existeErrorNhorasDias(subProyecto))
			{
				aux.write("                <PRESUPUESTO>\n");
				aux.write("                   <ERROR>EL NÚMERO DE HORAS O DE DÍAS DE ALGUNO DE LOS RUBROS SOBREPASA EL NÚMERO TOTAL DE HORAS O DE DÍAS DE LA ACCIÓN DE APRENDIZAJE</ERROR>\n");
				aux.write("                </PRESUPUESTO>\n");
				error=true;
			}
			RegistroProyectoDB actual = Inicial.getProyectoActual();
			String financiacion = actual.financiacion;
			Integer programa = actual.programa;
			Object []campos={"institucion_id", "tipo_financiacion", "dependencia_id", "subproyecto"};
			Object []valores={Formulario2004.getInstitucionId(), new StringBuffer("'").append(financiacion).append("'").toString(), programa, "'S'"};
			if(validaciones.indexOf("420")==-1){
			if (existeRegistro("PRY_DESCRIPCIONES", subProyecto))
			{
				if (!validarDescripciones(campos, valores,aux, subProyecto)){
					try {
						aux.write("	       <DESCRIPCIONES>\n");
						aux.write("	           <ERROR>FALTA INGRESAR DESCRIPCIONES AL SUBPROYECTO O ACCIÓN DE APRENDIZAJE</ERROR>\n");
						aux.write("	       </DESCRIPCIONES>\n");
						error=true;
					}				
					 catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			}
			verificarRubros(aux, subProyecto);
			verificarCobertura(aux, subProyecto);
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	private boolean existeErrorNhorasDias(String subProyecto) 
	{
		ResultSet miResultado=null;
		Object [] values={"subproyectoID","Proyectoid"};
		Object[] camps={subProyecto,Inicial.getProyectoId()};	
		try
		{
			miResultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS",values,camps);
			while(miResultado.next())
			{
				String detallePreID="";
				if(miResultado.getObject("detallePresupuestoId")!= null && miResultado.getObject("detallePresupuestoId").toString().compareTo("")!=0)
				{
					detallePreID=miResultado.getObject("detallePresupuestoId").toString();
					Object [] campos={"CUADRO_PRESUPUESTO_ID"};
					Object [] valores={detallePreID};
					String Cuadro="";
					
					Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
					if(Cuadro.compareTo("120")==0|| Cuadro.compareTo("130")==0 || Cuadro.compareTo("140")==0)
					{
						int horasSubpry=0;
						int horasRubro=0;
						if(miResultado.getObject("cantidad1")!= null && miResultado.getObject("cantidad1").toString().compareTo("")!=0)
							horasRubro=Integer.parseInt(miResultado.getObject("cantidad1").toString());
						horasSubpry=MetodosStaticos.traerNhoras(subProyecto);
						if(horasRubro>horasSubpry)
						{
							miResultado.close();
							miResultado=null;
							return true;
						}
					}
					if(Cuadro.compareTo("140")==0)
					{
						int diasSubpry=0;
						int diasRubro=0;
						if(miResultado.getObject("costoUnitario1")!= null && miResultado.getObject("costoUnitario1").toString().compareTo("")!=0)
							diasRubro=Integer.parseInt(miResultado.getObject("costoUnitario1").toString());
						diasSubpry=MetodosStaticos.traerNdias(subProyecto);
						if(diasRubro > diasSubpry)
						{
							miResultado.close();
							miResultado=null;
							return true;
						}
					}
				}
			}
			miResultado.close();
			miResultado=null;
			return false;
		}
		catch (ConexionHsqldbException e1)
		{
			e1.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	private void erroresTotalBeneSub(BufferedWriter aux, RegistroSubProyectoDB sp) 
	{
		int Npersonalsubproyecto=0;
		int Nbeneficiarios=0;
		if (!(sp.proyectoId.compareTo(Inicial.getProyectoId())!=0))
		if (sp.beneficiario.trim().compareTo("")!=0)
		{
		Npersonalsubproyecto=new Integer(sp.beneficiario.trim()).intValue();//Hacen referencia al numero de beneficiarios por accion de aprendizaje o subproyecto
		Nbeneficiarios=Integer.valueOf(totalBenefi(sp.ID)).intValue();//Hace referencia a la cantidad de beneficiarios en el indicador cobertura del modulo beneficiarios
		if (Npersonalsubproyecto!=Nbeneficiarios)
		{
			if(Npersonalsubproyecto>0  && Nbeneficiarios>0){
				try {
						aux.write("                <N_BENEFICIARIOS>\n");
						aux.write("                     <ERROR>EL NÚMERO DE BENEFICIARIOS NO COINCIDE CON EL DEL SUBPROYECTO</ERROR>\n");
						aux.write("                </N_BENEFICIARIOS>\n");
						error=true;
						} 
				catch (IOException e) {
					e.printStackTrace();
				}
			}													
		} 
		}																				
	}
		
		
		
		
	public String totalBenefi(Integer subproyecto) //metodo para obtener el total de los beneficiarios por subproyecto
	{
		
	ResultSet resultado;
	Object [] campos={"PROYECTOID","SUBPROYECTOID"};
	Object [] valores={Inicial.getProyectoId(),subproyecto};	
	
	try {
		resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_BENEFICIARIOS", "SUM(CAST(PERSONAS AS NUMERIC)) PERSONAS", valores, campos, null);
		if(resultado.next())
		{
			if(resultado.getObject("PERSONAS")!=null)
			{
				return resultado.getObject("PERSONAS").toString();
			}	
		}
		resultado.close();
		resultado=null;
		
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
		return new String("0");
	} catch (SQLException e) {
		e.printStackTrace();
		return new String("0");
	}
	return new String("0");
	}
	
	public void validarEmpleados(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado=null;
		String segundoApel=null;
		ArrayList empleados=new ArrayList();
		String nacionalidad=null;
		String gentilicio=null;		
		Colciencias colciencias=new Colciencias();
		Object [] campos={"PROYECTOID"};
		Object [] valores={Inicial.getProyectoId()};	
		try
		{
			resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PERSONAL","*",valores,campos,null);
			try
			{
				while (resultado.next())
				{
					segundoApel=null;
					if(resultado.getObject("SEGUNDOAPELLIDO")!= null)
						segundoApel=resultado.getObject("SEGUNDOAPELLIDO").toString();
					String datos[]={gentilicio(new Integer(resultado.getObject("PAIS").toString()).intValue()),primer_nombre(resultado.getObject("NOMBRES").toString()),resultado.getObject("NUMEROIDENTIFICACION").toString(),resultado.getObject("SIGLA").toString(),resultado.getObject("FECHANACIMIENTO").toString(),resultado.getObject("PRIMERAPELLIDO").toString()+" "+segundoApel };//pais, nombres , identificaciones,tipodocumento,fechanacimiento, apellidos
					String tipovinculo=resultado.getObject("VINCULOPROYECTO").toString();
					if (validarEnCvlac(tipovinculo))
					{
						empleados.add(datos);
					}
				}
				resultado.close();
				resultado=null;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		catch (ConexionHsqldbException e1)
		{
			e1.printStackTrace();
		}// se tiene en un arreglo los datos		
		boolean resultados[]=null;
		boolean existeErrorPersonas=false;
				
		System.out.println(new StringBuffer("*********************UrlCVLAC= ").append(urlCVLAC).toString());
		resultados=colciencias.consultarEmpleados(empleados,urlCVLAC,porturl,portprox);
		for(int i=0;i<resultados.length;i++)
		{
			if(resultados[i]==false)
			{
				if(existeErrorPersonas==false)
				{
					try 
					{
						fw.write("\t\t  <PERSONAS>\n");
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}
					existeErrorPersonas=true;
				}
				try 
				{
					fw.write(new StringBuffer("\t\t  \t<ERROR>NO EXISTE HOJA DE VIDA EN SCIENTI DE ").append(((String[])empleados.get(i))[1]).append(" ").append(((String[])empleados.get(i))[5]).append( ".</ERROR>\n").toString());
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				error=true;
			}
		}
		if(existeErrorPersonas==true)
			try {
				fw.write("\t\t  </PERSONAS>\n");
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	private boolean validarEnCvlac(String tipovinculo)
	{
		
		Object [] campos={tipovinculo};
		Object [] valores={"VALOR_DEFINICION_ID"};
		String Valida=MetodosStaticos.nombreRegistroBD(campos,valores,"LIMITE","FD_VALORES");	
		if (Valida.compareTo("S")==0)
		{	
			return true;
		}
		return false;
	}
	
	private void verificarActividadBeneficiarios(String archbeneficiar, BufferedWriter aux) 
	{
		int i;
		ArrayList totalesProyecto=new ArrayList();//arreglo para el total de beneficiarios por cada beneficiario
		ArrayList totalesSubProyecto=new ArrayList();
		
		int totalProyErr=0;
				
		for(i=0;i<totalesProyecto.size();i++)
		{
			String[] ss=(String[])totalesProyecto.get(i);
		}
		for(i=0;i<totalesSubProyecto.size();i++)
		{
			String[] ss=(String[])totalesSubProyecto.get(i);
		}
		String tmp[];
		boolean errorBeneficiario=false;
		boolean noentrar = false;
		int _errores = 0;
		try 
		{
			for(i=0;i<totalesSubProyecto.size();i++)
			{
				tmp=(String[])totalesSubProyecto.get(i);
				errorBeneficiario=false;
				if(validarErrorTotalBeneficiarios(totalesProyecto,tmp[0] ,tmp[1]) )//determina si un beneficiario en el subproyecto supero el beneficiario en el proyecto
				{
					errorBeneficiario=true;
					_errores++;
					totalProyErr = totalErrorBeneficiarios(totalesProyecto,tmp[0] ,tmp[1]);
				}
				if (errorBeneficiario && (_errores == 1) && (!noentrar)){
					aux.write("        <BENEFICIARIOS_PROYECTO>\n");
					error=true;
					noentrar = true;
				}
				if(errorBeneficiario)
				{
					aux.write("        \t\t<NUMERO_BENEFICIARIO>\n");
					aux.write("        \t\t</NUMERO_BENEFICIARIO>\n");
					error=true;
				}
			}
			if(_errores>=1)
				aux.write("        </BENEFICIARIOS_PROYECTO>\n");
		} 
		catch (IOException e3) 
		{
			e3.printStackTrace();
		}
	}
	
	private int totalErrorBeneficiarios(ArrayList totalesProyecto,String string, String string2) 
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(string)==0 && Integer.parseInt(string2)>Integer.parseInt(tem[1]))
				return Integer.parseInt(tem[1]);
		}
//		si la suma de todos los subproyectos es superior a la reportada por el proyecto	
		return 0;
	}

	private boolean validarErrorTotalBeneficiarios(ArrayList totalesProyecto,String beneficiario, String numero)
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(beneficiario)==0 && Integer.parseInt(numero)>Integer.parseInt(tem[1]))
				return true;
		}
//		si la suma de todos los subproyectos es superior a la reportada por el proyecto	
		return false;
	}

	private boolean validarTotalBeneficiarios(ArrayList totalesProyecto,String beneficiario)
	{
//		retorna true si existe en el arreglo
		for(int i=0;i<totalesProyecto.size();i++)
		{
			String tem[]=(String[])totalesProyecto.get(i);
			if (tem[0].compareTo(beneficiario)==0)
				return true;
		}
		return false;
	}
	
	private int sumaPorBeneficiario(ArrayList totalesProyecto,String beneficiario, String numero)
	{
//		remplaza lo almacenado en totalesProyecto por la suma total
		int total=Integer.parseInt(numero);
		for(int i=0;i<totalesProyecto.size();i++)
		{
			if (((String[])totalesProyecto.get(i))[0].compareTo(beneficiario)==0)
			{
				total+=Integer.parseInt(((String[])totalesProyecto.get(i))[1]);
				((String[])totalesProyecto.get(i))[1]=new StringBuffer().append(total).toString();
			}
		}
		return total;	
	}
	
	private boolean existe(ArrayList totalesProyecto,String benefi)
	{
		for(int i=0;i<totalesProyecto.size();i++)
		{
			if ((	(String[])totalesProyecto.get(i))[0].compareTo(benefi)==0)
				return true;		
		}
		return false;
	}
	

	public void salir()
	{
		if(urlProxy.getText() != null || portProxy.getText() != null){
			File  xml = new File(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSIMG)).append("proxy.xml").toString());
			xml.delete();
			BufferedWriter config = null;
			try {
				config = new BufferedWriter(new OutputStreamWriter(	new FileOutputStream(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSIMG)).append("proxy.xml").toString()), "ISO-8859-1"));
				config.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
				config.write("	       <PROXY-DAT>\n");
				config.write("		       <URLCVLAC></URLCVLAC>\n");
				config.write("		       <URLADJUNTO></URLADJUNTO>\n");
				config.write("		       <URLGRUPO></URLGRUPO>\n");
				config.write(new StringBuffer("		       <URL>").append(urlProxy.getText()).append("</URL>\n").toString());
				config.write(new StringBuffer("		       <PUERTO>").append(portProxy.getText()).append("</PUERTO>\n").toString());
				config.write("	       </PROXY-DAT>\n");
				config.close();
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		super.salir();
	}
}
