/*
 * Shows the financial-situation form for the entity picked in the header combo. A side panel of
 * indicator buttons chooses which indicator's rows the table block shows. Changing the entity or
 * pressing an indicator button first saves the current edits if they validate. It then pushes the
 * new entity or indicator id into every visual row and queries the block again by entity and
 * indicator.
 */
package renvovo.situacionfinanciera;

import renvovo.Formulario2004;
import renvovo.PanelCabeceraEntidad;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ralvoto.SbBloqueTabular;
import ralvoto.SbForma;
import ralvoto.SbPanelBotones;
import ralvoto.SbPanelBotonesDepende;


public class SituacionFinanciera extends SbForma implements ItemListener
{
    private SbBloqueTabular situacionFinanciera=null;
    private PanelCabeceraEntidad cab=null;
    private SbPanelBotonesDepende panelBotones=null;
       
    public SituacionFinanciera(String nombre)
    {
        super(nombre);
	    try
		{
			this.sbInit(nombre);
		}
		catch(java.lang.Exception e)
		{
		    e.printStackTrace();
		}

    }    
     
    private void sbInit(String nombre)
	{
		cab=new PanelCabeceraEntidad();
		// With no entities the form is never built or shown; the user only gets an alert.
		if (cab.getEntidades().getItemCount()>0)
		 {
			cab.getEntidades().addItemListener(this);
			
			situacionFinanciera = new SbBloqueTabular("PRY_SITUACION_FINANCIERA", new RegistroSituacionFinancieraDB(), new TituloSituacionFinanciera());
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			// Six visual row editors are added to the block, all sharing the same
			// RegistroVisualSituacionFinanciera layout.
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			situacionFinanciera.addRegistroVisual(new RegistroVisualSituacionFinanciera());
			
			panelBotones = new SbPanelBotonesDepende("FD_INDICADORES");
			Object[] campos={"INSTITUCION_ID"};
			Object[] valores={Formulario2004.getInstitucionId()};
			// Only indicator buttons belonging to the current institution are loaded.
			panelBotones.cargarBotones(campos, valores);
			
			panelBotones.addActionListener(this);
			situacionFinanciera.addPanelBotones(panelBotones);

			addEncabezado(cab);
			addBloque(situacionFinanciera);

			// Selecting the first button only after the block is attached makes sure the panel has
			// a current indicator for later queries.
			panelBotones.setSelectedPrimero();			

			this.addDefaultActions();
			this.setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP + "entidades" + System.getProperty("file.separator") +"situaci_n_financiera.htm"); 
			this.setMensajeEstado("Situación Financiera de la Entidad");
			this.setTitle("Situación Financiera de la Entidad");
			this.setSize(new Dimension(800,385));
			this.setResizable(true);
			mostrar(); 
		 }
		else
		{
	 	    JOptionPane.showMessageDialog(null,"Primero debe Insertar una Entidad","Alerta",JOptionPane.ERROR_MESSAGE);
 		}		
	}
    
    public void itemStateChanged(ItemEvent e)
	{
		// Pending edits are stored before the entity changes, so they are saved under the entity
		// they were typed for.
		if(this.getFuncionalidadForma().validar())
            this.getFuncionalidadForma().insertar();


        Integer t = Integer.valueOf(cab.getEntidades().getActualID());
        
		if (t != null)
		{
		    Iterator k = situacionFinanciera.iteratorRegistrosVisuales();

		    while (k.hasNext())
			{
				RegistroVisualSituacionFinanciera obj= (RegistroVisualSituacionFinanciera)k.next();

				// Every visual row gets the new entity id, so rows inserted afterwards belong to
				// it.
				obj.setEntidad(t);
			}
						
			if(panelBotones.getActualId()!=null)
			{
				Object[] vals = {cab.getEntidades().getActualID(),panelBotones.getActualId()};	
				Object[] noms = {"entidadId","indicadorEntidadId"};
				situacionFinanciera.consultar(noms, vals);			
				panelBotones.setSelectedPrimero();			
				// Clicking the first button again runs actionPerformed, which reloads the
				// indicator values for the new entity.
				panelBotones.doClickActualBoton();							
			}				
		}
	}

     public void actionPerformed(final ActionEvent evento)
	{
        // Saving happens before the check on the event source, so any action on the form stores
        // valid pending edits.
        if(this.getFuncionalidadForma().validar())
            this.getFuncionalidadForma().insertar();
	 
	     if(evento.getSource() instanceof SbPanelBotones)
		 {
		    SbPanelBotonesDepende origen = (SbPanelBotonesDepende)evento.getSource();
			String id=origen.getActualId();
			if (id!=null)
			{
			    Iterator k = situacionFinanciera.iteratorRegistrosVisuales();
			    while (k.hasNext())
				{
					RegistroVisualSituacionFinanciera obj= (RegistroVisualSituacionFinanciera)k.next();
					obj.setIndicador(Integer.valueOf(id));			
				}
						
				if (cab.getEntidades().getActualID()!=null)
				{
					// aux is a template record carrying the entity and indicator ids for
					// cargarValoresBoton.
					RegistroSituacionFinancieraDB aux = new RegistroSituacionFinancieraDB();
					aux.entidadId = Integer.valueOf(cab.getEntidades().getActualID());
					aux.indicadorEntidadId = Integer.valueOf(id);				
					Object[] vals = {cab.getEntidades().getActualID(),panelBotones.getActualId()};
					Object[] noms = {"entidadId","indicadorEntidadId"};
					situacionFinanciera.consultar(noms, vals);			
					Object[] campos={"INSTITUCION_ID"};
					Object[] valores={Formulario2004.getInstitucionId()};
					// The block is queried, values from FD_INDICADORES_VALORES for this
					// institution ordered by SECUENCIA are loaded through
					// origen.cargarValoresBoton, and the same query then runs again so the block
					// is reread after the load.
					origen.cargarValoresBoton(situacionFinanciera, "FD_INDICADORES_VALORES", aux, campos, valores, "SECUENCIA");
					situacionFinanciera.consultar(noms, vals);
					k = situacionFinanciera.iteratorRegistrosVisuales();
				    
				  while (k.hasNext())
					{
						RegistroVisualSituacionFinanciera obj= (RegistroVisualSituacionFinanciera)k.next();

						// The caret is moved to the start of each indicator text field, so long
						// indicator names show their beginning rather than their end.
						obj.getIndicador().setCaretPosition(0);
					}
				
				}
			}
		  }

    }


}
