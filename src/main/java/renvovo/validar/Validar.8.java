package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbFD;
import renvovo.Browser.ClientHttpRequest;
import renvovo.Browser.ClientIPAddress;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidadDB;
import renvovo.proyecto.RegistroProyectoDB;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ralvoto.SbForma;

public class Validar extends SbForma implements ChangeListener
{	
	private ClientHttpRequest conexion_sigp = null;
	private InputStream html_retornado = null;
	File archivo_xml=new File(nombre_archivo);
        public boolean retorno=false;
	int x;
	private String urlPrincipal = null;
	private String urlAlterna = null;
	private JRadioButton JRBurlPrincipal = null;
	private boolean error = false;
        
        private JPasswordField contrasena;
        private JFormattedTextField urlProxy;
        private JFormattedTextField portProxy;
        private JCheckBox usarServ = null;
	
                        
        private String[] parametrosIniciales()
	  {
		  String[] datosIniciales = {"","","","",""};
		  try
		   {
			System.getProperty("file.separator");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// No resolver entidades externas al leer la configuración
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder;
			builder = factory.newDocumentBuilder();
			Document document = builder.parse(Formulario2004.RUTAARCHIVOSIMG+"proxy.xml");
			NodeList list = document.getElementsByTagName("PROXY-DAT");
			Node thisNode = list.item(0);
			NodeList nd = thisNode.getChildNodes();
			for (int i = 0; i < nd.getLength(); i++)
			 {
			  Node nodo = nd.item(i);
			  if (nodo.getFirstChild() != null)
			   {
				   if (nodo.getNodeName().compareTo("URL") == 0)
				    datosIniciales[0] = nodo.getFirstChild().getNodeValue();
				   else
				    if (nodo.getNodeName().compareTo("PUERTO") == 0)
				     datosIniciales[1] = nodo.getFirstChild().getNodeValue();
                                  else  if (nodo.getNodeName().compareTo("URLCVLAC") == 0)
   				     datosIniciales[2] = nodo.getFirstChild().getNodeValue();
                                  else   if (nodo.getNodeName().compareTo("URLADJUNTO") == 0)
			             datosIniciales[3] = nodo.getFirstChild().getNodeValue();
                                  else   if (nodo.getNodeName().compareTo("URLGRUPO") == 0)
			             datosIniciales[4] = nodo.getFirstChild().getNodeValue();
			   }
			}
			return datosIniciales;
		   }
		  catch(Exception e)
		   {
			String[] error = {"","","","","",""};
			return error;
		   }
	  }
 public String gentilicio(int pais) {
          switch (pais) {
            case 4: {
              return "N";
            }

            case 18: {
              return "B";
            }

            case 19: {
              return "C";
            }

            case 20: {
              return "H";
            }

            case 21: {
              return "Q";
            }

            case 23: {
              return "R";
            }

            case 25: {
              return "V";
            }

            case 26: {
              return "M";
            }

            case 27: {
              return "U";
            }

            case 186: {
              return "P";
            }

            default: {
              return "E";
            }
          }
        }

