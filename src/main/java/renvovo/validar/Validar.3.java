package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.nivelocupacional.RegistroNivelocupacionalDB;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener {

	private boolean error=false;

	Long finan=new Long(0);

	private String consulta=null;


	private boolean ValidarEquipos() {
		//Validando coincidencia en el  cálculo del total y la contrapartida
		ResultSet ResultadoFD= null;
		Object[] campos1={"institucion_ID","cuadro","convocatoria_id"};
		Object[] valores1={Formulario2004.getInstitucionId(),"20",Inicial.getProyectoActual().convocatoria};
		try {
			ResultadoFD = ConexionHsqldb.conexion.getResultadoConsultaCampos("CUADRO_PRESUPUESTO_ID","FD_RUBROS",campos1,valores1);
			while (ResultadoFD.next()){
				if (ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID")!=null&&ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID").toString().compareTo("")!=0){
					String presuid="";
					presuid = ResultadoFD.getObject("CUADRO_PRESUPUESTO_ID").toString();
					ResultSet ResultadoRub= null;
					ResultadoRub = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(new StringBuffer("SELECT * FROM PRY_RUBROS WHERE DETALLEPRESUPUESTOID = ").append(presuid).append(" AND PROYECTOID= ").append(Inicial.getProyectoId()).toString());

					while (ResultadoRub.next()) {
						long cant=0,cu=0,total_desc=0,dine=0,finan=0,espe=0,total_regi=0;
						if (ResultadoRub.getObject("cantidad1")!=null&&ResultadoRub.getObject("cantidad1").toString().compareTo("")!=0 )
							cant=Long.parseLong(ResultadoRub.getObject("cantidad1").toString());
						if (ResultadoRub.getObject("costounitario1")!=null&&ResultadoRub.getObject("costounitario1").toString().compareTo("")!=0 )
							cu=Long.parseLong(ResultadoRub.getObject("costounitario1").toString());
						total_desc=cant*cu;
						if(ResultadoRub.getObject("FINANCIADO")!= null && ResultadoRub.getObject("FINANCIADO").toString().compareTo("")!=0)
							finan= Long.parseLong(ResultadoRub.getObject("FINANCIADO").toString());
						if(ResultadoRub.getObject("CONTRAPARTIDACOMPRA")!= null && ResultadoRub.getObject("CONTRAPARTIDACOMPRA").toString().compareTo("")!=0)
							dine= Long.parseLong(ResultadoRub.getObject("CONTRAPARTIDACOMPRA").toString());
						if(ResultadoRub.getObject("CONTRAPARTIDAPROPIO")!= null && ResultadoRub.getObject("CONTRAPARTIDAPROPIO").toString().compareTo("")!=0)
							espe= Long.parseLong(ResultadoRub.getObject("CONTRAPARTIDAPROPIO").toString());
						total_regi=dine+finan+espe;
						if (total_desc!=total_regi){
							ResultadoRub.close();
							ResultadoRub = null;
							ResultadoFD.close();
							ResultadoFD= null;
							return false;
						}
					}
					ResultadoRub.close();
					ResultadoRub= null;
				}
			}
		ResultadoFD.close();
		ResultadoFD= null;
		return true;
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
	} catch (SQLException e) {
		e.printStackTrace();
	}

	return true;
}

private boolean existenDosRegistros(String archivrolentidad){
	int nRegistros=0;
	Object [] vls={Inicial.getProyectoId(),"-1","'S'","'N'"};
	Object [] cps={"proyectoId","subProyectoId","Principal","Presupuesto"};
	nRegistros= ConexionHsqldbFD.conexion_2.getNumeroRegistros( archivrolentidad,vls, cps);
	if(nRegistros>=2)
		return true;

	return false;
}


