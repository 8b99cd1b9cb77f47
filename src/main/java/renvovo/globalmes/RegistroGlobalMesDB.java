/*
 * Holds one budget line of PRY_RUBROS_GLOBAL_MESES, with up to sixty monthly amounts, and writes
 * it as one row of the XML report. The constructor ties the record to the project and subproject
 * that Inicial holds at that moment. The caller runs escribirXML once per row, passing the row's
 * position as ini and the last position as fin. The first call opens the parent element and adds
 * totals for the whole project, which come from getTotales and MetodosStaticos.traertotal. The
 * last call closes the parent element. Subclasses reuse the same writer by passing their own
 * element names.
 */
package renvovo.globalmes;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import ralvoto.SbRegistroHSQLDB;

public class RegistroGlobalMesDB extends SbRegistroHSQLDB
{
	/**
	 * getId calls ID.toString(), so ID must be set, by setId or by loading, before getId is
	 * called, or it throws NullPointerException.
	 */
	public Integer ID=null;
	public Integer proyectoId=null;
	public Integer subProyectoId=null;
	public Integer rubroId=null;
	public String rubro=null;
	public String financiado=null;
	public String total=null;
	/**
	 * The month fields follow the pattern "mes"+n that escribirXML and getTotales build at run
	 * time, so renaming one breaks those lookups without any compile error.
	 */
	public Long mes1=null;
	public Long mes2=null;
	public Long mes3=null;
	public Long mes4=null;
	public Long mes5=null;
	public Long mes6=null;
	public Long mes7=null;
	public Long mes8=null;
	public Long mes9=null;
	public Long mes10=null;
	public Long mes11=null;
	public Long mes12=null;
	public Long mes13=null;
	public Long mes14=null;
	public Long mes15=null;
	public Long mes16=null;
	public Long mes17=null;
	public Long mes18=null;
	public Long mes19=null;
	public Long mes20=null;
	public Long mes21=null;
	public Long mes22=null;
	public Long mes23=null;
	public Long mes24=null;
	public Long mes25=null;
	public Long mes26=null;
	public Long mes27=null;
	public Long mes28=null;
	public Long mes29=null;
	public Long mes30=null;
	public Long mes31=null;
	public Long mes32=null;
	public Long mes33=null;
	public Long mes34=null;
	public Long mes35=null;
	public Long mes36=null;
	public Long mes37=null;
	public Long mes38=null;
	public Long mes39=null;
	public Long mes40=null;
	public Long mes41=null;
	public Long mes42=null;
	public Long mes43=null;
	public Long mes44=null;
	public Long mes45=null;
	public Long mes46=null;
	public Long mes47=null;
	public Long mes48=null;
	public Long mes49=null;
	public Long mes50=null;
	public Long mes51=null;
	public Long mes52=null;
	public Long mes53=null;
	public Long mes54=null;
	public Long mes55=null;
	public Long mes56=null;
	public Long mes57=null;
	public Long mes58=null;
	public Long mes59=null;
	public Long mes60=null;

	public RegistroGlobalMesDB() 
	{
		// Both ids are read once, here, so a record built before the subproject changes keeps the
		// old subproject id.
		proyectoId=Inicial.getProyectoId();
		subProyectoId=new Integer(Inicial.subProyecto.getActualID());
		setNombreSecuencia("");
		setNombreTabla("PRY_RUBROS_GLOBAL_MESES");
	}

	public String getId() 
	{
		return ID.toString();
	}

	public void setId(String id) 
	{
		// new Integer(String) throws NumberFormatException on a null or non-numeric id.
		ID=new Integer(id);
	}

	public String getDescripcion() 
	{
		return rubro;
	}

