/*
 * Turns imported entity column values into SQL literals. cargarCamposNumeric fills camposNumeric
 * with a type flag for each column name, and informacion holds the values keyed by the same names.
 * traerValor combines the two into one literal followed by a comma, ready to append to a value
 * list. Both tables are static, so every caller shares them, and cargarCamposNumeric must run
 * before traerValor.
 */
package renvovo.importarEntidad;

import java.util.Hashtable;

public class CamposEntidad {

	public static   Hashtable informacion = new Hashtable();
	public static   Hashtable camposNumeric = new Hashtable();
	
	/**
	 * Hashtable.put replaces an existing entry, so calling this again leaves the table unchanged.
	 */
	public static   void cargarCamposNumeric(){	
		// traerValor formats any column whose flag is not N as a number, and quotes N columns as
		// text.
		camposNumeric.put("ENTIDADID","S");
		camposNumeric.put("ROL_ENTIDAD","S");				
		camposNumeric.put("INSTITUCIONID","S");	
		camposNumeric.put("ID","S");
		camposNumeric.put("MESASECTORIAL","S");				
		camposNumeric.put("TIPOEMPRESA","S");	
		camposNumeric.put("TIPOCONTRIBUYENTE","S");
		camposNumeric.put("TAMANO","S");				
		camposNumeric.put("TIPOENTIDAD","S");
		camposNumeric.put("SECTOR","S");				
		camposNumeric.put("TIPOIDENTIFICACIONENTIDAD","S");	
		camposNumeric.put("TIPOIDREPRESENTANTE","S");
		camposNumeric.put("CIUDAD","S");				
		camposNumeric.put("PAIS","S");
		camposNumeric.put("PRESUPUESTO","N");				
		camposNumeric.put("PRINCIPAL","N");	
		camposNumeric.put("TIPOMATRICULA","N");	
		camposNumeric.put("CIUDADADICIONAL","N");
		camposNumeric.put("EXPERIENCIAESPECIFICA","N");				
		camposNumeric.put("PERFILINSTITUCIONAL","N");	
		camposNumeric.put("NOMBREDOCUMENTO","N");	
		camposNumeric.put("PROCESOCERTIFICACION","N");		
		camposNumeric.put("CLUSTER","N");	
		camposNumeric.put("CADENAPRODUTIVA","N");				
		camposNumeric.put("MONTOAPORTE","N");	
		camposNumeric.put("ANNOVIGENCIAAPORTE","N");	
		camposNumeric.put("CAPITALEXTMIXTO","N");				
		camposNumeric.put("CAPITALNALMIXTO","N");	
		camposNumeric.put("CAPITALEXTPRIVADO","N");	
		camposNumeric.put("CAPITALEXTPUBLICO","N");				
		camposNumeric.put("CAPITALNALPRIVADO","N");	
		camposNumeric.put("CAPITALNALPUBLICO","N");	
		camposNumeric.put("VENTAS","N");				
		camposNumeric.put("EXPORTA","N");	
		camposNumeric.put("FECHACONSTITUCION","N");	
		camposNumeric.put("NUMEROEMPLEADOS","N");				
		camposNumeric.put("NUMEROMATRICULA","N");	
		camposNumeric.put("CODIGOCIIU","N");	
		camposNumeric.put("EMAILCONTACTO2","N");				
		camposNumeric.put("EMAILCONTACTO1","N");	
		camposNumeric.put("TELEFONOCONTACTO2","N");	
		camposNumeric.put("TELEFONOCONTACTO1","N");				
		camposNumeric.put("CARGOCONTACTO2","N");	
		camposNumeric.put("CARGOCONTACTO1","N");	
		camposNumeric.put("NOMBRECONTACTO2","N");				
		camposNumeric.put("NOMBRECONTACTO1","N");	
		camposNumeric.put("NUMEROIDREPRESENTANTE","N");	
		camposNumeric.put("NOMBREREPRESENTANTE","N");				
		camposNumeric.put("WEBSITE","N");	
		camposNumeric.put("EMAIL","N");	
		camposNumeric.put("DIGITO","N");				
		camposNumeric.put("NIT","N");	
		camposNumeric.put("TELEFONO_FAX","N");	
		camposNumeric.put("TELEFONO","N");				
		camposNumeric.put("DIRECCION","N");	
		camposNumeric.put("DESCRIPCION","N");	
			
	}
		

	public static String  traerValor(String key){
		// A key missing from either table makes get return null, and toString then throws
		// NullPointerException.
		String valorColumna = informacion.get(key).toString();
		// Text values are quoted with embedded single quotes doubled, so it's becomes 'it''s', and
		// all other values go through literalNumerico.
		String tipo = camposNumeric.get(key).toString();
		//si tipo es entero que quite las ' '
		if(tipo.compareTo("N")==0 )
			valorColumna = "'" + valorColumna.replace("'", "''") + "',";
		else 
			valorColumna = literalNumerico(valorColumna) + ",";
		
		
		return valorColumna;
		
		
	}
	
	/**
	 * Keeps the trimmed value when it is NULL in any letter case or parses as a BigDecimal, so "
	 * 42 " gives 42. Anything else, such as abc, is quoted untrimmed as 'abc'. The parse only
	 * tests the form, and its result is discarded.
	 */
	private static String literalNumerico(String valor){
		String v = valor.trim();
		if(v.equalsIgnoreCase("NULL"))
			return v;
		try {
			new java.math.BigDecimal(v);
			return v;
		} catch (NumberFormatException e) {
			return "'" + valor.replace("'", "''") + "'";
		}
	}
	
}
