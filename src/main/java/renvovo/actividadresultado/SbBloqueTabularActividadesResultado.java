/*
 * Manages an editable grid of activity-to-result rows for the current project, adding checks and
 * side effects on top of the SbBloqueTabular base. Rows are tracked by string keys in recordsKeys:
 * a negative key marks an unsaved row, a positive key a stored ID, and "0" a blank row, while
 * pending edits sit in registrosModificados. validar rejects duplicate activity/result pairs and
 * blocked edits before running the base check. insertar writes the pending rows and mirrors each
 * into PRY_CRONOGRAMAS under the same ID. eliminar removes a row and its schedule entry only when
 * no dependent records exist, and both it and insertar finish by calling cargar.
 */
package renvovo.actividadresultado;

import conexion.ConexionHsqldbFD;

import renvovo.Inicial;
import renvovo.MetodosStaticos;
import renvovo.cronograma.RegistroCronogramaDB;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

public class SbBloqueTabularActividadesResultado extends SbBloqueTabular
{
 
   public SbBloqueTabularActividadesResultado( String name )
	{
	// The three constructors differ only in whether title and totals panels go to the base; each
	// hands it a new RegistroActividadesResultadoDB.
	super( name, new RegistroActividadesResultadoDB() );

	}
   public SbBloqueTabularActividadesResultado( String name , JPanel titulos )
	{
		super( name, new RegistroActividadesResultadoDB(),titulos);
	
	}

	public SbBloqueTabularActividadesResultado( String name, JPanel titulos ,JPanel totales )
	{
		super( name , new RegistroActividadesResultadoDB() ,titulos,totales);
	
	}
	
	public boolean validar()
	{
		String temp=null;
		String addtemp=null;
		RegistroActividadesResultadoDB aux=null;
		String key=null;
		ArrayList entidades = new ArrayList();
		Iterator j =null;
		RegistroVisualActividadResultado auxiliar=null;
		/*
		validaciones:
			no debe estar una actividad asociada con el mismo resultado mas de 1 vez.
		*/
		for (Iterator i = recordsKeys.iterator();i.hasNext();)
		{
			key=i.next().toString();
			// A negative key or one with pending edits is read from registrosModificados, so
			// unsaved changes are what get checked for duplicates, not the stored values.
			if (Integer.valueOf(key).intValue() <0 || isRegistroModificado(key) )
			{
				//registro modificado
				aux= (RegistroActividadesResultadoDB)registrosModificados.get(key);
			}
			else
			{
				//registro actualizado
				if (Integer.valueOf(key).intValue() >0 )
				{
					Object[] valores= { key };
					Object[] campos= { "ID" };
					
					// Saved rows with no pending edits are fetched by ID from the table named by
					// getName().
					aux= (RegistroActividadesResultadoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName() , valores,campos,(SbRegistroHSQLDB)(new RegistroActividadesResultadoDB()) );
				}
				else
				{
					//registro en blanco
					aux=null;
				}
			}
			//validacion de dato repetido en base a actividad y resultado
			for (j = entidades.iterator();j.hasNext();)
			{
				String com=j.next().toString();
				// Rows are compared by a "codactividad-nomResultado" string; for example, activity
				// 3 under result R1 gives "3-R1", and a later row that also gives "3-R1" stops
				// validation. Blank rows (aux null) are never compared or added.
				temp=(aux!=null)?(String.valueOf(aux.codactividad)+"-"+ aux.nomResultado  ):"";
				if (aux!=null)
					if (com.compareTo(temp)==0 )
					{
						JOptionPane.showMessageDialog(null,"Una Actividad no puede estar asociada "+"\n"+"Dos veces a un mismo Resultado .\n" ,"Alerta",JOptionPane.ERROR_MESSAGE);
						return false;
					}
			}

			if (aux!=null)
			{
				addtemp=(aux!=null)?(String.valueOf(aux.codactividad)+"-"+ aux.nomResultado  ):"";
				entidades.add(addtemp);
			}

		}
	    // This second check looks only at the currently selected row, not at every row.
	    auxiliar=(RegistroVisualActividadResultado)getRegistroVisualActual();	
	    /*verificar si se a modificado el actividad*/
		if (auxiliar.getResactual()!=null && auxiliar.getActiviresId()!=null && auxiliar.getActiviresTx()!=null && !auxiliar.isNuevo()
		)
		{
				// The dependency queries run only for an existing, non-new row whose stored text
				// differs from the text on screen; unchanged rows skip them.
				if (auxiliar.getActiviresTx().compareTo(auxiliar.getActiviresTxVisual())!=0 )
				{
	    		if (existeEnDependientes(auxiliar.getActiviresId(),auxiliar.getResactual(),auxiliar.getActiviresTx()) )
	    		{
	  	            	JOptionPane.showMessageDialog(null,"No puede modificar el resultado al cual pertenece esta actividad ni su c\u00f3digo "+"\n"+"debido a que hay registros en el proyecto que dependen de esta ."+"\n", "Alerta", JOptionPane.ERROR_MESSAGE);
	  	            	return false;
	    		}
				}
 		}
		// The base class validation runs only after both checks here pass.
		return super.validar();
	}
	
