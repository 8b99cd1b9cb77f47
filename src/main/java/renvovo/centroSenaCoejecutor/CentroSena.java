package renvovo.centroSenaCoejecutor;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraProyecto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import ralvoto.SbForma;

/**
 * Forma del Centro SENA Coejecutor.
 */

public class CentroSena extends SbForma 
{	  
	/**
	 * Crea una instancia del Centro SENA con su nombre
	 * @param nombre nombre de la forma
	 */
	public CentroSena(String nombre) 
	{
		super(nombre);
		try
		{
			sbInit(nombre);	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Arma el bloque y la forma, y consulta los centros del proyecto actual.
	 * @param nombre nombre de la forma
	 */
	private void sbInit(String nombre)
	{
		SbBloqueCentroSena entidad = new SbBloqueCentroSena("PRY_CENTROS_SENA",new RegistroCentroSenaDB());
		RegistroVisualCentroSena tmp = new RegistroVisualCentroSena();
		tmp.setPadre(this);
		entidad.setRegistroVisual(tmp);
		addEncabezado(new PanelCabeceraProyecto());
		addBloque(entidad);
		addDefaultActions();
	    setArchivoAyuda(new StringBuffer(String.valueOf(Formulario2004.RUTAARCHIVOSHLP))
		.append("ayuda_en_linea_del_sena_bpa")
		.append(System.getProperty("file.separator")).append("personal")
		.append(System.getProperty("file.separator"))
		.append("centro_sena_coejecutor.htm").toString());
	    setMensajeEstado("Centro SENA Coejecutor");
	    setTitle("Centro SENA Coejecutor");
	    setSize(new Dimension(853, 450));
	    setResizable(false);
	    mostrar();
	    Object[] campos={"ProyectoId"};
		Object[] valores={Inicial.getProyectoId()};
		entidad.consultar(campos,valores);
	}
	/**
	 * No atiende eventos propios.
	 */
	public void actionPerformed(ActionEvent arg0) 
	{}
}
