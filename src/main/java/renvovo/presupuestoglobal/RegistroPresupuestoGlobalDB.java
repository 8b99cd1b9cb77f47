/*
 * Holds one row of the global budget summary as read from the database, with amounts and
 * percentage fractions kept as strings. The constructor picks the source table from the current
 * subproject. getBloqueXML writes the row as a DETALLE element. The caller's ini and fin values
 * decide whether the enclosing RESUMEN element is opened or closed around it. When the institution
 * ID is 1, MontosRol adds two contrapartida totals, one for the EJECUTOR role and one for all
 * other roles, queried from PRY_RUBROS.
 */
package renvovo.presupuestoglobal;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;

import ralvoto.SbRegistroHSQLDB;

public class RegistroPresupuestoGlobalDB extends SbRegistroHSQLDB
{
    public String rubro = null;
    public String financiado = null;
    public String financiadoporc = null;
    public String contrapartidaEsp = null;
    public String contrapartidaEspporc = null;
    public String contrapartidaDin = null;
    public String contrapartidaDinporc = null;
    public String contrapartidaArr = null;
    public String contrapartidaArrporc = null;
    public String gran_total = null;
    public Integer proyectoId = null;
    public Integer subProyectoId = null;
    public Integer rubroId = null;
    public String ID = null;

public RegistroPresupuestoGlobalDB()
{
     proyectoId = Inicial.getProyectoId();
     subProyectoId = Integer.valueOf(Inicial.subProyecto.getActualID());
     // An empty sequence name is passed, and the ID comes from the view through setId rather than
     // being generated.
     setNombreSecuencia("");
     // For example, subproject 7 reads PRY_TOTAL_RESUMEN_RUBROS_PROYECTO, while -1 or 0 reads
     // PRY_TOTAL_RESUMEN_RUBROS.
     if(subProyectoId != null && subProyectoId.intValue() > 0)
         setNombreTabla("PRY_TOTAL_RESUMEN_RUBROS_PROYECTO");
     else
         setNombreTabla("PRY_TOTAL_RESUMEN_RUBROS");
}

 /* implementacion de SbRegistro  */

  public String getId()
 {
  return ID;
 }

  public void setId(String id)
 {
   ID = id ;
 }
 public String getDescripcion()
 {
   return rubro ;
 }

 /**
  * Returns the error flag it was given, set to true if writing fails or a value is null. The
  * returned value is how the caller learns of a failure in this row.
  */
 public boolean getBloqueXML(BufferedWriter aux,int ini, int fin,boolean error)
 {

    NumberFormat nf=NumberFormat.getPercentInstance();
    nf.setMaximumFractionDigits(2);

    try
	 {
      int nivelpadre = 0;
      // A subproject pushes every element two levels deeper. RESUMEN goes from level 3 to 5,
      // DETALLE from 4 to 6 and its children from 5 to 7.
      if(subProyectoId.intValue() > 0)
             nivelpadre = 2;
      // RESUMEN is opened only for the first row (ini 1) and closed only when ini equals fin. A
      // single row passed as 1,1 gets both.
      if(ini == 1)
      aux.write(MetodosStaticos.printElementoPadreOpen(3 + nivelpadre,"RESUMEN"));

          aux.write(MetodosStaticos.printElementoPadreOpen(4 + nivelpadre,"DETALLE"));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"CUADRO_PRESUPUESTO_ID",rubroId, false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"CUADRO_PRESUPUESTO",rubro, false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"MONTO_ESPECIE",contrapartidaEsp, false));
            // Percentages are stored as fractions. For example, "0.25" is written as "25%" and
            // "0.1234" as "12.34%". A null value throws NullPointerException, which is caught
            // below and flags the error.
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"PORC_ESPECIE",nf.format(new Double(contrapartidaEspporc)), false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"MONTO_DINERO",contrapartidaDin, false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"PORC_DINERO",nf.format(new Double(contrapartidaDinporc)), false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"MONTO_FINANCIADO",financiado, false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"PORC_FINANCIADO",nf.format(new Double(financiadoporc)), false));
            aux.write(MetodosStaticos.printElementoSencillo(5 + nivelpadre,"MONTO_TOTAL",gran_total,false));
                   // Role totals are written only for institution 1, inside the DETALLE element
                   // after MONTO_TOTAL.
                   if(Formulario2004.getInstitucionId().intValue() == 1)
                          MontosRol(proyectoId,rubroId, aux, error);
	        aux.write(MetodosStaticos.printElementoPadreClose(4 + nivelpadre,"DETALLE"));
        if(ini == fin)
          aux.write(MetodosStaticos.printElementoPadreClose(3 + nivelpadre,"RESUMEN"));

    }
    catch(IOException e1)
	{
      	e1.printStackTrace(); error = true;
	}
  catch(NullPointerException e)
	{	 error = true;
    		e.printStackTrace();
	}

	return error;
}

  /**
   * M&eacute;todo MontosRol
   */