private boolean verificarCodigoPrograma(String tablaProyecto, String tablaPrograma, BufferedWriter aux){
	ResultSet resultado=null;
	ResultSet resultado1=null;
	String codigoMadrPro=null;
	String codigoMadr=null;
	try {
		Object campos[]={"ID"};
		Object valores[]={Inicial.getProyectoId()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaProyecto, valores, campos);
		if(resultado.next()&& resultado.getObject("PROGRAMA_MADR_ID") != null){
			codigoMadrPro= resultado.getObject("PROGRAMA_MADR_ID").toString();
			System.out.println(new StringBuffer("CODIGO MADR ").append(codigoMadrPro).toString());

			Object campos1[]={"ID"};
			Object valores1[]={codigoMadrPro};

			resultado1= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaPrograma, valores1, campos1);
			resultado1.next();
			codigoMadr= resultado1.getObject("CODIGO_MADR") == null ? null : resultado1.getObject("CODIGO_MADR").toString();

			if(codigoMadr==null||codigoMadr.compareTo("")==0)
			{
				try{
					System.out.println("Entro try del eslse ");
					aux.write("\t\t     <CODIGO_MADR>\n");
					aux.write("\t\t     \t<ERROR>EL C\u00d3DIGO DEL PROGRAMA SE ENCUENTRA VAC\u00cdO </ERROR>\n");
					aux.write("\t\t     </CODIGO_MADR>\n");
					return true;
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			resultado1.close();
			resultado1= null;

		}
		resultado.close();
		resultado= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}
	return false;

}



private void verificarHoras(String tablaProyecto, String tablaSubproyecto, BufferedWriter aux){
	ResultSet resultado=null;
	ResultSet resultado1=null;
	String totalHorasProyecto=null;
	String totalHorasSubproyecto=null;
	try {
		Object campos[]={"ID"};
		Object valores[]={Inicial.getProyectoId()};

		Object campos1[]={"PROYECTOID"};
		Object valores1[]={Inicial.getProyectoId()};

		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaProyecto, valores, campos);
		resultado1= ConexionHsqldbFD.conexion_2.getResultadoConsulta(tablaSubproyecto, "sum(CAST(total AS NUMERIC)) HORAS", valores1, campos1, null);
		if(resultado.next() && resultado1.next()){
			totalHorasProyecto= resultado.getObject("DURACIONHORAS") == null ? null : resultado.getObject("DURACIONHORAS").toString();
			System.out.println(new StringBuffer("totalHorasProyecto ").append(totalHorasProyecto).toString());
			totalHorasSubproyecto= resultado1.getObject("HORAS") == null ? null : resultado1.getObject("HORAS").toString();
			if(	totalHorasProyecto!=null && totalHorasProyecto.compareTo("")!=0&&
					totalHorasSubproyecto!=null && totalHorasSubproyecto.compareTo("")!=0	){
				if(!totalHorasProyecto.equals(totalHorasSubproyecto))
				{
				String Mensaje="";
				Mensaje= "DE LOS SUBPROYECTOS";
				if(Formulario2004.getInstitucionId()==2)
				Mensaje= "DE LAS ACCIONES DE FORMACI\u00d6N";
					try{
						System.out.println("Entro try del eslse ");
						aux.write("\t\t     <HORAS>\n");
						aux.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR TOTAL DE HORAS ").append(Mensaje).append(" NO COINCIDE CON EL N\u00daMERO DE HORAS DEL PROYECTO</ERROR>\n").toString());
						aux.write(new StringBuffer("\t\t     \t<HORAS_PROYECTO>").append(totalHorasProyecto).append("</HORAS_PROYECTO>\n").toString());
						aux.write(new StringBuffer("\t\t     \t<HORAS_SUBPROYECTO>").append(totalHorasSubproyecto).append("</HORAS_SUBPROYECTO>\n").toString());
						aux.write("\t\t     </HORAS>\n");
						this.error=true;
					} catch (IOException e) {

						e.printStackTrace();
					}

				}
		}

		}
		resultado.close();
		resultado= null;
		resultado1.close();
		resultado1= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}
}
/**
 * Verifica los campos obligatorios presentes en la tabla de campos obligatorios por convocatoria
 * @param aux, archivo donde quedara escrito el error en caso de existir
 */
private void camposRequeridos(BufferedWriter aux){
	ArrayList campos=null;
	ArrayList camposMensaje=null;
	ResultSet resultado = null;
	int numeroRegistros=0;
	campos= MetodosStaticos.camposObligatoriosConvocatoria();
	camposMensaje= MetodosStaticos.camposObligatoriosDescripcion();
	String consulta;
	for (int i=0;i<campos.size();i++ ){
		numeroRegistros=0;
		System.out.println(new StringBuffer("campos : ").append(campos.get(i).toString()).toString());
		consulta = MetodosStaticos.verificaPantalla(campos.get(i).toString());
		try {
			resultado = ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(consulta);
			if(resultado.next()){
				try {
					if (resultado.getObject("NUMERO") != null){
						try {
							numeroRegistros=Integer.valueOf(resultado.getObject("NUMERO").toString());
						} catch (NumberFormatException e) {
							System.err.print("Error al dar formato al n\u00famero");
							e.printStackTrace();
						}
					}
					if(numeroRegistros>0) {
						if(i==0){
							aux.write("\t     <MOSTRAR_CAMPOS_REQUERIDOS>\n");
						}
						aux.write("\t\t     <CAMPOS_REQUERIDOS>\n");
						aux.write(new StringBuffer("\t\t     \t<ERROR>EL CAMPO ").append(camposMensaje.get(i).toString()).append(" ES REQUERIDO PARA ESTA CONVOCATORIA</ERROR>\n").toString());
						aux.write("\t\t     </CAMPOS_REQUERIDOS>\n");
						if(i==campos.size()-1){
							aux.write("\t     </MOSTRAR_CAMPOS_REQUERIDOS>\n");
						}
						this.error = true;
					}
				} catch (IOException e) {
					System.err.print("Error al escribir Campos requeridos en error.xml");
					e.printStackTrace();
				}
			}
		} catch (ConexionHsqldbException e) {
			System.err.print("ERROR AL CONECTAR CON LA BASE DE DATOS");
			e.printStackTrace();
		} catch (SQLException e) {
			System.err.print(new StringBuffer("ERROR EN LA SENTENCIA: ").append(consulta).toString());
			e.printStackTrace();
		}
	}
}




