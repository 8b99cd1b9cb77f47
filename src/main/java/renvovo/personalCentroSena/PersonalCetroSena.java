/*
 * Window for the personnel of a SENA co-executing centre, built from a header holding a combo of
 * centres and one edit block over PRY_PERSONAL_SENA. With no centres, it only shows an alert and
 * builds neither the block nor the actions. Otherwise it loads the rows matching the current
 * project, the selected centre and the subproject. Each change of centre re-stamps the visual
 * records with the new centre and reloads.
 */
package renvovo.personalCentroSena;

import renvovo.Formulario2004;
import renvovo.Inicial;
import renvovo.PanelCabeceraPersonalCentroSENA;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbForma;

public class PersonalCetroSena extends SbForma implements ItemListener {
		
	/**
	 * The one visual record given to the block; its centre value is kept in step with the combo.
	 */
	private RegistroVisualPersonalSena reg = new RegistroVisualPersonalSena();
	private PanelCabeceraPersonalCentroSENA cabecera = null;
	private BloquePersonalCentroSena proyecto = null;
	
	public PersonalCetroSena( String nombre )
	{
		super(nombre);
		try 
		{
			sbInit( nombre );
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void sbInit( String nombre )
	{
		cabecera  = new PanelCabeceraPersonalCentroSENA();
		
		// Without at least one centre, proyecto stays null and nothing is added to the form.
		if( cabecera.getCentros().getItemCount() > 0 )
		{
			proyecto = new BloquePersonalCentroSena("PRY_PERSONAL_SENA", new RegistroPersonalSenaDB());
			proyecto.setRegistroVisual( reg );
			cabecera.getCentros().addItemListener( this );
			
			this.addEncabezado( cabecera );
			this.addBloque( proyecto );
			// The centre is set before loading, so rows created from this record carry the
			// selected centre.
			reg.setCentroSena(Integer.valueOf(cabecera.getCentros().getActualID()));
			addDefaultActions();
			
			this.setArchivoAyuda( new StringBuffer().append(Formulario2004.RUTAARCHIVOSHLP).append("ayuda_en_linea_del_sena_bpa").append(System.getProperty("file.separator")).append("personal")
												 .append(System.getProperty("file.separator")).append("personal_del_centro_sena_coejecutor.htm").toString() );
			
			setMensajeEstado("Personal del centro SENA coejecutor");
			setTitle("Personal del centro SENA coejecutor");
			setSize(new Dimension(680,400));
			
			Integer t = Integer.valueOf(cabecera.getCentros().getActualID());
			
			// Only a positive centre id triggers the first load and the call to mostrar.
			if( t > 0 ) 
			{
				Object[] vals = { Inicial.getProyectoId(), t, Inicial.subProyecto.getActualID() };
				Object[] noms = { "proyectoId", "centro_sena", "subProyectoId" };
				
				proyecto.consultar(noms,vals);
				proyecto.cargar();
				
				mostrar();
			}
				
		}
		else 
		{
			JOptionPane.showMessageDialog(null, "Primero debe insertar un centro coejecutor SENA","Alerta",JOptionPane.ERROR_MESSAGE );
		}

	}
	
	/**
	 * Left empty; this form handles no action events of its own.
	 */
	public void actionPerformed(ActionEvent arg0) {
		
		
		
	}

	
	/**
	 * Stamps each visual record with the newly chosen centre, then queries again by centre,
	 * project and subproject. The keys are listed in a different order than in sbInit, but each
	 * name still lines up with its value.
	 */
	public void itemStateChanged(ItemEvent arg0) 
	{
		Integer t = Integer.valueOf(cabecera.getCentros().getActualID());
		
		if( t > -1  )
		{
			Iterator k = proyecto.iteratorRegistrosVisuales();
			while( k.hasNext() )
			{
				((RegistroVisualPersonalSena)k.next()).setCentroSena( t );
			}
		}
		
		
		if( t != null )
		{
			Object[] vals = { t, Inicial.getProyectoId(), Inicial.subProyecto.getActualID() };
			Object[] noms = { "centro_sena", "proyectoId", "subProyectoId" };
			
			proyecto.consultar(noms,vals);
			proyecto.cargar();
		}
	}

}
