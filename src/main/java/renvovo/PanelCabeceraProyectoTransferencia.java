/*
 * Builds a three-row header: the project description, the objective of the project's transfer
 * record and a required combo of products to transfer. The constructor creates and lays out the
 * widgets and then calls inicializar. inicializar reads the PRY_TRANSFERENCIAS record for the
 * current project, keeps its ID in transferenciaId and shows its Objetivo. It then fills the
 * product combo from PRY_PRODUCTOS_TRANSFERENCIA using the project id and that transfer id. The
 * setters replace only the stored references and reload nothing.
 */
package renvovo;

import conexion.ConexionHsqldbFD;

import renvovo.transferencia.RegistroTransferenciaDB;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import ralvoto.SbPanelCabecera;

import widgets.SbCampoMemo;
import widgets.SbComboBox;
import widgets.SbLabel;

public class PanelCabeceraProyectoTransferencia extends SbPanelCabecera
{
  private SbCampoMemo transferencia = null;
  private SbCampoMemo proyectoDesc = null;
  private SbComboBox productos_a_transf = null;
  private SbLabel proyectoLabel = null;
  private GridBagConstraints constraints = null;
  /**
   * Set by inicializar from the transfer record, and still null when the project has none.
   */
  private Integer transferenciaId = null;

  public PanelCabeceraProyectoTransferencia()
  {
    transferencia = new SbCampoMemo();
    transferencia.setPreferredSize(new Dimension(500, 40));
    productos_a_transf = new  SbComboBox();
    productos_a_transf.setPreferredSize(new Dimension(500, 20));
   
    productos_a_transf.setRequerido(true);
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
    add(new SbLabel("Objetivo Transferencia:"), constraints);
    constraints.gridx = 1;
    constraints.gridy = 1;
    add(transferencia, constraints);
    constraints.gridx = 0;
    constraints.gridy = 2;
    add(new SbLabel("Producto a Transferir:"), constraints);
    constraints.gridx = 1;
    constraints.gridy = 2;
    add(productos_a_transf,constraints);
    // Must run after transferencia and productos_a_transf are created, because inicializar writes
    // into both.
    inicializar();
  }
  

  private void inicializar()
  {
    //aqui debo llenar el campo con el campo del objeto transferencia
    Object valores[] = { Inicial.getProyectoId() };
    Object campos[] = { "proyectoId" };
    RegistroTransferenciaDB aux = (RegistroTransferenciaDB) ConexionHsqldbFD.conexion_2.
        getRegistroHSQLDB("PRY_TRANSFERENCIAS", valores, campos,
                    new RegistroTransferenciaDB());
    // With no record, transferenciaId stays null and the objective memo stays empty, and that null
    // is still passed as the TRANSFERENCIA_ID filter value below.
    if (aux != null)
    {
      transferenciaId = aux.ID;
      transferencia.setValor(aux.Objetivo);
    }
    Object valores1[] = { Inicial.getProyectoId() ,transferenciaId };
    Object campos1[] = { "proyecto_Id" ,"TRANSFERENCIA_ID" };
    // The first pair matches proyecto_Id with the current project id, and the second matches
    // TRANSFERENCIA_ID with the id found above. ID and descripcion are given as the last two
    // arguments.
    productos_a_transf.cargarComboArchivoOrdenadoFD("PRY_PRODUCTOS_TRANSFERENCIA",valores1  , campos1 , "ID" , "descripcion");
  }
  public SbCampoMemo getTransferencia()
  {
    return transferencia;
  }
  public Integer getTransferenciaId()
  {
    return transferenciaId;
  }
  public void setTransferenciaId(Integer transferenciaId)
  {
    this.transferenciaId = transferenciaId;
  }
  public SbComboBox getProductos_a_transf()
  {
    return productos_a_transf;
  }
  /**
   * The panel keeps showing the combo added in the constructor, so a combo set here is returned by
   * the getter but not displayed.
   */
  public void setProductos_a_transf(SbComboBox productos_a_transf)
  {
    this.productos_a_transf = productos_a_transf;
  }
}
