/*
 * Holds one sector link of a transferencia, with the institución and proyecto ids filled in at
 * construction. It resolves the sector's display name from the FD_SECTORES records file.
 */
package renvovo.detalletransferencia.sectores;

import db.ArchivoRegistros;
import db.RecordsFileException;
import db.RegistroBD;

import renvovo.Formulario2004;
import renvovo.Inicial;

import java.io.IOException;
import java.util.Iterator;

import ralvoto.SbRegistro;

public class RegistroSectores extends SbRegistro
{
	public Integer transferenciaId=null;
	public Integer sector=null;
	public Integer proyectoId=null;
	public Integer sectorId=null;
	public Integer institucionId=null;

	public RegistroSectores()
	{
		institucionId=Formulario2004.getInstitucionId();
		proyectoId=Inicial.getProyectoId();
	}

	public String getId()
	{
		// Throws a NullPointerException until setId has run, because sectorId starts null.
		return sectorId.toString();
	}

	public void setId(String id)
	{sectorId=Integer.valueOf(id);}

	public String getDescripcion()
	{
		return nombreRegistroBD(sector.toString());
	}

	public String nombreRegistroBD(String id)
	{
		ArchivoRegistros rf=null;
		try
		{rf= new ArchivoRegistros("FD_SECTORES");}
		catch (IOException e)
		{
			e.printStackTrace();
		}catch (RecordsFileException e)
		{
			e.printStackTrace();
		}
		// If the file cannot be opened, the errors are only printed and an empty string is
		// returned.
		if(rf==null)
			return new String();
		RegistroBD aux;
		// Scans every stored record in turn and matches getId() as text. When nothing matches, it
		// also returns an empty string.
		for(Iterator e=rf.iteratorKeys();e.hasNext();)
	    {
		    aux= (RegistroBD)rf.leer(e.next().toString());
			if(aux.getId().compareTo(id)==0)
			return aux.getDescripcion();
	    }
		return new String();
	}
}
