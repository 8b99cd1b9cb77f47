/*
 * Role row for the global monthly budget: the same fields as the monthly row, with the rubro field
 * labelled "Rol" and new records created for the role table.
 */
package renvovo.globalrolmes;

import renvovo.globalmes.RegistroGlobalMesDB;
import renvovo.globalmes.RegistroVisualPresupuestoGlobalMes;

public class RegistroVisualPresupuestoGlobalRolMes extends RegistroVisualPresupuestoGlobalMes
{
	public RegistroVisualPresupuestoGlobalRolMes() 
	{
		super();
		getRubro().setMensaje("Rol");
	}

	protected RegistroGlobalMesDB nuevoRegistro()
	{
		return new RegistroGlobalRolMesDB();
	}
}
