package renvovo.grupo;

import conexion.ConexionHsqldbFD;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ralvoto.SbBloqueTabular;
import ralvoto.SbRegistroHSQLDB;

/**
 * Bloque tabular que agrupa las distintas instancias de RegistroGrupoDB
 * asociadas a una entidad.
 */

public class BloqueGrupos extends SbBloqueTabular
{
    /**
     * Constructor de la Clase.
     *
     * @param nombre Nombre que identifica el bloque de registros.
     * @param reg Registro base de datos que va a se la base
     * a cada RegistroVisual.
     */
    public BloqueGrupos(String nombre, SbRegistroHSQLDB reg)
    {
	super(nombre, reg);
    }

    
    /**
     * Constructor de la clase.
     *
     * @param nombre Nombre del bloque de registros.
     * @param reg Registro base del bloque.
     * @param titles Título del bloque.
     */
    public BloqueGrupos(String nombre, SbRegistroHSQLDB reg, JPanel titles)
    {
	super(nombre, reg, titles);
    }

    
    /**
     * Método de validación del bloque.
     * Valida que un mismo código de grupo no se repita en el bloque.
     *
     * @return Si el bloque es válido.
     */
    public boolean validar()
    {
	RegistroGrupoDB aux = null;
	String key = null;
	ArrayList grupos = new ArrayList();
	Iterator j = null;
	Iterator i = recordsKeys.iterator();
	String com = null;
	
	while(i.hasNext())
	{
	    key = i.next().toString();
	    
	    if(Integer.valueOf(key).intValue() < 0 || isRegistroModificado(key))
	    {
		aux = (RegistroGrupoDB)registrosModificados.get(key);
	    }
	    else
	    {
		if(Integer.valueOf(key).intValue() > 0)
		{
		    Object[] valores = {key};
		    Object[] campos = {"ID"};
		    aux = (RegistroGrupoDB)ConexionHsqldbFD.conexion_2.getRegistroHSQLDB(getName(),
										  valores,
										  campos,
										  new RegistroGrupoDB());
		}
		else aux = null;
	    }
	    
	    j = grupos.iterator();
	    
	    while(j.hasNext())
	    {
		com = j.next().toString();
		
		if(aux != null && com.compareTo(aux.codigo_grupo.toString()) == 0)
		{
		    JOptionPane.showMessageDialog(null,
						  "Un Grupo no puede estar asociado dos veces a una misma entidad.\n",
						  "Alerta",
						  JOptionPane.ERROR_MESSAGE);
		    
		    return false;
		}
	    }
	    
	    if(aux != null) grupos.add(aux.codigo_grupo);
	}

	return super.validar();
    }

    
    /**
     * Verifica si un registro ha sido modificado.
     */
    private boolean isRegistroModificado(String com)
    {
	Enumeration e = registrosModificados.keys();
	String key = null;
	
	while(e.hasMoreElements())
	{
	    key = (String)e.nextElement();
	    
	    if(key.compareTo(com) == 0)
	    {
		return true;
	    }
	}
	
	return false;
    }
}
