/*
 * Holds one budget line (rubro) of a project in public fields and writes it to a BufferedWriter as
 * nested XML elements, turning stored ids into descriptions through MetodosStaticos lookups
 * against named tables. Four writers give different layouts: plain, by entity, by activity and an
 * alternate plain one. In each, the outermost element opens only when ini is 1 and closes only
 * when ini equals fin, so a full document needs calls with ini running from 1 up to fin. The
 * grouped writers also open and close a middle element when ini matches the first or second entry
 * of grupos. Amounts are kept as strings that getTotal sums, and the writers rewrite non-positive
 * amounts to "0" as they go, so a record's fields change once it has been written.
 */
package renvovo.rubros;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.proyecto.RegistroProyectoDB;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;

import ralvoto.SbRegistroHSQLDB;

public class RegistroRubrosDB extends SbRegistroHSQLDB
{


	/**
	 * Filled from Inicial.getProyectoId() when the object is built; the writers read the current
	 * project through Inicial.getProyectoActual() instead.
	 */
	public Integer proyectoId = null;
	/**
	 * Set in the constructor from the current subproject. The value -1 keeps getBloqueXML and
	 * getBloqueXMLAlterno at their base nesting; any other value shifts every element two levels
	 * deeper.
	 */
	public Integer subProyectoId = null;
	/**
	 * Key matched against CUADRO_PRESUPUESTO_ID in FD_RUBROS to get the rubro text and the cuadro
	 * code. Every writer calls toString() on it, so a null here ends the block through the
	 * NullPointerException handler, with error set.
	 */
	public Integer detallePresupuestoId = null;
	public Integer ID= null;
	/**
	 * Id of a PRY_ROLES_ENTIDADES row; the writers turn it into an entity id through the ENTIDAD
	 * column and then into a display name.
	 */
	public Integer entidadId =null;
	/**
	 * Read as a PRY_CRONOGRAMAS id, except in getBloqueXML when the cuadro code is "10", where it
	 * is matched as a VALOR_DEFINICION_ID in FD_VALORES.
	 */
	public Integer actividad_id=null;
	/**
	 * Looked up as the ID of a PRY_PERSONAL row; when it is set, the person's name is written as a
	 * NOMBRE element.
	 */
	public Integer nombres=null;
	/**
	 * getBloqueXML writes it and resolves it as a PRY_ROLES_ENTIDADES id when it is above zero;
	 * getBloqueXML2 only checks that it is set and then resolves entidadId.
	 */
	public Integer entidadResponsable=null;
	/**
	 * INSTITUCION_ID in FD_INSTITUCIONES; null or a value not above zero makes the writers fall
	 * back to Formulario2004's institution.
	 */
	public Integer financiadorId=null;
	/**
	 * getBloqueXML2 chooses between producto_id and resultado_id by institution id; getBloqueXML
	 * uses only producto_id, for its PRODUCTO_NUM elements.
	 */
	public Integer producto_id=null;
	public Integer resultado_id=null;
	public Integer maestroId=null;
	/**
	 * Written as ROL_ENTIDAD_ID exactly as given; it is not resolved here.
	 */
	public String rolEntidadId="";
	public String rolEntidadtexto="";
	/**
	 * Either free text or, when the rubro's cuadro code is "150", an ID into
	 * PRY_RECURSOS_REQUERIDOS whose RECURSO column is written in its place.
	 */
	public String descripcion="";
	public String justificacion="";
	/**
	 * Quantities and unit costs kept as text; null or empty leaves the element out.
	 * calcularValorHora parses cantidad1 and cantidad2 as floats, and getBloqueXMLAlterno parses
	 * cantidad1 and costoUnitario1 as longs.
	 */
	public String cantidad1="";
	public String cantidad2="";
	public String costoUnitario1="";
	public String costoUnitario2="";
	public String proveedor="";
	/**
	 * financiado and the three contrapartida fields are the four parts summed by getTotal. They
	 * start empty. The getters parse them with Long.parseLong, which throws NumberFormatException
	 * on that empty default, while getTotal goes through MetodosStaticos.montoLong.
	 */
	public String financiado="";
	public String contrapartidaPropio="";
	public String contrapartidaArriendo="";
	public String contrapartidaCompra="";
	/**
	 * Written by getBloqueXML as TASA_CAMBIO when non-empty.
	 */
	public String campoOrden="";
	public String rubro="";
	/**
	 * Used in the financing lookups in place of the project's financiacion, and only when that
	 * project value is "MX".
	 */
	public String tipoFinanciacion="";
	/**
	 * Scratch values that getTotal overwrites on every call; between calls they only hold the last
	 * computation.
	 */
	private long contPropio = 0;
	private long contArrien = 0;
	private long contCompra = 0;
	private long contFinan = 0;
	private long totalFinal = 0;	

	/**
	 * Needs Inicial to already hold a current project and subproject; a null Inicial.subProyecto
	 * makes construction throw. The sequence and table names are handed to the SbRegistroHSQLDB
	 * base.
	 */
	public RegistroRubrosDB(){
		proyectoId = Inicial.getProyectoId();
		subProyectoId = new Integer(Inicial.subProyecto.getActualID());
		this.setNombreSecuencia("SEQ_PRY_RUBROS");
		this.setNombreTabla("PRY_RUBROS");   
	}	
	
	

	/**
	 * @return el id itypo de recurso
	 */
	public String getId() {
		// Throws NullPointerException while ID is unset.
		return ID.toString();
	}

	/**
	 * Asigna el id itypo de recurso
	 * @param id indica el id del recurso
	 */
	public void setId(String id) {
		// The Integer constructor throws NumberFormatException on non-numeric text before the
		// assignment, so ID keeps its old value.
		this.ID =  new Integer(id);
	}



	/**
	 * @return la descripcion rubro.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	

	/**
	 * @return Monto Especie.
	 */
	public long getContrapartidaPropio() {
		// Unlike getTotal, this parses strictly. After any writer has run, a null or non-positive
		// amount has been replaced by "0", which parses.
		return Long.parseLong(contrapartidaPropio);
	}	
	
	
	/**
	 * @return Monto Arriendo.
	 */
	public long getContrapartidaArriendo() {
		// The writers never rewrite contrapartidaArriendo, so this still fails on the empty
		// default even after a block has been written.
		return Long.parseLong(contrapartidaArriendo);
	}

	/**
	 * @return Monto Compra.
	 */
	public long getContrapartidaCompra() {
		return Long.parseLong(contrapartidaCompra);
	}

