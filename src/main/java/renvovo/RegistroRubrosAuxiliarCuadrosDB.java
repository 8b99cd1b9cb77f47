/*
 * Holds one PRY_RUBROS row for the current project and subproject, with its amounts kept as text,
 * and writes it out as a nested XML fragment. The caller calls getBloqueXML once per row, in
 * order, passing the row's position (starting at 1) and the last position, so that shared wrapper
 * elements open on the first call and close on the last. Most texts in the XML are not stored in
 * the row. They are looked up through MetodosStaticos in FD_ and PRY_ tables, keyed by the ids
 * held in the fields. getTotal sums the three counterpart amounts and the financed amount, and
 * each share written to the XML is computed against that sum.
 */
package renvovo;

import renvovo.proyecto.RegistroProyectoDB;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

import ralvoto.SbRegistroHSQLDB;

/**
 * Public class creada para almacenar los datos ingresados mediante la interfaz
 * grafica a la base de datos HSQLDB en las tablas:
 * PRY_RUBROS
 * 
 * La clase utiliza los siguientes atributos que poseen el mismo nombre que
 * los campos de la tabla:
 * 
 * ID
 *
 */
public class RegistroRubrosAuxiliarCuadrosDB extends SbRegistroHSQLDB
{
	/**
	 * The constructor fills this field and subProyectoId from Inicial; every other field stays
	 * null until assigned.
	 */
	public Integer 		proyectoId						= null;
	public Integer 		subProyectoId					= null;
	/**
	 * Key into FD_RUBROS through CUADRO_PRESUPUESTO_ID. getBloqueXML calls toString on it, so a
	 * null here ends the XML block through the caught NullPointerException.
	 */
	public Integer 		detallePresupuestoId			= null;
	public Integer 		ID 								= null;
	public Integer 		entidadId 						= null;
	public String 		rolEntidadId					= null;
	public String		rolEntidadtexto					= null;
	public Integer 		actividad_id 					= null;
	/**
	 * Holds an ID into PRY_PERSONAL; when set, that person's NOMBRES and PRIMERAPELLIDO are
	 * written as a NOMBRE element.
	 */
	public Integer 		nombres 						= null;
	public String 		descripcion 					= null;
	public String 		justificacion 					= null;
	/**
	 * Written as CANTIDAD and CANTIDAD1 only when non-null and non-empty.
	 */
	public String 		cantidad1						= null;
	public String 		cantidad2 						= null;
	/**
	 * Written as COSTO_UNITARIO_C and COSTO_UNITARIO_C1 only when non-null and non-empty.
	 */
	public String 		costoUnitario1 					= null;
	public String 		costoUnitario2 					= null;
	public String 		proveedor 						= null;
	/**
	 * Amount text used by getTotal and the share elements. The share checks parse it with
	 * Long.parseLong, so a non-null value must be a plain whole number.
	 */
	public String 		financiado 						= null;
	public String 		contrapartidaPropio 			= null;
	public String		contrapartidaArriendo 			= null;
	public String 		contrapartidaCompra 			= null;
	/**
	 * Written to the XML as TASA_CAMBIO when non-empty.
	 */
	public String 		campoOrden  					= null;
	public String 		rubro   						= null;
	public String 		tipoFinanciacion   				= null;
	/**
	 * Role ID in PRY_ROLES_ENTIDADES, resolved in two steps to a PRY_ENTIDADES description; only
	 * values above zero are used.
	 */
	public Integer 		entidadResponsable 				= null;
	/**
	 * Institution ID; when null or not positive, the XML falls back to the institution given by
	 * Formulario2004.
	 */
	public Integer 		financiadorId      				= null;
	public Integer 		producto_id      				= null;
	public Integer 		resultado_id      				= null;
	public Integer 		maestroId 				   		= null;

