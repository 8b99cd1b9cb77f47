/*
 * Header panel with six fixed-size column labels laid out left to right by FlowLayout. The widths
 * 80+220+50+55+75+75 add up to 555. With FlowLayout's 5-pixel gaps at both ends and between all
 * six labels (7×5=35), the row needs 590, which fits the 600-pixel preferred width on one line.
 * Making the labels wider by more than 10 in total would push the last one onto a second line.
 */
package renvovo.productos;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Títulos de las columnas del registro visual de productos.
 */
public class TituloTipoPersonal extends JPanel {

private JLabel numero;
private JLabel descripcion;
private JLabel mes;
private JLabel finnal;
private JLabel fechaInicio;
private JLabel fechaFinal;

    public TituloTipoPersonal() {

        setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        setPreferredSize(new Dimension(600,45));
        setOpaque(true);

        numero = new JLabel("N\u00famero", JLabel.CENTER);
        numero.setPreferredSize(new Dimension(80,40));

        descripcion = new JLabel("Descripci\u00f3n", JLabel.CENTER);
        descripcion.setPreferredSize(new Dimension(220,40));

        mes = new JLabel("Mes", JLabel.CENTER);
        mes.setPreferredSize(new Dimension(50,40));

        // The HTML breaks the title onto two lines, which the 40-pixel label height allows.
        finnal = new JLabel("<html><center>Producto<br>final</center></html>", JLabel.CENTER);
        finnal.setPreferredSize(new Dimension(55,40));

        fechaInicio = new JLabel("<html><center>Fecha<br>inicio</center></html>", JLabel.CENTER);
        fechaInicio.setPreferredSize(new Dimension(75,40));

        fechaFinal = new JLabel("<html><center>Fecha<br>final</center></html>", JLabel.CENTER);
        fechaFinal.setPreferredSize(new Dimension(75,40));

        add(numero);
        add(descripcion);
        add(mes);
        add(finnal);
        add(fechaInicio);
        add(fechaFinal);

        setVisible(true);
    }
}
