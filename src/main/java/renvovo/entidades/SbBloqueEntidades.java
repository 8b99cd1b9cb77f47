package renvovo.entidades;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;

public class SbBloqueEntidades extends SbBloque
{
  //CUANDO SE ELIMINE ENTIDES, SE ELIMINA SU RELACION EN PRY_NIVEL_OCUPACIONAL
	/**
	 *
	 * <code>SbBloqueEntidades</code> bloque de entidades
	 * @param nombre Nombre logico del Bloque.
	 * @param tmp Registro con el esquema de los registros individuales
	 *
	 */

	public SbBloqueEntidades(String nombre,RegistroEntidadDB tmp)
	{
		super(nombre,tmp);
	}

	public void consultar(Object [] campos,Object [] valores)
	{
		this.registrosModificados.clear();
		this.recordsKeys.clear();

		boolean insertar=true;
		Iterator j=registrosVisuales.iterator();
		while (j.hasNext())
		{
			this.recordsKeys.add("0");
			j.next();
		}
		int i=0;
	    try
	    {

	      String sentencia = "";
	      sentencia = new StringBuffer("SELECT * FROM PRY_ENTIDADES WHERE institucionId = ").append(Formulario2004.getInstitucionId().intValue()).append(" AND NVL(PRINCIPAL,'I') !='N'").toString();

	      ResultSet resultado = ConexionHsqldbFD.conexion_2.getResultadoConsultaSentencia(sentencia);

	      while(resultado.next())
	      {
	    	  if (i<this.recordsKeys.size())
	    		  this.recordsKeys.set(i,resultado.getObject("ID").toString());
	    	  else
	    		  this.recordsKeys.add(resultado.getObject("ID").toString());
	    	i++;
	       }
	      resultado.close();
	      resultado = null;
	    }
	    catch (SQLException e)
	    {
	      e.printStackTrace();
	    }
	    super.cargar();

	}
	public void eliminar()
	{
	    //aqui verficamos si se puede eliminar la entidad en algun proyecto que tenga dicha entidad
		//antes de eliminar el retistro visual actual
		RegistroVisualEntidad reg=(RegistroVisualEntidad)this.getNuevoRegistroVisualActual();


	    if (reg!=null && (reg==null || existeenProyecto(reg.getEntidadId())||existeenRoleEntidad(reg.getEntidadId())||existeenPersonal(reg.getEntidadId())))
	    {
	    	JOptionPane.showMessageDialog(null, "No se puede borrar la Entidad. Existen detalles en alguno de los Proyectos, \n Primero debe borrar los detalles y luego borrar las Entidades  ", "Alerta", JOptionPane.INFORMATION_MESSAGE);
	    }else
	    {
	    	// la planta de personal se borra solo si el usuario confirmo y la entidad ya no esta
	    	Integer entidadId = reg==null ? null : reg.getEntidadId();
	    	super.eliminar();
	    	if (entidadId!=null && !ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ENTIDADES",new Object[]{entidadId},new Object[]{"ID"}) && existeEntidad(entidadId))
	    	borrarNivelOcupacional(entidadId);
	    }

	}

	public boolean existeenProyecto(Integer entidadId)
	{

		Object valores []={entidadId};
		Object campos []={"entidad"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PROYECTOS",valores,campos);
	}

	public boolean existeenPersonal(Integer entidadId)
	{
		Object valores []={entidadId};
		Object campos []={"entidad"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_PERSONAL",valores,campos);

	}

	public boolean existeenRoleEntidad(Integer entidadId)
	{

		Object valores []={entidadId};
		Object campos []={"entidad"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_ROLES_ENTIDADES",valores,campos);
	}

	//para eliminar su relacion en la tabla pry_nivel_ocupacional
	public boolean existeEntidad(Integer entidadId)
	{
		Object valores []={entidadId};
		Object campos []={"ENTIDADID"};
		return ConexionHsqldbFD.conexion_2.existeEnTabla("PRY_NIVEL_OCUPACIONAL",valores,campos);
	}

	public void borrarNivelOcupacional(Integer entidadId)
	{

		String sentenciaBorrado=new StringBuffer("DELETE FROM  PRY_NIVEL_OCUPACIONAL WHERE ENTIDADID = ").append(entidadId).append(" AND INSTITUCIONID = ").append(Formulario2004.getInstitucionId()).toString();
		System.out.println(new StringBuffer("Sentencia :").append(sentenciaBorrado).toString());
		try {
			ConexionHsqldbFD.conexion_2.getSentencia().executeQuery(sentenciaBorrado);
		} catch (ConexionHsqldbException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
