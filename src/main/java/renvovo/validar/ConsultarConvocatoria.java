/*
 * Builds an HTML summary of the call (convocatoria) linked to the current project. Convertir first
 * has generarXML write convocatoria.xml, then passes that file and convocatoria.xslt to
 * ClientTrans2HTML, then opens convocatoria.html in a browser. generarXML resolves the call id
 * through ObtieneConvocatoria and appends the call's header data and its budget items (rubros) by
 * querying HSQLDB tables. Files live under Formulario2004.RUTAARCHIVOSIMG, and queries that fail
 * are printed rather than thrown, so the XML is still written.
 */
package renvovo.validar;

import conexion.ConexionHsqldb;
import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;
import db.RecordsFileException;

import renvovo.Browser.ClientBrowser;
import renvovo.Browser.ClientTrans2HTML;
import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.entidades.RegistroEntidad;
import renvovo.proyecto.RegistroProyectoDB;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class ConsultarConvocatoria {

	/**
	 * Holds the boolean returned by the last transform in Convertir; it only decides which console
	 * message is printed.
	 */
	private boolean rta = false;
	/**
	 * Set by generarXML on each run; an empty string means the project row had a different ID.
	 */
	private String convocatoriaId = null;

	public void sbInit(){
	} 

	public void Convertir(){

		// Must run first, because the transform reads the convocatoria.xml file that this call
		// writes.
		generarXML();
		try{
			rta = ClientTrans2HTML.transformar(Formulario2004.RUTAARCHIVOSIMG + "convocatoria.xml", Formulario2004.RUTAARCHIVOSIMG + "convocatoria.xslt");
		}catch(Exception e){
			System.out.println("[ConsultarConvocatoria]-(44)");
			System.out.println(e);
		} //catch 
		if (rta) System.out.println("Archivo transformado!!");	
		else System.out.println("ERROR!!-(52)");

    try{
    	ClientBrowser navegador = new ClientBrowser();
      String comando = "";

      comando = navegador.lanzar(Formulario2004.RUTAARCHIVOSIMG + "convocatoria.html");
      // An empty string from lanzar is treated as a launch failure and shown as an error dialog,
      // just like an IOException.
      if ( comando.compareTo("") == 0) 
      	JOptionPane.showMessageDialog(null,"No se pudo lanzar el navegador.","Error",JOptionPane.ERROR_MESSAGE );
    } //try 

  	catch(IOException e) {
  		JOptionPane.showMessageDialog(null,"Error al lanzar el navegador.","Error",JOptionPane.ERROR_MESSAGE );
    } //catch
	
	} //Convertir

	/**
	 * Writes the ROOT element with the institution logo and name, then a FORMULARIO element that
	 * holds the CONVOCATORIA and CONVOCATORIA_RUBRO sections only when a call id is found.
	 */
	public void generarXML()
	{
		BufferedWriter aux = null;
		ArchivoRegistros arch=null;
		String key=null;
		Iterator i = null;
		Iterator i2 = null;

		Inicial.getProyectoId();
		Integer entidadId = null;
    
		String tipoFinanciacion = null;
		int c = 0;
		try
		{
			// The file is overwritten on every call; the charset given here is the one used to
			// encode all text written below.
			aux = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Formulario2004.RUTAARCHIVOSIMG + "convocatoria.xml"), "ISO-8859-1"));

			aux.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
			
			aux.write("   <ROOT xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n");
			// The logo href is the NOMBRE_ICONO stored for the institution in FD_INSTITUCIONES, or
			// empty when there is none.
			aux.write("  <LogoCompania href=\"" +  anexoRegistroBD(Formulario2004.getInstitucionId().toString(), "FD_INSTITUCIONES")  + "\"/>\n");
			aux.write("\t <Organizacion><![CDATA[" + Formulario2004.getInstitucionNombre() + "]]></Organizacion>\n");
			aux.write("\t <FORMULARIO>\n");

			convocatoriaId = ObtieneConvocatoria();
      		// With an empty id the FORMULARIO element is written with no children, so the document
      		// stays well formed.
      		if (convocatoriaId.compareTo("")!=0){
        	DatosConvocatoria(aux, convocatoriaId);
        	aux.write("\t\t <CONVOCATORIA_RUBRO> \n");
        	DatosRubrosConvocatoria(aux, convocatoriaId);
        	aux.write("\t\t </CONVOCATORIA_RUBRO> \n");
      	}
			aux.write("\t </FORMULARIO>\n");
			aux.write("\t </ROOT>\n");
		} //try
		catch (IOException e1)
		{
		  e1.printStackTrace();
		} //catch
		// Closing sits in its own try after the write block, so the writer is closed even when a
		// write failed part way.
		try
		{
			if (aux != null) aux.close();
		} //try
		catch (IOException e2)
		{
		  e2.printStackTrace();
		} //catch
	} //generarXML

	/**
	 * Looks up NOMBRE_ICONO in the given table for the row whose INSTITUCION equals programa, and
	 * turns a null result into an empty string so callers can concatenate it directly.
	 */
	public String anexoRegistroBD(String programa, String tabla){
	  
	  Object[] valores = { programa };
	  Object[] campos = { "INSTITUCION"};

	  if (MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_ICONO", tabla)!= null)
		return MetodosStaticos.nombreRegistroBD(campos, valores, "NOMBRE_ICONO", tabla);	
	  else return  new String();
		
	} //anexoRegistroBD

	/**
	 * Scans every key of the PRY_ENTIDADES records file in order and returns the nombre of the
	 * first record whose entidadId equals entidad, or an empty string when none matches.
	 */
	public String nombreEntidad(Integer entidad)
	{
		ArchivoRegistros rf = null; 
		Iterator e;
		RegistroEntidad aux;
	
		try
		{
			rf = new ArchivoRegistros("PRY_ENTIDADES");
		} //try
		catch (IOException e1)
		{
			e1.printStackTrace();
		} //catch
		catch (RecordsFileException e1)
		{
			e1.printStackTrace();
		} //catch
		e  = rf.iteratorKeys();
		while (e.hasNext()){
			aux = (RegistroEntidad)rf.leer(e.next().toString());
			if (aux.entidadId.compareTo(entidad)==0) return aux.nombre;
		} //while
	  return new String();
	} //nombreEntidad

	/**
	 * Writes one CONVOCATORIA element from the first FD_CONVOCATORIAS row whose CONVOCATORIA_ID
	 * matches; if there is no such row, nothing is written.
	 */
	public void DatosConvocatoria(BufferedWriter aux, String ConvocatoriaId){

		ResultSet convocatoria;
		try{

	   	Object[] valores = { ConvocatoriaId };
	  	Object[] campos = { "CONVOCATORIA_ID"};

	  	DateFormat dateFormat = DateFormat.getDateInstance( DateFormat.MEDIUM );

	  	convocatoria = ConexionHsqldb.conexion.getResultadoConsulta("FD_CONVOCATORIAS", valores, campos);
	  	
	  	if (convocatoria.next()){
	  		aux.write("\t\t <CONVOCATORIA> \n");

        	// Each column follows the same rule: it is skipped when it is null or its text is
        	// empty. Free-text columns are wrapped in CDATA, while dates and numbers are written
        	// as plain text.
        	if ((convocatoria.getObject("DESCRIPCION_CONVOCATORIA")!= null) && (convocatoria.getObject("DESCRIPCION_CONVOCATORIA").toString().compareTo("")!=0))
	  		{
        		aux.write(" \t\t\t<DESCRIPCION_CONVOCATORIA><![CDATA[" + convocatoria.getObject("DESCRIPCION_CONVOCATORIA").toString() + "]]></DESCRIPCION_CONVOCATORIA>\n");
        	}
	  		if ((convocatoria.getObject("DESCRIPCION")!= null) && (convocatoria.getObject("DESCRIPCION").toString().compareTo("")!=0))
	  		{
        		aux.write(" \t\t\t<DESCRIPCION><![CDATA[" + convocatoria.getObject("DESCRIPCION").toString() + "]]></DESCRIPCION>\n");
        	}
        
	  		if ((convocatoria.getObject("FECHA_APERTURA")!= null) && (convocatoria.getObject("FECHA_APERTURA").toString().compareTo("")!=0))
	  		{
        		aux.write(" \t\t\t<FECHA_APERTURA>" + convocatoria.getObject("FECHA_APERTURA").toString() + "</FECHA_APERTURA>\n");
        	}
	  		if ((convocatoria.getObject("FECHA_CIERRE")!= null) && (convocatoria.getObject("FECHA_CIERRE").toString().compareTo("")!=0))
	  		{
        	 aux.write(" \t\t\t<FECHA_CIERRE>" + convocatoria.getObject("FECHA_CIERRE").toString() + "</FECHA_CIERRE>\n");	
        	}
	  		// The percentage columns get a literal % suffix; for example, a stored 80 becomes
	  		// <MAXIMO_PORCENTAJE_A_FINANCIAR>80%</MAXIMO_PORCENTAJE_A_FINANCIAR>.
	  		if ((convocatoria.getObject("PORCENTAJE_FINANCIADO")!= null) && (convocatoria.getObject("PORCENTAJE_FINANCIADO").toString().compareTo("")!=0))
	  		{
        	    	aux.write(" \t\t\t<MAXIMO_PORCENTAJE_A_FINANCIAR>" + convocatoria.getObject("PORCENTAJE_FINANCIADO").toString() + "%</MAXIMO_PORCENTAJE_A_FINANCIAR>\n");
	  		}
	  		if ((convocatoria.getObject("PORCENTAJE_CONTRAPARTIDA")!= null) && (convocatoria.getObject("PORCENTAJE_CONTRAPARTIDA").toString().compareTo("")!=0))
        	{
	    		aux.write(" \t\t\t<MINIMO_PORCENTAJE_CONTRAPARTIDA_DINERO>" + convocatoria.getObject("PORCENTAJE_CONTRAPARTIDA").toString() + "%</MINIMO_PORCENTAJE_CONTRAPARTIDA_DINERO>\n");
	  		}
        
	  		if ((convocatoria.getObject("MONTO_FINANCIAR_PROYECTO")!= null) && (convocatoria.getObject("MONTO_FINANCIAR_PROYECTO").toString().compareTo("")!=0))
	  		{
	    		aux.write(" \t\t\t<MONTO_FINANCIAR_PROYECTO>" + convocatoria.getObject("MONTO_FINANCIAR_PROYECTO").toString() + "</MONTO_FINANCIAR_PROYECTO>\n");
	  		}
	  		if ((convocatoria.getObject("NUMERO_MESES_PROYECTO")!= null) && (convocatoria.getObject("NUMERO_MESES_PROYECTO").toString().compareTo("")!=0))
	  		{
	    		aux.write(" \t\t\t<NUMERO_MESES_PROYECTO>" + convocatoria.getObject("NUMERO_MESES_PROYECTO").toString() + "</NUMERO_MESES_PROYECTO>\n");
        	}        
	  		if ((convocatoria.getObject("URL")!= null) && (convocatoria.getObject("URL").toString().compareTo("")!=0))
	  		{
	    		aux.write(" \t\t\t<URL><![CDATA[" + convocatoria.getObject("URL").toString() + "]]></URL>\n");
	  		}
	  		// VIGENCIA has its own try, so if reading it throws IndexOutOfBoundsException or
	  		// NullPointerException, a VIGENCIA_PROYECTO value of 0 is written instead of losing
	  		// the rest of the element.
	  		try 
	  		{
	  			if ((convocatoria.getObject("VIGENCIA")!= null) && (convocatoria.getObject("VIGENCIA").toString().compareTo("")!=0))
	  			{	
		        	aux.write(" \t\t\t<VIGENCIA_PROYECTO>" + convocatoria.getObject("VIGENCIA").toString() + "</VIGENCIA_PROYECTO>\n"); 
		        }
	       	} catch (IndexOutOfBoundsException err) {
	        	err.printStackTrace();
        	   aux.write(" \t\t\t<VIGENCIA_PROYECTO>0</VIGENCIA_PROYECTO>\n");  
	        } 
	        catch (NullPointerException err) {
	      	  err.printStackTrace();
	          aux.write(" \t\t\t<VIGENCIA_PROYECTO>0</VIGENCIA_PROYECTO>\n");  
	        }

        	aux.write(" \t\t</CONVOCATORIA>\n");
        }

	}
	catch(IOException e){
		e.printStackTrace();
	}
	catch(ConexionHsqldbException e){
		e.printStackTrace();
	}
	catch(SQLException e){
		e.printStackTrace();
	}
	}//DatosConvocatoria

	/**
	 * Writes one RUBRO element for each FD_RUBROS row of the call, in order of the RUBRO column.
	 * The outer result set only supplies each row's CUADRO_PRESUPUESTO_ID; every field is then
	 * fetched again through nombreRegistroBD using the call id and that id as a two-part key.
	 */
	public void DatosRubrosConvocatoria(BufferedWriter aux, String ConvocatoriaId)
	{
		ResultSet rubros;
		try {
	    
	    	Object[] valores1 = { ConvocatoriaId };
	    	Object[] campos1 = { "CONVOCATORIA_ID" };

			rubros = ConexionHsqldb.conexion.getResultadoConsultaOrdenado("FD_RUBROS", "*", valores1, campos1, "RUBRO");
			String rubro = "";


	    	while(rubros.next())
	    	{
	      	// Assumes CUADRO_PRESUPUESTO_ID is never null on a matching row, since toString is
	      	// called on it directly.
	      	rubro = rubros.getObject("CUADRO_PRESUPUESTO_ID").toString();

	      	Object[] valores = { ConvocatoriaId, rubro};
	      	Object[] campos = { "CONVOCATORIA_ID", "CUADRO_PRESUPUESTO_ID"};

	      	MetodosStaticos.nombreRegistroBD(campos, valores, "", "FD_RUBROS");

	      	DateFormat dateFormat = DateFormat.getDateInstance( DateFormat.MEDIUM );
	      	aux.write("\t\t \t<RUBRO> \n");

		  		// Each field is written only when the lookup returns non-null, and the lookup runs
		  		// a second time to get the value that is written.
		  		if (MetodosStaticos.nombreRegistroBD(campos, valores, "RUBRO", "FD_RUBROS")!= null)
		  		{
	           	aux.write("\t \t\t\t<RUBRO_TEXTO><![CDATA[" + MetodosStaticos.nombreRegistroBD(campos, valores, "RUBRO", "FD_RUBROS") + "]]></RUBRO_TEXTO>\n");
	      		}
		      	// The three percentage fields each have their own try, so an
		      	// IndexOutOfBoundsException or NullPointerException in one leaves it out silently
		      	// while the others are still written.
		      	try {
			  		if (MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_FINANCIADO", "FD_RUBROS")!= null)
			  		{
	           			aux.write("\t \t\t\t<MAXIMO_PORCENTAJE_A_FINANCIAR>" +  MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_FINANCIADO", "FD_RUBROS") +"%</MAXIMO_PORCENTAJE_A_FINANCIAR>\n");
		    	  	}
		      	}catch(IndexOutOfBoundsException e){}
		        catch(NullPointerException e){}

		        try {
					if (MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_PROYECTO", "FD_RUBROS")!= null)
					{
	          			aux.write("\t \t\t\t<MINIMO_PORCENTAJE_EN_PROYECTO>" + MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_PROYECTO", "FD_RUBROS") + "%</MINIMO_PORCENTAJE_EN_PROYECTO>\n");
					}
		        }catch(IndexOutOfBoundsException e){}
		        catch(NullPointerException e){}

		        try {
					if (MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_FINANCIADO_PROYECTO", "FD_RUBROS")!= null)
					{
	 	        		aux.write("\t \t\t\t<PORCENTAJE_MAXIMO_FINANCIADO_PROYECTO>" + MetodosStaticos.nombreRegistroBD(campos, valores, "PORCENTAJE_FINANCIADO_PROYECTO", "FD_RUBROS") + "%</PORCENTAJE_MAXIMO_FINANCIADO_PROYECTO>\n");
					}
		        }catch(IndexOutOfBoundsException e){}
		        catch(NullPointerException e){}

		        aux.write("\t\t \t</RUBRO>\n"); 
		    }  
        
      // The result set is closed only when the loop ends normally; if an exception is thrown,
      // control goes straight to the catches below.
      rubros.close();
      rubros=null;
  	}
  	catch(IOException e){
		e.printStackTrace();
	}
	catch(ConexionHsqldbException e){
		e.printStackTrace();
	}
	catch(SQLException e){
		e.printStackTrace();
	}
	} //DatosRubrosConvocatoria


	/**
	 * Reads the PRY_PROYECTOS row whose ID is the current project id and returns its convocatoria
	 * value as text, or an empty string when the returned record's ID differs from the requested
	 * one.
	 */
	public String ObtieneConvocatoria()
	{
   		Object[] campos = {"ID"};
    	Object[] valores = {Inicial.getProyectoId().toString()};
    	RegistroProyectoDB reg = (RegistroProyectoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB("PRY_PROYECTOS",campos,valores, new RegistroProyectoDB());

    	if (reg.ID.toString().compareTo(Inicial.getProyectoId().toString())==0){
			return reg.convocatoria.toString();
		}else{
    		return "";
		}
	
	}//public String ObtieneConvocatoria()

}
