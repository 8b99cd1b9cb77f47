/*
 * Builds a two-row header with the current project's description and the current subproject's
 * value, both taken from Inicial and both disabled. The subproject row is hidden when that value
 * is the empty string. For institution id 2, its label reads "Acción de Aprendizaje" instead of
 * "Subproyecto:".
 */
package renvovo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbLabel;
import widgets.SbTextField;

public class PanelCabeceraProyectoSubProyecto extends SbPanelCabecera
{
  private SbCampoMemo proyectoDesc = null;
  private SbLabel proyectoLabel = null;
  private SbTextField subproyecto = null;
  private SbLabel subproyectoLabel = null;
  private GridBagConstraints constraints;
  public PanelCabeceraProyectoSubProyecto()
  {
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    proyectoDesc = new SbCampoMemo();
    proyectoDesc.setPreferredSize(new Dimension(500, 60));
    proyectoDesc.setValor(Inicial.getProyectoDescripcion());
    proyectoDesc.setEnable(false);
    subproyecto = new SbTextField();
    subproyecto.setValor(Inicial.subProyecto.getValor());
    subproyecto.setPreferredSize(new Dimension(500, 20));
    subproyectoLabel = new SbLabel("Subproyecto: ");
   
    // intValue() needs getInstitucionId to be non-null. With id 2 the label text is replaced, and
    // any other id keeps "Subproyecto: ".
    if (Formulario2004.getInstitucionId().intValue() == 2)
    {
      subproyectoLabel.setText("<html><center>Acci\u00f3n de <br> Aprendizaje<center></html>");
    }
    subproyecto.setEnabled(false);
    proyectoLabel = new SbLabel("Proyecto: ");
    // compareTo("") == 0 holds only for the empty string. In that case the label and field are
    // hidden, and they are still added to row 1 below.
    if(Inicial.subProyecto.getValor().compareTo("") == 0)
    {
      subproyectoLabel.setVisible(false);
      subproyecto.setVisible(false);
    }
    else
    {
      subproyectoLabel.setVisible(true);
      subproyecto.setVisible(true);
    }
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.gridx = 0;
    constraints.gridy = 0;
    add(proyectoLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    add(proyectoDesc, constraints);
    constraints.gridx = 0;
    constraints.gridy = 1;
    add(subproyectoLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 1;
    add(subproyecto, constraints);
  }
}
