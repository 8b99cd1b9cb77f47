/*
 * Keeps one project-level totals row in PRY_RUBROS_TOTALES, marked by subproyectoId -1. setTotales
 * updates that row when getTotales finds it, and otherwise inserts a new row keyed from the
 * table's sequence. getTotales reads the row back by project id and -1.
 */
package renvovo;

import conexion.ConexionHsqldbFD;

import db.ArchivoRegistros;

/**
 * Clase para el traslado de los datos para guardar en las variables
 */
public class TraerTotales
{
	private	ArchivoRegistros	archivo 		= null;

	/**
	 * Both public methods synchronize on this instance, so the count, lookup and write of one call
	 * do not interleave with another call on the same object.
	 */
	public synchronized void setTotales( String total, String financiado, String especie,
		  String dinero )
	{
		TotalesRubrosDB registro	= null;
		TotalesRubrosDB reg			= null;
		// Counts rows by project id alone; when the -1 lookup still returns null, a new row is
		// inserted.
		if( getNumeroRegistros() > 0 )
		{
			registro 	= getTotales();
		}// fin if
		
		if( registro == null )
		{
			reg	= new TotalesRubrosDB();
			reg.proyectoId		= Inicial.getProyectoId();
			reg.subproyectoId	= new Integer( "-1" );

			reg.totalFinanciado	= financiado;
			reg.totalEspecie	= especie;
			reg.totalDinero		= dinero;
			reg.total			= total;

			// The key comes from the sequence named by a fresh TotalesRubrosDB, which is
			// SEQ_PRY_RUBROS_TOTALES.
			reg.setId(
				ConexionHsqldbFD.conexion_2.nextKey(
					( new TotalesRubrosDB() ).getNombreSecuencia()
				)
			);

			ConexionHsqldbFD.conexion_2.insertar( reg, reg.getId() );
		}// fin if
		else
		{
			registro.totalFinanciado	= financiado;
			registro.totalEspecie		= especie;
			registro.totalDinero		= dinero;
			registro.total				= total;

			ConexionHsqldbFD.conexion_2.actualizar( registro );
		}// fin else
	}// fin public void setTotales()

	public synchronized TotalesRubrosDB getTotales()
	{
		TotalesRubrosDB	reg		= null;

		if( getNumeroRegistros() > 0 )
		{
			Object[] campos	= {
								"proyectoId",
								"subproyectoId"
							};
			Object[] valores=	{
								Inicial.getProyectoId(),
								new Integer( "-1" )
							};

			TotalesRubrosDB		aux=
				(TotalesRubrosDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(
					"PRY_RUBROS_TOTALES",
					valores,
					campos,
					new TotalesRubrosDB()
				);
			return aux;
		}// fin if

		return reg;
	}// fin metodo getTotales()

	private int getNumeroRegistros()
	{
		Object[] campos	= {
				"proyectoId"
			};
		Object[] valores=	{
				Inicial.getProyectoId()
			};

		return ConexionHsqldbFD.conexion_2.getNumeroRegistros(
			"PRY_RUBROS_TOTALES",
			valores,
			campos
		);
	}// fin metodo getNumeroRegistros()
}// fin public class