	/**
	 * Constructor de la public class
	 * Summary: se obtienen el proyecto y subproyecto actuales y se asigna la tabla
	 */
	public RegistroRubrosAuxiliarCuadrosDB()
	{ 
		// Copies the current project and subproject at creation, so a later change of the current
		// subproject does not move a record that already exists.
		proyectoId 		 = Inicial.getProyectoId();
		subProyectoId 	 = Integer.valueOf( Inicial.subProyecto.getActualID() );
		setNombreTabla("PRY_RUBROS");
	}
	
	public String getId()
	{
		// Throws NullPointerException while ID is unset.
		return ID.toString();
	}

	public void setId(String id)
	{
		// Throws NumberFormatException for text that is not a decimal integer, null included.
		ID = Integer.valueOf(id);
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	public long getContrapartidaPropio()
	{
		// Long.parseLong throws NumberFormatException on null, empty or decimal text such as
		// "12.5", whereas getTotal reads the same fields through MetodosStaticos.montoLong.
		return Long.parseLong( contrapartidaPropio );
	}
	
	public long getContrapartidaArriendo()
	{
		return Long.parseLong( contrapartidaArriendo );
	}

	public long getContrapartidaCompra()
	{
		return Long.parseLong( contrapartidaCompra );
	}

	public long getTotal()
	{
		// For example, propio "100", arriendo "0", compra "300" and financiado "600" give 1000.
		// This is the base every share element below is computed against, and arriendo counts here
		// even though the XML gives it no element of its own.
		return ( MetodosStaticos.montoLong( contrapartidaPropio ) + MetodosStaticos.montoLong( contrapartidaArriendo )
				+ MetodosStaticos.montoLong( contrapartidaCompra ) + MetodosStaticos.montoLong( financiado ) );
	}

	/**
	 * Obtiene en XML un rubro con todos sus datos
	 */
	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error, ArrayList grupos )
	{
		String 		tipoFinancia 			= null;
		String 		convoca 				= "";

		/** El siguiente codigo obtiene el tipo de financiacion y la convocatoria del proyecto */
		RegistroProyectoDB			Auxiliar	= new RegistroProyectoDB();
		// These lookups run before the try block, so an exception thrown here leaves the method
		// instead of setting the error flag.
		Auxiliar								= Inicial.getProyectoActual();
		// The project's financing type; the value "MX" later switches the financing elements to
		// this row's own tipoFinanciacion.
		tipoFinancia							= Auxiliar.financiacion;
		convoca									= Auxiliar.convocatoria.toString();
		String						Cuadro		= ""; 
		
		// Only IOException and NullPointerException are caught. Either one sets the returned flag,
		// and any elements already written stay in the writer, so the output may hold elements
		// that were opened but not closed.
		try
		{
			// se crea el elemento PRESUPUESTO_POR_CUADRO
			if( ini == 1 ) aux.write( MetodosStaticos.printElementoPadreOpen( 3, "PRESUPUESTO_POR_CUADRO" ) );

			// Elements 0 and 1 of grupos hold the first and last positions of the current CUADRO
			// group. For example, with grupos ["3","5"], the call with ini 3 opens PRY_CUADRO and
			// writes its header, and the call with ini 5 closes it.
			if ( ini == Integer.valueOf( grupos.get( 0 ).toString() ).intValue() )
			{
				String CuadroA	= "";
				Object[] campos = {
									"CUADRO_PRESUPUESTO_ID"
								};
				Object[] valores = {
									detallePresupuestoId.toString()
								};
				// The CUADRO value is written as CUADRO_RUBRO, and the RUBRO text from the same
				// FD_RUBROS row follows as RUBRO_TEXTO.
				CuadroA	= MetodosStaticos.nombreRegistroBD(
									campos,
									valores,
									"CUADRO",
									"FD_RUBROS"
								);
				
				// se crea el elemento PRY_CUADRO
				aux.write( MetodosStaticos.printElementoPadreOpen( 4, "PRY_CUADRO" ) );
				aux.write(
					MetodosStaticos.printElementoSencillo(
						5, "TIPO_RUBRO_ID", detallePresupuestoId, false
					)
				);
				
				aux.write( MetodosStaticos.printElementoSencillo( 5, "CUADRO_RUBRO", CuadroA, false ) );
				aux.write(
					MetodosStaticos.printElementoSencillo(
							5, "RUBRO_TEXTO",
							MetodosStaticos.nombreRegistroBD(
								campos,
								valores,
								"RUBRO",
								"FD_RUBROS"
							),
							false
					)
				);
			}// fin if ( ini == Integer...

			// se crea el elemento RUBRO_POR_CUADRO
			aux.write( MetodosStaticos.printElementoPadreOpen( 5, "RUBRO_POR_CUADRO" ) );

			// se crea el elemento DETALLE_C
			aux.write( MetodosStaticos.printElementoPadreOpen( 6, "DETALLE_C" ) );
			aux.write(
				MetodosStaticos.printElementoSencillo(
					7, "SUBPROYECTO_ID", subProyectoId, false
				)
			);

			// se agregan los principales campos
			Object[] campos = {
				"CUADRO_PRESUPUESTO_ID"
			};
			Object[] valores = {
				detallePresupuestoId.toString()
			};

			// The same lookup as the group header, repeated for every row; its value decides how
			// the activity and the name are resolved below.
			Cuadro	= MetodosStaticos.nombreRegistroBD(
				campos,
				valores,
				"CUADRO",
				"FD_RUBROS"
			);

			// Two lookups: the role row gives an ENTIDAD id, and that id gives the DESCRIPCION in
			// PRY_ENTIDADES.
			if( entidadResponsable != null && entidadResponsable.intValue() > 0 )
			{
				Object[] campos3	= {
										"ID"
									};
				Object[] valores3	= {
										entidadResponsable
									};
				String				entidad		= MetodosStaticos.retornaDescriocionFD(
								campos3,
								valores3,
								"ENTIDAD",
								"PRY_ROLES_ENTIDADES"
							);

				Object[] campos4	= {
										"ID"
									};
				Object[] valores4	= {
										entidad
									};

				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "ENTIDAD_RESPONSABLE_TEXTO",
						MetodosStaticos.retornaDescriocionFD(
							campos4,
							valores4,
							"DESCRIPCION",
							"PRY_ENTIDADES"
						),
						false
					)
				);
			}// fin if...
				
