/*
 * Checks through a SOAP web service whether each person in a list has a registered CV. Each
 * person's raw data becomes a Scienti_Persona. A 16-digit identifier is then derived from the
 * normalized first name plus either a document number or a country code and birth date, hashed
 * with MD5 and finished with two check digits. All identifiers go out in one "hasCv" call, and the
 * returned map is read back by identifier, so results keep the input order. Proxy settings are
 * written into the JVM-wide system properties before the call.
 */
package renvovo.validar;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class Colciencias {
  
  /**
   * Each list element must be a String array of at least five entries, passed in order to
   * asignar_datos. Returns one flag per person in list order, or null when any step fails.
   */
  public boolean[] consultarEmpleados(ArrayList personas, String urlCVLAC, String proxyurl, String proxypuerto) {
  		
  		try {		
  	  	int i=0, cantidad=0;  
  	  	Scienti_Persona[] Proy_ext = new Scienti_Persona [personas.size()];
					
	        for (int numPersonas=0; numPersonas< Proy_ext.length; numPersonas++) {
	        	Proy_ext [numPersonas] = new Scienti_Persona();
	        	String[] datos = (String [] ) personas.get(numPersonas); 
	        	Proy_ext [numPersonas].asignar_datos(datos[0], datos[1], datos[2], datos[3], datos[4]);
	        }	//for
  	  	
  	  		boolean [] a_rta = consultar_cnpq (Proy_ext, urlCVLAC, proxyurl, proxypuerto);
  	  		cantidad=a_rta.length;	
	    	for (i=0; i<cantidad; i++)
	    	System.out.println("La hoja de vida ["+i+"] "+ ((a_rta [i]) ? "si" : "no")+" existe");
					
	    	return a_rta;
	    	
  		}  //try
  	catch (Exception e)  {
  		e.printStackTrace();
    }

  return null;
  } //consultarEmpleados
    
  /**
   * Identifiers and flags share index order with the input array.
   */
  public static boolean [] consultar_cnpq (Scienti_Persona [] a_p, String enlace, String Proxy_url, String Proxy_puerto) {

  	String [] a_cnpq = null;
    boolean [] resultado = null;

  	a_cnpq = varios_cnpq(a_p);
    resultado = webservice_scienti(a_cnpq, enlace, Proxy_url, Proxy_puerto);
  
    return resultado;
  } //consultar_cnpq

  public static boolean [] webservice_scienti(String[] a_cnpqs, String enlace, String Proxy_url, String Proxy_puerto ) {

    int cantidad = a_cnpqs.length;
  	boolean [] a_cnpqs_retorno = new boolean[cantidad];

  	Service servicio;
    Call peticion;
    Map respuesta;
  
    try {
    	Properties sysProps = System.getProperties();
      // A null argument leaves any proxy already configured in place, and values set here stay set
      // for the whole JVM after this call.
      if (Proxy_url != null) sysProps.setProperty("http.proxyHost", Proxy_url); 
      if (Proxy_puerto != null) sysProps.setProperty("http.proxyPort", Proxy_puerto);
      System.setProperties(sysProps); 

    	String metodo = "hasCv";

    	servicio = new Service();
      peticion = (Call) servicio.createCall();
      peticion.setTargetEndpointAddress( new URL(enlace) );
          
      peticion.setOperationName(metodo);

      // The whole array is sent as a single argument, and the reply is expected to be a Map from
      // each identifier to a Boolean.
      respuesta = (Map) peticion.invoke(new Object[] { a_cnpqs });

      int i=0;
  		for (i=0; i<cantidad; i++){
          // Lookups go by identifier, so duplicate identifiers get the same answer. An identifier
          // missing from the map yields null, whose unboxing throws and sends control to the
          // catch.
          Boolean existe = (Boolean) respuesta.get(a_cnpqs[i]); 
  				a_cnpqs_retorno [i] = existe;
  		} //for
    } //try
    catch (Exception e)  {
      e.printStackTrace();
      // On failure a non-empty request yields null, while an empty one still returns its empty
      // array.
      if (cantidad > 0)
        return null;
    }

    return a_cnpqs_retorno;
  } //webservice_scienti

  public static String []  varios_cnpq (Scienti_Persona [] a_p) {

    int cantidad = a_p.length;
  	int i=0;
  
   String[] a_cnpq = new String [cantidad];
  
    for (i=0; i<cantidad; i++){
    		a_cnpq[i] = un_cnpq ( a_p[i] );
    }
    return a_cnpq;
  } //varios_cnpq

  public static String un_cnpq (Scienti_Persona p) {
  	return getNro_id_cnpq(p.strTipoNacionalidad, p.strPrimerNombre, p.strCpf_rh, p.strSiglaPais, p.dtaNacimiento);
  } //un_cnpq

  public static String getNro_id_cnpq(String strTipoNacionalidad, String strPrimerNombre, String strCpf_rh, String strSiglaPais, String strDtaNacimiento) {

    strPrimerNombre = reemplaza(strPrimerNombre); 

    String inMd5="";
    String primerNombre="";

    // Only the first whitespace-separated word of the normalized name is used, e.g. " josé maría "
    // becomes "JOSE".
    StringTokenizer strTzprimerNombre=new StringTokenizer(strPrimerNombre);
      
    if (strTzprimerNombre.countTokens() > 0) 
       primerNombre=strTzprimerNombre.nextToken();

    // For nationality code "E" the hash input is name + country code + birth date, where a date
    // laid out like "05/03/1980" becomes "05031980". Dates shorter than ten characters leave the
    // input empty. Any other code uses name + document number.
    if ("E".equals(strTipoNacionalidad)) {
      if (strDtaNacimiento.length()>9) {

       	String strDia = strDtaNacimiento.substring(0,2);
        String strMes = strDtaNacimiento.substring(3,5);
        String strAno = strDtaNacimiento.substring(6,10);

        String strDataNascFormateada = strDia + strMes + strAno;
				inMd5 = primerNombre + strSiglaPais + strDataNascFormateada;
       } //if
      }  	//if TipoNacionalidad
    else
       	inMd5 = primerNombre.toString()+ strCpf_rh;
  					
    String nro_id_cnpq = null;
    
    try { 
      nro_id_cnpq = MDLattes(inMd5);
     } 
    catch(Exception e) { 
      // A digest or encoding failure gives null instead of an identifier.
      return null; 
    }

    return nro_id_cnpq; //key
  } //getNro_id_cnpq

  /**
   * Uppercasing happens before the replacements, so only the uppercase accented vowels and Ñ need
   * mapping. Null input is returned as null.
   */
  public static String reemplaza(String y){
		if (y == null)
			 return null;
		
		String origen;
		origen = y;
		origen = origen.trim();
		origen = origen.toUpperCase();	
		origen = origen.replace('Á','A');
		origen = origen.replace('É','E');
		origen = origen.replace('Í','I');
		origen = origen.replace('Ó','O');
		origen = origen.replace('Ú','U');
		origen = origen.replace('Ñ','N');
	
	return origen;
	} //reemplaza
   
  public static String MDLattes(String strPValue) throws NoSuchAlgorithmException,UnsupportedEncodingException {

  	// Uppercasing first lets the switch list only uppercase accented letters.
  	StringBuffer sbfLParam = new StringBuffer(strPValue.toUpperCase());
  	int numLIndex;
  	for(numLIndex = 0; numLIndex < sbfLParam.length(); numLIndex++){
  		switch(sbfLParam.charAt(numLIndex)){
  			case 'À':
  			case 'Á':
  			case 'Â':
  			case 'Ã':
  			case 'Ä':
  			case 'Å':
  				sbfLParam.setCharAt(numLIndex,'A');
  				break;
  			case 'Ç':
  				sbfLParam.setCharAt(numLIndex,'C');
  				break;
  			case 'È':
  			case 'É':
  			case 'Ê':
  			case 'Ë':
  				sbfLParam.setCharAt(numLIndex,'E');
  				break;
  			case 'Ì':
  			case 'Í':
  			case 'Î':
  			case 'Ï':
  				sbfLParam.setCharAt(numLIndex,'I');
  				break;
  			case 'Ñ':
  				sbfLParam.setCharAt(numLIndex,'N');
  				break;
  			case 'Ò':
  			case 'Ó':
  			case 'Ô':
  			case 'Õ':
  			case 'Ö':
  				sbfLParam.setCharAt(numLIndex,'O');
  				break;
  			case 'Ù':
  			case 'Ú':
  			case 'Û':
  			case 'Ü':
  				sbfLParam.setCharAt(numLIndex,'U');
  			default:
  		}
  	}

  	MessageDigest objLMD  = MessageDigest.getInstance("MD5");
  	byte[] arrLByte = sbfLParam.toString().getBytes("UTF8");
  	arrLByte = objLMD.digest(arrLByte);

  	for(numLIndex = 0; numLIndex < arrLByte.length; numLIndex++){
  		// Each digest byte becomes one decimal digit taken from its unsigned value, e.g. byte -3
  		// is 253 and becomes 3.
  		arrLByte[numLIndex] =(byte) (Math.abs(arrLByte[numLIndex] & 0xFF) % 10);
  	}
  	
  	int numLDV = 0;
  	
  	numLDV = 0;
  	
  	// First check digit: positions 15 down to 2 are summed with weight 1 at even and 3 at odd
  	// positions. The sum includes the value at position 14 before it is overwritten.
  	for(numLIndex = arrLByte.length-1; numLIndex >= 2; numLIndex--){
  		numLDV += numLIndex%2 == 0 ? (int)arrLByte[numLIndex] : 3 * arrLByte[numLIndex];
  	}

  	// Distance up to the next multiple of ten, e.g. a sum of 47 gives 50 - 47 = 3 and a sum of 40
  	// gives 0. The integer division already floors.
  	numLDV = (numLDV % 10 != 0 ? (int)(Math.floor(numLDV/10) + 1) * 10 : numLDV) - numLDV;
  	arrLByte[arrLByte.length-2] = (byte)numLDV;
  	
  	numLDV = 0;
  	
  	// The second check digit swaps the weights and covers positions 14 down to 0, so it includes
  	// the first check digit just stored.
  	for(numLIndex = arrLByte.length-2; numLIndex >= 0; numLIndex--){
  		numLDV += numLIndex%2 != 0 ? (int)arrLByte[numLIndex] : 3 * arrLByte[numLIndex];
  	}

  	numLDV = (numLDV % 10 != 0 ? (int)(Math.floor(numLDV/10) + 1) * 10 : numLDV) - numLDV;
  	arrLByte[arrLByte.length-1] = (byte)numLDV;  	
  	
  	// Every element is a digit from 0 to 9, so the result is exactly 16 characters.
  	StringBuffer sbfLResult = new StringBuffer(arrLByte.length);
  	for(numLIndex = 0; numLIndex < arrLByte.length; numLIndex++){
  		sbfLResult.append(arrLByte[numLIndex]);
  	}
  	
  	return sbfLResult.toString();
	} //MDLattes  

} //Colciencias