	public void insertar()
	{
		String nextKey=null;
		String keyInsertada=null;
		SbRegistroHSQLDB tmp =null;
		Enumeration e=registrosModificados.keys();
		String key=null;
		while(e.hasMoreElements())
		{
			key=(String)e.nextElement();
			tmp=(SbRegistroHSQLDB)registrosModificados.get(key);
		    if (Integer.valueOf(key).intValue() < 0 ) 
		    //insertar
			{
				// The negative key is replaced in place in recordsKeys by the next sequence value,
				// so the row keeps its grid position while taking its real ID. Pending rows whose
				// key is no longer listed are not inserted.
				if (recordsKeys.indexOf(key)!=-1)
				{
					nextKey=ConexionHsqldbFD.conexion_2.nextKey(registrodb.getNombreSecuencia());
					recordsKeys.set(recordsKeys.indexOf(key),nextKey);
					tmp.setId(nextKey);
					ConexionHsqldbFD.conexion_2.insertar((SbRegistroHSQLDB)tmp,nextKey);
					keyInsertada=nextKey;
					insertarCronograma( tmp,keyInsertada,"INSERTAR"  );
				}
			}
			else
			//actualizar
			{
				// Positive keys are updates, and the schedule row with the same ID is updated with
				// them.
				ConexionHsqldbFD.conexion_2.actualizar((SbRegistroHSQLDB)tmp);
				insertarCronograma(tmp,key,"ACTUALIZAR");
			}

		}
		//limpia registros modificados
		registrosModificados.clear();
		// Pending edits are discarded once written, then cargar reloads the grid.
		cargar();
	}

	public void eliminar()
	{
		boolean existeRecursoRequerido=false,existeLineaBase=false;
		String key=null;
		int pos;
		SbRegistroVisual tmp= getRegistroVisualActual();
		if (tmp!=null)
		{
			pos=tmp.getPosicion();
			key=getKeyAt(pos);
			existeRecursoRequerido=existenRecursosRequeridos(key);
			existeLineaBase=existenLineaBase(key);
		}
		// Deletion is refused if the current row's key appears in PRY_RECURSOS_REQUERIDOS or
		// PRY_LINEA_BASE for this project. With no current row both flags stay false, so the
		// confirmation still shows but nothing is removed.
		if (!(existeRecursoRequerido || existeLineaBase ) ) 
		{    
			String[] campos,valores;
			  int res=JOptionPane.showConfirmDialog(this,"Esta seguro de eliminar este registro?","Eliminar Registro",0);
			  // With option type 0 the dialog offers Yes/No, and 0 is the Yes answer.
			  if ( res== 0 && tmp!=null  )
			   {
					pos=tmp.getPosicion();
			  		key=getKeyAt(pos);	  
					// Only positive keys exist in the database; unsaved rows are just dropped from
					// the in-memory lists. The schedule row shares the activity's ID, so the same
					// key deletes it.
					if (Integer.valueOf(key).intValue() > 0  )
					{
						  campos= new String[]{ "ID" };
						  valores= new String[]{ key };
						  ConexionHsqldbFD.conexion_2.eliminar (registrodb ,campos,valores);	
						  MetodosStaticos.eliminarRegistro("PRY_CRONOGRAMAS",campos,valores);
					}
			  		recordsKeys.remove(pos);
			  		registrosModificados.remove(key);
			  		// recordsKeys is padded with "0" blank-row keys until there is again one key
			  		// per visual row.
			  		while (recordsKeys.size()< registrosVisuales.size() )
			  			recordsKeys.add("0");
			  		cargar();
			   }
		}
		else
			JOptionPane.showMessageDialog(null,"No se puede borrar registro. Existen detalles. "+"\n"+"Primero debe borrar los registros en Recursos Requeridos o en Linea Base "+"\n"+"con esta dependencia.","Alerta",JOptionPane.INFORMATION_MESSAGE);

		
	}
 // valida existencia de registros en tabla PRY_RECURSOS_REQUERIDOS
	private boolean existenRecursosRequeridos(String key)
	{
		Object[] campos={"PROYECTOID","RESULTADOACTIVIDADID"};
		Object[] valores={Inicial.getProyectoId(),key};
		return (MetodosStaticos. existeRegistro("PRY_RECURSOS_REQUERIDOS",valores,campos));
	}
 // valida existencia de registros en tabla PRY_LINEA_BASE
	private boolean existenLineaBase(String key)
	{
		Object[] campos={"PROYECTOID","ACTIVIDADID"};
		Object[] valores={Inicial.getProyectoId(),key};
		return (MetodosStaticos. existeRegistro("PRY_LINEA_BASE",valores,campos));
	}
	private void insertarCronograma( SbRegistroHSQLDB tmp,String keyInsertada,String opcion  )
	{
		RegistroCronogramaDB cronograma = new RegistroCronogramaDB();
		RegistroActividadesResultadoDB resultadosactividades = (RegistroActividadesResultadoDB)tmp;
		cronograma.proyectoId=resultadosactividades.proyectoId;
		cronograma.numeroActividad=resultadosactividades.codactividad;
		cronograma.actividad=resultadosactividades.descripcion;
		cronograma.resultadoId=resultadosactividades.resultado;
		cronograma.numeroResultado=resultadosactividades.nomResultado;
		cronograma.semanaMeses=getCronograma(Inicial.getProyectoId());
		// The schedule row reuses the activity row's key as its ID, which is how eliminar and the
		// update path find it.
		cronograma.ID=Integer.valueOf(keyInsertada);
		try
		{
			cronograma.subProyectoId= new Integer( Inicial.subProyecto.getActualID() );
		}
		 catch(NumberFormatException e) {
	        System.err.println("err-001-actres");
	        System.err.println("El valor n\ufffdmerico es incorrecto");
			e.printStackTrace();			 
			// A subproject ID that is not numeric is logged and stored as -1, and the save goes
			// on.
			cronograma.subProyectoId=new Integer(-1);
	    }	
		if(opcion.compareTo("INSERTAR")==0)
		{
	  		ConexionHsqldbFD.conexion_2.insertar(cronograma,keyInsertada);
		}
		else
		{
			if (opcion.compareTo("ACTUALIZAR")==0)
			{
				Object[] campos={"ID"};
				Object[] valores={cronograma.ID};

				// On update, the stored start and end dates are read back first, so the rewritten
				// record carries them.
				cronograma.fechaInicial =	MetodosStaticos.nombreRegistroFD("PRY_CRONOGRAMAS", campos, valores, "FECHAINICIAL", 1);
				cronograma.fechaFinal	=	MetodosStaticos.nombreRegistroFD("PRY_CRONOGRAMAS", campos, valores, "FECHAFINAL", 1);
				ConexionHsqldbFD.conexion_2.actualizar(cronograma);		
			}
		}
				
	}
	