	/**
	 * @return Monto Finan.
	 */
	public long getContrapartidaFinan() {
		// Reads financiado, the financed amount, not one of the contrapartida fields.
		return Long.parseLong(financiado);
	}

	/**
	 * @return el total.
	 */
	public long getTotal() {
			// Recomputed from the current strings on each call, so the result changes once a
			// writer rewrites a field. For example, with montoLong values -200 for propio and 1000
			// for financiado the first total is 800; after propio becomes "0" it is 1000.
			contPropio = MetodosStaticos.montoLong(contrapartidaPropio);
			contArrien = MetodosStaticos.montoLong(contrapartidaArriendo);
			contCompra = MetodosStaticos.montoLong(contrapartidaCompra);
			contFinan  = MetodosStaticos.montoLong(financiado);
		// Plain long addition; montoLong values 100, 0, 50 and 850 give 1000.
		totalFinal = contPropio+contArrien+contCompra+ contFinan;
		
		return totalFinal;
	}	

		/**
		 * @param<BR> aux   archivo de texto donde se escribira el contenido del XML
	 * @param<BR> ini   Consecutivo incial a aplicar para pintar estructura
	 * @param<BR> fin   Consecutivo final a aplicar para pintar estructura
	 * @return Retorna un true o false que indica si genero error en la creacion del XML, si retorna false entonces no hubo error
	 */
	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin , boolean error , ArrayList grupos)
	{
		// Variable para alamcenar el tipo financiacion del form de proyecto
		String tipoFinancia = null;
		// Writes one rubro in the by-entity layout. grupos holds the consecutive numbers that open
		// and close the current entity group, so with grupos [4, 6] the calls for ini 4, 5 and 6
		// share one PRY_ENTIDAD element. The error argument comes back unchanged unless an
		// IOException or NullPointerException is caught, so a caller can pass a running flag
		// through successive calls.
		String convoca="";
		RegistroProyectoDB Auxiliar = new RegistroProyectoDB();
		Auxiliar = Inicial.getProyectoActual();
		tipoFinancia = Auxiliar.financiacion;
		// Runs before the try, so a null current project or convocatoria throws out of the method
		// instead of setting error.
		convoca=Auxiliar.convocatoria.toString();
		String Cuadro ="";
		try {
// aqui comienza el padre de Presupuesto por entidad
					if(ini == 1)
				   		aux.write( MetodosStaticos.printElementoPadreOpen(3, "PRESUPUESTO_POR_ENTIDAD") );
				   	
				   	 // grupos entries are compared through toString() and Integer.valueOf, so they
				   	 // may be Integers or numeric strings. A non-numeric entry throws
				   	 // NumberFormatException, which neither handler catches.
				   	 if(ini == Integer.valueOf(grupos.get(0).toString()).intValue()){
				   		//Table-->PRY_ROLES_ENTIDADES and FIELD-->entidad
						Object[] campos3={"ID"};
						Object[] valores3={entidadId};
						// Two-step resolution: entidadId picks a PRY_ROLES_ENTIDADES row, and its
						// ENTIDAD value is written as ENTIDAD_ID and converted with new Integer
						// for nombreEntidad. A null or non-numeric ENTIDAD throws
						// NumberFormatException there.
						String entidad = MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
						
							aux.write( MetodosStaticos.printElementoPadreOpen(4, "PRY_ENTIDAD") );
							aux.write(MetodosStaticos.printElementoSencillo(5, "ENTIDAD_ID", entidad ,false));
							aux.write(MetodosStaticos.printElementoSencillo(5, "NOMBRE_ENTIDAD", MetodosStaticos.nombreEntidad(new Integer(entidad) ,"DESCRIPCION"),false));
					 }
				   
						
						// One RUBRO_E is written on every call, between whatever group tags this
						// ini opens and closes.
						aux.write(MetodosStaticos.printElementoPadreOpen(5, "RUBRO_E"));
//Inicio estructura Detalle de los Recursos
							aux.write(MetodosStaticos.printElementoPadreOpen(6, "DETALLE_R"));
								
								aux.write(MetodosStaticos.printElementoSencillo(7, "SUBPROYECTO_ID", subProyectoId ,false));
									//FD_RUBROS
									Object[] campos={"CUADRO_PRESUPUESTO_ID"};
									Object[] valores={detallePresupuestoId.toString()};
								// The three lookups share one key array. This one reads back the
								// CUADRO_PRESUPUESTO_ID column itself; the next two read RUBRO for
								// the text and CUADRO for the code that decides how descripcion is
								// read.
								aux.write(MetodosStaticos.printElementoSencillo(7, "CUADRO_PRESUPUESTO_ID", MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO_PRESUPUESTO_ID","FD_RUBROS"),false));											
								aux.write(MetodosStaticos.printElementoSencillo(7, "RUBRO_TEXTO", MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS"),false));											
								// Cuadro must be non-null when descripcion is set, or compareTo
								// throws into the NullPointerException handler. The else below
								// pairs with the inner cuadro test: an empty descripcion writes
								// nothing, cuadro "150" treats it as a PRY_RECURSOS_REQUERIDOS ID,
								// and any other cuadro writes the text as it is.
								Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
								//PRY_RECURSO_REQUERIDO
								
							if(descripcion != null && descripcion.compareTo("") != 0 )
								if(Cuadro.compareTo("150") == 0)
										{
											// field==ID	table==PRY_RECURSOS_REQUERIDOS
											Object[] campos2={"ID"};
											Object[] valores2={descripcion};			
											aux.write(MetodosStaticos.printElementoSencillo(7, "NOMBRE", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RECURSO","PRY_RECURSOS_REQUERIDOS"),false));
										 }
								else
									aux.write(MetodosStaticos.printElementoSencillo(7, "NOMBRE", descripcion,false));
								
							// Checked separately from descripcion, so a record with both set gets
							// two NOMBRE elements, the second holding the PRY_PERSONAL name.
							if(nombres != null && nombres.toString().compareTo("") != 0 )
								{
								Object[] campos2={"ID"};
								Object[] valores2={nombres};
									// field==NOMBRES table==PRY_PERSONAL
								aux.write(MetodosStaticos.printElementoSencillo(7, "NOMBRE", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"NOMBRES","PRY_PERSONAL"),false));
								}
							
								// JUSTIFICACION is written even when empty, unlike CANTIDAD.
								aux.write(MetodosStaticos.printElementoSencillo(7, "JUSTIFICACION", justificacion,false));
							
							if(cantidad1 != null && cantidad1.compareTo("") != 0 )
								aux.write(MetodosStaticos.printElementoSencillo(7, "CANTIDAD", cantidad1,false));
							
							aux.write(MetodosStaticos.printElementoPadreClose(6, "DETALLE_R"));
//   la estructura del detalle termina aqui para los presupuesto iniciales
								
// contrapartida finaciado se muestran y se sacan los porcentajes 
							aux.write( MetodosStaticos.printElementoPadreOpen(6, "CONTRAPARTIDA") );								
							// Short-circuit order matters. When the total is not positive,
							// Long.parseLong is never reached, so a non-numeric amount throws only
							// when the total is positive.
							if(contrapartidaPropio != null &&  getTotal() > 0 && Long.parseLong(contrapartidaPropio)>0)
							{
								aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_ESPECIE", contrapartidaPropio,false));
								// The POR_ESPECIE value is whatever MetodosStaticos.calcularTotal
								// returns for this amount against a freshly computed getTotal().
								aux.write(MetodosStaticos.printElementoSencillo(7, "POR_ESPECIE", MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaPropio),getTotal()),false));
							}
							else
								{	
								// Changes the record: a null, zero or negative contrapartidaPropio
								// becomes "0" for the rest of this block and for later calls.
								contrapartidaPropio="0";								
								aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_ESPECIE", contrapartidaPropio,false));
								aux.write(MetodosStaticos.printElementoSencillo(7, "POR_ESPECIE", "0",false));
								}	
							
							// Evaluated after the propio branch, so if that branch just replaced a
							// negative amount with "0", this getTotal() already includes the
							// change.
							if(contrapartidaCompra != null &&  getTotal() > 0 && Long.parseLong(contrapartidaCompra)>0 )
								{
								aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_DINERO", contrapartidaCompra,false));
								aux.write(MetodosStaticos.printElementoSencillo(7, "PORC_DINERO",  MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaCompra),getTotal()),false));
								}
							else
							{	
							contrapartidaCompra="0";							
							aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_DINERO", contrapartidaCompra,false));
							aux.write(MetodosStaticos.printElementoSencillo(7, "PORC_DINERO", "0",false));
							}							
							
							
							aux.write( MetodosStaticos.printElementoPadreClose(6, "CONTRAPARTIDA") );
							
// Aqui finaliza si es contraPartida		
							
						    aux.write( MetodosStaticos.printElementoPadreOpen(6, "FINANCIADO") );
						    // A null project financiacion means no TIPO_FINANCIACION_TEXTO is
						    // written at all.
						    if(tipoFinancia != null){
						    	// The project value "MX" switches the lookup to this record's own
						    	// tipoFinanciacion; otherwise the project value is used. In both
						    	// branches the type is wrapped in single quotes (A becomes 'A'),
						    	// while the institution and convocatoria ids go in bare. The three
						    	// values are matched against INSTITUCION_ID, TIPO_FINANCIACION and
						    	// CONVOCATORIA_ID in FD_FINANCIACION.
						    	if (tipoFinancia.compareTo("MX")==0) {
									Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinanciacion+"'"+"",convoca};
									Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
									aux.write(MetodosStaticos.printElementoSencillo(7,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
						    	}else{
									Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinancia+"'"+"",convoca};
									Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
									aux.write(MetodosStaticos.printElementoSencillo(7,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
						    	}
						    }
							// Nombre de la entidad financiadora
							if(financiadorId != null && financiadorId.intValue()>0){
								Object[] valoresfin={financiadorId};
								Object[] camposfin={"INSTITUCION_ID"};
								// Without a positive financiadorId, the name of Formulario2004's
								// institution is written instead, so ENTIDAD_FINANCIADORA_TEXTO
								// appears in both cases.
								aux.write(MetodosStaticos.printElementoSencillo(7,"ENTIDAD_FINANCIADORA_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"NOMBRE_INSTITUCION","FD_INSTITUCIONES"),false));
							}else
								aux.write(MetodosStaticos.printElementoSencillo(7,"ENTIDAD_FINANCIADORA_TEXTO", Formulario2004.getInstitucionNombre(),false));

							// Same pattern as the contrapartida amounts. Once this branch has run,
							// financiado, contrapartidaPropio and contrapartidaCompra each hold
							// either a positive number or "0".
							if(financiado !=  null && getTotal() > 0 && Long.parseLong(financiado)> 0){
									aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_FINANCIADO", financiado,false));
									aux.write(MetodosStaticos.printElementoSencillo(7, "POR_FINANCIADO", MetodosStaticos.calcularTotal(Long.parseLong(financiado),getTotal()),false));
							} else {
									financiado = "0";
									aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_FINANCIADO", financiado , false));
									aux.write(MetodosStaticos.printElementoSencillo(7, "POR_FINANCIADO", "0" , false));
							}
							aux.write( MetodosStaticos.printElementoPadreClose(6, "FINANCIADO") );
////		fin contra partida or financiado
							aux.write(MetodosStaticos.printElementoSencillo(6, "TOTAL_RUBRO", new Long(getTotal()).toString(),false));
							aux.write(MetodosStaticos.printElementoPadreClose(5, "RUBRO_E"));
							
							
							
// Cierre del grupo de la entidad
				if(ini == Integer.valueOf(grupos.get(1).toString()).intValue())
						aux.write( MetodosStaticos.printElementoPadreClose(4, "PRY_ENTIDAD") );						
								
				// Closing mirrors opening: the entity group closes first, then
				// PRESUPUESTO_POR_ENTIDAD when ini reaches fin. Well-nested output therefore needs
				// the last group's closing number to equal fin.
				if(ini == fin)
						aux.write( MetodosStaticos.printElementoPadreClose(3, "PRESUPUESTO_POR_ENTIDAD") );							

	
		} catch (IOException e1) {	
			// Both handlers leave what was already written in aux, so a failure mid-block leaves
			// the elements it opened without their closing tags.
			e1.printStackTrace();
			error = true;
		} 	  catch(NullPointerException e){ 
			//Maneja la excepcion de que algun dato pueda ser nulo.
			error = true;
			e.printStackTrace();
		} 
		
		// Returns the incoming flag when nothing failed; a true that was passed in is never reset.
		return error;

	}
	
	/**
	 * @param<BR> aux   archivo de texto donde se escribira el contenido del XML
	 * @param<BR> ini   Consecutivo incial a aplicar para pintar estructura
	 * @param<BR> fin   Consecutivo final a aplicar para pintar estructura
	 * @return Retorna un true o false que indica si genero error en la creacion del XML, si retorna false entonces no hubo error
	 */
	public boolean getBloqueXML2( BufferedWriter aux, int ini, int fin , boolean error , ArrayList grupos)
	{
		// Variable para alamcenar el tipo financiacion del form de proyecto
		String tipoFinancia = null;
		// Writes one rubro in the by-activity layout, under the same ini, fin, grupos and error
		// rules as the by-entity writer: PRODUCTO_ACT opens at grupos' first entry and closes at
		// its second, and PRESUPUESTO_POR_ACTIVIDAD spans ini 1 to fin.
		String convoca="";
		RegistroProyectoDB Auxiliar = new RegistroProyectoDB();
		Auxiliar = Inicial.getProyectoActual();
		tipoFinancia = Auxiliar.financiacion;
		// Read before the try, so a null project or convocatoria throws out of the method rather
		// than setting error.
		convoca=Auxiliar.convocatoria.toString();
		String Cuadro ="";
		try {
					if(ini == 1)
						aux.write( MetodosStaticos.printElementoPadreOpen(3, "PRESUPUESTO_POR_ACTIVIDAD") );
				  	
					if(ini == Integer.valueOf(grupos.get(0).toString()).intValue()){


							
							Object[] campos1={"ID"};
							Object[] valores1={producto_id};
							// Institution 14 switches the lookup key to resultado_id. Below,
							// institution 2 writes producto_id with its NUMERO from PRY_PRODUCTOS;
							// any other institution writes resultado_id with NUMERO from
							// PRY_RESULULTADOS_INTERMEDIOS, still keyed by producto_id unless the
							// institution is 14.
							if(Formulario2004.getInstitucionId().intValue()==14)
								valores1[0]=resultado_id;
							aux.write( MetodosStaticos.printElementoPadreOpen(4,"PRODUCTO_ACT")	);
							
									if(Formulario2004.getInstitucionId().intValue()==2){
										aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_ID_ACT",producto_id,false));
										aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_TEXTO_ACT",MetodosStaticos.retornaDescriocionFD(campos1,valores1,"NUMERO","PRY_PRODUCTOS"),false));
									}else{
										aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_ID_ACT",resultado_id,false));
										aux.write(MetodosStaticos.printElementoSencillo(5, "PRODUCTO_TEXTO_ACT",MetodosStaticos.retornaDescriocionFD(campos1,valores1,"NUMERO","PRY_RESULULTADOS_INTERMEDIOS"),false));
									}
							
									 // Activity text and number come from one PRY_CRONOGRAMAS row
									 // and are written only at the call that opens the product
									 // group.
									 if(actividad_id != null && actividad_id.toString().compareTo("") != 0 )
												{
												Object[] campos2={"ID"};
												Object[] valores2={actividad_id};			
												aux.write(MetodosStaticos.printElementoSencillo(5, "ACTIVIDAD_TEXTO_ACT", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"ACTIVIDAD","PRY_CRONOGRAMAS"),false));
												aux.write(MetodosStaticos.printElementoSencillo(5, "ACTIVIDAD_NUMERO_ACT", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"NUMEROACTIVIDAD","PRY_CRONOGRAMAS"),false));
												
										 }
							
					}
			// Unlike the group header, RUBRO_ACTIVIDAD is written on every call.
			aux.write( MetodosStaticos.printElementoPadreOpen(5,"RUBRO_ACTIVIDAD")	);
									aux.write( MetodosStaticos.printElementoPadreOpen(6,"DETALLE_ACT")	);
										aux.write( MetodosStaticos.printElementoSencillo(7, "SUBPROYECTO_ID_ACT",subProyectoId,false));
										Object[] campos={"CUADRO_PRESUPUESTO_ID"};
										Object[] valores={detallePresupuestoId.toString()};
										aux.write( MetodosStaticos.printElementoSencillo(7, "RUBRO_TEXTO_ACT", MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS"),false));
										// When descripcion is set, Cuadro must be non-null. As in
										// the entity layout, the else below pairs with the "150"
										// test, so an empty descripcion writes nothing.
										Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
										// entidadResponsable only decides whether this runs; the
										// role row looked up is the one named by entidadId, and
										// its ENTIDAD value then keys PRY_ENTIDADES.
										if(entidadResponsable != null && entidadResponsable.toString().compareTo("") != 0 )
											{
												Object[] campos3={"ID"};//PRY_ROLES_ENTIDADES
												Object[] valores3={entidadId};
												String entidad=MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
												Object[] campos4={"ID"};//PRY_ENTIDAD
												Object[] valores4={entidad};
												aux.write( MetodosStaticos.printElementoSencillo(7, "ENTIDAD_RESPONSABLE_TEXTO_ACT", MetodosStaticos.retornaDescriocionFD(campos4,valores4,"DESCRIPCION","PRY_ENTIDADES"),false));
											}
										//PRY_RECURSO_REQUERIDO
										if(descripcion != null && descripcion.compareTo("") != 0 )
											if(Cuadro.compareTo("150") == 0)
															{
																Object[] campos2={"ID"};
																Object[] valores2={descripcion};			
																aux.write( MetodosStaticos.printElementoSencillo(7, "NOMBRE_ACT", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RECURSO","PRY_RECURSOS_REQUERIDOS"),false));
															 }
													else
														aux.write( MetodosStaticos.printElementoSencillo(7, "NOMBRE_ACT", descripcion,false));
										// Can add a second NOMBRE_ACT after the one written from
										// descripcion.
										if(nombres != null && nombres.toString().compareTo("") != 0 )
														{
														Object[] campos2={"ID"};
														Object[] valores2={nombres};
														aux.write( MetodosStaticos.printElementoSencillo(7, "NOMBRE_ACT", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"NOMBRES","PRY_PERSONAL"),false));
														}
											
										aux.write( MetodosStaticos.printElementoSencillo(7, "JUSTIFICACION_ACT", justificacion,false));
										if(cantidad1 != null && cantidad1.compareTo("") != 0 )
											aux.write(MetodosStaticos.printElementoSencillo(7, "CANTIDAD_ACT", cantidad1,false));
													
									aux.write(MetodosStaticos.printElementoPadreClose(6, "DETALLE_ACT"));
									aux.write( MetodosStaticos.printElementoPadreOpen(6, "CONTRAPARTIDA_ACT") );
									
									
										// Amount handling matches the entity layout, with _ACT
										// element names and the same rewrites of the record's
										// fields to "0".
										if(contrapartidaPropio != null &&  getTotal() > 0 && Long.parseLong(contrapartidaPropio)>0)
											{
											aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_ESPECIE_ACT", contrapartidaPropio,false));
											aux.write(MetodosStaticos.printElementoSencillo(7, "POR_ESPECIE_ACT", MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaPropio),getTotal()),false));
											}
										else
											{	
											contrapartidaPropio="0";								
											aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_ESPECIE_ACT", contrapartidaPropio,false));
											aux.write(MetodosStaticos.printElementoSencillo(7, "POR_ESPECIE_ACT", "0",false));
											}	
										
											if(contrapartidaCompra != null && getTotal() > 0 && Long.parseLong(contrapartidaCompra) > 0)
											{
												aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_DINERO_ACT", contrapartidaCompra,false));
												aux.write(MetodosStaticos.printElementoSencillo(7, "PORC_DINERO_ACT", MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaCompra),getTotal()),false));
											}
										else
										{	
										contrapartidaCompra="0";							
										aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_DINERO_ACT", contrapartidaCompra,false));
										aux.write(MetodosStaticos.printElementoSencillo(7, "PORC_DINERO_ACT", "0",false));
										}							
									
										
									aux.write( MetodosStaticos.printElementoPadreClose(6, "CONTRAPARTIDA_ACT") );
									aux.write( MetodosStaticos.printElementoPadreOpen(6, "FINANCIADO_ACT") );
									
									// FINANCIADO_ACT carries only the amount and its share; this
									// layout writes no financing type or financier elements.
									if(financiado !=  null && getTotal() > 0 && Long.parseLong(financiado)> 0)
										{
											aux.write(MetodosStaticos.printElementoSencillo(7, "MONTO_FINANCIADO_ACT", financiado,false));
											aux.write(MetodosStaticos.printElementoSencillo(7, "POR_FINANCIADO_ACT", MetodosStaticos.calcularTotal(Long.parseLong(financiado),getTotal()),false));
										} 
									else
										{financiado = "0";
										aux.write( MetodosStaticos.printElementoSencillo(7, "MONTO_FINANCIADO_ACT", financiado,false));
										aux.write( MetodosStaticos.printElementoSencillo(7, "POR_FINANCIADO_ACT", "0",false));
										}
									
									aux.write( MetodosStaticos.printElementoPadreClose(6, "FINANCIADO_ACT") );
//		fin contra partida or financiado
									aux.write(MetodosStaticos.printElementoSencillo(6, "TOTAL_RUBRO_ACT", new Long(getTotal()).toString(),false));
			aux.write(MetodosStaticos.printElementoPadreClose(5, "RUBRO_ACTIVIDAD"));
  			
				// Same closing order as the entity layout; well-nested output needs the last
				// product group to close at fin.
				if(ini == Integer.valueOf(grupos.get(1).toString()).intValue())
				aux.write( MetodosStaticos.printElementoPadreClose(4, "PRODUCTO_ACT") );						
								
				if(ini == fin)
				aux.write( MetodosStaticos.printElementoPadreClose(3, "PRESUPUESTO_POR_ACTIVIDAD") );							

	
		} catch (IOException e1) {	
			e1.printStackTrace();
			error = true;
		} 	  catch(NullPointerException e){ 
			//Maneja la excepcion de que algun dato pueda ser nulo.
			error = true;
			e.printStackTrace();
		} 
		
		return error;

	}
	

	
	
	
	/**
		 * @param<BR> aux   archivo de texto donde se escribira el contenido del XML
	 * @param<BR> ini   Consecutivo incial a aplicar para pintar estructura
	 * @param<BR> fin   Consecutivo final a aplicar para pintar estructura
	 * @return Retorna un true o false que indica si genero error en la creacion del XML, si retorna false entonces no hubo error
	 */
	public boolean getBloqueXML( BufferedWriter aux, int ini, int fin , boolean error)
	{
		// Variable para alamcenar el tipo financiacion del form de proyecto
		String tipoFinancia = null;
		// Writes one rubro in the plain layout, with no middle group: PRESUPUESTO opens at ini 1,
		// closes at ini == fin, and each call adds one RUBRO. The error argument passes through as
		// in the grouped writers.
		String convoca="";
		String Cuadro ="";
		RegistroProyectoDB Auxiliar = new RegistroProyectoDB();
		Auxiliar = Inicial.getProyectoActual();
		tipoFinancia = Auxiliar.financiacion;
		convoca=Auxiliar.convocatoria.toString();
		try {
			int nivelpadre=0;
			// Any subproject id other than -1 shifts all levels by two. With subproject 7,
			// PRESUPUESTO sits at level 5, RUBRO at 6, DETALLE at 7 and its leaves at 8; with -1
			// they are 3, 4, 5 and 6.
			if(subProyectoId.intValue() != -1)
				nivelpadre=2;
				
			if(ini == 1)
				aux.write( MetodosStaticos.printElementoPadreOpen(3+nivelpadre, "PRESUPUESTO") );

			aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre, "RUBRO"));
//Inicio estructura Detalle de los Recursos iniciales
				aux.write(MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "DETALLE"));							
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "SUBPROYECTO_ID", subProyectoId ,false));
						Object[] camp={"ID"};
						Object[] val={subProyectoId};
						String sub=MetodosStaticos.retornaDescriocionFD(camp,val,"DESCRIPCION","PRY_SUBPROYECTOS");						
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "SUBPROYECTO_TEXTO",sub,false));
					
    				aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CUADRO_PRESUPUESTO_ID", detallePresupuestoId ,false));
						//FD_RUBROS
						Object[] campos={"CUADRO_PRESUPUESTO_ID"};
						Object[] valores={detallePresupuestoId.toString()};
					// Cuadro is read first because the activity, descripcion and VALOR_HORA
					// branches below all test it.
					Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "RUBRO_TEXTO", MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS"),false));											
				// Here entidadResponsable itself is the PRY_ROLES_ENTIDADES id and must be above
				// zero. Its id element is written with a last argument of true, unlike the other
				// elements.
				if(entidadResponsable != null && entidadResponsable.intValue()>0 )
					{
						aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ENTIDAD_RESPONDABLE_ID", entidadResponsable.toString() ,true));
						Object[] campos3={"ID"};
						Object[] valores3={entidadResponsable};
						String entidad=MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
						Object[] campos4={"ID"};
						Object[] valores4={entidad};
						aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_RESPONSABLE_TEXTO",MetodosStaticos.retornaDescriocionFD(campos4,valores4,"DESCRIPCION","PRY_ENTIDADES"), false));
					}
				if(producto_id != null && producto_id.toString().compareTo("") != 0){
				Object[] camposPro={"id"};
				Object[] valoresPro={producto_id};
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"PRODUCTO_NUM_ID",producto_id , false));
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"PRODUCTO_NUM",MetodosStaticos.retornaDescriocionFD(camposPro,valoresPro,"NUMERO","PRY_PRODUCTOS"), false));
				}
				// The else pairs with the cuadro test. With an activity set, cuadro "10" treats
				// actividad_id as a VALOR_DEFINICION_ID in FD_VALORES and writes it as
				// ACTIVIDAD_NUM. Any other cuadro writes it as CRONOGRAMA_ID and takes
				// ACTIVIDAD_NUM and ACTIVIDAD_TEXTO from PRY_CRONOGRAMAS. With no activity,
				// nothing is written.
				if(actividad_id != null && actividad_id.toString().compareTo("") != 0 )
						if(Cuadro.compareTo("10") == 0){
							Object[] campos1={"VALOR_DEFINICION_ID"};
							Object[] valores1={actividad_id};
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "ACTIVIDAD_NUM", actividad_id,false));
							aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ACTIVIDAD_TEXTO", MetodosStaticos.nombreRegistroBD(campos1,valores1,"DESCRIPCION_VALOR_DEFINICION","FD_VALORES"),false));		
						}else{
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CRONOGRAMA_ID", actividad_id,false));
							Object[] campos1={"ID"};
							Object[] valores1={actividad_id};
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "ACTIVIDAD_NUM", MetodosStaticos.retornaDescriocionFD(campos1,valores1,"NUMEROACTIVIDAD","PRY_CRONOGRAMAS"),false));
							aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ACTIVIDAD_TEXTO", MetodosStaticos.retornaDescriocionFD(campos1,valores1,"ACTIVIDAD","PRY_CRONOGRAMAS"),false));		
						}
				if(campoOrden != null && campoOrden.compareTo("") != 0 )
					aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "TASA_CAMBIO", campoOrden,false));						
				// Same descripcion rule as the other layouts: "150" resolves it through
				// PRY_RECURSOS_REQUERIDOS, any other cuadro writes the text, and an empty value
				// writes nothing.
				if(descripcion != null && descripcion.compareTo("") != 0 )
					if(Cuadro.compareTo("150") == 0)
								{
									Object[] campos2={"ID"};
									Object[] valores2={descripcion};			
									aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RECURSO","PRY_RECURSOS_REQUERIDOS"),false));
								 }
						else
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE", descripcion,false));
				// VALOR_HORA is added only for institution 20 with cuadro "170"; the nesting keeps
				// Cuadro's compareTo from running for other institutions.
				if(Formulario2004.getInstitucionId().intValue()==20){
					if(Cuadro.compareTo("170") == 0)
									aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "VALOR_HORA", calcularValorHora(),false));
				}
				// Here the name is NOMBRES and PRIMERAPELLIDO from PRY_PERSONAL, joined by one
				// space. It follows any NOMBRE written from descripcion.
				if(nombres != null && nombres.toString().compareTo("") != 0 )
							{
							Object[] campos2={"ID"};
							Object[] valores2={nombres};
								// field==NOMBRES table==PRY_PERSONAL
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE",MetodosStaticos.retornaDescriocionFD(campos2,valores2,"NOMBRES","PRY_PERSONAL")+" "+MetodosStaticos.retornaDescriocionFD(campos2,valores2,"PRIMERAPELLIDO","PRY_PERSONAL"),false));
							}
				aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "JUSTIFICACION", justificacion,false));
				if(cantidad1 != null && cantidad1.compareTo("") != 0 )
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CANTIDAD", cantidad1,false));
				if(cantidad2 != null && cantidad2.compareTo("") != 0 )
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CANTIDAD1", cantidad2,false));
				if(costoUnitario1 != null && costoUnitario1.compareTo("") != 0 )
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "COSTO_UNITARIO", costoUnitario1,false));
				if(costoUnitario2 != null && costoUnitario2.compareTo("") != 0 )
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "COSTO_UNITARIO1", costoUnitario2,false));
				// From here on, elements are written whether or not their values are empty.
				aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PROVEEDOR", proveedor,false));
					Object[] campos3={"ID"};//PRY_ROLES_ENTIDADES
					Object[] valores3={entidadId};
					// entidadId is resolved separately from entidadResponsable through the same
					// two tables, so a record can show both a responsible entity and its own
					// entity.
					String entidad=MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
					Object[] campos4={"ID"};//PRY_ENTIDAD
					Object[] valores4={entidad};
				aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ROL_ENTIDAD_ID",rolEntidadId, false));
				aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ENTIDAD_ID", entidad,false));
				aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ENTIDAD_TEXTO", MetodosStaticos.retornaDescriocionFD(campos4,valores4,"DESCRIPCION","PRY_ENTIDADES"),false));
			aux.write(MetodosStaticos.printElementoPadreClose(5+nivelpadre, "DETALLE"));							
