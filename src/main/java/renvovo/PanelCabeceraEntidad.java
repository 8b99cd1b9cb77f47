/*
 * Builds a header panel with an "Entidad:" label and a combo box filled from the PRY_ENTIDADES
 * rows that match the current institution id; callers reach the combo through getEntidades.
 */
package renvovo;

import java.awt.Dimension;

import ralvoto.SbPanelCabecera;

import widgets.SbComboBox;
import widgets.SbLabel;

public class PanelCabeceraEntidad extends SbPanelCabecera
{
  private SbComboBox entidades = null;
  public PanelCabeceraEntidad()
  {
    entidades = new SbComboBox();
    entidades.setPreferredSize(new Dimension(450, 25));
   
    Object valores[] = { Formulario2004.getInstitucionId() };
    String campos[] = { "institucionId" };
    entidades.cargarComboArchivo("PRY_ENTIDADES", campos, valores);
    add(new SbLabel("Entidad:"));
    add(entidades);
  }
  public SbComboBox getEntidades()
  {
    return entidades;
  }
  
}