	/**
	 * Writes the global-by-month element names; RegistroGlobalRolMesDB overrides this to write
	 * role names through the same writer.
	 */
	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		return escribirXML(aux, ini, fin, error, "PRESUPUESTO_GLOBAL_MES", "PRESUPUESTO_PERIODO_MES");
	}

	// escribe el bloque del reporte con los elementos padre y de fila indicados
	protected boolean escribirXML(BufferedWriter aux, int ini, int fin, boolean error, String padre, String fila)
	{
		// The same month count drives both the header totals and each row's months, so the header
		// and the rows list the same periods.
		int meses=PresupuestoGlobalMes.getVigenciaMeses();
		try {
			// With three rows the calls are (1,3), (2,3) and (3,3): only the first writes the
			// header totals and only the last closes the parent. A single row (1,1) does both.
			if(ini==1)
			{
				ArrayList totales=getTotales(meses);
				aux.write(MetodosStaticos.printElementoPadreOpen(3,padre));
				aux.write(MetodosStaticos.printElementoSencillo(4,"PGM_NUM_MESES",new Integer(meses),false));
				aux.write(MetodosStaticos.printElementoSencillo(4,"FINANCIADO_TOTALM",MetodosStaticos.traertotal(getNombreTabla(),"SUM(FINANCIADO) FINANCIADO"),false));
				aux.write(MetodosStaticos.printElementoSencillo(4,"PG_TOTAL_TOTALM",MetodosStaticos.traertotal(getNombreTabla(),"SUM(TOTAL) TOTAL"),false));
				aux.write(MetodosStaticos.printElementoPadreOpen(4,"PERIODO_TOTALM"));
				for(int i=0;i<totales.size();i++)
					aux.write("\t\t\t\t\t<PG_PERIODOM mes=\""+(i+1)+"\">"+totales.get(i)+"</PG_PERIODOM>\n");
				aux.write(MetodosStaticos.printElementoPadreClose(4,"PERIODO_TOTALM"));
			}
			aux.write(MetodosStaticos.printElementoPadreOpen(4,fila));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PG_CUADRO",rubroId,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_CUADRO_TEXTO",rubro,false));
			aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_FINANCIADO",financiado,false));
			aux.write(MetodosStaticos.printElementoPadreOpen(5,"PERIODO_M"));
			for(int i=0;i<meses;i++)
				aux.write("\t\t\t\t\t\t<PG_PERIODOM mes=\""+(i+1)+"\">"+MetodosStaticos.cargarValores(this,"mes"+(i+1))+"</PG_PERIODOM>\n");
			aux.write(MetodosStaticos.printElementoPadreClose(5,"PERIODO_M"));
			// A null or empty total is written as "0", so PGM_TOTAL is always present.
			if(total!=null && total.compareTo("")!=0) aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_TOTAL",total,false));
			else aux.write(MetodosStaticos.printElementoSencillo(5,"PGM_TOTAL","0",false));
			aux.write(MetodosStaticos.printElementoPadreClose(4,fila));
			if(ini==fin)
				aux.write(MetodosStaticos.printElementoPadreClose(3,padre));
		}
		catch(IOException e){
			// The flag passed in comes back unchanged when writing succeeds, so an error from an
			// earlier row carries through to the caller.
			error=true;
			e.printStackTrace();
		}
		return error;
	}

	// suma de cada mes para todo el proyecto
	public ArrayList getTotales(int meses)
	{
		ArrayList totales=new ArrayList();
		String select="";
		// For meses=3 this builds "SUM(mes1) mes1, SUM(mes2) mes2, SUM(mes3) mes3". The filter
		// below is only PROYECTOID, so the sums cover every subproject of the project.
		for(int i=1;i<=meses;i++)
		{
			if(i>1) select+=", ";
			select+="SUM(mes"+i+") mes"+i;
		}
		try {
			Object[] campos={"PROYECTOID"};
			Object[] valores={Inicial.getProyectoId()};
			ResultSet resultado=ConexionHsqldbFD.conexion_2.getResultadoConsulta(getNombreTabla(),select,valores,campos,null);
			if(resultado.next())
			{
				for(int i=1;i<=meses;i++){
					// A null sum becomes the string "0", so the list mixes database numbers and
					// strings. Both print the same way through string concatenation.
					if(resultado.getObject("mes"+i)!=null) totales.add(resultado.getObject("mes"+i));
					else totales.add("0");
				}
			}
			resultado.close();
		}
		catch(SQLException e){
			// On a SQLException the list returned holds only the months added before the failure,
			// possibly none.
			e.printStackTrace();
		}
		return totales;
	}
}
