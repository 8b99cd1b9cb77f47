/*
 * Maps one row of PRY_RUBROS_GLOBAL_ANOS, with up to five yearly amounts, for the current project
 * and subproject, and writes that row into an XML report. getBloqueXML takes the row's position
 * ini and the last position fin. When ini is 1 it opens PRESUPUESTO_GLOBAL_ANO and writes
 * project-wide totals; every call writes one PRESUPUESTO_PERIODO; when ini equals fin it closes
 * the parent. The number of years written comes from the call's term, and the per-year column
 * totals come from getTotales.
 */
package renvovo.globalano;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralvoto.SbRegistroHSQLDB;

public class RegistroGlobalTemporalDB extends SbRegistroHSQLDB
{
	public Integer ID=null;
	public Integer proyectoId=null;
	public Integer subProyectoId=null;
	public Integer rubroId=null;
	public String rubro=null;
	public String financiado=null;
	public String total=null;
	public Long ano1=null;
	public Long ano2=null;
	public Long ano3=null;
	public Long ano4=null;
	public Long ano5=null;

	public RegistroGlobalTemporalDB() 
	{
		proyectoId=Inicial.getProyectoId();
		subProyectoId=new Integer(Inicial.subProyecto.getActualID());
		setNombreSecuencia("");
		setNombreTabla("PRY_RUBROS_GLOBAL_ANOS");
	}

	
	public String getId() 
	{
		return ID.toString();
	}

	
	public void setId(String id) 
	{
		ID=new Integer(id);
	}

	
	public String getDescripcion() 
	{
		return rubro;
	}


	public boolean getBloqueXML (BufferedWriter aux, int ini, int fin, boolean error) {
			
		// The term is read again from the database on each call, not taken from
		// PresupuestoGlobalTemporal.vigencia.
		int vigencia= new Integer(PresupuestoGlobalTemporal.getVigenciaConvocatoria());
		String valortanofin=MetodosStaticos.traertotal("PRY_RUBROS_GLOBAL_ANOS","SUM(FINANCIADO) FINANCIADO");
		String valortanotot=MetodosStaticos.traertotal("PRY_RUBROS_GLOBAL_ANOS","SUM(TOTAL) TOTAL");
		ArrayList ano=getCamposAno();
		ArrayList valortanocamp=getTotales();
			
		try {
			if(ini==1)
			{
				double ancho=0;
				// Integer division happens before widening: a term of 3 gives 100/3 = 33, written
				// as 33.0, and a term of 0 leaves 0.
				if(vigencia>0) ancho=100/vigencia;
				
				aux.write(MetodosStaticos.printElementoPadreOpen(3,"PRESUPUESTO_GLOBAL_ANO"));												
				aux.write(MetodosStaticos.printElementoSencillo(4,"PG_ANCHO_COLUMNA",new Double(ancho).toString(),false)); // ancho de cada columna de año
				aux.write(MetodosStaticos.printElementoSencillo(4,"FINANCIADO_TOTAL",valortanofin,false)); //trae el total del financiado
				aux.write(MetodosStaticos.printElementoSencillo(4,"PG_TOTAL_TOTAL",valortanotot,false)); //trae el total del total
				aux.write(MetodosStaticos.printElementoPadreOpen (4,"PERIODO_TOTAL"));
				for (int i=0;i<vigencia;i++){
					// valortanocamp holds one entry per year, with "0" for empty sums, so year i+1
					// reads index i.
					aux.write("\t\t\t\t\t<PG_PERIODO ano=\""+(i+1)+"\">"+valortanocamp.get(i)+"</PG_PERIODO>\n");
				}
				aux.write(MetodosStaticos.printElementoPadreClose (4,"PERIODO_TOTAL"));
			}															
			aux.write(MetodosStaticos.printElementoPadreOpen(4,"PRESUPUESTO_PERIODO"));																										//agrupa las lineas del presupuesto
			aux.write(MetodosStaticos.printElementoSencillo(5,"PG_CUADRO",rubroId,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PG_CUADRO_TEXTO",rubro,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PG_FINANCIADO",financiado,false));
			aux.write(MetodosStaticos.printElementoPadreOpen (5,"PERIODO"));
						
			for (int i=0;i<vigencia;i++){
				// Index i holds year i+1 because getCamposAno keeps nulls in place; a null or
				// empty year is written as 0.
				if(ano.size()> 0 && ano.get(i)!=null && ano.get(i).toString().compareTo("")!=0)
				aux.write("\t\t\t\t\t\t<PG_PERIODO ano=\""+(i+1)+"\">"+ano.get(i).toString()+"</PG_PERIODO>\n");
				else
				aux.write("\t\t\t\t\t\t<PG_PERIODO ano=\""+(i+1)+"\">0</PG_PERIODO>\n");	
			}
			aux.write(MetodosStaticos.printElementoPadreClose (5,"PERIODO"));
			if (total != null && total.compareTo("")!=0 ) aux.write(MetodosStaticos.printElementoSencillo(5,"PG_TOTAL",total,false));
			else aux.write(MetodosStaticos.printElementoSencillo(5,"PG_TOTAL","0",false));	
			aux.write(MetodosStaticos.printElementoPadreClose (4,"PRESUPUESTO_PERIODO"));															
															
			if(ini==fin)
			{
				aux.write(MetodosStaticos.printElementoPadreClose(3,"PRESUPUESTO_GLOBAL_ANO"));// fin global x año 														
			}
		}
		catch(IOException e1){
			// The error flag passed in comes back true after a write failure or
			// NullPointerException, and unchanged otherwise.
			error=true;
			e1.printStackTrace();
		}
		catch(NullPointerException e){
			error=true;
			e.printStackTrace();
		}
		return error;
	}// fin el metodo getBloqueXML


	public ArrayList getCamposAno()
	{
		ArrayList campos=new ArrayList();
		// Nulls are kept, so the list always has five entries in year order.
		campos.add(ano1);
		campos.add(ano2);
		campos.add(ano3);
		campos.add(ano4);
		campos.add(ano5);
		
		return campos;
	}		

	public ArrayList getTotales()
	{
		ArrayList totales=new ArrayList();
		String[] items={"ano1","ano2","ano3","ano4","ano5"};
		String select="";
		
		try {
			Object[] campos={"PROYECTOID"};
			Object[] valores={Inicial.getProyectoId()};
			
				for(int i=0;i<items.length;i++)
				{
					// Every item but the last gets a trailing comma, giving " SUM(ano1) ano1,
					// SUM(ano2) ano2, ... SUM(ano5) ano5".
					if(i<items.length-1) select=select+" SUM("+items[i]+") "+items[i]+", ";
					else select=select+" SUM("+items[i]+") "+items[i];
					
				}
				System.out.println("select años : "+select);
				// Filters on PROYECTOID only, so the sums cover the project's rows regardless of
				// subproject.
				ResultSet resultado= ConexionHsqldbFD.conexion_2.getResultadoConsulta("PRY_RUBROS_GLOBAL_ANOS",select,valores,campos,null);
				
				if(resultado.next())
				{
					for(int i=0;i<items.length;i++){
						// A null sum, as when no rows match, becomes "0".
						if(resultado.getObject(items[i])!= null && resultado.getObject(items[i]).toString().compareTo("")!=0) totales.add(resultado.getObject(items[i]));
						else totales.add("0");
					}
					return totales;
				}
				
		}
		catch(SQLException e){}

		// Reached with an empty list when the query throws SQLException or returns no row.
		return totales;
	}

}
