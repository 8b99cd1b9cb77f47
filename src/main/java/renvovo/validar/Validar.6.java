package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.descripciones.RegistroDescripcionDB;
import renvovo.entidades.RegistroEntidadDB;
import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ralvoto.SbForma;

public class Validar extends SbForma implements  ChangeListener {

  private JRadioButton  JRBurlPrincipal = null;
  private JRadioButton  JRBurlAlterna = null;
  private boolean error = false;
  private JFormattedTextField urlProxy, portProxy;
  private JCheckBox usarServ=null;
  Long finan=new Long(0);
  Long contra=new Long(0);
  Long contraEspecie=new Long(0);
  Long contraDinero=new Long(0);
  Long total=new Long(0);
  private JLabel Lurlproxy=null;
  private JLabel Lportproxy=null;
  private long totalProyecto=0;
  private long totalFianciadoProyecto=0;

  private void aporteSenaSegunda(BufferedWriter fw){
		long aporteEntidadActual;
		String nombreEntidad;
  	long FinanciadoActual;
  	ResultSet resultado = null;
		Integer EntidadActual = null;
		String mensajeerror="";
		String Sentencia="";
        Sentencia = new StringBuffer("Select RO.entidad, SUM(CAST(FINANCIADO AS NUMERIC)) finan ")
        .append(" FROM PRY_RUBROS RU, pry_roles_entidades ro ")
        .append("WHERE RU.PROYECTOID=")
        .append(Inicial.getProyectoId())
        .append(" AND RO.ID=RU.ENTIDADID")
        .append(" GROUP BY  ro.ENTIDAD").toString();

	    try {
	        resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Sentencia);

	        while (resultado.next()) {
	        	EntidadActual = null;
	        	FinanciadoActual = 0;

	            if(resultado.getObject("Entidad") != null && resultado.getObject("Entidad").toString().compareTo("") != 0) {
	            	EntidadActual =  new Integer(resultado.getObject("Entidad").toString());
	            }

	            if(resultado.getObject("finan") != null && resultado.getObject("finan").toString().compareTo("") != 0) {
	            	FinanciadoActual = new Long(resultado.getObject("finan").toString()).longValue();
	            }

	            if(EntidadActual!=null){
	            	aporteEntidadActual=chequearAporteEntidadActual(EntidadActual);
	            	nombreEntidad=MetodosStaticos.nombreEntidad(EntidadActual,"DESCRIPCION");

	            	if(aporteEntidadActual==0){
	            		try{
	            			if(Formulario2004.getInstitucionId().intValue()==2){
	            				mensajeerror =new StringBuffer(
	            						"FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA: ")
	            						.append(nombreEntidad).toString();
	            			}else{
	            				mensajeerror =new StringBuffer(
	            					"FALTA INGRESAR EL MONTO DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA: ")
	            					.append(nombreEntidad).toString();
	            			}

		            		fw.write("\t\t  <APORTE_SENA>\n");
							fw.write("\t\t        <APORTE_DETALLES>\n");
							fw.write (new StringBuffer("\t\t          <ERROR>")
				        	        .append(MetodosStaticos.codificar(mensajeerror))
				        	        .append("</ERROR>\n").toString());
							fw.write("\t\t        </APORTE_DETALLES>\n");
							error=true;
							fw.write("\t\t  </APORTE_SENA>\n");
						}catch(IOException e1){
							e1.printStackTrace();
				  		}
            		}else{
            			if( (aporteEntidadActual / 2)<FinanciadoActual){
            				try{
            					if(Formulario2004.getInstitucionId().intValue()==2){
            						mensajeerror =new StringBuffer(
            						"EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL 50 % DEL APORTE REALIZADO AL SENA POR LA ENTIDAD PROMOTORA : ")
            						.append(nombreEntidad).toString();
            					}else{
            						mensajeerror =new StringBuffer(
            							"EL VALOR FINANCIADO PARA ESTE PROYECTO SOBREPASA EL 50 % DEL APORTE REALIZADO AL SENA POR LA ENTIDAD EJECUTORA : ")
            							.append(nombreEntidad).toString();
            					}
		            		fw.write("\t\t  <APORTE_SENA>\n");
				        	fw.write("\t\t        <APORTE_DETALLES>\n");
         	          		fw.write (new StringBuffer("\t\t          <ERROR>")
			        	                  .append(MetodosStaticos.codificar(mensajeerror))
			        	                  .append("</ERROR>\n").toString());
		            		fw.write (new StringBuffer("\t\t          <VALOR_APORTE>")
		            	                  .append(aporteEntidadActual / 2)
		            	                  .append("</VALOR_APORTE>\n").toString());
		            		fw.write(new StringBuffer("\t\t          <VALOR_FINANCIADO>")
		            	                  .append(FinanciadoActual)
		            	                  .append("</VALOR_FINANCIADO>\n").toString());
		            		fw.write("\t\t        </APORTE_DETALLES>\n");
		            		error=true;
		                	fw.write("\t\t  </APORTE_SENA>\n");
		            	}catch(IOException e1){
		            		e1.printStackTrace();
		            	}
          		    }
        		}
            }
       	}
      }
      catch (ConexionHsqldbException e) {
      e.printStackTrace();
      }
      catch (java.sql.SQLException e) {
        e.printStackTrace();
      }

