/*
 * Builds a three-row header: the project description, the current subproject value (disabled and
 * hidden when empty) and an "Entidad:" combo of the project's entity roles. The combo joins
 * pry_roles_entidades with pry_entidades for the current project and subproject. Its displayed
 * text and extra filter depend on the institution id, and getEntidades exposes it.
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
import widgets.SbTextField;

public class PanelCabeceraSubProyectoEntidad extends SbPanelCabecera
{
  private SbComboBox entidades = null;
  private SbCampoMemo proyectoDesc = null;
  private SbLabel proyectoLabel = null;
  private SbTextField subproyecto = null;
  private SbLabel subproyectoLabel = null;
  private GridBagConstraints constraints;
  public PanelCabeceraSubProyectoEntidad()
  {
    

    entidades = new SbComboBox();
    entidades.setPreferredSize(new Dimension(400, 25));
    // The third pair matches rol.entidad against the column ent.id, which joins the two tables.
    // Institution 20 shows ent.descripcion alone, while any other institution shows the role and
    // entity together and adds a PRESUPUESTO 'S' pair.
    if (Formulario2004.getInstitucionId().intValue() == 20)
    {
      Object valores[] = { Inicial.getProyectoId() , Inicial.subProyecto.getActualID() , "ent.id" };
      Object campos[] = { "proyectoId" , "subProyectoId" , "rol.entidad"};
      entidades.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent", "rol.ID,ent.descripcion DESCRIPCION",valores, campos, "ID");
    }
    else
    {
        Object valores[] = { Inicial.getProyectoId() , Inicial.subProyecto.getActualID() , "ent.id" , "PRESUPUESTO"};
        Object campos[] = { "proyectoId" , "subProyectoId" , "rol.entidad" , "'S'"};
        // The || operator concatenates strings, so a role "X" with entity "Y" is listed as "X :
        // Y".
        entidades.cargarComboArchivo("pry_roles_entidades rol, pry_entidades ent" , "rol.ID,  descripcionrol||' : '||ent.descripcion DESCRIPCION", valores,campos, "ID");
    }
    setLayout(new GridBagLayout());
    constraints = new GridBagConstraints();
    proyectoDesc = new SbCampoMemo();
    proyectoDesc.setPreferredSize(new Dimension(500, 60));
    proyectoDesc.setValor(Inicial.getProyectoDescripcion());
    proyectoLabel = new SbLabel("Proyecto: ");
    
    subproyecto = new SbTextField();
    subproyecto.setValor(Inicial.subProyecto.getValor());
    subproyecto.setPreferredSize(new Dimension(500, 20));
    subproyectoLabel = new SbLabel("Subproyecto: ");
    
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
      // The institution-2 label text is applied only when the subproject row is shown, since a
      // hidden label is not seen anyway.
      if (Formulario2004.getInstitucionId().intValue() == 2)
      {
        subproyectoLabel.setText("<html><center>Acci\u00f3n de <br> Aprendizaje<center></html>");
      }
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
    
    
    // The entity row always goes to row 2, whether or not the subproject row above it is visible.
    constraints.gridx = 0;
    constraints.gridy = 2;
    add(new SbLabel("Entidad:"), constraints);
    constraints.gridx = 1;
    constraints.gridy = 2;
    add(entidades, constraints);
    
    
  }
  public SbComboBox getEntidades()
  {
    return entidades;
  }
}