// Devuelve el número de empleados de la entidad y su descripción; si no tiene, escribe el error y devuelve "0"
private ArrayList NumeroEmpleadosEntidad(String archivoentidades,Integer entidadId, BufferedWriter fw) {

	ArrayList auxiliar= new ArrayList();
	ResultSet emple = null;
	String Entidad=null;
	try {
		emple = ConexionHsqldbFD.conexion_2.getResultadoConsulta(archivoentidades);
		RegistroEntidadDB aux;
		while (emple.next()) {
			 aux=(RegistroEntidadDB)ConexionHsqldbFD.conexion_2.leer(new RegistroEntidadDB(), emple);
			 if (aux.ID.compareTo(entidadId)==0){
				 Entidad= aux.getDescripcion();
			 	}
				if((aux.ID.compareTo(entidadId)==0)&&(aux.numeroEmpleados!=null)){

					System.out.println(aux.numeroEmpleados.toString());

					if(aux.numeroEmpleados.compareTo("")==0 ){
						auxiliar.add("0");
						auxiliar.add(Entidad);

						return auxiliar;
					}

					auxiliar.add(aux.numeroEmpleados.toString());
					auxiliar.add(Entidad);
					return auxiliar;
					}

				}

			} catch (ConexionHsqldbException e1) {
				e1.printStackTrace();
			} catch	(SQLException e) {
				e.printStackTrace();
			}


try {
	fw.write("\t\t     <NUMERO_EMPLEADOS>\n");
	fw.write(new StringBuffer("\t\t     \t<ERROR>LA ENTIDAD ").append(MetodosStaticos.codificar(Entidad)).append(" NO POSEE UN N\u00daMERO DE EMPLEADOS </ERROR>\n").toString());
	fw.write("\t\t     </NUMERO_EMPLEADOS>\n");
	System.out.println(new StringBuffer("La Entidad ").append(MetodosStaticos.codificar(Entidad)).append(" no posee numero de empleados ").toString());

} catch (IOException e) {

  e.printStackTrace();
  }
auxiliar.add("0");
auxiliar.add(Entidad);
return auxiliar;
}





