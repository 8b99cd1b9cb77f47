/*
 * Holds five public text fields for a person (nationality type, first name, document id, country
 * code and birth date), all filled by one call to asignar_datos.
 */
package renvovo.validar;

public class Scienti_Persona {
	
	//variables
	public String strTipoNacionalidad = null;
	public String strPrimerNombre = null;
	public String strCpf_rh = null;
	public String strSiglaPais = null;
	public String dtaNacimiento = null;
	
	public void asignar_datos(String nac, String primn, String docid, String pais, String fecha){
		try{
			strTipoNacionalidad = nac;
			strPrimerNombre = primn;
			strCpf_rh = docid;
			strSiglaPais = pais;
			dtaNacimiento = fecha;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
