/*
 * Builds a two-row header with the current project's description on row 0 and an "Entidad:" combo
 * on row 1. The combo is filled from the PRY_ROLES_ENTIDADES rows of the current project and
 * exposed through getEntidades.
 */
package renvovo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;

public class PanelCabeceraProyectoEntidad extends SbPanelCabecera
{
  private SbComboBox entidades = null;
  private SbCampoMemo proyectoDesc = null;
  private SbLabel proyectoLabel = null;
  private GridBagConstraints constraints;
  public PanelCabeceraProyectoEntidad()
  {
    entidades = new SbComboBox();
    entidades.setPreferredSize(new Dimension(400, 25));
    Object valores[] = { Inicial.getProyectoId() };
    String campos[] = { "proyectoId" };
    // The filter key here is the project id, not the institution id used by the plain entity
    // headers. The combo is loaded before the layout is set, but it is placed only by the final
    // add.
    entidades.cargarComboArchivo("PRY_ROLES_ENTIDADES", campos, valores);
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    proyectoDesc = new SbCampoMemo();
    proyectoDesc.setPreferredSize(new Dimension(500, 60));
    proyectoDesc.setValor(Inicial.getProyectoDescripcion());
    proyectoLabel = new SbLabel("Proyecto: ");
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.gridx = 0;
    constraints.gridy = 0;
    add(proyectoLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    add(proyectoDesc, constraints);
    constraints.gridx = 0;
    constraints.gridy = 1;
    add(new SbLabel("Entidad:"), constraints);
    constraints.gridx = 1;
    constraints.gridy = 1;
    add(entidades, constraints);
  }
  public SbComboBox getEntidades()
  {
    return entidades;
  }
}
