package renvovo.globalrolmes;

import renvovo.globalmes.RegistroGlobalMesDB;

import java.io.BufferedWriter;

// mismas columnas que PRY_RUBROS_GLOBAL_MESES; cada fila es un rol (RUBROID = rol, RUBRO = su texto)
public class RegistroGlobalRolMesDB extends RegistroGlobalMesDB
{
	public RegistroGlobalRolMesDB() 
	{
		setNombreTabla("PRY_RUBROS_GLOBAL_ROL_MESES");
	}

	public boolean getBloqueXML(BufferedWriter aux, int ini, int fin, boolean error)
	{
		return escribirXML(aux, ini, fin, error, "PRESUPUESTO_GLOBAL_ROL_MES", "PRESUPUESTO_PERIODO_ROL_MES");
	}
}
