package renvovo.validarGrupos;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Inicial;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class ValidarGrupo {
	
	private ResultSet resultado	=	null;
	private ArrayList lista=new ArrayList();
	private boolean[] res;
	private String Proxy_url = "",Proxy_puerto ="" ;
	private boolean error = false;
	
  /**
	 * Verifica los grupos validandolos en el scienti
	 * @param: BufferedWriter
	 * @param: String subproyecto
	 * @param URLGRUPO 
	 * @return true si existe error en el scienti y false de lo contrario
	 */
	public boolean gruposValidacion(BufferedWriter fw, String subProyecto, String URLGRUPO){
		
		boolean existeErrorGrupos = false;  
		lista.clear();
		error = false;
  
  try {
    Object[] campos = {"PROYECTOID","FINNAL"};
		Object[] valores = {Inicial.getProyectoId(),"'S'"};
		resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_GRUPOS", "*", valores, campos, null);
		 	try {
				while(resultado.next()){
				  Grupo datos=new Grupo();
          datos.setStrCodigo(resultado.getObject("CODIGO_GRUPO").toString());
				  datos.setStrNombre(resultado.getObject("NOMBRE_GRUPO").toString());
				  lista.add(datos);
        }
		 	resultado.close();
		 	resultado = null;
				}
			catch(NumberFormatException e) {
			 	e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		  
	} catch (ConexionHsqldbException e) {
		e.printStackTrace();
	}
		
	res = webservice_scienti(recorrerArreglo(lista),URLGRUPO,Proxy_url,Proxy_puerto);
	if(res == null){
	  try {
	     fw.write("\t\t  <GRUPOS>\n\t\t  \t<ERROR>NO SE PUDO CONSULTAR EN SCIENTI LOS GRUPOS DEL PROYECTO.</ERROR>\n\t\t  </GRUPOS>\n");
	  } catch (IOException e) {
	     e.printStackTrace();
	  }
	  error = true;
	  return error;
	}

    for(int j=0; j < res.length ; j++){
      if(!res[j]){
          if(!existeErrorGrupos){
	          try {
	             fw.write("\t\t  <GRUPOS>\n"); 
	          } catch (IOException e) {
	             e.printStackTrace();
	          }
	          existeErrorGrupos = true;
          }
          try {
             fw.write("\t\t  \t<ERROR>NO EXISTE GRUPO EN SCIENTI CON EL CODIGO  "+((Grupo)lista.get(j)).getStrCodigo()+".</ERROR>\n");
          } catch (IOException e) {
             e.printStackTrace();
          }
          
          error = true;
      }
    }
    
    //VALIDACION DE GRUPOS
      if(existeErrorGrupos){
          try {
             fw.write("\t\t  </GRUPOS>\n");
          } catch (IOException e) {
             e.printStackTrace();
          }
      }
	  return error;
	}
	
	  /**
	   * recorre la lista de grupos traidos de la base de datos y devuelve sus codigos
	   * @param: ArrayList
	   * @return String[]
	   */  
	  public String[] recorrerArreglo(ArrayList lista){
	  String[] codigos=new String[lista.size()];
	  for(int i=0;i<lista.size();i++){
	    if(lista.get(i)!=null){
			  codigos[i]=((Grupo)lista.get(i)).getStrCodigo();
	    }
	  }
	  return codigos;
	}

	  /**
	   * conecta con el servicio del scienti para poder verificar si el codigo de grupo existe
	   * @param a_cnp recibe como parametro un arreglo de codigos
	   * @param enlace propiedades del servicio scienti
	   * @param Proxy_puerto propiedades del servicio scienti
	   * @param Proxy_url propiedades del servicio scienti
	   * @return  boolean[], o null si no se pudo consultar el servicio
	   */

	  public static boolean[] webservice_scienti(String[] a_cnp,String enlace,String Proxy_url, String Proxy_puerto) {
			
			int cantidad = a_cnp.length;
			boolean a_cnp_retorno[] = new boolean[cantidad];

		try{
			//Indicar el servidor PROXY
			Properties systemProperties = System.getProperties();
			systemProperties.setProperty("http.proxyHost",Proxy_url);
			systemProperties.setProperty("http.proxyPort",Proxy_puerto);
			System.setProperties(systemProperties);
	
			String metodo = "hasGr";
	
			// crea objeto de servicio
			Service service = new Service();
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(new URL(enlace));
			call.setOperationName(metodo);
			
			// ejecuta el metodo Y RECIBE MAP
			Map respuesta = (Map) call.invoke(new Object[] {
					a_cnp
				});
		
		// SACO LLAVE VALORES Y LOS COLOCO EN UN ARRAY DE BOOLEANOS
		for(int i=0;i<cantidad;i++){
			Boolean existe = (Boolean) respuesta.get(a_cnp[i]);
			a_cnp_retorno[i]=existe;
			System.out.println("ARREGLO RETORNO **********"+a_cnp_retorno[i]);
		}
	
		}catch (Exception e){
			e.printStackTrace();
			if(cantidad > 0)
				return null;
		}
	return a_cnp_retorno;
	}

}