// Compara, por entidad, la suma de empleados de la planta de personal con el número de empleados registrado en la entidad
private void validaEntidadPlantaPersonal (String ArchivoPlantaPersonal, BufferedWriter fw){
	ArrayList Empleados_Entidad= new ArrayList();

	RegistroNivelocupacionalDB aux=null;
	ResultSet enti = null;
	ArrayList entidades= new ArrayList();
	String idEntidad;
	try {
		enti = ConexionHsqldbFD.conexion_2.getResultadoConsulta(ArchivoPlantaPersonal);
	while (enti.next()) {
		aux= (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(new RegistroNivelocupacionalDB(),enti);

		if(aux.entidadId!=null && aux.entidadId.toString().compareTo("")!=0){
			if(entidades.indexOf(aux.entidadId.toString())==-1)
				entidades.add(aux.entidadId.toString());
		}
	}
    } catch (ConexionHsqldbException e1) {
		e1.printStackTrace();
	}catch (SQLException e) {
		e.printStackTrace();
	}
    System.out.println(entidades);
    enti=null;

   for (int j=0;j<entidades.size();j++){
	     idEntidad=(String)entidades.get(j);
	     int totalEmpleadosEntidad=0;
	     enti=null;
	     aux = new RegistroNivelocupacionalDB();
 		try {
			enti= ConexionHsqldbFD.conexion_2.getResultadoConsulta(ArchivoPlantaPersonal);
			while (enti.next()) {
				 aux= (RegistroNivelocupacionalDB)ConexionHsqldbFD.conexion_2.leer(new RegistroNivelocupacionalDB(),enti);
				if(aux.entidadId!=null && aux.entidadId.toString().compareTo("")!=0){
					if((aux.entidadId.toString().compareTo(idEntidad))==0){
						Integer numeroempleados= new Integer(0);
						if(aux.Nempleados!=null){
								numeroempleados = new Integer(aux.Nempleados);
						}
						totalEmpleadosEntidad+=numeroempleados.intValue();
					}
				}
			}
		} catch (SQLException e1) {
			e1.printStackTrace();

		}


		Empleados_Entidad= NumeroEmpleadosEntidad("PRY_ENTIDADES", new Integer(idEntidad), fw);
		Integer Auxi= new Integer((String)Empleados_Entidad.get(0));
		String Entidad=(String)Empleados_Entidad.get(1);
		int Empleados_entidad=Auxi;

		if( (totalEmpleadosEntidad !=Empleados_entidad)&&(Empleados_entidad!=0)){

			try {
				fw.write("\t\t     <PLANTA_PERSONAL>\n");
				fw.write(new StringBuffer("\t\t     \t<ERROR>EL N\u00daMERO DE EMPLEADOS DE LA ENTIDAD ").append(MetodosStaticos.codificar(Entidad)).append(" NO COINCIDE CON EL DE PLANTA DE PERSONAL</ERROR>\n").toString());
				fw.write("\t\t     </PLANTA_PERSONAL>\n");
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		}



}

 private void verificatotalanos(BufferedWriter fw, String subProyecto){
	ResultSet resultado=null;
	String financiado=null;
	String total =null;
	String rubro=null;
	try {
		Object campos[]={"PROYECTOID","SUBPROYECTOID"};
		Object valores[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS_GLOBAL_ANOS", valores, campos);
		while (resultado.next()) {
			 	if(resultado.getObject("FINANCIADO")!= null && resultado.getObject("FINANCIADO").toString().compareTo("")!=0)
		 					financiado= resultado.getObject("FINANCIADO").toString();
			 	if(resultado.getObject("TOTAL")!= null && resultado.getObject("TOTAL").toString().compareTo("")!=0)
		 					total= resultado.getObject("TOTAL").toString();
			 	if(resultado.getObject("RUBRO")!= null && resultado.getObject("RUBRO").toString().compareTo("")!=0)
		 					rubro= resultado.getObject("RUBRO").toString();
			 	if(total!=null && total.compareTo(financiado)!=0){

		 			try {
		 				fw.write("\t\t     <VIGENCIA>\n");
		 				fw.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR FINANCIADO PARA EL RUBRO ").append(rubro).append(" NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<VALOR_FINANCIADO>").append(financiado).append("</VALOR_FINANCIADO>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<VALOR_TOTAL>").append(total).append("</VALOR_TOTAL>\n").toString());
		 				fw.write("\t\t     </VIGENCIA>\n");

		 				this.error = true;
		 			} catch (IOException e) {
		 				e.printStackTrace();
		 			}

				 	}
			 	}

		resultado.close();
		resultado= null;
	} catch (SQLException e) {
		e.printStackTrace();
	}


}


private void verificatotalMes(BufferedWriter fw, String subProyecto){
	ResultSet resultado=null;
	String financiado=null;
	String total =null;
	String rubro=null;
	try {
		Object campos[]={"PROYECTOID","SUBPROYECTOID"};
		Object valores[]={Inicial.getProyectoId(), Inicial.subProyecto.getActualID()};
		resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS_GLOBAL_MESES", valores, campos);
		while (resultado.next()) {
			 	if(resultado.getObject("FINANCIADO")!= null && resultado.getObject("FINANCIADO").toString().compareTo("")!=0)
		 					financiado= resultado.getObject("FINANCIADO").toString();
			 	if(resultado.getObject("TOTAL")!= null && resultado.getObject("TOTAL").toString().compareTo("")!=0)
		 					total= resultado.getObject("TOTAL").toString();
			 	if(resultado.getObject("RUBRO")!= null && resultado.getObject("RUBRO").toString().compareTo("")!=0)
		 					rubro= resultado.getObject("RUBRO").toString();
			 	if(total!=null && total.compareTo(financiado)!=0){

		 			try {
		 				fw.write("\t\t     <VIGENCIA_MES>\n");
		 				fw.write(new StringBuffer("\t\t     \t<ERROR>EL VALOR FINANCIADO PARA EL RUBRO ").append(rubro).append(" NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<MVALOR_FINANCIADO>").append(financiado).append("</MVALOR_FINANCIADO>\n").toString());
		 				fw.write(new StringBuffer("\t\t     \t<MVALOR_TOTAL>").append(total).append("</MVALOR_TOTAL>\n").toString());
		 				fw.write("\t\t     </VIGENCIA_MES>\n");

		 				this.error = true;
		 			} catch (IOException e) {

		 				e.printStackTrace();
		 			}

				 	}
			 	}

		resultado.close();
		resultado= null;

	} catch (SQLException e) {

		e.printStackTrace();
	}


}



}
