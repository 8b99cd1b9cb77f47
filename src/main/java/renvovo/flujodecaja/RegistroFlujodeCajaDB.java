/*
 * Holds one cash-flow row of table PRY_FLUJO_CAJA for the current project and sub-project, with up
 * to eight semester amounts, and writes that row as XML. The constructor takes the project ids
 * from Inicial and binds the record to the table, and the visual row copies values into and out of
 * the public fields. getBloqueXML is called once per row, with inicio as the row's 1-based
 * position and i as the row count. The first call also writes the opening element, the column
 * widths and the project totals from getTotales, and the last call closes the element.
 */
package renvovo.flujodecaja;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralvoto.SbRegistroHSQLDB;

public class RegistroFlujodeCajaDB extends SbRegistroHSQLDB
{
	public String rubro = null;
	public String financiado = null;
	public Long total = null;
	public Integer proyectoId = null;
	public Integer subProyectoId = null;
	public Integer rubroId = null;//llave foranea tabla pry_rubros_global
	public Integer ID = null;
	
	public String rubroCo=null;
	public String totalCo=null;
	/**
	 * semestre1..semestre8 hold the per-semester amounts. Their names are also the column names
	 * summed in getTotales and the field names the visual row uses, so renaming one breaks both.
	 */
	public Long semestre1 = null;
	public Long semestre2 = null;
	public Long semestre3 = null;
	public Long semestre4 = null;
	public Long semestre5 = null;
	public Long semestre6 = null;
	public Long semestre7 = null;
	public Long semestre8 = null;
	
	
	public RegistroFlujodeCajaDB(){
		proyectoId = Inicial.getProyectoId();
		// subProyectoId comes from the currently selected sub-project. The visual row later
		// overwrites both ids with those of the record it loaded.
		subProyectoId = new Integer(Inicial.subProyecto.getActualID());
		setNombreSecuencia("");
		setNombreTabla("PRY_FLUJO_CAJA");
	}
	
	public String getId(){
		// Requires ID to be set; a null ID throws NullPointerException here.
		return ID.toString();
	}

	public void setId(String id){
		// id must be a decimal integer string, otherwise NumberFormatException is thrown.
		this.ID = new Integer(id);
	}

	public String getDescripcion(){
		return rubro;
	}
	
