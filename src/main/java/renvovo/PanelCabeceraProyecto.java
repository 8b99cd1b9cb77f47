/*
 * Builds a header panel that shows the current project's description from Inicial in a disabled
 * memo, beside a "Proyecto:" label on row 0.
 */
package renvovo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbLabel;

public class PanelCabeceraProyecto extends SbPanelCabecera
{
  private SbCampoMemo proyectoDesc = null;
  private SbLabel proyectoLabel = null;
  private GridBagConstraints constraints;
  public PanelCabeceraProyecto()
  {
    // GridBagConstraints only take effect under a GridBagLayout, so the layout is set before any
    // add call.
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    proyectoDesc = new SbCampoMemo();
    proyectoDesc.setPreferredSize(new Dimension(500,60));
    proyectoDesc.setValor(Inicial.getProyectoDescripcion());
    proyectoDesc.setEnable(false);
    proyectoLabel = new SbLabel("Proyecto: ");
    constraints.insets = new Insets(3, 3, 3, 3);
    constraints.gridx = 0;
    constraints.gridy = 0;
    add(proyectoLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    add(proyectoDesc, constraints);
    // The constraints are moved to row 1, but nothing is added after this, so the panel holds only
    // the project row.
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridx = 1;
    constraints.gridy = 1;
  }
}