private void MontosRol(Integer proyectoId2,Integer rubroId2, BufferedWriter aux,boolean error)
{


 // Both queries sum the in-kind, purchase and rental contrapartida columns for one project and
 // budget item. The first counts EJECUTOR rows, ignoring case, and the second counts every other
 // role. Under SQL rules, rows with a NULL role match neither query.
 String Consulta = new StringBuffer().append("SELECT SUM(CAST(CONTRAPARTIDAPROPIO AS NUMERIC)) +  SUM(CAST(CONTRAPARTIDACOMPRA AS NUMERIC)) + SUM(CAST(CONTRAPARTIDAARRIENDO AS NUMERIC)) TOTAL_CONTRA FROM PUBLIC.PRY_RUBROS where proyectoid= ").append(proyectoId2).append(" and DETALLEPRESUPUESTOID = ").append(rubroId2).append(" and UPPER(ROLENTIDADTEXTO) = 'EJECUTOR'").append(" group by proyectoid,DETALLEPRESUPUESTOID").toString(); // consulta
// todo lo que se sume a un rol diferente de ejecutor se adiciona a otros
 String Consulta2 = new StringBuffer().append("SELECT SUM(CAST(CONTRAPARTIDAPROPIO AS NUMERIC)) +  SUM(CAST(CONTRAPARTIDACOMPRA AS NUMERIC)) + SUM(CAST(CONTRAPARTIDAARRIENDO AS NUMERIC)) TOTAL_CONTRA FROM PUBLIC.PRY_RUBROS where proyectoid= ").append(proyectoId2).append(" and DETALLEPRESUPUESTOID = ").append(rubroId2).append(" and UPPER(ROLENTIDADTEXTO) NOT IN ('EJECUTOR')").append(" group by proyectoid,DETALLEPRESUPUESTOID").toString(); // consulta

    try
      {
       ResultSet resultadoa = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Consulta);
        // The GROUP BY gives at most one row. No matching rows means no result row, and "0" is
        // written instead.
        if(resultadoa.next())
        {
          aux.write(MetodosStaticos.printElementoSencillo(5,"CONTRAPARTIDA_EJECUTOR",resultadoa.getObject("TOTAL_CONTRA").toString(), false));
        }
        else
          aux.write(MetodosStaticos.printElementoSencillo(5,"CONTRAPARTIDA_EJECUTOR","0", false));


        // The first result is closed before the second query runs, so only one result set is open
        // at a time.
        resultadoa.close();
        resultadoa = null;

        ResultSet resultadoB = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(Consulta2);
         if(resultadoB.next())
        {
          aux.write(MetodosStaticos.printElementoSencillo(5,"CONTRAPARTIDA_OTROS",resultadoB.getObject("TOTAL_CONTRA").toString(), false));
        }
        else
          aux.write(MetodosStaticos.printElementoSencillo(5,"CONTRAPARTIDA_OTROS","0", false));

        resultadoB.close();
        resultadoB = null;
      }
        catch (IOException e)
      {
        e.printStackTrace();
        error = true;
      }
 catch(ConexionHsqldbException e)
{
  e.printStackTrace();
}
   catch(SQLException e)
      {
        e.printStackTrace();
      }
 }
}
