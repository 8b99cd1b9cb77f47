/*
 * Builds a fixed header strip of seven centred column captions for a grouped-entity listing. The
 * constructor creates each label with its caption and a preferred size. dibujar then places the
 * labels at absolute coordinates and adds them to the panel. Because the layout is null, those
 * setBounds values, not the preferred sizes, decide where the captions appear.
 */
package renvovo.EntidadesAgrupadas;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TituloEntidadesAgrupadas extends JPanel{
    private JLabel nombreEntidad=null;
    private JLabel tipoDocumento=null;
    private JLabel numeroDocumento=null;
    private JLabel representante=null;
    private JLabel sector=null;
    private JLabel tipoEntidad=null;
    private JLabel ciiu=null;

    public TituloEntidadesAgrupadas() {
      // A null layout means every child must be positioned with setBounds, which dibujar does;
      // without that call the labels would keep a zero size.
      this.setLayout(null);
      this.setPreferredSize(new Dimension(700,45));
      nombreEntidad = new JLabel("Nombre Entidad", JLabel.CENTER);
      nombreEntidad.setPreferredSize(new Dimension(120,40));
      // HTML text lets a two-word caption break onto a second line and stay centred inside the
      // label.
      tipoDocumento = new JLabel("<html><Body><center>Tipo<br>Documento</Body></html>", JLabel.CENTER);
      tipoDocumento.setPreferredSize(new Dimension(255,40));
      numeroDocumento = new JLabel("<html><Body><center>Número<br>Documento</Body></html>", JLabel.CENTER);
      numeroDocumento.setPreferredSize(new Dimension(110,40));
      representante = new JLabel("<html><Body><center>Nombre Representante<br>Legal</Body></html>", JLabel.CENTER);
      representante.setPreferredSize(new Dimension(300,40));
      sector = new JLabel("Sector", JLabel.CENTER);
      sector.setPreferredSize(new Dimension(160,40));
      tipoEntidad = new JLabel("Tipo Entidad", JLabel.CENTER);
      tipoEntidad.setPreferredSize(new Dimension(200,40));
      ciiu = new JLabel("Codigo CIIU", JLabel.CENTER);
      ciiu.setPreferredSize(new Dimension(200,40));
      dibujar();
      setVisible(true);
    }
    /**
     * Every label sits at y 10 with height 30, and x grows from 50 to 850, so the captions read
     * left to right in the order they are added.
     */
    private void dibujar(){
      nombreEntidad.setBounds(50,10,120,30);
      tipoDocumento.setBounds(190,10,300,30);
      numeroDocumento.setBounds(270,10,500,30);
      representante.setBounds(370,10,700,30);
      sector.setBounds(460,10,900,30);
      tipoEntidad.setBounds(600,10,1000,30);
      ciiu.setBounds(850,10,1000,30);
      this.add(nombreEntidad);
      this.add(tipoDocumento);
      this.add(numeroDocumento);
      this.add(representante);
      this.add(sector);
      this.add(tipoEntidad);
      this.add(ciiu);
    }
}
