/*
 * Global budget record extended with an entity ID.
 */
package renvovo.presupuestoglobalentidad;

import renvovo.presupuestoglobal.RegistroPresupuestoGlobal;

public class RegistroPresupuestoGlobalEntidad extends RegistroPresupuestoGlobal {
	
	public Integer entidadId = null;
	
}
