package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.proyecto.RegistroProyectoDB;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener
{
	private int cabRubros=0;
	private boolean error=false;
	private long totalProyecto=0;
	private long totalFianciadoProyecto=0;
	private HashMap configRubro = new HashMap();

	private RubroConfigurado getConfigRubro(Integer rubroId)
	{
	  ResultSet resultadoRubro = null;
	  RegistroProyectoDB proyecto = Inicial.getProyectoActual();
	  RubroConfigurado rubroConf = new RubroConfigurado();
          Object [] campos= new Object[3];
          Object [] valores=new Object[3];
          
          campos[0]="INSTITUCION_ID";
          campos[1]="CONVOCATORIA_ID";
          campos[2]="CUADRO_PRESUPUESTO_ID";
          valores[0]=Formulario2004.getInstitucionId();
          valores[1]=proyecto.convocatoria;
          valores[2]=rubroId;
	  // Configuracion ya consultada para este rubro
	  if (configRubro.containsKey(rubroId))
	  {
	    return (RubroConfigurado)configRubro.get(rubroId);
	  }
	  try
	  {
	    resultadoRubro = ConexionHsqldb.conexion.getResultadoConsulta("FD_RUBROS","*",valores,campos,null);
	    while(resultadoRubro.next())
	    {
	      if (resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID") != null && resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setRubroId(Integer.valueOf(resultadoRubro.getObject("CUADRO_PRESUPUESTO_ID").toString()));
	      }
	      if (resultadoRubro.getObject("RUBRO") != null && resultadoRubro.getObject("RUBRO").toString().compareTo("")!=0)
	      {
		rubroConf.setRubro(resultadoRubro.getObject("RUBRO").toString());
	      }
	      if (resultadoRubro.getObject("CONVOCATORIA_ID") != null && resultadoRubro.getObject("CONVOCATORIA_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setConvocatoriaId(Integer.valueOf(resultadoRubro.getObject("CONVOCATORIA_ID").toString()));
	      }
	      if (resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID") != null && resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID").toString().compareTo("")!=0)
	      {
		rubroConf.setConvocatoriaRubroId(Integer.valueOf(resultadoRubro.getObject("CONVOCATORIA_RUBRO_ID").toString()));
	      }
	      if (resultadoRubro.getObject("TIPO_FORMULA") != null && resultadoRubro.getObject("TIPO_FORMULA").toString().compareTo("")!=0)
	      {
		rubroConf.setTipoFormula(resultadoRubro.getObject("TIPO_FORMULA").toString());
	      }
	      if (resultadoRubro.getObject("TARIFA_PESOS") != null && resultadoRubro.getObject("TARIFA_PESOS").toString().compareTo("")!=0)
	      {
		rubroConf.setTarifaPesos(Long.parseLong(resultadoRubro.getObject("TARIFA_PESOS").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA") != null && resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeContrapartida(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_CONTRAPARTIDA").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_FINANCIADO") != null && resultadoRubro.getObject("PORCENTAJE_FINANCIADO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeFinanciado(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_PROYECTO") != null && resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeProyecto(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_PROYECTO").toString()));
	      }
	      if (resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO") != null && resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString().compareTo("")!=0)
	      {
		rubroConf.setPorcentajeFinanciadoPry(Long.parseLong(resultadoRubro.getObject("PORCENTAJE_FINANCIADO_PROYECTO").toString()));
	      }
	    }
	    resultadoRubro.close();
	    resultadoRubro = null;
	    configRubro.put(rubroId,rubroConf);
	    return rubroConf;
	  }
	  catch(SQLException e)
	  {
	    e.printStackTrace();
	    return null;
	  }
	}

	public void rubroValidoGlobal(RubroIngresadoSubproyecto rubro,RubroConfigurado configuracion, BufferedWriter fw)
	{
	  ResultSet resultado = null;
	  String select ="";
	  long porcentajeContrapartida =0;
	  long porcentajeFinanciado =0;
	  long porcentajeproyecto =0;
	  long totalContrapartida = 0;
	  long totalFinanciado = 0;
	  long totalTotal = 0;
	  long valorContraespecie=0;
	  long valorContradinero=0;
	  long porcentajeFinanciadoProyecto = 0;

	  String tituloContrapartida=null;
	  String valorContrapartida=null;
	  String tituloFinanciado=null;
	  String ValorFinanciado=null;
	  try
	  {
	    // Distingue un porcentaje financiado no configurado de uno configurado en 0
	    boolean esConfiguradoporcentajeFinanciado = false;

	    if (configuracion.getPorcentajeContrapartida() != -1)
	    {
	      porcentajeContrapartida = configuracion.getPorcentajeContrapartida();
	    }
	    if (configuracion.getPorcentajeFinanciado() != -1)
	    {
	      porcentajeFinanciado = configuracion.getPorcentajeFinanciado();

	      esConfiguradoporcentajeFinanciado = true;
	    }
	    if (configuracion.getPorcentajeProyecto() != -1)
	    {
	      porcentajeproyecto = configuracion.getPorcentajeProyecto();
	    }
	    if (configuracion.getPorcentajeFinanciadoPry() != -1)
	    {
	      porcentajeFinanciadoProyecto = configuracion.getPorcentajeFinanciadoPry();
	    }
	    select ="financiado financiado,"+
	            " contrapartidaesp contrapartidaespecie,"+
	            " contrapartidadin contrapartidadinero";
	    
            Object [] campos = new Object[2];
            Object [] valores= new Object[2]; 
            campos[0]="proyectoid";
            campos[1]="rubroid";
            valores[0]=Inicial.getProyectoId();
            valores[1]=rubro.getRubroId();
            resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS_PROYECTO",select,valores,campos,null);
	    if(resultado.next())
	    {
	      if (resultado.getObject("contrapartidaespecie") != null && resultado.getObject("contrapartidaespecie").toString().compareTo("")!=0)
	      {
		valorContraespecie = Long.parseLong(resultado.getObject("contrapartidaespecie").toString());
	      }
	      if (resultado.getObject("contrapartidadinero") != null && resultado.getObject("contrapartidadinero").toString().compareTo("")!=0)
	      {
		valorContradinero = Long.parseLong(resultado.getObject("contrapartidadinero").toString());
	      }
	      totalContrapartida = (valorContraespecie + valorContradinero);

	      if (resultado.getObject("financiado") != null && resultado.getObject("financiado").toString().compareTo("")!=0)
	      {
		totalFinanciado = Long.parseLong(resultado.getObject("financiado").toString());
	      }

	      totalTotal = (totalContrapartida + totalFinanciado);
	      resultado.close();
	      resultado = null;

	      cabRubros=0;
	      tituloContrapartida="Contrapartida";
	      valorContrapartida=""+MetodosStaticos.calcularTotal(totalContrapartida,totalTotal)+"%";
	      tituloFinanciado="Financiado";
	      ValorFinanciado=""+MetodosStaticos.calcularTotal(totalFinanciado,totalTotal)+"%";

	      if((porcentajeFinanciado != 0 && (((totalTotal*porcentajeFinanciado)/100) < totalFinanciado)) ||
		  (porcentajeproyecto != 0 && porcentajeproyecto > 0 && (((totalProyecto*porcentajeproyecto)/100) > totalTotal))||
		  (porcentajeproyecto < 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) < totalTotal))||
		  (porcentajeFinanciadoProyecto != 0 && (((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100)<totalFinanciado))||
                  (porcentajeFinanciado == 0 && esConfiguradoporcentajeFinanciado && totalFinanciado > 0) )
	      {
		if(cabRubros==0)
		{
		  cabRubros++;
		  try
		  {
		    fw.write("\t\t  <RUBROS_PORCENTAJE>\n");
		  }
		  catch(IOException e2)
		  {
		    e2.printStackTrace();
		  }
		}
		try
		{
		  String mensajeerror="";

		  if(porcentajeFinanciado >= 0 && esConfiguradoporcentajeFinanciado && (((totalTotal*porcentajeFinanciado)/100) < totalFinanciado))
		  {
		    mensajeerror = "EL RUBRO "+rubro.getRubro()+" NO TIENE VALORES V\u00c1LIDOS EN SUS PORCENTAJES. EL PORCENTAJE M\u00c1XIMO A FINANCIAR ES DE "+porcentajeFinanciado+"%";
		  }
		  else if (porcentajeproyecto != 0 && porcentajeproyecto > 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) > totalTotal))
		  {
		    mensajeerror = "EL RUBRO "+
		    rubro.getRubro()+" DEBE TENER COMO M\u00cdNIMO UN PORCENTAJE DE "+porcentajeproyecto+"% EN EL PROYECTO";
		    tituloContrapartida="Total rubro";
		    valorContrapartida=""+totalTotal;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+((totalProyecto*(Math.abs(porcentajeproyecto)))/100);

		  }
		  else if (porcentajeproyecto != 0 && porcentajeproyecto < 0 && (((totalProyecto*Math.abs(porcentajeproyecto))/100) < totalTotal))
		  {
		    mensajeerror = "EL RUBRO "+
		    rubro.getRubro()+" DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+Math.abs(porcentajeproyecto)+"% EN EL PROYECTO";
		    tituloContrapartida="Total rubro";
		    valorContrapartida=""+totalTotal;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+((totalProyecto*(Math.abs(porcentajeproyecto)))/100);

		  }
		  else if (porcentajeFinanciadoProyecto != 0 && (((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100)<totalFinanciado))
		  {
		    mensajeerror = "EL VALOR FINANCIADO DEL RUBRO "+rubro.getRubro()+" DEBE TENER COMO M\u00c1XIMO UN PORCENTAJE DE "+Math.abs(porcentajeFinanciadoProyecto)+"% EN EL VALOR FINANCIADO DEL PROYECTO";
		    tituloContrapartida="Total financiado rubro";
		    valorContrapartida=""+totalFinanciado;
		    tituloFinanciado="Monto a financiar";
		    ValorFinanciado=""+ ((totalFianciadoProyecto*porcentajeFinanciadoProyecto)/100);
		  }
		  fw.write("\t\t        <RUBROS_DETALLES>\n");
		  fw.write("\t\t          <ERROR>"+mensajeerror+"</ERROR>\n");
		  fw.write("\t\t          <TITULO_CONTRAPARTIDA>"+tituloContrapartida+"</TITULO_CONTRAPARTIDA>\n");
		  fw.write("\t\t          <CONTRAPARTIDA>"+ valorContrapartida+"</CONTRAPARTIDA>\n");
		  fw.write("\t\t          <TITULO_FINANCIADO>"+tituloFinanciado+"</TITULO_FINANCIADO>\n");
		  fw.write("\t\t          <FINANCIADO>"+ ValorFinanciado+"</FINANCIADO>\n");
		  fw.write("\t\t        </RUBROS_DETALLES>\n");
		  error=true;
		}
		catch(IOException e1){e1.printStackTrace();}
		if(cabRubros==1)
		{
		  try
		  {
		    fw.write("\t\t  </RUBROS_PORCENTAJE>\n");
		  }
		  catch(IOException e1){e1.printStackTrace();}
		  cabRubros++;
		}
	      }
	    }
	  }
	  catch(NumberFormatException e){e.printStackTrace();}
	  catch(SQLException e){e.printStackTrace();}
	  catch (NullPointerException e)
	  {
	    porcentajeContrapartida = 0;
	    porcentajeFinanciado = 0;
	    porcentajeproyecto = 0;
	  }
	}


	private void aporteSena(BufferedWriter fw)
	{
	  RegistroEntidadDB entidadEjecutora = null;
	  entidadEjecutora = traeEntidadEjecutora();
	  long aporte = 0;
	  long totalFinanciadoProyecto = 0;
	  int porcentajeFinanciar = 50;
	  long valorFinanciar = 0;
	  String nombreEntidad = null;
	  String mensajeerror="";
	  if (entidadEjecutora != null)
	  {
	    nombreEntidad = entidadEjecutora.descripcion;
	    if (entidadEjecutora.montoAporte != null && entidadEjecutora.montoAporte.compareTo("") != 0)
	    {
	      try
	      {
		      aporte = Long.parseLong(entidadEjecutora.montoAporte);
	      }
	      catch(NumberFormatException e)
	      {
		      aporte = 0;
	      }
	      System.out.println("Aporte Sena: "+aporte);
	      entidadEjecutora = null;
	      totalFinanciadoProyecto = traerTotalProyecto("FINANCIADO");
	      valorFinanciar = ((aporte*porcentajeFinanciar)/100);
	      if (valorFinanciar < totalFinanciadoProyecto)
	      {
        	try
        	{
        		if(Formulario2004.getInstitucionId().intValue()==2)
        		{
        			mensajeerror="EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL"+" "+porcentajeFinanciar+
        			"% DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: "+nombreEntidad;
        		}
        		else
        		{
        			mensajeerror="EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL"+" "+porcentajeFinanciar+
        			"% DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA : "+nombreEntidad;
        		}
        		fw.write("\t\t  <APORTE_SENA>\n");
        		fw.write("\t\t        <APORTE_DETALLES>\n");
        		fw.write("\t\t          <ERROR>"+MetodosStaticos.codificar(mensajeerror)+"</ERROR>\n");
        		fw.write("\t\t          <VALOR_APORTE>"+valorFinanciar+"</VALOR_APORTE>\n");
        		fw.write("\t\t          <VALOR_FINANCIADO>"+totalFinanciadoProyecto+"</VALOR_FINANCIADO>\n");
        		fw.write("\t\t        </APORTE_DETALLES>\n");
        		error = true;
        		fw.write("\t\t  </APORTE_SENA>\n");
        	}
        	catch(IOException e){e.printStackTrace();}
	      }
	    }
	    else
	    {
	      try
	      {
	    	  if(Formulario2004.getInstitucionId().intValue()==2)
	    	  {
	    		  mensajeerror="FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: "+nombreEntidad;
	    	  }
	    	  else
	    	  {
	    		  mensajeerror="FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA: "+nombreEntidad;
	    	  }
		      fw.write("\t\t  <APORTE_SENA>\n");
		      fw.write("\t\t        <APORTE_DETALLES>\n");
		      fw.write("\t\t          <ERROR>"+MetodosStaticos.codificar(mensajeerror)+"</ERROR>\n");
		      fw.write("\t\t        </APORTE_DETALLES>\n");
		      error = true;
		      fw.write("\t\t  </APORTE_SENA>\n");
	      }
	      catch(IOException e)
	      {
	    	  e.printStackTrace();
	      }
	    }
	  }
	}
}