//   la estructura del detalle termina aqui para los presupuesto iniciales

	// contrapartida finaciado se muestran y se sacan los porcentajes 
		aux.write( MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "CONTRAPARTIDA") );

		// Contrapartida amounts follow the same rules as the grouped layouts, at levels shifted by
		// nivelpadre.
		if(contrapartidaPropio != null &&  getTotal() > 0 && Long.parseLong(contrapartidaPropio)>0)
					{
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_ESPECIE", contrapartidaPropio,false));
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_ESPECIE", MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaPropio),getTotal()),false));
					}
                else
                         {
						 contrapartidaPropio="0";						
                         aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_ESPECIE", contrapartidaPropio,false));
						 aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_ESPECIE", "0",false));
						 } 	
		
		
		if(contrapartidaCompra != null &&  getTotal() > 0 && Long.parseLong(contrapartidaCompra)>0  )
					{
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_DINERO", contrapartidaCompra,false));
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PORC_DINERO",  MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaCompra),getTotal()),false));
					} else {
					contrapartidaCompra="0";							
					aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_DINERO", contrapartidaCompra,false));
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PORC_DINERO", "0",false));
			}							
		
// Aqui finaliza si es contraPartida		
	aux.write( MetodosStaticos.printElementoPadreClose(5+nivelpadre, "CONTRAPARTIDA") );
	aux.write( MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "FINANCIADO") );
	// This layout writes the raw financing code as TIPO_FINANCIACION before its description: the
	// record's tipoFinanciacion when the project value is "MX", otherwise the project value.
	if(tipoFinancia != null){
		 if (tipoFinancia.compareTo("MX")==0) {
							Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinanciacion+"'"+"",convoca};
							Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION", tipoFinanciacion,false));					
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
	 		 }else{
						 Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinancia+"'"+"",convoca};
						 Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
						 aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION", tipoFinancia,false));
						 aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
	 		 }
	 }
	// Both branches write an id and a name, so ENTIDAD_FINANCIADORA_ID falls back to
	// Formulario2004's institution id when financiadorId is null or not above zero.
	if(financiadorId != null && financiadorId.intValue()>0){
		Object[] valoresfin={financiadorId};
		Object[] camposfin={"INSTITUCION_ID"};
		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_ID", financiadorId,false));
		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"NOMBRE_INSTITUCION","FD_INSTITUCIONES"),false));
	 }else{
	 		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_ID", Formulario2004.getInstitucionId(),false));
	 		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_TEXTO",Formulario2004.getInstitucionNombre(),false));
	 }
		if(financiado !=  null && getTotal() > 0 && Long.parseLong(financiado)> 0)
			{
			aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_FINANCIADO", financiado,false));
			aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_FINANCIADO", MetodosStaticos.calcularTotal(Long.parseLong(financiado),getTotal()),false));
			}
		else
			{
			financiado = "0";
			aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_FINANCIADO", financiado ,false));
			aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_FINANCIADO", "0" ,false));
			}
		aux.write( MetodosStaticos.printElementoPadreClose(5+nivelpadre, "FINANCIADO") );

