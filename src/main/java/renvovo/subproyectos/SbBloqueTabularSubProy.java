/*
 * Tabular block for subprojects whose delete cascades. After the user confirms, it removes the
 * rows tied to the selected subproject from nine child tables, one table at a time through
 * eliminarHijos. It then lets the superclass delete the subproject row itself.
 */
package renvovo.subproyectos;

import conexion.ConexionHsqldbException;
import conexion.ConexionHsqldbFD;

import renvovo.Formulario2004;

import javax.swing.JOptionPane;

import ralvoto.SbBloque;
import ralvoto.SbRegistroHSQLDB;
import ralvoto.SbRegistroVisual;

/**
   Crea un bloque de tipo tabular para los subproyecto
 */
public class SbBloqueTabularSubProy
    extends SbBloque
{
    public SbBloqueTabularSubProy(String name,
			       SbRegistroHSQLDB tmp)
    {
	super(name,tmp);
    }



    public void eliminar()
    {
	SbRegistroVisual tmp = this.getRegistroVisualActual();
    	String mensaje = "este Subproyecto?";
	// Institution 2 words the prompt as a learning action instead of a subproject.
	if(Formulario2004.getInstitucionId().intValue() == 2)
	{
		mensaje = "esta Acci\u00f3n de Aprendizaje?";
	}

	if(tmp != null )
	{
	    int pos = tmp.getPosicion();
	    String key = this.getKeyAt(pos);
	    // Only keys above zero are deleted; a non-numeric key throws NumberFormatException here.
	    if(Integer.valueOf(key).intValue() > 0)
	    {
		int res = JOptionPane.
		    showConfirmDialog(
			    this,
			    new StringBuffer("Esta seguro de eliminar todos los Registros Asociados a ")
					.append(mensaje).
				toString(),
			    "Eliminar Registro",
			    JOptionPane.YES_NO_OPTION);
		// 0 is YES_OPTION. Child rows are deleted first, and a failure in one table is only
		// logged, so the remaining tables and the parent delete still run.
		if (res==0)
		{
		    //elimina el subproyecto en todas las demas tablas
		    this.eliminarHijos("PRY_DESCRIPCIONES",key);
		    this.eliminarHijos("PRY_TIPO_PERSONAL",key);
		    this.eliminarHijos("PRY_COBERTURAS",key);
		    this.eliminarHijos("PRY_CRONOGRAMAS",key);
		    this.eliminarHijos("PRY_ROLES_ENTIDADES",key);
		    this.eliminarHijos("PRY_PERSONAL",key);
		    this.eliminarHijos("PRY_RESUL_PATENTES",key);

		    this.eliminarHijos("PRY_IMPACTOS",key);
		    this.eliminarHijos("PRY_RUBROS",key);

		    super.eliminar();
		}
	    }
	}
    }

    /**
     * Deletes every row of tabla whose SUBPROYECTOID equals the key and prints the count to
     * standard output; errors are printed, not rethrown.
     */
    private void eliminarHijos(String tabla,
			       String subproyectoid)
    {
        int resultado = 0;
        Object[] valores = {subproyectoid};
        Object[] campos = {"SUBPROYECTOID"};
        try {
	    resultado = ConexionHsqldbFD.conexion_2.
		      setBorrarenTabla(tabla,valores,campos);
            System.out.println(new StringBuffer("Se eliminaron ")
                                            .append(resultado)
                                            .append(" registros de: ")
                                            .append(tabla)
                                            .toString());
        } catch (ConexionHsqldbException e) {
            e.printStackTrace();
        }
    }

}