        public static String primer_nombre(String v_nombres)
         {
           String v_primnombre = null;
          int v_posespacio = 0;
          if(v_nombres != null)
          {
             if((v_posespacio = v_nombres.indexOf(" ")) != -1)
                v_primnombre = v_nombres.substring(0, v_posespacio);
             else
                v_primnombre = v_nombres;
           }
          else
              v_primnombre = "";
          return v_primnombre;

			   }
 private String obtfechaconst(String archivoentidades,String entejecid, BufferedWriter fw)
            {
              Object[] Campos=new Object[1];
              Object[] Valores=new Object[1];
              Campos[0]="ID";
              Valores[0]=entejecid;
              RegistroEntidadDB aux = (RegistroEntidadDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(archivoentidades, Campos, Valores, new RegistroEntidadDB());
             if(aux.ID.toString().compareTo(entejecid) == 0 && aux.fechaConstitucion != null)
               {
                return aux.fechaConstitucion.toString();
               }
                try{
                fw.write("\t\t     <FECHACONSTITUCION>\n");
                if (Formulario2004.getInstitucionId()==2)
                 fw.write("\t\t     	<ERROR>LA FECHA DE CONSTITUCION DE LA ENTIDAD PROMOTORA ES OBLIGATORIA </ERROR>\n");
                else
                 fw.write("\t\t     	<ERROR>LA FECHA DE CONSTITUCION DE LA ENTIDAD EJECUTORA ES OBLIGATORIA </ERROR>\n");

                fw.write("\t\t     </FECHACONSTITUCION>\n");

                }catch(IOException e){
                  e.printStackTrace();
                }

               return null;
            }

   private String getVigenciaEntidad(String convocatoriaId)
    {
     Object[] valores = new Object[1];
     Object[] campos = new Object[1];
     String vigencia = null;
     valores[0] = convocatoriaId;
     campos[0] = "CONVOCATORIA_ID";
     vigencia = MetodosStaticos.nombreRegistroBD(campos, valores, "ANOS_ANTIGUEDAD", "FD_CONVOCATORIAS");
     if(vigencia == null || vigencia.compareTo("") == 0)
      return "0";
     return vigencia;
    }

   private String getAporteEntidad(String convocatoriaId)
    {
     Object[] valores = new Object[1];
     Object[] campos = new Object[1];
     String aporte = null;
     valores[0] = convocatoriaId;
     campos[0] = "CONVOCATORIA_ID";
     aporte = MetodosStaticos.nombreRegistroBD(campos, valores, "CHEQUEA_APORTE_SENA", "FD_CONVOCATORIAS");
     if(aporte == null || aporte.compareTo("") == 0)
      aporte = "N";
     return aporte;
    }

   private static boolean CompararFechas(String f1,String f2,int antiguedad)
     {
         Integer anoInicial,anoFinal,mesInicial,mesFinal,diaInicial,diaFinal;
         anoInicial=new Integer(f1.substring(6,10));
         anoFinal=new Integer(f2.substring(6,10));
         mesInicial=new Integer(f1.substring(3,5));
         mesFinal=new Integer(f2.substring(3,5));
         diaInicial=new Integer(f1.substring(0,2));
         diaFinal=new Integer(f2.substring(0,2));

         int numeroDias;
          switch(mesFinal.intValue())
           {
            case 1:numeroDias=31;break;
            case 2:
                     {
                      if(anoInicial.intValue()%4==0)
                       numeroDias=29;
                      else
                       numeroDias=28;
                     }break;
            case 3:numeroDias=31;break;
            case 4:numeroDias=30;break;
            case 5:numeroDias=31;break;
            case 6:numeroDias=30;break;
            case 7:numeroDias=31;break;
            case 8:numeroDias=31;break;
            case 9:numeroDias=30;break;
            case 10:numeroDias=31;break;
            case 11:numeroDias=30;break;
            case 12:numeroDias=31;break;
            default:numeroDias=30;
             }

      //Determina los días de diferencia de la fecha actual y la fecha inicial
      if(diaFinal.intValue()-diaInicial.intValue()<0){
         diaFinal=new Integer(diaFinal.intValue()+numeroDias);
         mesFinal=new Integer(mesFinal.intValue()-1);
        }

      if(mesFinal.intValue()-mesInicial.intValue()<0){
         mesFinal=new Integer(mesFinal.intValue()+12);
         anoFinal=new Integer(anoFinal.intValue()-1);
        }

       if(anoFinal.intValue()-anoInicial.intValue()<0)
         System.out.println("La fecha inicial es mayor a la final");

        Integer difanos=new Integer(anoFinal.intValue()-anoInicial.intValue());
        Integer difmeses=new Integer(mesFinal.intValue()-mesInicial.intValue());
        Integer difdias=new Integer(diaFinal.intValue()-diaInicial.intValue());
        System.out.println("El tiempo transcurrido desde la fecha inicial es: "+difanos+" "+difmeses+" "+difdias);

        if(difanos.intValue()>=antiguedad){
         System.out.println("Las Fechas cumplen con la condicion de tener 2 años de diferencia");
         return true;
        }else
           return false;
      }


   /** Getter for property retorno.
     * @return Value of property retorno.
     */
    public boolean isRetorno() {
        return retorno;
    }

    /** Setter for property retorno.
     * @param retorno New value of property retorno.
     */
    public void setRetorno(boolean retorno) {
        this.retorno = retorno;
    }

    private void enviarArchivoAdjunto(File fis) throws IOException
    {
	     if (!validarContrasena())
         {
             String urlEnvio = null;
             if(JRBurlPrincipal.isSelected())
                 urlEnvio = urlPrincipal.replaceAll("_xml", "_adjunto");
             else
                 urlEnvio = urlAlterna.replaceAll("_xml", "_adjunto");
             System.out.println("************"+urlEnvio);

             System.out.println(contrasena.getPassword().toString());
             System.out.println(ClientIPAddress.direccion_ip().toString());
             System.out.println(archivo_xml.getAbsolutePath().toString());
             System.out.println(archivo_xml);
             try
             {
                 generarHTMLenvio(urlEnvio);
             }
             catch(IOException e1)
             {
                 System.out.println("El archivo no pudo ser enviado. Error I/O 1.[Validar]-(466)");
                  JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado. Error I/O 1.","Error",JOptionPane.ERROR_MESSAGE);
             }
			 try
             {
                 String proxy = "", port = "";
                 if(usarServ.isSelected())
                 {
                     proxy = urlProxy.getText().trim();
                     port = portProxy.getText().trim();
                 }
                 conexion_sigp = new ClientHttpRequest(urlEnvio, proxy, port);
             }
             catch(ConnectException e1)
             {
                 System.err.println(e1);
                 JOptionPane.showMessageDialog(null,"La conexión fue rechazada o el tiempo ha expirado.","Error",JOptionPane.ERROR_MESSAGE);
                 return;
             }
             catch(UnknownHostException e2)
             {
                 System.err.println(e2);
                 JOptionPane.showMessageDialog(null,"La conexión fue rechazada, host desconocido.","Error",JOptionPane.ERROR_MESSAGE);
                 return;
             }
             catch(Exception e3)
             {
                 JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado. Error I/O 2.","Error",JOptionPane.ERROR_MESSAGE);
                 e3.printStackTrace();
                 System.err.println(e3);
                 return;
             }

             RegistroProyectoDB auxiliar = null;
             auxiliar=Inicial.getProyectoActual();

              String titulo    ="";
              String dependencia  ="";
              String entidad ="";
                titulo = auxiliar.getDescripcion();

              Object[] valores=new Object[1];
              Object[] campos=new Object[1];
              valores[0]=auxiliar.programa;
              campos[0]="DEPENDENCIA_ID";
              dependencia= MetodosStaticos.nombreRegistroBD(campos,valores,"NOMBRE_DEPENDENCIA","FD_PROGRAMAS");
              entidad= MetodosStaticos.nombreEntidad(auxiliar.entidad, "descripcion");

              conexion_sigp.setParameter("titulo", titulo);
              conexion_sigp.setParameter("dependencia", dependencia);
              conexion_sigp.setParameter("entidad", entidad);
              conexion_sigp.setParameter ("archivo_adjunto", fis); //El archivo puede ser de cualquier tipo
              conexion_sigp.setParameter ("convocatoria_id", auxiliar.convocatoria);
              System.out.println("PARAMETROS: "+titulo+" ;"+dependencia+" ;"+entidad+" ;"+fis);
              try {
                html_retornado = conexion_sigp.post();
              }catch(IOException e4){
                JOptionPane.showMessageDialog(null,"El archivo no pudo ser enviado a: "+urlEnvio+". Falta configurar DAD en SIGP.",
                                              "Error",JOptionPane.ERROR_MESSAGE);
                return;
                }
              String nombre_archivo_retornado = "respuestaAdjunto.html";
              //Escribir el archivo Html retornado por el servidor web
              FileWriter f_tmp=new FileWriter(Formulario2004.RUTAARCHIVOSIMG+nombre_archivo_retornado);
              BufferedWriter b_tmp=new BufferedWriter(f_tmp);
              PrintWriter escribir=new PrintWriter(b_tmp);
              String cadena=new String();
              while((x=html_retornado.read())!=-1)
                  cadena+=(char)x;
              System.out.println("[Validar]-(529) retorno="+cadena);
              escribir.print(cadena);
              html_retornado.close();
              escribir.close();
              verHtml(Formulario2004.RUTAARCHIVOSIMG+nombre_archivo_retornado);
			}
      }
    private String obtenerUrlEnvioAdjunto() {
      return "http://servidor.example:7780/segcol/!enviar_adjunto.html";
    }

   private void validarTarifas(RubroIngresadoSubproyecto rubro, RubroConfigurado configuracion, BufferedWriter fw, String subProyecto, String[] valoresSub)
    {
      long totalRubroAF         = 0;
      long totalHorasRubroAF    = 0;
      long totalDiasRubroAF     = 0;
      long totalGruposSub       = 0;
      long totalBeneficiariosSub= 0;
      long totalDiasSub         = 0;
      long tarifa               = 0;
      int tipo_formula          = 0;
      String Formula            = "";
      String nombreRubro        = "";

      try
      {
        if ((configuracion.getTipoFormula() != null) && (!configuracion.getTipoFormula().equals("")))
         {
          Formula =  configuracion.getTipoFormula();
          if(Formula.compareTo("010")==0)
           tipo_formula=1;
          if(Formula.compareTo("020")==0)
           tipo_formula=2;
          if(Formula.compareTo("030")==0)
           tipo_formula=3;
          if(Formula.compareTo("040")==0)
           tipo_formula=4;
          if(Formula.compareTo("050")==0)
           tipo_formula=5;
          if(configuracion.getTarifaPesos() != -1)
           tarifa =configuracion.getTarifaPesos();
          if ((configuracion.getRubro() != null)  && (configuracion.getRubro().equals("") == false) )
           nombreRubro =configuracion.getRubro();

         //Obtener los valores de los cálculos del subproyecto
         if (valoresSub[0].equals("") == false)
          totalGruposSub      = new Long(valoresSub[0]).longValue();
         if (valoresSub[1].equals("") == false)
          totalBeneficiariosSub      =new Long(valoresSub[1]).longValue();
         if (valoresSub[2].equals("") == false)
          totalDiasSub      = new Long(valoresSub[2]).longValue();

         //Obtener los totales del rubro
         if(rubro.getTotalHorasRubro() != -1)
          totalHorasRubroAF = rubro.getTotalHorasRubro();
         if(rubro.getTotalDiasRubro() != -1)
          totalDiasRubroAF = rubro.getTotalDiasRubro();
         if (rubro.getGranTotal() != -1)
           totalRubroAF = rubro.getGranTotal();

           switch(tipo_formula){
            case 1: System.out.println("***********No se valida**********");break;
            case 2: //se calcula por horas
                    if(totalHorasRubroAF != 0)
                     if (((totalRubroAF/totalHorasRubroAF) > tarifa) && tarifa > 0)
                     {
                       System.out.println("*********************[020] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor de la hora sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 3: //se calcula por días
                    if(totalDiasSub !=0)
                     if (((totalRubroAF/totalDiasSub) > tarifa)  && tarifa > 0)
                     {
                       System.out.println("*********************[030] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor del día sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 4: //se calcula por dia persona
                    if(totalDiasRubroAF != 0 && totalBeneficiariosSub != 0)
                     if (((totalRubroAF/totalBeneficiariosSub)/totalDiasRubroAF > tarifa) && tarifa > 0)
                     {
                       System.out.println("*********************[040] Se ha producido un error para el rubro: "+nombreRubro);
                       escribirMensajeError("Para el rubro "+nombreRubro+" el valor del dia por persona sobrepasa la tarifa aceptada ", tarifa, fw);
                       error = true;
                      }
                       break;
            case 5: //alquiler de sedes o material
                       validarTarifasRangos(configuracion.getConvocatoriaRubroId(), subProyecto,rubro.getRubroId(),nombreRubro,fw);
                       break;
          default: System.out.println("***********No se valida**********");
    }
        }

     }catch (Exception e)
      {
       e.printStackTrace();
       }

  }

   private void validarTarifasRangos(Integer convocatoriaRubroId, String subProyecto, Integer rubroId,String nombreRubro,BufferedWriter fw)
    {
     try{
     ResultSet resultadoRango=null;
     Object[] camposR=new Object[1];
     Object[] valoresR=new Object[1];
     camposR[0]="CONVOCATORIA_RUBRO_ID";
     valoresR[0]=convocatoriaRubroId;

     resultadoRango=ConexionHsqldb.conexion.getResultadoConsulta("FD_TARIFAS", valoresR ,camposR);
      // traemos todos los registros para los cada uno de los rangos y se valida que el valor no supere el TARIFA PESOS
      while (resultadoRango.next())
       {
         //Recuperar los valores de los rangos
        String ri="0";
        String rf="0";
        long   Tarfa_pesos=0;
        if ((resultadoRango.getObject("TARIFA_PESOS") != null) && (resultadoRango.getObject("TARIFA_PESOS").toString().compareTo("") != 0))
         Tarfa_pesos= new Long(resultadoRango.getObject("TARIFA_PESOS").toString()).longValue();
        if ((resultadoRango.getObject("RANGO_INICIAL") !=null) && (resultadoRango.getObject("RANGO_INICIAL").toString().compareTo("") != 0))
         ri=resultadoRango.getObject("RANGO_INICIAL").toString();
        if ((resultadoRango.getObject("RANGO_FINAL") !=null) && (resultadoRango.getObject("RANGO_FINAL").toString().compareTo("") != 0))
         rf=resultadoRango.getObject("RANGO_FINAL").toString();

         String Consulta="SELECT CAST(FINANCIADO AS NUMERIC) + CAST(CONTRAPARTIDAPROPIO AS NUMERIC) + CAST(CONTRAPARTIDACOMPRA AS NUMERIC) + CAST(CONTRAPARTIDAARRIENDO AS NUMERIC) TOTAL, costounitario1 DIAS  "
                         +" FROM PRY_RUBROS  "
                         +" WHERE SUBPROYECTOID="+literalNumerico(subProyecto)
                         +" and DETALLEPRESUPUESTOID =" + (String.valueOf(rubroId).toString())
                         +" AND cast(0+CANTIDAD2 as numeric) BETWEEN "+ literalNumerico(ri) + " AND " + literalNumerico(rf);
         System.out.println("Select ************:  " + Consulta);

        ResultSet resultadoRubro=null;
        resultadoRubro=ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Consulta);
        while(resultadoRubro.next())
        {
          //Obtener los totales del rubro
          long totalRubro  = 0;
          long diasRubro   = 0;
          if(resultadoRubro.getObject("TOTAL") != null && resultadoRubro.getObject("TOTAL").toString().compareTo("") != 0)
           totalRubro = new Long(resultadoRubro.getObject("TOTAL").toString()).longValue();
          if(resultadoRubro.getObject("DIAS") != null && resultadoRubro.getObject("DIAS").toString().compareTo("") != 0)
           diasRubro = new Long(resultadoRubro.getObject("DIAS").toString()).longValue();

          // Rubro es un alquiler por dia x # personas
           if( diasRubro != 0  )
           {
             if(((totalRubro/diasRubro) > Tarfa_pesos))
             {
              escribirMensajeError("Para el rubro "+nombreRubro+" CON CAPACIDAD ENTRE "+ ri + " Y " + rf + " el valor del alquiler por día sobrepasa la tarifa aceptada ", Tarfa_pesos, fw);
              error = true;
             }
            }
        } //fin consulta Rubro
      resultadoRubro.close();
      resultadoRubro=null;
     } // Fin Lista de Rangos

    //Cerrar conexiones
    resultadoRango.close();
    resultadoRango=null;

    } catch (SQLException e)
         {
         e.printStackTrace();
         }

   }

   private static String literalNumerico(String valor)
    {
     return new BigDecimal(valor.trim()).toPlainString();
    }

   private void escribirMensajeError(String mensajeerror, long tarifa, BufferedWriter fw)
    {
     try
      {
        fw.write("\t\t        <RUBROS_TARIFAS>\n");
	fw.write("\t\t          <ERROR>"+mensajeerror+"</ERROR>\n");
	fw.write("\t\t          <TARIFA>"+tarifa+"</TARIFA>\n");
	fw.write("\t\t        </RUBROS_TARIFAS>\n");
      }catch(IOException e)
       {
       e.printStackTrace();
       }
    }
   //Obtener los valores para el cálculo de tarifas
   private String[] obtenerValoresCalculos(String subproyectoid)
     {
      String[] retorno={"","",""};
      ResultSet resultadoRubro=null;
      Object[] campos=new Object[1];
      Object[] valores=new Object[1];
      campos[0]="ID";
      valores[0]=subproyectoid;
      try{
           resultadoRubro=ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_SUBPROYECTOS",   "*",
                                                                           valores, campos, null);

           if(resultadoRubro.next())  {
            retorno[0] = resultadoRubro.getObject("GRUPOS").toString();
            retorno[1] = resultadoRubro.getObject("BENEFICIARIO").toString();
            retorno[2] = resultadoRubro.getObject("TOTALDIAS").toString();
           }

           //Cerrar conexión
	   resultadoRubro.close();
           resultadoRubro=null;
         }catch (SQLException e)
           {
            e.printStackTrace();

          }

       return retorno;
      }
}