			// Integer.toString never yields an empty string, so this test only excludes null; the
			// same holds for actividad_id and nombres below.
			if( producto_id != null && producto_id.toString().compareTo( "" ) != 0 )
			{
				Object[] camposPro	= {
										"id"
									};
				Object[] valoresPro	= {
										producto_id
									};

				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "PRODUCTO_NUM",
						MetodosStaticos.retornaDescriocionFD(
							camposPro,
							valoresPro,
							"NUMERO",
							"PRY_PRODUCTOS"
						),
						false
					)
				);
			}// fin if ( producto )
				
			if( actividad_id != null && actividad_id.toString().compareTo( "" ) != 0 )
			{
				// With CUADRO "10", the activity id is a VALOR_DEFINICION_ID in FD_VALORES and is
				// itself written as ACTIVIDAD_NUM. Otherwise it is a PRY_CRONOGRAMAS ID, whose
				// NUMEROACTIVIDAD and ACTIVIDAD columns are written.
				if( Cuadro.compareTo( "10" ) == 0 )
				{
					Object[] campos1	= {
											"VALOR_DEFINICION_ID"
										};
					Object[] valores1	= {
											actividad_id
										};

					aux.write(
						MetodosStaticos.printElementoSencillo(
							7, "ACTIVIDAD_NUM", actividad_id, false
						)
					);
					aux.write(
							MetodosStaticos.printElementoSencillo(
								7, "ACTIVIDAD_TEXTO",
								MetodosStaticos.nombreRegistroBD(
									campos1,
									valores1,
									"DESCRIPCION_VALOR_DEFINICION",
									"FD_VALORES"
								),
								false
							)
					);
				}
				else
				{
					Object[] campos1	= {
										"ID"
									};
					Object[] valores1	= {
										actividad_id
									};

					aux.write(
						MetodosStaticos.printElementoSencillo(
							7, "ACTIVIDAD_NUM",
							MetodosStaticos.retornaDescriocionFD(
								campos1,
								valores1,
								"NUMEROACTIVIDAD",
								"PRY_CRONOGRAMAS"
							),
							false
						)
					);
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7, "ACTIVIDAD_TEXTO",
							MetodosStaticos.retornaDescriocionFD(
								campos1,
								valores1,
								"ACTIVIDAD",
								"PRY_CRONOGRAMAS"
							),
							false
						)
					);
				}
			}// fin if ( actividad_id != null && ..
			
			if( campoOrden != null && campoOrden.compareTo( "" ) != 0 )
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "TASA_CAMBIO", campoOrden, false ) );
			}
			
			if( descripcion != null && descripcion.compareTo( "" ) != 0 )
			{
				// With CUADRO "150", descripcion holds a PRY_RECURSOS_REQUERIDOS ID, and the
				// RECURSO text is written instead of the raw value.
				if( Cuadro.compareTo( "150" ) == 0 )
				{
					Object[] campos2	= {
											"ID"
										};
					Object[] valores2	= {
											descripcion
										};

					aux.write(
						MetodosStaticos.printElementoSencillo(
							7, "NOMBRE",
							MetodosStaticos.retornaDescriocionFD(
								campos2,
								valores2,
								"RECURSO",
								"PRY_RECURSOS_REQUERIDOS"
							),
							false
						)
					);
				}
				else
				{
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7, "NOMBRE",descripcion,false
						)
					);
				}
			}// fin if ( descripcion..
				
			// When both descripcion and nombres are set, two NOMBRE elements are written, with the
			// person's name second.
			if( nombres != null && nombres.toString().compareTo( "" ) != 0 )
			{
				Object[] campos2		= {
											"ID"
										};
				Object[] valores2		= {
											nombres
										};
				// Joins the looked-up first name and first surname with a single space.
				String apellidos	=
					MetodosStaticos.retornaDescriocionFD(
							campos2,
							valores2,
							"NOMBRES",
							"PRY_PERSONAL"
					)
					+ " "
					+ MetodosStaticos.retornaDescriocionFD(
							campos2,
							valores2,
							"PRIMERAPELLIDO",
							"PRY_PERSONAL"
					);

				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "NOMBRE",apellidos,false
					)
				);
			}// fin if ( nombre != null..

			// JUSTIFICACION and PROVEEDOR are written on every call, even when the field is null;
			// how a null shows up is left to printElementoSencillo.
			aux.write(
				MetodosStaticos.printElementoSencillo(
					7, "JUSTIFICACION",justificacion,false
				)
			);
			
			if( cantidad1 != null && cantidad1.compareTo( "" ) != 0 )
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "CANTIDAD", cantidad1, false ) );
			}
			
			if( cantidad2 != null && cantidad2.compareTo( "" ) != 0 )
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "CANTIDAD1", cantidad2, false ) );
			}
	
			if( costoUnitario1 != null && costoUnitario1.compareTo( "" ) != 0 )
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "COSTO_UNITARIO_C", costoUnitario1, false
					)
				);
			}

			if( costoUnitario2 != null && costoUnitario2.compareTo( "" ) != 0 )
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "COSTO_UNITARIO_C1", costoUnitario2, false
					)
				);
			}
			
			aux.write( MetodosStaticos.printElementoSencillo( 7, "PROVEEDOR", proveedor, false ) );

			// entidadId goes through the same two-step role and entity lookup on every call, with
			// no null or zero check.
			Object[] campos3	= {
									"ID"
								};
			Object[] valores3	= {
									entidadId
								};
			String				entidad		= MetodosStaticos.retornaDescriocionFD(
							campos3,
							valores3,
							"ENTIDAD",
							"PRY_ROLES_ENTIDADES"
						);

			Object[] campos4	= {
									"ID"
								};
			Object[] valores4	= {
									entidad
								};
			aux.write(
				MetodosStaticos.printElementoSencillo(
					7, "ENTIDAD_TEXTO",
					MetodosStaticos.retornaDescriocionFD(
							campos4,
							valores4,
							"DESCRIPCION",
							"PRY_ENTIDADES"
					),
					false
				)
			);

			// cierre DETALLE_C
			aux.write( MetodosStaticos.printElementoPadreClose( 6, "DETALLE_C" ) );
			
			// se crea el elemento CONTRAPARTIDA
			aux.write( MetodosStaticos.printElementoPadreOpen( 6, "CONTRAPARTIDA" ) );
			// MONTO_ESPECIE carries contrapartidaPropio and MONTO_DINERO carries
			// contrapartidaCompra; contrapartidaArriendo has no element here but still counts in
			// getTotal.
			aux.write(
				MetodosStaticos.printElementoSencillo(
					7, "MONTO_ESPECIE", contrapartidaPropio, false
				)
			);
			
			// The conditions short-circuit, so a null amount never reaches Long.parseLong.
			// calcularTotal is called only with a positive part and a positive total; any other
			// case writes "0". With the getTotal example, POR_ESPECIE gets calcularTotal(100,
			// 1000).
			if ( contrapartidaPropio != null && getTotal() > 0 && Long.parseLong( contrapartidaPropio ) > 0
					)
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7,
						"POR_ESPECIE",
						MetodosStaticos.calcularTotal(
								Long.parseLong( contrapartidaPropio ),
								getTotal()
						),
						false
					)
				);
			}
			else
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "POR_ESPECIE", "0", false ) );
			}

			aux.write( MetodosStaticos.printElementoSencillo( 7, "MONTO_DINERO", contrapartidaCompra, false ) );
			// Same guard as POR_ESPECIE; with the getTotal example, PORC_DINERO gets
			// calcularTotal(300, 1000).
			if( contrapartidaCompra != null && getTotal() > 0 && Long.parseLong( contrapartidaCompra ) > 0
					)
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7,
						"PORC_DINERO",
						MetodosStaticos.calcularTotal(
								Long.parseLong( contrapartidaCompra ),
								getTotal()
						),
						false
					)
				);
			}
			else
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "PORC_DINERO", "0", false ) );
			}
			
			aux.write( MetodosStaticos.printElementoPadreClose( 6, "CONTRAPARTIDA" ) ); // fin CONTRAPARTIDA

			// se crea el elemento FINANCIADO
			aux.write( MetodosStaticos.printElementoPadreOpen( 6, "FINANCIADO" ) );

			// When tipoFinancia is null, no financing-type elements are written. For "MX", the
			// row's tipoFinanciacion is written and used for the FD_FINANCIACION lookup; otherwise
			// the project's type is used. In both branches the type is wrapped in single quotes
			// inside the lookup key, next to the institution and the convocatoria.
			if( tipoFinancia != null )
			{
				if( tipoFinancia.compareTo( "MX" ) == 0 )
				{
					Object valoresfin[] = {
											Formulario2004.getInstitucionId(),
											new StringBuffer( "'" )
												.append( tipoFinanciacion )
												.append( "'" )
											.toString(),
											convoca
										};
					Object camposfin[]	= {
											"INSTITUCION_ID",
											"TIPO_FINANCIACION",
											"CONVOCATORIA_ID"
										};
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7,
							"TIPO_FINANCIACION",
							tipoFinanciacion,
							false
						)
					);
					
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7,
							"TIPO_FINANCIACION_TEXTO",
							MetodosStaticos.nombreRegistroBD(
								camposfin,
								valoresfin,
								"DESCRIPCION",
								"FD_FINANCIACION"
							),
							false
						)
					);
				}
				else
				{
					Object valoresfin[]	= {
											Formulario2004.getInstitucionId(),
											new StringBuffer( "'" )
												.append( tipoFinancia )
												.append( "'" )
											.toString(),
											convoca
										};
					Object camposfin[]	= {
											"INSTITUCION_ID",
											"TIPO_FINANCIACION",
											"CONVOCATORIA_ID"
										};
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7,
							"TIPO_FINANCIACION",
							tipoFinancia,
							false
						)
					);
					
					aux.write(
						MetodosStaticos.printElementoSencillo(
							7,
							"TIPO_FINANCIACION_TEXTO",
							MetodosStaticos.nombreRegistroBD(
								camposfin,
								valoresfin,
								"DESCRIPCION",
								"FD_FINANCIACION"
							),
							false
						)
					);
				}
			}
			// A row without its own financing institution is credited to the institution given by
			// Formulario2004.
			if( financiadorId != null && financiadorId.intValue() > 0 )
			{
				Object valoresfin[]	= {
										financiadorId
									};
				Object camposfin[]	= {
										"INSTITUCION_ID"
									};
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "ENTIDAD_FINANCIADORA_ID", financiadorId, false
					)
				);

				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "ENTIDAD_FINANCIADORA_TEXTO",
						MetodosStaticos.nombreRegistroBD(
							camposfin,
							valoresfin,
							"NOMBRE_INSTITUCION",
							"FD_INSTITUCIONES"
						),
						false
					)
				);
			}
			else
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "ENTIDAD_FINANCIADORA_ID", Formulario2004.getInstitucionId(),
						false
					)
				);
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "ENTIDAD_FINANCIADORA_TEXTO", Formulario2004.getInstitucionNombre(),
						false
					)
				);
			}

			aux.write( MetodosStaticos.printElementoSencillo( 7, "MONTO_FINANCIADO", financiado, false ) );
			// Same guard as the counterpart shares; with the getTotal example, POR_FINANCIADO gets
			// calcularTotal(600, 1000).
			if( financiado != null && getTotal() > 0 && Long.parseLong( financiado ) > 0	)
			{
				aux.write(
					MetodosStaticos.printElementoSencillo(
						7, "POR_FINANCIADO",
						MetodosStaticos.calcularTotal(
								Long.parseLong( financiado ),
								getTotal()
						),
						false
					)
				);
			}
			else
			{
				aux.write( MetodosStaticos.printElementoSencillo( 7, "POR_FINANCIADO", "0", false ) );
			}
			aux.write( MetodosStaticos.printElementoPadreClose( 6, "FINANCIADO" ) ); // fin FINANCIADO

			// Written at level 6, directly inside RUBRO_POR_CUADRO and after the FINANCIADO
			// element has closed.
			aux.write( 
				MetodosStaticos.printElementoSencillo(
					6, "TOTAL_RUBRO",
					new Long( getTotal() ).toString(),
					false
				)
			);
			aux.write( MetodosStaticos.printElementoPadreClose( 5, "RUBRO_POR_CUADRO" ) ); // fin RUBRO_POR_CUADRO

			// se cierra el elemento PRY_CUADRO al llegar al ultimo rubro del grupo
			if ( ini == Integer.valueOf( grupos.get( 1 ).toString() ).intValue() )
			{
				aux.write( MetodosStaticos.printElementoPadreClose( 4, "PRY_CUADRO" ) ); // fin PRY_CUADRO
			}

			// fin must be the position of the last row. A single-row export with ini 1 and fin 1
			// therefore both opens and closes PRESUPUESTO_POR_CUADRO in one call.
			if ( ini == fin )
			{
				// fin del elemento PRESUPUESTO_POR_CUADRO
				aux.write( MetodosStaticos.printElementoPadreClose( 3, "PRESUPUESTO_POR_CUADRO" ) );
			}
		}// fin try
		catch( IOException e1 )
		{
			e1.printStackTrace();
			error	= true;
		}// fin IOExcepton
		catch( NullPointerException e )
		{
			error	= true;
			e.printStackTrace();
		}// fin NUllPointerException
		
		// Returns the incoming flag unless an exception was caught, so one flag can be passed
		// through a whole series of calls.
		return error;
	}// fin metodo getBloqueXML()

	/**
	 * This overload, without group bounds, writes nothing and returns the flag unchanged.
	 */
	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin, boolean error )
	{
		return error;
	}
}