      try{
      	resultado.close();
      }
      catch (java.sql.SQLException e) {
    	  e.printStackTrace();
      }

      resultado=null;
  }

  private long chequearAporteEntidadActual(Integer EntidadActual){
		ResultSet resultado2 = null;
		String Sentencia2="";
		Sentencia2 =new StringBuffer("SELECT * FROM PRY_ENTIDADES WHERE ID=")
		.append(EntidadActual.toString())
		.toString();

		long aportedeEjecutora = 0;

		try {
			resultado2 = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Sentencia2);

			if ( resultado2.next() ) {
				if ( resultado2.getObject("MONTOAPORTE")!=null &&
					resultado2.getObject("MONTOAPORTE").toString().compareTo("") != 0 ) {
					aportedeEjecutora = new Long( (String)resultado2.getObject("MONTOAPORTE")) ;
				}

				resultado2.close();
				resultado2=null;
				return aportedeEjecutora;
			}
		}
		catch (java.sql.SQLException e) {
		  	e.printStackTrace();
		}

		try {
		  resultado2.close() ;
		}
		catch (java.sql.SQLException e) {
		  e.printStackTrace();
		}
		resultado2 = null;

		return aportedeEjecutora;
  }

  private RegistroEntidadDB traeEntidadEjecutora() {
    ResultSet resultado = null;
    RegistroEntidadDB entidadEjecutora = null;

    if(Inicial.getProyectoActual().entidad!=null && Inicial.getProyectoActual().entidad.toString().compareTo("") != 0 ){
        Object[] campos = {"ID"};
        Object[] valores = {Inicial.getProyectoActual().entidad};

        try {
          resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_ENTIDADES", "*",
              valores, campos, null);
          if(!resultado.next()){
          	resultado.close();
        	resultado = null;
        	return null;
          }
          entidadEjecutora =  (RegistroEntidadDB)MetodosStaticos.leer(new RegistroEntidadDB(),
                                               resultado);
          resultado.close();
          resultado = null;
          return entidadEjecutora;
        }catch(SQLException e){
          e.printStackTrace();
          return null;
        }
    }
    return null;
  }

  public void obtenerValoresTotalesPry(){
    ResultSet resultadoTotal = null;

    try{
  	  Object[] camposT = {"proyectoid"};
      Object[] valoresT = {Inicial.getProyectoId()};

      resultadoTotal = ConexionHsqldbFD.conexion_2.getResultadoConsulta
    		("PRY_TOTALES_XML", "TOTAL,FINANCIADO",valoresT, camposT, null);

      if(resultadoTotal.next() && resultadoTotal.getObject("TOTAL") != null
    		  && resultadoTotal.getObject("TOTAL").toString().compareTo("") != 0 ) {

    	  try{
    		  totalProyecto=Long.parseLong(resultadoTotal.getObject("TOTAL").toString());
    		  if (resultadoTotal.getObject("FINANCIADO") != null
    				  && resultadoTotal.getObject("FINANCIADO").toString().compareTo("") != 0 )
    			  totalFianciadoProyecto = Long.parseLong(resultadoTotal.getObject("FINANCIADO").toString());
    		  resultadoTotal.close() ;
    		  resultadoTotal=null;
    	  } catch (java.lang.NumberFormatException e){
    		  e.printStackTrace();
    	  }
      }
    }catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
  }

  private void rubrosConvocatoria(BufferedWriter fw, String subProyecto){
      long porcentajeContrapartidaConv=0;
      long porcentajeFinanciadoConv=0;
      long montoMaximoProyecto=-1;
      long totalFinanciado=new Long(finan.toString()).longValue();
      long totalContrapartida=new Long(contra.toString()).longValue();
      long totalTotal=new Long(total.toString()).longValue();
      long valorContraespecie=new Long(contraEspecie.toString()).longValue();
      long valorContradinero=new Long(contraDinero.toString()).longValue();
      String select="";
      String convocatoria=null;
      ResultSet resultado=null;
      ResultSet resultadoConvocatoria=null;
      ResultSet resultadoTotales=null;

      //Totales de financiado y contrapartida registrados en los rubros del proyecto
      try{
        Object[] camposTotales = {"proyectoid"};
        Object[] valoresTotales = {Inicial.getProyectoId()};
        select="sum(financiado) financiado, sum(contrapartidaesp) contrapartidaespecie, sum(contrapartidadin) contrapartidadinero";

        resultadoTotales = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_TOTAL_RESUMEN_RUBROS",
                                                                    select,
                                                                   valoresTotales, camposTotales, null);
        if(resultadoTotales.next()){
              if (resultadoTotales.getObject("contrapartidaespecie") != null
            		  && resultadoTotales.getObject("contrapartidaespecie").toString().compareTo("") != 0 ){
               valorContraespecie=Long.parseLong(resultadoTotales.getObject("contrapartidaespecie").toString());
              }
              if (resultadoTotales.getObject("contrapartidadinero") != null
            		  && resultadoTotales.getObject("contrapartidadinero").toString().compareTo("") != 0 ){
                valorContradinero=Long.parseLong(resultadoTotales.getObject("contrapartidadinero").toString());
               }

              totalContrapartida=valorContraespecie + valorContradinero;

              if (resultadoTotales.getObject("financiado") != null
            		  && resultadoTotales.getObject("financiado").toString().compareTo("") != 0 ) {
                 totalFinanciado=Long.parseLong(resultadoTotales.getObject("financiado").toString());
              }

              totalTotal=totalContrapartida+totalFinanciado;
            }

          resultadoTotales.close();
          resultadoTotales=null;
      }
      catch(java.sql.SQLException e2){
        e2.printStackTrace();
      }

      Object[] campos = {"ID" };
      Object[] valores = {Inicial.getProyectoId()};

      try{
        resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_PROYECTOS", "CONVOCATORIA",
                                                                           valores, campos, null);
        if(resultado.next()) {
          System.out.println("RESULTADOS ENCONTRADOS AL EJECUTAR EL QUERY");
          if(resultado.getObject("CONVOCATORIA")!= null)
            convocatoria =  resultado.getObject("CONVOCATORIA").toString();
        }
        resultado.close();
        resultado = null;
      }
      catch (java.sql.SQLException e) {
          e.printStackTrace();
      }

    //Porcentaje limite por la convocatoria y monto máximo a financiar
    try{

        Object[] camposConvocatoria = {"CONVOCATORIA_ID" };
        Object[] valoresConvocatoria = {convocatoria};
        resultadoConvocatoria = ConexionHsqldb.conexion.getResultadoConsulta("FD_CONVOCATORIAS", "*",
                                                          valoresConvocatoria, camposConvocatoria,
                                                          null);
        if(resultadoConvocatoria.next()){
           if(resultadoConvocatoria.getObject("PORCENTAJE_CONTRAPARTIDA")!= null &&
        		   resultadoConvocatoria.getObject("PORCENTAJE_CONTRAPARTIDA").toString().compareTo("") != 0 ){
             porcentajeContrapartidaConv=Long.parseLong(resultadoConvocatoria.
                                                        getObject("PORCENTAJE_CONTRAPARTIDA").toString());
           }
           if(resultadoConvocatoria.getObject("PORCENTAJE_FINANCIADO")!= null &&
        		   resultadoConvocatoria.getObject("PORCENTAJE_FINANCIADO").toString().compareTo("") != 0){
             porcentajeFinanciadoConv=Long.parseLong(resultadoConvocatoria.
                                                     getObject("PORCENTAJE_FINANCIADO").toString());
           }
           if(resultadoConvocatoria.getObject("MONTO_FINANCIAR_PROYECTO")!= null &&
        		   resultadoConvocatoria.getObject("MONTO_FINANCIAR_PROYECTO").toString().
											  compareTo("") != 0){
             montoMaximoProyecto=Long.parseLong(resultadoConvocatoria.
                     getObject("MONTO_FINANCIAR_PROYECTO").toString());
           }


          }
          resultadoConvocatoria.close();
          resultadoConvocatoria = null;

      if((porcentajeContrapartidaConv!=0 && porcentajeFinanciadoConv!=0 &&
    		  	porcentajeFinanciadoConv > 0 && porcentajeContrapartidaConv == 0 &&
                (totalTotal * porcentajeFinanciadoConv / 100) < totalFinanciado)
    		  || (porcentajeContrapartidaConv > 0 && porcentajeFinanciadoConv == 0 &&
                   (totalContrapartida * porcentajeContrapartidaConv / 100) > valorContradinero)
              || (porcentajeContrapartidaConv > 0 &&
            		 (totalContrapartida * porcentajeContrapartidaConv / 100) > valorContradinero)
    		  || (porcentajeFinanciadoConv > 0 && (totalTotal * porcentajeFinanciadoConv / 100) < totalFinanciado)
              || (totalFinanciado > montoMaximoProyecto && montoMaximoProyecto != -1)) {


        String _mensajeError = "";
        if(totalContrapartida * porcentajeContrapartidaConv/100 > valorContradinero){
          _mensajeError =
              new StringBuffer("EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL PORCENTAJE ")
                  .append("DE CONTRAPARTIDA EN DINERO ")
                  .append("ES ")
                  .append(MetodosStaticos.
                  calcularTotal(valorContradinero, totalContrapartida))
                  .append("%. NO CUMPLE CON EL MÍNIMO PARA ESTA CONVOCATORIA")
                  .toString();
        }
        else if (porcentajeFinanciadoConv > 0 &&
        		totalTotal * porcentajeFinanciadoConv / 100 < totalFinanciado) {

          _mensajeError =
              new StringBuffer(
                      "EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL PORCENTAJE A FINANCIAR ")
                          .append(MetodosStaticos.
                    calcularTotal(totalFinanciado, totalTotal))
                    .append("% SOBREPASA EL TOPE MÁXIMO A FINANCIAR PARA LA CONVOCATORIA")
                    .toString();
        }
        else if (totalFinanciado > montoMaximoProyecto) {

        	_mensajeError =
        		new StringBuffer(
                    	"EL TOTAL DE RUBROS NO TIENE VALORES VÁLIDOS. EL VALOR A FINANCIAR ")
                        .append(totalFinanciado)
                        .append(" SUPERA EL MONTO MÁXIMO A FINANCIAR, EL CUAL ES ")
                        .append(montoMaximoProyecto)
                        .toString();
        }
        try{
          fw.write("\t\t     <GLOBALES>\n");
          fw.write("\t\t        <RUBRO>\n");

          fw.write(new StringBuffer("\t        \t    <ERROR>")
                  .append(_mensajeError)
                  .append("</ERROR>\n").toString());

          fw.write(new StringBuffer("\t\t            <FINANCIADO>")
                  .append(porcentajeFinanciadoConv)
                  .append("</FINANCIADO>\n").toString());
          fw.write(new StringBuffer("\t\t            <CONTRAPARTIDA>")
                  .append(porcentajeContrapartidaConv)
                  .append("</CONTRAPARTIDA>\n").toString());
          fw.write("\t\t        </RUBRO>\n");
          fw.write("\t\t     </GLOBALES>\n");
          error=true;

        }catch(IOException e1){
          e1.printStackTrace();
        }
     }
    }
    catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
  }

  private long traerTotalProyecto(String retorno){
	  ResultSet resultado = null;
	  long valor=0;

	  try{
		  Object[] camposTotales = {"proyectoid"};
		  Object[] valoresTotales = {Inicial.getProyectoId()};

		  resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta
		  		("PRY_TOTALES_XML", retorno,valoresTotales, camposTotales, null);

		  if(resultado.next() && resultado.getObject(retorno)!= null
				  && resultado.getObject(retorno).toString().compareTo("") != 0 ){
			  try{
				  valor=Long.parseLong(resultado.getObject(retorno).toString());
			  }catch(NumberFormatException e){
				  valor=0;
			  }

			  resultado.close();
			  resultado=null;
			  return valor;
		  }
		  resultado.close();
		  resultado=null;
	  }
	  catch (java.sql.SQLException e) {
		  e.printStackTrace();
	  }

	  return 0;
  }


  public void verificarCobertura(BufferedWriter fw, String subProyecto) {
	  ResultSet resultados = null;

	  try {
		  Object[] campos = { "proyectoid","subproyectoid" };
		  Object[] valores = { Inicial.getProyectoId(),subProyecto };

		  resultados = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_COBERTURAS", "SUM(CAST(PORCENTAJE AS NUMERIC)) PORCENTAJE", valores, campos, null);

		  if (resultados.next() && resultados.getObject("PORCENTAJE") != null
				  && resultados.getObject("PORCENTAJE").toString().compareTo("") != 0) {
			  float total = Float.parseFloat(resultados.getObject("PORCENTAJE").toString());

			  if (total != 100 && Inicial.menu.menuOtros.cobertura.isEnabled()) {
				  try {
					  fw.write("\t\t  <COBERTURA>\n");

					  if (Formulario2004.getInstitucionId().intValue() != 20 )
						  fw.write("\t\t     <ERROR>EL PORCENTAJE DE LUGARES DE EJECUCIÓN DEBE SUMAR 100%</ERROR>\n");
					  else
						  fw.write("\t\t     <ERROR>EL PORCENTAJE DE LUGARES DE EJECUCIÓN DEBE SUMAR 100%</ERROR>\n");

					  fw.write("\t\t  </COBERTURA>\n");
					  this.error = true;
				  } catch (IOException e1) {
					  e1.printStackTrace();
				  }
			  }
		  }
		  resultados.close();
		  resultados = null;
	  } catch (ConexionHsqldbException e) {
		  e.printStackTrace();
	  } catch (java.sql.SQLException e) {
		  e.printStackTrace();
	  }
  }

  public boolean validarDescripciones(Object [] campos, Object [] valores, BufferedWriter fw, String subProyecto){
	    ResultSet resultado = null;

	    try{
	      resultado = ConexionHsqldb.conexion.getResultadoConsulta("FD_DESCRIPCIONES","*",
	                                                               valores, campos, null);
	      while(resultado.next()){
	    	  if (!contieneDescripcion (resultado.getObject("CONFIGURACION_DESCRIPCION_ID").toString(), subProyecto)){
	    		  resultado.close();
	      	      resultado=null;
	    		  return false;
	    	  }
	      }
	    }
	    catch(ConexionHsqldbException e){
	      e.printStackTrace();
	      return false;
	    }
	    catch (java.sql.SQLException e) {
	      e.printStackTrace();
	      return false;
	    }

	    return true;
	  }

  private boolean contieneDescripcion(String id, String subProyecto){
    ResultSet resultado = null;

    RegistroDescripcionDB  descripcion = null;
    Object [] campos={"PROYECTOID","SUBPROYECTOID","tipoDescripcionId"};
    Object [] valores={Inicial.getProyectoId(),subProyecto,id};

    try{
      resultado =
          ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_DESCRIPCIONES", "*",
                                                           valores, campos, null);
     if(resultado.next() && resultado.getObject("DESCRIPCION")!= null && resultado.getObject("DESCRIPCION").toString().compareTo("") != 0) {
    	 resultado.close();
   	     resultado=null;
    	 return true;
     }else{
    	resultado.close();
     	resultado=null;
    	return false;
     }
    }
    catch (ConexionHsqldbException e) {
        e.printStackTrace();
        return false;
    }
    catch (java.sql.SQLException e) {
    	e.printStackTrace();
      return false;
    }
  }

  public void stateChanged(ChangeEvent e) {

	  if (e.getSource().equals(usarServ)){
		  if (!usarServ.isSelected()){
			  urlProxy.setEnabled(false);
			  portProxy.setEnabled(false);
			  Lportproxy.setEnabled(false);
			  Lurlproxy.setEnabled(false);
			  urlProxy.setText("");
			  portProxy.setText("");
		  }
		  else{
			  Lportproxy.setEnabled(true);
			  Lurlproxy.setEnabled(true);
			  urlProxy.setEnabled(true);
			  portProxy.setEnabled(true);
		  }
	  }

	  if (e.getSource().equals(JRBurlPrincipal)){
		  if (JRBurlPrincipal.isSelected() && JRBurlAlterna.isEnabled()){
			  JRBurlAlterna.setSelected(false);
		  }
	  }
	  else{
		  if (JRBurlAlterna.isSelected())
			  JRBurlPrincipal.setSelected(false);
	  }
  }
}
