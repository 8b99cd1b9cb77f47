/*
 * Builds a "Programa:" header panel whose multi-line combo lists the PRY_PROGRAMAS rows for the
 * current institution, loaded with ID and TITULO as the last two arguments. getEntidades returns
 * this programme combo.
 */
package renvovo;

import java.awt.Dimension;

import ralvoto.SbPanelCabecera;

import widgets.SbComboBox;
import widgets.SbLabel;

public class PanelCabeceraPrograma extends SbPanelCabecera
{
  private SbComboBox programas = null;

  public PanelCabeceraPrograma()
  {
    programas = new SbComboBox();
    programas.setPreferredSize(new Dimension(450,40));
    programas.setMultiLinea(true);
    Object valores[] = { Formulario2004.getInstitucionId() };
    String campos[] = {"institucionId" };
    programas.cargarComboArchivoOrdenadoFD("PRY_PROGRAMAS"  , campos , valores ,  "ID" , "TITULO");
    add(new SbLabel("Programa:"));
    add(programas);
  }
  public SbComboBox getEntidades()
  {
    return programas;
  }
}