////		fin contra partida or financiado
					aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "TOTAL_RUBRO", new Long(getTotal()).toString(),false));
					aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre, "RUBRO"));
						
				if(ini == fin)
					aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre, "PRESUPUESTO") );
	
		} catch (IOException e1) {	
			e1.printStackTrace();
			error = true;
		} 	  catch(NullPointerException e){ 
			//Maneja la excepcion de que algun dato pueda ser nulo.
			error = true;
			e.printStackTrace();
		} 
		
		return error;

	}
	/**
	 * Returns an hourly value as text: getTotal() divided by cantidad1 × 4 × cantidad2. For
	 * example, a total of 1600000 with cantidad1 "1" and cantidad2 "40" gives 1600000 / 160 =
	 * 10000.0, returned as "10000.0". If either quantity is empty or zero the result is "0.0".
	 * Non-numeric text throws NumberFormatException from new Float.
	 */
	public String calcularValorHora(){
		float dediMes=0;
		float dediSemana=0;
		float valorTotal=0;
		float valorhora=0;
		
		if(cantidad1 != null && cantidad1.compareTo("") != 0 )
			dediMes=new Float(cantidad1);
		if(cantidad2 != null && cantidad2.compareTo("") != 0 )
			dediSemana=new Float(cantidad2);
		// Turning the long total into a float rounds values above 2^24 (16777216) to the nearest
		// float.
		valorTotal=new Float(getTotal());
		// dedicacion mensual * 4 semanas * dedicacion semanal
		if(dediMes!=0 && dediSemana!=0)
			valorhora=(valorTotal/(dediMes*4*dediSemana));
		String retorno="";
		// Appending a float gives Float.toString form, such as "10000.0", or scientific notation
		// such as "1.0E7" for values of ten million and above.
		retorno+=valorhora;
		return retorno;
		
	}
	
	
	/**
	 * Alternate plain layout with the same ini, fin and error rules and the same nivelpadre shift
	 * as getBloqueXML without grupos. Its detail has no subproject text, responsible entity,
	 * product, activity, TASA_CAMBIO or VALOR_HORA elements. It names the rubro text
	 * CUADRO_PRESUPUESTO_TEXTO and adds SUBTOTAL_BPA.
	 */
	public boolean getBloqueXMLAlterno( BufferedWriter aux, int ini, int fin , boolean error)
		{
		// Variable para alamcenar el tipo financiacion del form de proyecto
		String tipoFinancia = null;
		String convoca="";
		String Cuadro ="";
		RegistroProyectoDB Auxiliar = new RegistroProyectoDB();
		Auxiliar = Inicial.getProyectoActual();
		tipoFinancia = Auxiliar.financiacion;
		convoca=Auxiliar.convocatoria.toString();
		try {
			int nivelpadre=0;
			if(subProyectoId.intValue() != -1)
				nivelpadre=2;
				
			if(ini == 1)
				aux.write( MetodosStaticos.printElementoPadreOpen(3+nivelpadre, "PRESUPUESTO") );
		
							aux.write(MetodosStaticos.printElementoPadreOpen(4+nivelpadre, "RUBRO"));
		//Inicio estructura Detalle de los Recursos iniciales
								aux.write(MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "DETALLE"));								
									
									aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "SUBPROYECTO_ID", subProyectoId ,false));
		    							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CUADRO_PRESUPUESTO_ID", detallePresupuestoId ,false));
											//FD_RUBROS
											Object[] campos={"CUADRO_PRESUPUESTO_ID"};
											Object[] valores={detallePresupuestoId.toString()};
										aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CUADRO_PRESUPUESTO_TEXTO", MetodosStaticos.nombreRegistroBD(campos,valores,"RUBRO","FD_RUBROS"), false));											
										Cuadro=MetodosStaticos.nombreRegistroBD(campos,valores,"CUADRO","FD_RUBROS");
									
									if(descripcion != null && descripcion.compareTo("") != 0 )
										if(Cuadro.compareTo("150") == 0)
														{
															Object[] campos2={"ID"};
															Object[] valores2={descripcion};			
															aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE", MetodosStaticos.retornaDescriocionFD(campos2,valores2,"RECURSO","PRY_RECURSOS_REQUERIDOS"),false));
														 }
												else
													aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE", descripcion,false));
									if(nombres != null && nombres.toString().compareTo("") != 0 )
														{
														Object[] campos2={"ID"};
														Object[] valores2={nombres};
															// field==NOMBRES table==PRY_PERSONAL
														aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "NOMBRE",MetodosStaticos.retornaDescriocionFD(campos2,valores2,"NOMBRES","PRY_PERSONAL")+" "+MetodosStaticos.retornaDescriocionFD(campos2,valores2,"PRIMERAPELLIDO","PRY_PERSONAL"),false));
														}
										aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "JUSTIFICACION", justificacion,false));
										if(cantidad1 != null && cantidad1.compareTo("") != 0 )
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CANTIDAD", cantidad1,false));
										if(cantidad2 != null && cantidad2.compareTo("") != 0 )
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "CANTIDAD1", cantidad2,false));
										if(costoUnitario1 != null && costoUnitario1.compareTo("") != 0 )
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "COSTO_UNITARIO", costoUnitario1,false));
										if(costoUnitario2 != null && costoUnitario2.compareTo("") != 0 )
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "COSTO_UNITARIO1", costoUnitario2,false));
										// SUBTOTAL_BPA is cantidad1 times costoUnitario1 as longs;
										// "3" and "25000" give 75000. Both must be plain integers:
										// decimal or other text throws NumberFormatException,
										// which neither handler catches. A product past
										// Long.MAX_VALUE wraps around without an error.
										if(cantidad1 != null && cantidad1.compareTo("") != 0 && costoUnitario1 != null && costoUnitario1.compareTo("") != 0)
											{
											long subtotal=0;
											subtotal=(Long.parseLong(cantidad1)*Long.parseLong(costoUnitario1));											
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "SUBTOTAL_BPA", new Long(subtotal).toString(),false));
											}
										aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PROVEEDOR", proveedor,false));
												Object[] campos3={"ID"};//PRY_ROLES_ENTIDADES
												Object[] valores3={entidadId};
												String entidad=MetodosStaticos.retornaDescriocionFD(campos3,valores3,"ENTIDAD","PRY_ROLES_ENTIDADES");
												Object[] campos4={"ID"};//PRY_ENTIDAD
												Object[] valores4={entidad};
											aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ROL_ENTIDAD_ID",rolEntidadId, false));
											aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ENTIDAD_ID", entidad,false));
											aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "ENTIDAD_TEXTO", MetodosStaticos.retornaDescriocionFD(campos4,valores4,"DESCRIPCION","PRY_ENTIDADES"),false));
		
											
								aux.write(MetodosStaticos.printElementoPadreClose(5+nivelpadre, "DETALLE"));							
		//   la estructura del detalle termina aqui para los presupuesto iniciales
		
		// contrapartida finaciado se muestran y se sacan los porcentajes 
					aux.write( MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "CONTRAPARTIDA") );
		
					// Amount, financing and total handling match getBloqueXML, including the
					// rewrites of non-positive amounts to "0".
					if(contrapartidaPropio != null &&  getTotal() > 0 && Long.parseLong(contrapartidaPropio)>0)
								{
								aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_ESPECIE", contrapartidaPropio,false));
								aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_ESPECIE", MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaPropio),getTotal()),false));
								}
							else
							{	
							contrapartidaPropio="0";						
							aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_ESPECIE", contrapartidaPropio,false));
							aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_ESPECIE", "0",false));
							} 	
					
					
					if(contrapartidaCompra != null &&  getTotal() > 0 && Long.parseLong(contrapartidaCompra)>0  )
								{
								aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_DINERO", contrapartidaCompra,false));
								aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PORC_DINERO",  MetodosStaticos.calcularTotal(Long.parseLong(contrapartidaCompra),getTotal()),false));
								} else {
								contrapartidaCompra="0";							
								aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_DINERO", contrapartidaCompra,false));
								aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "PORC_DINERO", "0",false));
						}							
					
		// Aqui finaliza si es contraPartida		
				aux.write( MetodosStaticos.printElementoPadreClose(5+nivelpadre, "CONTRAPARTIDA") );
				aux.write( MetodosStaticos.printElementoPadreOpen(5+nivelpadre, "FINANCIADO") );
				if(tipoFinancia != null){
					 if (tipoFinancia.compareTo("MX")==0) {
										Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinanciacion+"'"+"",convoca};
										Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
										aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION", tipoFinanciacion,false));					
										aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
					    	}else{
										 Object[] valoresfin={Formulario2004.getInstitucionId(),""+"'"+tipoFinancia+"'"+"",convoca};
										 Object[] camposfin={"INSTITUCION_ID","TIPO_FINANCIACION","CONVOCATORIA_ID"};
										 aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION", tipoFinancia,false));
										 aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"TIPO_FINANCIACION_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"DESCRIPCION","FD_FINANCIACION"),false));
					 }
				}
				if(financiadorId != null && financiadorId.intValue()>0){
					Object[] valoresfin={financiadorId};
					Object[] camposfin={"INSTITUCION_ID"};
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_ID", financiadorId,false));
					aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_TEXTO", MetodosStaticos.nombreRegistroBD(camposfin,valoresfin,"NOMBRE_INSTITUCION","FD_INSTITUCIONES"),false));
			 }else{
			 		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_ID", Formulario2004.getInstitucionId(),false));
			 		aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre,"ENTIDAD_FINANCIADORA_TEXTO",Formulario2004.getInstitucionNombre(),false));
			 }
					if(financiado !=  null && getTotal() > 0 && Long.parseLong(financiado)> 0)
						{
						aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_FINANCIADO", financiado,false));
						aux.write(MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_FINANCIADO", MetodosStaticos.calcularTotal(Long.parseLong(financiado),getTotal()),false));
						}
					else
						{
						financiado = "0";
						aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "MONTO_FINANCIADO", financiado ,false));
						aux.write( MetodosStaticos.printElementoSencillo(6+nivelpadre, "POR_FINANCIADO", "0" ,false));
						}
					aux.write( MetodosStaticos.printElementoPadreClose(5+nivelpadre, "FINANCIADO") );
		
		////		fin contra partida or financiado
								aux.write(MetodosStaticos.printElementoSencillo(5+nivelpadre, "TOTAL_RUBRO", new Long(getTotal()).toString(),false));
								aux.write(MetodosStaticos.printElementoPadreClose(4+nivelpadre, "RUBRO"));
							
								if(ini == fin)
									aux.write( MetodosStaticos.printElementoPadreClose(3+nivelpadre, "PRESUPUESTO") );
		
		} catch (IOException e1) {	
			e1.printStackTrace();
			error = true;
		} 	  catch(NullPointerException e){ 
			//Maneja la excepcion de que algun dato pueda ser nulo.
			error = true;
			e.printStackTrace();
		} 
		
		return error;

	}
		
		
}