	public boolean getBloqueXML(BufferedWriter aux, int inicio, int i, boolean periodicas){ 
		int vigencia =new Integer(FlujodeCaja.getVigenciaConvocatoria());
		Integer vigenciaaux = new Integer(FlujodeCaja.getVigenciaConvocatoria());
		// Converts the call's duration into semester columns by dividing by six and rounding up.
		// For example, 24 gives 4, and 10 gives 2, which the next check raises to the minimum of
		// 3.
		vigencia = new Integer((int)Math.round(Math.ceil(vigenciaaux.doubleValue()/6)));
		if (vigencia<3)
			vigencia = 3;
		double ancho = 0;
        // These project-wide totals are only written into the header, which appears when inicio is
        // 1.
        String valortanofin=MetodosStaticos.traertotal("PRY_FLUJO_CAJA", "SUM(FINANCIADO) FINANCIADO");
        String valortanotot=MetodosStaticos.traertotal("PRY_RUBROS_GLOBAL_MESES", "SUM(TOTAL) TOTAL");  
		ArrayList mes = this.getCamposAno();  
		ArrayList valortanocamp=getTotales();
		try{
			if (inicio==1) {
				aux.write(MetodosStaticos.printElementoPadreOpen( 3,"FLUJO_CAJA"));
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_NUM_MESES", new Integer(vigencia),false));  
				// Column widths are in percent, and up to eight columns share 100. With vigencia 3
				// the integer division 100/3 gives 33.0, and with more than eight each band holds
				// eight columns of 12.5.
				if (vigencia>8)
					ancho = 100.0/8;
				else 
					ancho = 100/vigencia;
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_ANCHO_COLUMNA1", new Double(ancho).toString(),false));
				// The second band holds the columns left after the first eight. With vigencia 10
				// it is 100/((9%8)+1) = 50, and with 8 or fewer ancho keeps the first band's
				// value.
				if (vigencia>16)
					ancho = 100.0/8;
				else 
					if (vigencia>8)
						ancho = 100/((vigencia-1)%8+1);				
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_ANCHO_COLUMNA2", new Double(ancho).toString(),false));
				// The third band works the same way: vigencia 10 gives 100/((9%16)+1) = 10, and
				// vigencia 24 fills three full bands of eight.
				if (vigencia==24)
					ancho = 100.0/8;
				else 
					if (vigencia>8)
						ancho = 100/((vigencia-1)%16+1);
				if (vigencia>8)
					ancho = 100.0/8;
				else 
					ancho = 100/vigencia;
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_ANCHO_COLUMNA1", new Double(ancho).toString(),false));
				if (vigencia>16)
						ancho = 100.0/8;
				else 
					if (vigencia>8)
						ancho = 100/((vigencia-1)%8+1);				
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_ANCHO_COLUMNA2", new Double(ancho).toString(),false));
				if (vigencia==24)
					ancho = 100.0/8;
				else 
					if (vigencia>8)
						ancho = 100/((vigencia-1)%16+1);
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_ANCHO_COLUMNA3", new Double(ancho).toString(),false));  
			  	aux.write(MetodosStaticos.printElementoSencillo(4,"FINANCIADO_TOTALM", valortanofin,false));  
			  	aux.write(MetodosStaticos.printElementoSencillo(4,"PG_TOTAL_TOTALM", valortanotot,false));
			  	aux.write(MetodosStaticos.printElementoPadreOpen(4,"PERIODO_TOTALM"));
				// One total is written per column. Columns past the eighth sum, or all columns
				// when getTotales returned an empty list, print 0.
				for (int a=0; a<vigencia; ++a)
					aux.write(new StringBuffer("\t\t\t\t<PG_PERIODOM mes=\"").append(a+1).append("\">").append(a < valortanocamp.size() ? valortanocamp.get(a) : "0").append("</PG_PERIODOM>\n").toString());
				aux.write(MetodosStaticos.printElementoPadreClose(4,"PERIODO_TOTALM"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4,"PRESUPUESTO_PERIODO_SEMESTRAL"));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PG_CUADRO", rubroId, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_CUADRO_TEXTO", rubro, false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_FINANCIADO", financiado, false));
			aux.write(MetodosStaticos.printElementoPadreOpen(5,"PERIODO_M"));                                         
			for (int a=0; a<vigencia; ++a){
				// Null, empty or missing semesters (past the eighth) are emitted as 0, so every
				// row has exactly vigencia periods.
				if ((a < mes.size()) && (mes.get(a)!=null) && (mes.get(a).toString().compareTo("") != 0))
					aux.write(new StringBuffer("\t\t\t\t\t\t<PG_PERIODOM mes=\"").append(a+1).append("\">").append(mes.get(a).toString()).append("</PG_PERIODOM>\n").toString());
				else
					aux.write(new StringBuffer("\t\t\t\t\t\t<PG_PERIODOM mes=\"").append(a+1).append("\">0</PG_PERIODOM>\n").toString());					
			}
			aux.write(MetodosStaticos.printElementoPadreClose(5,"PERIODO_M"));
			aux.write(MetodosStaticos.printElementoPadreClose(4,"PRESUPUESTO_PERIODO_SEMESTRAL"));
			// Closes the root element after the last row, which requires i to equal the caller's
			// row count.
			if (inicio == i)
				aux.write(MetodosStaticos.printElementoPadreClose( 3,"FLUJO_CAJA"));
		}catch (IOException e){
			// Write failures are printed and swallowed; the method returns false in every case.
			e.printStackTrace();
		}
		
		
		return false;
	}
	
	public ArrayList getCamposAno(){
		// Always eight entries in semester order with nulls kept, so index a maps to semester a+1.
		ArrayList campos = new ArrayList();
		campos.add(semestre1);
		campos.add(semestre2);
		campos.add(semestre3);
		campos.add(semestre4);
		campos.add(semestre5);
		campos.add(semestre6);
		campos.add(semestre7);
		campos.add(semestre8);
		return campos;
	}
	
	public ArrayList getTotales(){
		ArrayList totales = new ArrayList();
		String select = "";
		String items[] = {"semestre1", "semestre2","semestre3", "semestre4","semestre5", "semestre6","semestre7", "semestre8"};
		
		try {
			Object[] campos={"PROYECTOID"};
			Object[] valores={Inicial.getProyectoId()};
			// Only the if/else is in the loop body. It builds " SUM(semestre1) semestre1, ..."
			// with no trailing comma, and the query below runs once.
			for (int i = 0; i < items.length ;i++)
				if (i < items.length-1)
					select += " SUM("+items[i]+") "+items[i]+ ", ";
				else
					select += " SUM("+items[i]+") "+items[i];
				System.out.println("select mes : "+select);
				
				// Sums the eight semester columns over the rows whose PROYECTOID is the current
				// project.
				ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_FLUJO_CAJA", select, valores,campos, null);
				if (resultado.next()){
					for (int a=0 ; a < items.length ; a++){
						// A null or empty sum becomes "0", so a found row always yields eight
						// entries.
						if ((resultado.getObject(items[a]) != null) && (resultado.getObject(items[a]).toString().compareTo("") != 0))
							totales.add(resultado.getObject(items[a]));
						else totales.add("0");
					}
					return totales;
				}else
					return totales;
		} catch (SQLException e) {
			// On SQL error, as with no result row, an empty list is returned, which getBloqueXML
			// prints as zeros.
			return totales;
		}			
	}

}
