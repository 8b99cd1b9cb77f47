/*
 * Builds the group-maintenance form, which has a header combo of entities above a tabular block of
 * five editable group rows. On construction the form registers itself as the combo's listener,
 * stamps every row with the selected entity id, shows the window and then loads the groups whose
 * entidadId matches. When the combo changes, pending edits are inserted if they validate, the rows
 * are re-stamped and the groups for the new entity are loaded.
 */
package renvovo.grupo;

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
import ralvoto.SbPanelContenido;

public class Grupos extends SbForma implements ItemListener{

  /**
   * Stays null when no entity exists, because sbInit then builds nothing.
   */
  private SbBloqueTabular productos = null;
  private PanelCabeceraEntidad cab = null;

  public Grupos(String nombre) {
    super(nombre);
    try
    {
      // Setup exceptions are only printed, so a failure can leave a partly built form.
      sbInit(nombre);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

   /**
  *
  *inicializa el formulario
  @param nombre
  */

  private void sbInit(String nombre)
  {
     cab = new PanelCabeceraEntidad();
     // With an empty entity combo the form is never shown, and only the alert appears.
     if(cab.getEntidades().getItemCount() > 0)
     {
       cab.getEntidades().addItemListener(this);

       setPanelContenido(new SbPanelContenido());

       productos = new BloqueGrupos("PRY_GRUPOS", new RegistroGrupoDB(), new TituloProductosServicios());

       productos.addRegistroVisual(new RegistroVisualGrupos());
       productos.addRegistroVisual(new RegistroVisualGrupos());
       productos.addRegistroVisual(new RegistroVisualGrupos());
       productos.addRegistroVisual(new RegistroVisualGrupos());
       productos.addRegistroVisual(new RegistroVisualGrupos());

       // Each row holds the entity id itself because getRegistro copies it into the records it
       // builds.
       Iterator k = productos.iteratorRegistrosVisuales();
       while(k.hasNext())
       {
	       ((RegistroVisualGrupos)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
       }

       addEncabezado(cab);
       addBloque(productos);

       addDefaultActions();

       setArchivoAyuda(Formulario2004.RUTAARCHIVOSHLP+"entidades"+System.getProperty("file.separator")+"grupo_de_investigaci_n.htm");
       setMensajeEstado("Grupos");

       setTitle("Grupos");

       setSize(new Dimension(690, 375));
       setResizable(false);

       mostrar();

       // The query runs after mostrar() and filters on the column name entidadId with the combo's
       // current id.
       Object vals[] = {cab.getEntidades().getActualID()};
       Object noms[] = {"entidadId"};
       productos.consultar(noms, vals);
      }
      else
      {
       JOptionPane.showMessageDialog(null,"Primero debe insertar una Entidad.","Alerta",JOptionPane.ERROR_MESSAGE);
      }
    }


    public void itemStateChanged(ItemEvent e)
    {

      // Pending edits are inserted before the rows receive the new entity id, so they are stored
      // with the entity they were entered under.
      if(getFuncionalidadForma().validar()) getFuncionalidadForma().insertar();

      Iterator k = productos.iteratorRegistrosVisuales();
      while(k.hasNext())
      {
	      ((RegistroVisualGrupos)k.next()).setEntidad(Integer.valueOf(cab.getEntidades().getActualID()));
      }


      Object vals[] = {cab.getEntidades().getActualID()};
      Object noms[] = {"entidadId"};
      productos.consultar(noms, vals);

    }

    public void actionPerformed(ActionEvent evento)
    {
    }

 }