	private boolean isRegistroModificado(String com)
	{
		String key=null;
		// A linear scan over the keys of registrosModificados for an exact string match.
		for (Enumeration e=registrosModificados.keys();e.hasMoreElements();)
		{
			key=(String)e.nextElement();
			if (key.compareTo(com)==0)
				return true;
		}
		return false;
	}
	
	public String getCronograma(Integer proyecto)
	{
		return ConexionHsqldbFD.conexion_2.getCampoDato("PRY_PROYECTOS", Inicial.getProyectoId(), "semanaMeses");
	}
	
   public boolean existeEnDependientes(Integer actividadid,Integer resultadoid,String resActivTexto )
    {
    	 boolean tieneDependencia=false;
    	 //comprueba si la actividad tiene registros dependientes en
    	 //	A.-pry_rubros
    	 //	B.-pry_recursos_requeridos
    	 //	C.-pry_linea_base
    	 //	D.- la suma de los anteriores indica si existe dependencia o no
    	 
    	 //A.-pry_rubros
    	 Object[] valores={actividadid,resultadoid,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
    	 Object[] campos={"actividad_id","resultado_id","proyectoId","subProyectoId"};
    	 // Each lookup is OR-ed in, so once one table reports a match, short-circuit evaluation
    	 // skips the later queries. The PRY_RECURSOS_REQUERIDOS lookup matches on the activity ID
    	 // alone, without the result ID.
    	 tieneDependencia=(tieneDependencia || ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RUBROS",valores,campos)   );
    	 //B.-pry_recursos_requeridos
    	 Object[] valores2={actividadid,Inicial.getProyectoId(),Inicial.subProyecto.getActualID()};
    	 Object[] campos2={"resultadoactividadid","proyectoId","subProyectoId"};
    	 tieneDependencia=(tieneDependencia || ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_RECURSOS_REQUERIDOS",valores2,campos2)   );
    	 //C.-pry_linea_base
    	 Object[] valores3={actividadid,resultadoid,Inicial.getProyectoId()};
    	 Object[] campos3={"actividadid","resultadoid","proyectoId"};
    	 tieneDependencia=(tieneDependencia || ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_LINEA_BASE",valores3,campos3)   );
    	 // The fourth lookup matches on the activity's text, passed wrapped in single quotes; for
    	 // example, 1.2 is passed as '1.2'.
    	 Object[] valores4={actividadid,(new StringBuffer("\'").append(resActivTexto).append("\'").toString()),Inicial.getProyectoId()};
    	 Object[] campos4={"actividadid","actividadresultadotexto","proyectoId"};
    	 tieneDependencia=(tieneDependencia || ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_LINEA_BASE",valores4,campos4)   );
    	 return tieneDependencia;
    }    
	
}
