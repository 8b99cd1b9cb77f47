package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.proyecto.RegistroProyectoDB;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener
{
	private boolean error = false;
	private long totalProyecto = 0;

	private ArrayList flagValidoRubrosGlobal = new ArrayList();	

	private void verificatotalRolMes(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado = null;
		String financiado = null;
		String total = null;
		String rubro = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };

			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					"PRY_RUBROS_GLOBAL_ROL_MESES",
					valores,
					campos);
			while (resultado.next())
			{
				if (resultado.getObject("FINANCIADO") != null
					&& resultado
					.getObject("FINANCIADO")
					.toString()
					.compareTo(
					"")
					!= 0)

				{
					financiado =
						resultado.getObject("FINANCIADO").toString();
				}
				if (resultado.getObject("TOTAL") != null
					&& resultado
					.getObject("TOTAL")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					total = resultado.getObject("TOTAL").toString();
				}
				if (resultado.getObject("RUBRO") != null
					&& resultado
					.getObject("RUBRO")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					rubro = resultado.getObject("RUBRO").toString();
				}

				if (total != null)
				{
					if (total.compareTo(financiado) != 0)
					{
						try
						{
							fw.write("\t\t     <VIGENCIA_ROL_MES>\n");
							fw.write(
								"\t\t     \t<ERROR>EL VALOR PARA EL ROL "
									+ rubro
									+ " NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n");
							fw.write(
								"\t\t     \t<MRVALOR_FINANCIADO>"
									+ financiado
									+ "</MRVALOR_FINANCIADO>\n");
							fw.write(
								"\t\t     \t<MRVALOR_TOTAL>"
									+ total
									+ "</MRVALOR_TOTAL>\n");
							fw.write(
								"\t\t     </VIGENCIA_ROL_MES>\n");
							error = true;
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}

					}

				}
			}

			resultado.close();
			resultado = null;

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

	}

	private void verificatotalFlujoCaja(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultado = null;
		String financiado = null;
		String total = null;
		String rubro = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					Inicial.subProyecto.getActualID() };

			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					"PRY_FLUJO_CAJA",
					valores,
					campos);
			while (resultado.next())
			{
				if (resultado.getObject("FINANCIADO") != null
					&& resultado
					.getObject("FINANCIADO")
					.toString()
					.compareTo(
					"")
					!= 0)

				{
					financiado =
						resultado.getObject("FINANCIADO").toString();
				}
				if (resultado.getObject("TOTAL") != null
					&& resultado
					.getObject("TOTAL")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					total = resultado.getObject("TOTAL").toString();
				}
				if (resultado.getObject("RUBRO") != null
					&& resultado
					.getObject("RUBRO")
					.toString()
					.compareTo(
					"")
					!= 0)
				{

					rubro = resultado.getObject("RUBRO").toString();
				}

				if (total != null)
				{
					if (total.compareTo(financiado) != 0)
					{
						try
						{
							fw.write("\t\t     <FLUJO_CAJA>\n");
							fw.write(
								"\t\t     \t<ERROR>EL VALOR PARA EL RUBRO "
									+ rubro
									+ " NO COINCIDE CON EL TOTAL CALCULADO</ERROR>\n");
							fw.write(
								"\t\t     \t<VALOR_FINANCIADO>"
									+ financiado
									+ "</VALOR_FINANCIADO>\n");
							fw.write(
								"\t\t     \t<VALOR_TOTAL>"
									+ total
									+ "</VALOR_TOTAL>\n");
							fw.write(
								"\t\t     </FLUJO_CAJA>\n");
							error = true;
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}

					}

				}
			}

			resultado.close();
			resultado = null;

		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

	}

	private boolean verificarCantidadTipoPersonal(String tablaPersonal, String tablaTipoPersonal, BufferedWriter aux)
	{
		ResultSet resultado = null;
		ResultSet resultado1 = null;
		String cantidadTipoPersonal = null;
		String cantidadPersonal = null;
		try
		{
			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{
					Inicial.getProyectoId(),
					"-1" };

			Object[] campos1 =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores1 =
				{
					Inicial.getProyectoId(),
					"-1" };
			resultado =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					tablaPersonal,
					"count (*)",
					valores,
					campos,
					null);

			resultado1 =
				ConexionHsqldbFD.conexion_2.getResultadoConsulta(
					tablaTipoPersonal,
					"sum(cast (cantidad as numeric)) cantidad",
					valores1,
					campos1,
					null);
			if (resultado.next() && resultado1.next())

			{
				if (resultado.getObject(1) != null)
				{
					cantidadTipoPersonal =
						resultado.getObject(1).toString();
				}
				if (resultado1.getObject(1) != null)
				{
					cantidadPersonal =
						resultado1.getObject(1).toString();

				}

				if (cantidadTipoPersonal != null
					&& cantidadTipoPersonal.compareTo("") != 0)
				{
					if (cantidadPersonal != null
						&& cantidadPersonal.compareTo("") != 0)

					{
						if (Integer.parseInt(cantidadTipoPersonal)
							!= Integer.parseInt(cantidadPersonal))
						{
							if (Integer.parseInt(cantidadTipoPersonal) >= Integer.parseInt(cantidadPersonal))
							{
								try
								{
									System.out.println("Entro try del eslse ");
									aux.write(
										"\t\t     <RESCURSO_HUMANO>\n");
									aux.write(
										"\t\t     \t<ERROR>LA CANTIDAD DE RECURSO HUMANO NO COINCIDE CON GENERALIDADES DEL PERSONAL</ERROR>\n");
									aux.write(
										"\t\t     \t<CANTIDAD_TIPO_PERSONAL>"
											+ cantidadTipoPersonal
											+ "</CANTIDAD_TIPO_PERSONAL>\n");
									aux.write(
										"\t\t     \t<CANTIDAD_GENERALIDADES>"
											+ cantidadPersonal
											+ "</CANTIDAD_GENERALIDADES>\n");
									aux.write(
										"\t\t     </RESCURSO_HUMANO>\n");
									return true;
								}
								catch (IOException e2)
								{
									e2.printStackTrace();
								}

							}
						}
					}

				}
			}

			resultado.close();
			resultado = null;
			resultado1.close();
			resultado1 = null;
		}
		catch (SQLException e1)
		{
			e1.printStackTrace();
		}

		return false;

	}

	public boolean existeRegistro(String tabla, String subProyecto)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"subproyectoid" };
		Object[] valores =
			{
				Inicial.getProyectoId(),
				subProyecto };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	public boolean existeRegistroDescPrograma(
		String tabla,
		String subProyecto)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"subproyectoid" };
		Object[] valores =
			{
				"-1",
				subProyecto };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	public boolean existeRegistroFuentes(
		String tabla,
		String consultada)
	{
		int numreg;
		Object[] campos =
			{
				"proyectoid",
				"consultada" };
		Object[] valores =
			{
				Inicial.getProyectoId(),
				consultada };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	public boolean existeRegistroEfectosMAB(String tabla)
	{
		int numreg;
		Object[] campos =
			{ "proyectoid" };
		Object[] valores =
			{ Inicial.getProyectoId() };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	public boolean existeRegistro(String tabla)
	{

		int numreg;
		Object[] campos =
			{ "proyectoid" };
		Object[] valores =
			{ Inicial.getProyectoId() };


		numreg =
			ConexionHsqldbFD.conexion_2.getNumeroRegistros(
				tabla,
				valores,
				campos);
		if (numreg > 0)
			return true;
		else
			return false;

	}

	public void verificarRubros(BufferedWriter fw, String subProyecto)
	{
		ResultSet resultados = null;
		String[] valoresSub = null;
		RegistroProyectoDB proyecto = Inicial.getProyectoActual();

		if (proyecto != null
			&& proyecto.convocatoria != null
			&& proyecto.programa != null
			&& existeRegistro("PRY_RUBROS", subProyecto))
		{

			Object[] campos =
				{
					"PROYECTOID",
					"SUBPROYECTOID" };
			Object[] valores =
				{ proyecto.ID, subProyecto };

				try 
				{
					valoresSub = obtenerValoresCalculos(subProyecto);
					
					resultados = ConexionHsqldbFD.conexion_2.getResultadoConsultaNew("PRY_TOTAL_RESUMEN_RUBROS",
							"*", valores, campos, "RUBRO");
					

					RubroIngresadoSubproyecto rubro = new RubroIngresadoSubproyecto();
					
					while (resultados.next()) 
					{
						if(resultados.getObject("RUBROID") !=null && resultados.getObject("RUBROID").toString().compareTo("")!=0)
						{
							rubro.setRubroId(Integer.valueOf(resultados.getObject("RUBROID").toString()));
						}
						if(resultados.getObject("RUBRO") !=null && resultados.getObject("RUBRO").toString().compareTo("")!=0)
						{
							rubro.setRubro(resultados.getObject("RUBRO").toString());
						}
						if(resultados.getObject("CONTRAPARTIDAESP") !=null && resultados.getObject("CONTRAPARTIDAESP").toString().compareTo("")!=0)
						{
							rubro.setValContrapartidaEsp(Long.parseLong(resultados.getObject("CONTRAPARTIDAESP").toString()));
						}
						if(resultados.getObject("CONTRAPARTIDADIN") !=null && resultados.getObject("CONTRAPARTIDADIN").toString().compareTo("")!=0)
						{
							rubro.setValContrapartidaDin(Long.parseLong(resultados.getObject("CONTRAPARTIDADIN").toString()));
						}
						if(resultados.getObject("FINANCIADO") !=null && resultados.getObject("FINANCIADO").toString().compareTo("")!=0)
						{
							rubro.setValFinanciado(Long.parseLong(resultados.getObject("FINANCIADO").toString()));
						}
						if(resultados.getObject("GRAN_TOTAL") !=null && resultados.getObject("GRAN_TOTAL").toString().compareTo("")!=0)
						{
							rubro.setGranTotal(Long.parseLong(resultados.getObject("GRAN_TOTAL").toString()));
						}
						if(resultados.getObject("HORAS") !=null && resultados.getObject("HORAS").toString().compareTo("")!=0)
						{
							rubro.setTotalHorasRubro(Long.parseLong(resultados.getObject("HORAS").toString()));
						}
						if(resultados.getObject("DIAS") !=null && resultados.getObject("DIAS").toString().compareTo("")!=0)
						{
							rubro.setTotalDiasRubro(Long.parseLong(resultados.getObject("DIAS").toString()));
						}
						
						
						RubroConfigurado configuracion = getConfigRubro(rubro.getRubroId());
						
						// La validacion global se hace una sola vez por rubro
						if(!flagValidoRubrosGlobal.contains(rubro.getRubroId()))
						{
							rubroValidoGlobal(rubro,configuracion,fw);
							flagValidoRubrosGlobal.add(rubro.getRubroId());
						}
						validarTarifas(rubro, configuracion, fw, subProyecto, valoresSub);						
					}					
					
					resultados.close();
					resultados = null;
					
				} catch (SQLException e) 
				{
					e.printStackTrace();
				}						
		}
	}
	
	private ArrayList obtenerRubrosObligatorios(Integer convocatoria)
	{
		ResultSet resultadoRubro = null;		
		ArrayList rubros = new ArrayList();
		
		Object[] campos = { "INSTITUCION_ID","CONVOCATORIA_ID", "PORCENTAJE_PROYECTO", "PORCENTAJE_FINANCIADO_PROYECTO" };
		Object[] valores = { Formulario2004.getInstitucionId(),convocatoria, "0", "0"};
		Object[] operadores = { "=", "=", "!=","!=" };
		Object[] operespecial = { " AND ", " AND ", " OR " };
		
		try 
		{
			resultadoRubro = ConexionHsqldb.conexion.getResultadoConsultaOperadorEspecial("FD_RUBROS", "*", valores, campos, operadores,
					operespecial, null);
			while (resultadoRubro.next()) 
			{
				RubroConfigurado aux = new RubroConfigurado();
					aux.setRubroId(Integer.valueOf(resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString()));
					aux.setRubro(resultadoRubro.getObject("RUBRO").toString());
				
					if(resultadoRubro.getObject("PORCENTAJE_PROYECTO") !=null)
					{
						aux.setPorcentajeProyecto(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString()));	
									
					}
					if(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO") !=null)
					{
						aux.setPorcentajeFinanciadoPry(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString()));
					}
				rubros.add(aux);
			}
			
			resultadoRubro.close();
			resultadoRubro = null;
	
			return rubros;	
		} catch (SQLException e) {
					e.printStackTrace();
				}	
		
		return rubros;
	}

	public void validarRubrosObligatorios(ArrayList flagValidoRubrosGlobal,ArrayList rubros, BufferedWriter fw)
	{
		Iterator iRubros = rubros.iterator();
		ArrayList resultado = new ArrayList();
		
		ResultSet consul = null;
		long porcentajeContrapartida = 0;
		long valorFinanciado = 0;
		long valorContraespecie = 0;
		long valorContradinero = 0;
		long totalContrapartida = 0;
		long granTotal = 0;
		
		String select = "financiado financiado, contrapartidaesp contrapartidaespecie, contrapartidadin contrapartidadinero";
		
		// Solo se revisan los rubros que aun no se han validado
		while(iRubros.hasNext())
		{
			RubroConfigurado aux = (RubroConfigurado) iRubros.next();
			if(!flagValidoRubrosGlobal.contains(aux.getRubroId()))
			{
				resultado.add(aux);
				flagValidoRubrosGlobal.add(aux.getRubroId());
			}			
		}
		
		try 
		{
			Iterator iRubrosFaltantes = resultado.iterator();
			while(iRubrosFaltantes.hasNext())
			{
				RubroConfigurado aux = (RubroConfigurado) iRubrosFaltantes.next();
				Object[] campos = {"proyectoid","rubroid"};
				Object[] valores = {Inicial.getProyectoId(),aux.getRubroId()};
			
				consul = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS_PROYECTO",select, valores, campos, null);
				
				if(consul.next())
				{
					if(consul.getObject("contrapartidaespecie") !=null && consul.getObject("contrapartidaespecie").toString().compareTo("")!=0)
	               {
						valorContraespecie = Long.parseLong(consul.getObject("contrapartidaespecie").toString());
	               }
	               if(consul.getObject("contrapartidadinero") !=null && consul.getObject("contrapartidadinero").toString().compareTo("")!=0)
	               {
	            	   valorContradinero = Long.parseLong(consul.getObject("contrapartidadinero").toString());
	               }
	               totalContrapartida = valorContraespecie + valorContradinero;
	               
	               if(consul.getObject("financiado") !=null && consul.getObject("financiado").toString().compareTo("")!=0)
	               {
	            	   valorFinanciado = Long.parseLong(consul.getObject("financiado").toString());
	               }
	               granTotal = totalContrapartida + valorFinanciado;
	               
					consul.close();
					consul=null;
				}				
				// Porcentaje positivo es un minimo, negativo es un maximo
				if(aux.getPorcentajeProyecto()!= 0 && (aux.getPorcentajeProyecto() > 0) && (((totalProyecto*(Math.abs(aux.getPorcentajeProyecto()))/100) > granTotal)) )
				{
					System.out.println("EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "
							+ String.valueOf(aux.getPorcentajeProyecto()).toString() + "%" + " EN EL PROYECTO");
					fw.write("<RUBROS_OBLIGATORIOS>\n");
					fw.write("  <ERROR>EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "
						  + String.valueOf(aux.getPorcentajeProyecto()).toString() + "%" + " EN EL PROYECTO</ERROR>\n");
					fw.write("</RUBROS_OBLIGATORIOS>\n");
					error = true;
				}else if((aux.getPorcentajeProyecto()!= 0) && 
							(aux.getPorcentajeProyecto() < 0) &&
							((totalProyecto*(Math.abs(aux.getPorcentajeProyecto()))/100) < granTotal))
				{
					fw.write("<RUBROS_OBLIGATORIOS>\n");
					fw.write("  <ERROR>EL RUBRO " + aux.getRubro() + " DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+ Math.abs(aux.getPorcentajeProyecto()) + "%" + " EN EL PROYECTO</ERROR>\n");
					fw.write("</RUBROS_OBLIGATORIOS>\n");
					error = true;
				}
			}
		} catch (IOException e) 
				{
					e.printStackTrace();
				}catch (SQLException e) 
				{
					e.printStackTrace();
				}
	}
	
	
}
