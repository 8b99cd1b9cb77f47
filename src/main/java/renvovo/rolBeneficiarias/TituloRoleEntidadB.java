/*
 * Fixed-layout header panel that places a single "Beneficiario" label above the entity rows.
 */
package renvovo.rolBeneficiarias;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Titulo: Encabezado de Entidades </p>
 */

public class TituloRoleEntidadB extends JPanel
{
  private JLabel titulo1;

  public TituloRoleEntidadB()
  {
    // A null layout means every child needs explicit bounds, which the label receives below.
    setLayout(null);
    setPreferredSize(new Dimension(500, 40));
    setBounds(1, 10, 780, 40);
    setOpaque(true);

    titulo1 = new JLabel("Beneficiario");
    add(titulo1);
    titulo1.setBounds(260, 5, 120, 30);

    setVisible(true);

  }

}
