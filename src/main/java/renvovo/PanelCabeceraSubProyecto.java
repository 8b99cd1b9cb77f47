/*
 * Builds a header that shows only the current subproject's value in a disabled text field. The
 * label and field are hidden when the value is empty, and the label reads "Acción de Aprendizaje"
 * for institution id 2.
 */
package renvovo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbLabel;
import widgets.SbTextField;

public class PanelCabeceraSubProyecto extends SbPanelCabecera
{
  private SbTextField subproyecto = null;
  private SbLabel subproyectoLabel = null;
  private GridBagConstraints constraints;
  public PanelCabeceraSubProyecto()
  {
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    subproyecto = new SbTextField();
    subproyecto.setValor(Inicial.subProyecto.getValor());
    subproyecto.setPreferredSize(new Dimension(450, 30));
    subproyectoLabel = new SbLabel("Subproyecto: ");
    
    // intValue() needs a non-null institution id; only id 2 changes the label.
    if (Formulario2004.getInstitucionId().intValue() == 2)
    {
      subproyectoLabel.setText(
          "<html><center>Acci\u00f3n de <br> Aprendizaje<center></html>");
    }

    subproyecto.setEnabled(false);
    if (Inicial.subProyecto.getValor().compareTo("") == 0)
    {
      subproyectoLabel.setVisible(false);
      subproyecto.setVisible(false);
    }
    else
    {
      subproyectoLabel.setVisible(true);
      subproyecto.setVisible(true);
    }
    // The 30-pixel top and bottom insets pad the single row. The row-0 assignments that follow
    // place nothing, so only the subproject pair is added, on row 1.
    constraints.insets = new Insets(30, 5, 30, 5);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.gridy = 1;
    add(subproyectoLabel, constraints);
    constraints.gridx = 1;
    constraints.gridy = 1;
    add(subproyecto, constraints);
  }
}
